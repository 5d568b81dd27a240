package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norretix.resume.R;

import app.holder.FiveTextHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 签到统计列表适配器
 * 
 */
public class SignStatListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

	public SignStatListAdapter(Activity activity, List<Map<String, Object>> items) {
		inflater = LayoutInflater.from(activity);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		FiveTextHolder holder;
		if (view == null) {
			holder = new FiveTextHolder();
			view = inflater.inflate(R.layout.sign_control_stastic_list, null);
			holder.primary = (TextView) view.findViewById(R.id.tvSignConStaLstName);
			holder.secondary = (TextView) view.findViewById(R.id.tvSignConStaLstManager);
			holder.tertiary = (TextView) view.findViewById(R.id.tvSignConStaLstCount);
			holder.quaternary = (TextView) view.findViewById(R.id.tvSignConStaLstSigned);
			holder.quinary = (TextView) view.findViewById(R.id.tvSignConStaLstPercent);
			view.setTag(holder);
		} else {
			holder = (FiveTextHolder) view.getTag();
		}
		Map<String, Object> item = items.get(position);
		holder.primary.setText(String.valueOf(item.get("orgName")));
		holder.secondary.setText(String.valueOf(item.get("managerName")));
		holder.tertiary.setText(String.valueOf(item.get("taskCount")));// 签到任务数
		holder.quaternary.setText(String.valueOf(item.get("signinCount")));// 已签人次
		holder.quinary.setText(String.valueOf(item.get("rate")));// 签到率
		return view;
	}
}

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
 * 某组织签到任务及签到率列表适配器
 * 
 */
public class SignDetailAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

	public SignDetailAdapter(Activity activity, List<Map<String, Object>> items) {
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
			view = inflater.inflate(R.layout.sign_control_detail_list, null);
			holder.primary = (TextView) view.findViewById(R.id.tvSignConDetLstTitle);
			holder.secondary = (TextView) view.findViewById(R.id.tvSignConDetLstTime);
			holder.tertiary = (TextView) view.findViewById(R.id.tvSignConDetLstSigned);
			holder.quaternary = (TextView) view.findViewById(R.id.tvSignConDetLstUnSign);
			holder.quinary = (TextView) view.findViewById(R.id.tvSignConDetLstPercent);
			view.setTag(holder);
		} else {
			holder = (FiveTextHolder) view.getTag();
		}
		Map<String, Object> item = items.get(position);
		holder.primary.setText(String.valueOf(item.get("taskName")));
		holder.secondary.setText("签到时间：" + item.get("executeDate") + "  " + item.get("beginTime") + " 到 " + item.get("endTime"));
		holder.tertiary.setText(String.valueOf(item.get("signinCount")));// 已签人次
		holder.quaternary.setText(String.valueOf(item.get("unsigninCount")));// 未签人次
		holder.quinary.setText(String.valueOf(item.get("rate")));// 签到率
		return view;
	}
}

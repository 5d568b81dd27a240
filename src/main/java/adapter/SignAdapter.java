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
 * 各组织签到率列表适配器
 * 
 */
public class SignAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	/** 列表项布局及其五个文本框 */
	private final int layout;
	private final int[] textIds;

	public SignAdapter(Activity activity, List<Map<String, Object>> items) {
		this(activity, items, R.layout.sign_control_list, new int[] { R.id.tvSignControlLstName,
				R.id.tvSignControlLstManager, R.id.tvSignControlLstSigned, R.id.tvSignControlLstUnSign,
				R.id.tvSignControlLstPercent });
	}

	protected SignAdapter(Activity activity, List<Map<String, Object>> items, int layout, int[] textIds) {
		inflater = LayoutInflater.from(activity);
		this.items = items;
		this.layout = layout;
		this.textIds = textIds;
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
			view = inflater.inflate(layout, null);
			holder.primary = (TextView) view.findViewById(textIds[0]);
			holder.secondary = (TextView) view.findViewById(textIds[1]);
			holder.tertiary = (TextView) view.findViewById(textIds[2]);
			holder.quaternary = (TextView) view.findViewById(textIds[3]);
			holder.quinary = (TextView) view.findViewById(textIds[4]);
			view.setTag(holder);
		} else {
			holder = (FiveTextHolder) view.getTag();
		}
		bind(holder, items.get(position));
		return view;
	}

	/** 填写一行 */
	protected void bind(FiveTextHolder holder, Map<String, Object> item) {
		holder.primary.setText(String.valueOf(item.get("orgName")));
		holder.secondary.setText(String.valueOf(item.get("managerName")));
		holder.tertiary.setText(String.valueOf(item.get("signinCount")));// 已签人次
		holder.quaternary.setText(String.valueOf(item.get("unsigninCount")));// 未签人次
		holder.quinary.setText(String.valueOf(item.get("rate")));// 签到率
	}
}

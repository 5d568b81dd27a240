package adapter;

import android.app.Activity;

import com.norretix.resume.R;

import app.holder.FiveTextHolder;

import java.util.List;
import java.util.Map;

/**
 * 签到统计列表适配器
 * 
 */
public class SignStatListAdapter extends SignAdapter {

	public SignStatListAdapter(Activity activity, List<Map<String, Object>> items) {
		super(activity, items, R.layout.sign_control_stastic_list, new int[] { R.id.tvSignConStaLstName, R.id.tvSignConStaLstManager,
				R.id.tvSignConStaLstCount, R.id.tvSignConStaLstSigned, R.id.tvSignConStaLstPercent });
	}

	@Override
	protected void bind(FiveTextHolder holder, Map<String, Object> item) {
		holder.primary.setText(String.valueOf(item.get("orgName")));
		holder.secondary.setText(String.valueOf(item.get("managerName")));
		holder.tertiary.setText(String.valueOf(item.get("taskCount")));// 签到任务数
		holder.quaternary.setText(String.valueOf(item.get("signinCount")));// 已签人次
		holder.quinary.setText(String.valueOf(item.get("rate")));// 签到率
	}
}

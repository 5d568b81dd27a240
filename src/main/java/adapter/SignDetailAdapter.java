package adapter;

import android.app.Activity;

import com.norretix.resume.R;

import app.holder.FiveTextHolder;

import java.util.List;
import java.util.Map;

/**
 * 某组织签到任务及签到率列表适配器
 * 
 */
public class SignDetailAdapter extends SignAdapter {

	public SignDetailAdapter(Activity activity, List<Map<String, Object>> items) {
		super(activity, items, R.layout.sign_control_detail_list, new int[] { R.id.tvSignConDetLstTitle, R.id.tvSignConDetLstTime,
				R.id.tvSignConDetLstSigned, R.id.tvSignConDetLstUnSign, R.id.tvSignConDetLstPercent });
	}

	@Override
	protected void bind(FiveTextHolder holder, Map<String, Object> item) {
		holder.primary.setText(String.valueOf(item.get("taskName")));
		holder.secondary.setText("签到时间：" + item.get("executeDate") + "  " + item.get("beginTime") + " 到 " + item.get("endTime"));
		holder.tertiary.setText(String.valueOf(item.get("signinCount")));// 已签人次
		holder.quaternary.setText(String.valueOf(item.get("unsigninCount")));// 未签人次
		holder.quinary.setText(String.valueOf(item.get("rate")));// 签到率
	}
}

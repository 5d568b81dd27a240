/*
 * Lists the progress of job applications, one row per DynamicItem: position and company, a status
 * line, and dates rendered as yyyy-MM-dd through DateUtils. The status depends on turns: "0" shows
 * a message chosen by state, any other value shows the round number plus an interview-time block.
 * setItems installs a shallow clone of the caller's list and notifies the view, and getView
 * recycles rows through a DynamicPositionHolder in the view tag.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.DynamicItem;
import utility.DateUtils;

import com.norretix.resume.R;

import java.util.ArrayList;
import java.util.List;

public class DynamicPositionAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private int lastPosition = 0;
	public List items = new ArrayList();
	private Context context;

	public DynamicPositionAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public void setItems(ArrayList items) {
		if (items != null) {
			this.items = (ArrayList) items.clone();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int item) {
		return null;
	}

	@Override
	public long getItemId(int id) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		DynamicPositionHolder holder = null;
		if (convertView == null) {
			holder = new DynamicPositionHolder(this);
			convertView = inflater.inflate(R.layout.jy_dynamic_position_list,
					null);
			holder.positionView = (TextView) convertView
					.findViewById(R.id.tvJYDynaPosition);
			holder.contextView = (TextView) convertView
					.findViewById(R.id.tvJYDynaContext);
			holder.interviewTimeView = (TextView) convertView
					.findViewById(R.id.tvJYDynaInterviewTime);
			holder.interviewLayout = (LinearLayout) convertView
					.findViewById(R.id.llJYDynaInterview);
			holder.createTimeView = (TextView) convertView
					.findViewById(R.id.tvJYDynaCreateTime);
			holder.updateTimeView = (TextView) convertView
					.findViewById(R.id.tvJYDynaUpdateTime);

			convertView.setTag(holder);
		} else {
			holder = (DynamicPositionHolder) convertView.getTag();
		}

		DynamicItem item = (DynamicItem) items.get(position);
		// Position and company are joined with the company in parentheses; for example
		// positionName "A" and companyName "B" show "A(B)".
		holder.positionView.setText(item.positionName + "(" + item.companyName + ")");

		// turns and state are compared as strings, so both must be non-null. turns "0" hides the
		// interview block; state "1" picks the first message and every other state value picks the
		// second.
		if (item.turns.equals("0")) {
			holder.interviewLayout.setVisibility(View.GONE);
			if (item.state.equals("1")) {
				holder.contextView.setText("简历已通过筛选");
			}else {
				holder.contextView.setText("简历未通过筛选");
			}
		} else {
			// Visibility is set in both branches because a recycled row may arrive with the other
			// branch's setting still applied.
			holder.interviewLayout.setVisibility(View.VISIBLE);
			holder.contextView.setText("进入第" + item.turns + "轮面试");
			// An empty appointment time shows a fixed placeholder instead of going through the
			// date converter. For example, turns "2" with no time shows the round-2 text and the
			// placeholder.
			if (item.appointmentTime.length() == 0) {
				holder.interviewTimeView.setText("待定");
			} else {
				holder.interviewTimeView.setText(DateUtils.convertDateFormat(
						"yyyy-MM-dd",
						item.appointmentTime));
			}
		}
		holder.createTimeView.setText(DateUtils.convertDateFormat(
				"yyyy-MM-dd",
				item.createTime));
		holder.updateTimeView.setText(DateUtils.convertDateFormat(
				"yyyy-MM-dd",
				item.updateTime));
		return convertView;
	}
}

/*
 * Binds a list of leave records to rows of the leave manager list, inflating one row layout per
 * new view and reusing views through a holder stored in the view's tag. Each row shows student,
 * class, leave type, date range, a shortened reason, the manager and a coloured approval state.
 * The list passed to the constructor is kept as given rather than copied, so later changes to it
 * show up on the next refresh.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norretix.resume.LeaveManagerActivity;
import com.norretix.resume.R;

import app.model.LeaveRecord;
import app.model.LeaveType;
import utility.DateUtils;
import utility.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class LeaveManagerAdapter extends BaseAdapter {
	private List items = new ArrayList();
	private LayoutInflater inflater;
	private LeaveManagerActivity activity;
	public LeaveManagerAdapter(LeaveManagerActivity activity, List items) {
		inflater = LayoutInflater.from(activity);
		this.items = items;
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * Returns null for every position; getView reads records straight from the list instead.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	/**
	 * Every row reports id 0, so ids cannot be used to tell rows apart.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		LeaveManagerHolder holder;
		// A recycled row already carries its holder in the tag, so findViewById only runs when a
		// row is first inflated.
		if(view == null) {
			holder = new LeaveManagerHolder(this);
			view = inflater.inflate(R.layout.leave_manager_list, null);
			holder.stuNo = (TextView)view.findViewById(R.id.tvLeaveMListStuNo);
			holder.stuName = (TextView)view.findViewById(R.id.tvLeaveMListStuName);	
			holder.className = (TextView)view.findViewById(R.id.tvLeaveMListClassName);
			holder.createTime = (TextView)view.findViewById(R.id.tvLeaveMListCreateTime);
			holder.type =  (TextView)view.findViewById(R.id.tvLeaveMListType);
			holder.time =  (TextView)view.findViewById(R.id.tvLeaveMListTime);
			holder.reason = (TextView)view.findViewById(R.id.tvLeaveMListReason);
			holder.manager = (TextView)view.findViewById(R.id.tvLeaveMListManager);
			holder.state = (TextView)view.findViewById(R.id.tvLeaveMListState);
			holder.detailIcon = (ImageView)view.findViewById(R.id.ivLeaveMListDetail);
			holder.hasFile = (ImageView)view.findViewById(R.id.ivLeaveMListHasFile);
			view.setTag(holder);
		}else {
			holder = (LeaveManagerHolder)view.getTag();
		}
		// Each element must be a LeaveRecord, or the cast throws ClassCastException.
		LeaveRecord record = (LeaveRecord)items.get(position);
		holder.stuNo.setText(record.studentId);
		holder.stuName.setText(record.studentName);
		holder.className.setText(record.className);
		// The text is parsed and then formatted with the same yyyy-MM-dd pattern, so the label
		// shows only the date in that form.
		holder.createTime.setText(DateUtils.formatDate(DateUtils.parseDate("yyyy-MM-dd",record.createTime), "yyyy-MM-dd"));
		// Sick leave is shown as 病假; any other leaveType is shown as 事假. leaveType must not be
		// null, because equals is called on it.
		holder.type.setText("申请："+ (record.leaveType.equals(LeaveType.SICK)?"病假":"事假") );
		// Begin and end dates are shown in Chinese year-month-day form inside parentheses, joined
		// by 至.
		holder.time.setText("("+DateUtils.formatDate(DateUtils.parseDate("yyyy-MM-dd",record.beginTime), "yyyy年MM月dd日")+" 至 "
		+DateUtils.formatDate(DateUtils.parseDate("yyyy-MM-dd",record.endTime), "yyyy年MM月dd日")+")");
		// The reason is cut to 40 characters with a "..." suffix, as StringUtils2 decides, to keep
		// rows short.
		holder.reason.setText(StringUtils2.truncateWithSuffix(record.reason, 40, "..."));
		holder.manager.setText(record.managerName);
		
		// State "0" shows as pending with the normal background and "1" as agreed. Any other
		// value, including an empty string, falls through to not agreed. A null state throws
		// NullPointerException.
		if(record.state.equals("0")) {
			holder.state.setText("待审批");
			holder.state.setBackgroundResource(R.drawable.corners_bg_normal);
		}else if(record.state.equals("1")) {
			holder.state.setText("已同意");
			holder.state.setBackgroundResource(R.drawable.corners_bg_agree);
		}else {
			holder.state.setText("不同意");
			holder.state.setBackgroundResource(R.drawable.corners_bg_unagree);
		}
		// The attachment icon appears only when hasFile is exactly "1". Both branches set the
		// visibility, so a recycled row never keeps the previous record's icon.
		if(record.hasFile.equals("1")) {
			holder.hasFile.setVisibility(View.VISIBLE);
		}else {
			holder.hasFile.setVisibility(View.GONE);
		}
	
		return view;
	}
	

}

/*
 * Turns a list of leave records into list rows that show the leave type, the date range, the
 * creation time and the manager name, plus an approval summary with a status icon. Each row view
 * is inflated once and its child views are cached in a holder stored as the view's tag. The status
 * text and a numeric code come from the record's state, the role in UserSession and the
 * class-teacher approvals, and that code picks the icon.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norretix.resume.R;

import app.model.LeaveRecord;
import app.model.LeaveType;
import app.model.UserSession;
import utility.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class LeaveStuMainAdapter extends BaseAdapter {
	
	/**
	 * The constructor replaces this list, and getView casts each element to LeaveRecord, so any
	 * other element type fails there.
	 */
	private List items = new ArrayList();
	private LayoutInflater inflater;
	public LeaveStuMainAdapter(Context context,List items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so rows read their records straight from items in
		// getView.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		LeaveStuMainHolder holder;
		// Only a null view is inflated, and recycled views reuse the holder from their tag, so
		// every field set below must be reset on each call.
		if(view == null) {
			holder = new LeaveStuMainHolder(this);
			view = inflater.inflate(R.layout.leave_stu_main_list, null);
			holder.managerLayout = (LinearLayout)view.findViewById(R.id.llLeaveSMListManager);
			holder.stateIcon = (ImageView)view.findViewById(R.id.ivLeaveSMListState);	
			holder.createTime = (TextView)view.findViewById(R.id.tvLeaveSMListCreateTime);
			holder.type =  (TextView)view.findViewById(R.id.tvLeaveSMListType);
			holder.time =  (TextView)view.findViewById(R.id.tvLeaveSMListTime);
			holder.manager = (TextView)view.findViewById(R.id.tvLeaveSMListManager);
			holder.managerState = (TextView)view.findViewById(R.id.tvLeaveSMListManState);
			holder.teacherState = (TextView)view.findViewById(R.id.tvLeaveSMListTeacherState);
			holder.state = (TextView)view.findViewById(R.id.tvLeaveSMListState);
			holder.contentLayout = (LinearLayout)view.findViewById(R.id.llLeaveStuMainList);
			view.setTag(holder);
		}else {
			holder = (LeaveStuMainHolder)view.getTag();
		}
		LeaveRecord record = (LeaveRecord)items.get(position);
		
		// Any leave type other than SICK shows the personal-leave label.
		holder.type.setText("申请："+ (record.leaveType.equals(LeaveType.SICK)?"病假":"事假") );
		// Begin and end times are parsed as yyyy-MM-dd dates and then reformatted for display.
		holder.time.setText("("+DateUtils.formatDate(DateUtils.parseDate("yyyy-MM-dd",record.beginTime), "yyyy年MM月dd日")+" 至 "
		+DateUtils.formatDate(DateUtils.parseDate("yyyy-MM-dd",record.endTime), "yyyy年MM月dd日")+")");
		holder.manager.setText(record.managerName);
		holder.createTime.setText("请假时间："+DateUtils.formatDate(DateUtils.parseDate("yyyy-MM-dd HH:mm:ss",record.createTime), "yyyy年MM月dd日 HH:mm:ss"));

		String state = "";
		// If no branch sets this, it stays -1, which reaches the default case and hides the icon.
		int stateNumber = -1;
		// For roles other than teacher, state "0" gives code 0 and state "1" gives 1, while any
		// other state gives 2 and shows the refused label.
		if(!UserSession.role.equals("teacher")) {
			holder.managerLayout.setVisibility(View.VISIBLE);
			if(record.state.equals("0")) {
				state += "等待辅导员审批";
				stateNumber = 0;
				holder.managerState.setText("待审批");
				holder.managerState.setBackgroundResource(R.drawable.corners_bg_normal);
			}else if(record.state.equals("1")) {
				stateNumber = 1;
				state +="辅导员已通过";
				holder.managerState.setText("已通过");
				holder.managerState.setBackgroundResource(R.drawable.corners_bg_agree);
			}else {
				stateNumber = 2;
				state +="辅导员未通过";
				holder.managerState.setText("未通过");
				holder.managerState.setBackgroundResource(R.drawable.corners_bg_unagree);
			}
		}else {
			// For teachers, only state "1" sets code 0, and other states leave it at -1.
			holder.managerLayout.setVisibility(View.GONE);
			if(record.state.equals("1")) {
				stateNumber = 0;
			}
		}
		
		// The teacher summary is hidden when no class teachers are involved or when the viewer is
		// a manager.
		if(record.classCount.equals("0") || UserSession.role.equals("manager")) {
			holder.teacherState.setVisibility(View.GONE);
		}else {
			holder.teacherState.setVisibility(View.VISIBLE);			
			String teacherInfo = "共需"+record.classCount+"个任课老师审批,"+record.allowCount+"个已同意,"+record.refuseCount+"个不同意。";
			holder.teacherState.setText(teacherInfo);
			// This is skipped when the manager refused, and also for a teacher viewing state "0",
			// because that is the only case that leaves the text empty. Otherwise allowClasses "0"
			// subtracts 3, "1" adds 3 and any other value adds 6. For example, a student with
			// state "1" and allowClasses "1" gets 1+3=4.
			if(!record.state.equals("2") && !(record.state.equals("0") && state.length() == 0)) {
				if(record.allowClasses.equals("0")) {
					stateNumber -= 3;					
					state += (state.length()>0?",":"" )+"等待任课老师审批";
				}else if(record.allowClasses.equals("1")) {
					stateNumber += 3;	
					state +=(state.length()>0?",":"" )+"任课老师已通过";
				}else {
					stateNumber += 6;	
					state +=(state.length()>0?",":"" )+"任课老师未通过";
				}
			}
		}
		holder.state.setText(state);
		// 复用的行可能之前被隐藏了图标
		holder.stateIcon.setVisibility(View.VISIBLE);
		// Examples: 4 shows pass, and state "1" with a teacher refusal gives 1+6=7, which shows
		// the partial icon.
		switch(stateNumber) {
		case 0:	
		case -2:
		case -3:			
			holder.stateIcon.setImageResource(R.drawable.leave_waiting);
			break;
		case 1:
		case 3:
		case 4:
			holder.stateIcon.setImageResource(R.drawable.leave_pass);	
			break;
		case 2:
		case 6:
			holder.stateIcon.setImageResource(R.drawable.leave_refuse);
			break;
		case 7:
			holder.stateIcon.setImageResource(R.drawable.leave_part);
			break;
		default:
			holder.stateIcon.setVisibility(View.GONE);
			break;
	
		}
		
		return view;
	}

}

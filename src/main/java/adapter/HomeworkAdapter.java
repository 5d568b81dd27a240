/*
 * Renders homework records as list rows. Each row shows the shortened name, the publish date and
 * the deadline in a year-month-day label format, the submission type, the homework nature and
 * either a score or a not-scored label. It also shows a state label whose background depends on
 * the state and on the deadline, and an icon for group or personal work. The list is held by
 * reference, and getCount and getView read it directly, so the caller's changes appear when the
 * list redraws.
 */
package adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norretix.resume.R;

import app.model.Homework;

import java.util.ArrayList;
import java.util.List;

import utility.DateUtils;
import utility.StringUtils2;

public class HomeworkAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	Resources resources;
	private List items = new ArrayList();
	
	public HomeworkAdapter(Context context,List items){
		this.resources = context.getResources();
		inflater = LayoutInflater.from(context);
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HomeworkHolder holder;
		if(convertView == null){
			holder = new HomeworkHolder(this);
			convertView = inflater.inflate(R.layout.my_class_course_home_work_list, null);
			holder.nameView = (TextView)convertView.findViewById(R.id.tvMCCHWName);
			holder.createTimeView = (TextView)convertView.findViewById(R.id.tvMCCHWCreateTime);
			holder.deadlineView = (TextView)convertView.findViewById(R.id.tvMCCHWDeadLine);
			holder.scoreView = (TextView)convertView.findViewById(R.id.tvMCCHWScore);
			holder.stateView = (TextView)convertView.findViewById(R.id.tvMCCHWState);
            holder.headerImage = (ImageView)convertView.findViewById(R.id.ivMCCHWHeader);
            holder.submitTypeView = (TextView)convertView.findViewById(R.id.tvMCCHWType);
            holder.natureView = (TextView)convertView.findViewById(R.id.tvMCCHWHWType);
			convertView.setTag(holder);
		}else{
			holder = (HomeworkHolder)convertView.getTag();
		}
		
		// A position past the current list size leaves the row's views as last bound, or empty for
		// a newly inflated row, instead of failing on the list lookup.
		if(position < items.size()){
			Homework item = (Homework)this.items.get(position);
	
			// Passes a limit of 40 and the suffix ".." to truncateWithSuffix.
			holder.nameView.setText(StringUtils2.truncateWithSuffix(item.name,40,".."));
			// Both dates are parsed with the "yyyy-MM-dd" pattern and printed again with Chinese
			// year, month and day markers after a fixed prefix.
			holder.createTimeView.setText("发布于：" + DateUtils.formatDate(
					DateUtils.parseDate("yyyy-MM-dd", item.createTime), "yyyy年MM月dd日"));
			holder.deadlineView.setText("截止于：" + DateUtils.formatDate(
					DateUtils.parseDate("yyyy-MM-dd", item.deadline),"yyyy年MM月dd日"));			
		    holder.submitTypeView.setText("提交方式：" + item.type);
		    holder.natureView.setText("作业性质：" + item.homeworkTypeText);
			// The test uses contains, so any state text that includes the reviewed marker shows
			// the score followed by the points unit; all other states show the not-scored label.
			if(item.state.contains("已评阅")){
				holder.scoreView.setText(item.score + "分");
			}else{
				holder.scoreView.setText("未评分");
			}
			
			holder.stateView.setText(item.state);
			
			// The two not-submitted states get corners_bg while DateUtils.isNotExpired holds for
			// the deadline and corners_bg_unagree after that. The exact submitted state gets
			// corners_bg_normal, and every other state, reviewed included, gets corners_bg_agree.
			if(item.state.equals("未提交") || item.state.equals("过期未提交")){
				if(DateUtils.isNotExpired(item.deadline)){
					holder.stateView.setBackgroundResource(R.drawable.corners_bg);
				}else{
					holder.stateView.setBackgroundResource(R.drawable.corners_bg_unagree);
				}
			}else if(item.state.equals("已提交")){
				holder.stateView.setBackgroundResource(R.drawable.corners_bg_normal);
			}else{
				holder.stateView.setBackgroundResource(R.drawable.corners_bg_agree);
			}
			
			// Only an exact match with the group marker picks the group icon; any other
			// studentType, an empty one included, shows the personal icon.
			if(item.studentType.equals("小组")){
				holder.headerImage.setImageResource(R.drawable.my_class_course_hw_group);
			}else{
				holder.headerImage.setImageResource(R.drawable.my_class_course_hw_personal);
			}
		}

		return convertView;
	}
}

/*
 * Validates the sign-plan form one field at a time and stops at the first problem with a toast. If
 * every check passes, it fills a ScheduleSummary and hands it to submitPlan. The checks run in
 * this order: description, begin date, end date, date order, weekday flags, start time, end time,
 * time order, and finally at least one selected organisation.
 */
package com.norretix.resume;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import app.model.ScheduleSummary;

import java.util.List;

class SignPlanSaveListener implements OnClickListener{
	final SignPlanCreateActivity activity;
	
	SignPlanSaveListener(SignPlanCreateActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		String desc = activity.descEdit.getText().toString().trim();
		if(desc.length() == 0) {
			Toast.makeText(activity, "请输入签到描述", Toast.LENGTH_SHORT).show();
		}else {
			ScheduleSummary item = new ScheduleSummary();
			item.desc = desc;
			String beginDate = activity.beginDateEdit.getText().toString().trim();
			if(beginDate.length() == 0) {
				Toast.makeText(activity, "请输入开始日期", Toast.LENGTH_SHORT).show();
			}else {
				item.beginDate = beginDate;
				String endDate = activity.endDateEdit.getText().toString().trim();
				if(endDate.length() == 0) {
					Toast.makeText(activity, "请输入结束日期", Toast.LENGTH_SHORT).show();
				}else {
					item.endDate = endDate;
					// Removing the dashes from the zero-padded yyyy-MM-dd text leaves a yyyyMMdd
					// integer, so numeric order matches date order; equal dates pass.
					int beginDateVal = Integer.parseInt(item.beginDate.replace("-", ""));
					int endDateVal = Integer.parseInt(item.endDate.replace("-", ""));
					if(beginDateVal > endDateVal) {
						Toast.makeText(activity, "开始日期不能大于结束日期", Toast.LENGTH_SHORT).show();
					}else {
						// weekDays holds one flag per weekday; at least one must be set
						if(!activity.weekDays.contains("1")) {
							Toast.makeText(activity, "请选择星期", Toast.LENGTH_SHORT).show();
						}else {
							item.dayOfWeek = activity.weekDays;
							String startTime = activity.startTimeEdit.getText().toString().trim();
							if(startTime.length() == 0) {
								Toast.makeText(activity, "请输入开始时间", Toast.LENGTH_SHORT).show();
							}else {
								item.beginTime = startTime;
								String endTime = activity.endTimeEdit.getText().toString().trim();
								if(endTime.length() == 0) {
									Toast.makeText(activity, "请输入结束时间", Toast.LENGTH_SHORT).show();
								}else {
									item.endTime = endTime;
									// Times compare the same way: "08:30" becomes 830 and "17:05"
									// becomes 1705, so this pair passes, and equal times are
									// accepted.
									int beginTimeVal = Integer.parseInt(item.beginTime.replace(":", ""));
									int endTimeVal = Integer.parseInt(item.endTime.replace(":", ""));
									if(beginTimeVal > endTimeVal) {
										Toast.makeText(activity, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
									}else {
										if(activity.selectedOrgs.size() == 0) {
											Toast.makeText(activity, "请选择班级", Toast.LENGTH_SHORT).show();
										}else {
											// Codes are joined with a trailing comma that is then
											// cut off; for example, [a, b] becomes "a,b", and the
											// length check guards the substring.
											String orgCodes = "";
											for(String code : (List<String>) activity.selectedOrgs) {
												orgCodes += (code + ",");
											}
											if(orgCodes.length() > 0) {
												item.orgCodes = orgCodes.substring(0, orgCodes.length() - 1);
											}
											// submitPlan is reached only with a fully filled item;
											// any failed check above returns without sending
											// anything.
											activity.submitPlan(item);
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
}

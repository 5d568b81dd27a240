/*
 * Click listener on SignPlanCreateActivity. For the tvSignPlanOrgsAll view it selects every org;
 * for any other view it resets the week selection to all seven days.
 */
package com.norretix.resume;

import android.view.View;

import app.model.OrgItem;

import java.util.List;

/** 
* @describe 重置按钮监听事件
*/
class ResetWeekListener implements View.OnClickListener {
	final SignPlanCreateActivity activity;
	
	ResetWeekListener(SignPlanCreateActivity sta) {
		activity = sta;
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tvSignPlanOrgsAll) {
			// selectedOrgs is cleared first so that afterwards it holds exactly the ids from orgs.
			// updateSelectedOrgs then refreshes the display.
			activity.selectedOrgs.clear();
			for (OrgItem org : (List<OrgItem>) activity.orgs) {
				activity.selectedOrgs.add(org.id);
			}
			activity.updateSelectedOrgs();
		} else if (!activity.weekDays.equals("1111111")) {
			activity.weekDays = "1111111";
			activity.mondayView.setTextColor(activity.getResources().getColor(
					R.color.common_yellow_title));
			activity.tuesdayView.setTextColor(activity.getResources().getColor(
					R.color.common_yellow_title));
			activity.wednesdayView.setTextColor(activity.getResources()
					.getColor(R.color.common_yellow_title));
			activity.thursdayView.setTextColor(activity.getResources().getColor(
					R.color.common_yellow_title));
			activity.fridayView.setTextColor(activity.getResources().getColor(
					R.color.common_yellow_title));
			activity.saturdayView.setTextColor(activity.getResources()
					.getColor(R.color.common_yellow_title));
			activity.sundayView.setTextColor(activity.getResources().getColor(
					R.color.common_yellow_title));
			activity.weekAllDescView.setText("选中了星期一,二,三,四,五,六,日");
		}

	}
}

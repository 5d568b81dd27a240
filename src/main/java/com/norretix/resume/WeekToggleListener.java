/*
 * Click listener for the seven weekday views. It flips the clicked day in the seven-character
 * weekDays string, recolors that day's view, then rebuilds the description of the selected days.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.TextView;

import utility.DateUtils;

/**
 * @describe 只在某天发布签到计划监听
 */
class WeekToggleListener implements View.OnClickListener {
	final SignPlanCreateActivity activity;

	WeekToggleListener(SignPlanCreateActivity sta) {
		activity = sta;
	}

	@Override
	public void onClick(View v) {
		TextView weekView = null;
		int index = -1;
		switch (v.getId()) {
		case R.id.tvSignPlanWeekMon:
			weekView = activity.mondayView;
			index = 0;
			break;
		case R.id.tvSignPlanWeekTue:
			weekView = activity.tuesdayView;
			index = 1;
			break;
		case R.id.tvSignPlanWeekWed:
			weekView = activity.wednesdayView;
			index = 2;
			break;
		case R.id.tvSignPlanWeekThu:
			weekView = activity.thursdayView;
			index = 3;
			break;
		case R.id.tvSignPlanWeekFri:
			weekView = activity.fridayView;
			index = 4;
			break;
		case R.id.tvSignPlanWeekSat:
			weekView = activity.saturdayView;
			index = 5;
			break;
		case R.id.tvSignPlanWeekSun:
			weekView = activity.sundayView;
			index = 6;
			break;
		}
		// index stays -1 for an unmatched view id, and then only the description below is
		// refreshed.
		if (index != -1 && weekView != null) {
			// The string is split around the clicked day and put back together. For example,
			// toggling Wednesday (index 2) in 1111111 gives 11 + 0 + 1111 = 1101111.
			String start = (index == 0) ? "" : activity.weekDays.substring(0,
					index);
			String end = (index == 6) ? "" : activity.weekDays.substring(
					index + 1);
			String middle = activity.weekDays.substring(index, index + 1);
			// A '0' becomes '1' and gets the selected color; any other character becomes '0' and
			// gets the plain week color.
			if (middle.equals("0")) {
				middle = "1";
				weekView.setTextColor(activity.getResources().getColor(
						R.color.common_yellow_title));
			} else {
				middle = "0";
				weekView.setTextColor(activity.getResources().getColor(
						R.color.week_title));
			}
			activity.weekDays = start + middle + end;
		}

		String date = "";
		char[] status = activity.weekDays.toCharArray();
		for (int i = 0; i < status.length; i++) {
			if (String.valueOf(status[i]).equals("1")) {
				date += DateUtils.weekdayToChinese(i) + ",";
			}
		}
		// Each selected index goes through DateUtils.weekdayToChinese, and the results are joined
		// with commas. The trailing comma is removed, and when no day is selected a separate
		// message is shown.
		if (date.length() > 0) {
			date = date.substring(0, date.length() - 1);
			activity.weekAllDescView.setText("选中了星期" + date);
		} else {
			activity.weekAllDescView.setText("未选中任何星期");
		}

	}
}

/*
 * Handles a tap on a plan row in the grouped plan list. When DateUtils.isNotExpired accepts the
 * plan's end date and time, it shows a stop/cancel menu, and StopTaskDialogListener handles the
 * choice.
 */
package com.norretix.resume;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;

import app.model.ScheduleSummary;

import utility.DateUtils;

import java.util.List;

class SignPlanChildClickListener implements OnChildClickListener{
	final SignPlanManageActivity activity;
	
	SignPlanChildClickListener(SignPlanManageActivity activity) {
		this.activity = activity;
	}
	
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// No lookup happens while groupedPlans is null or empty.
		if(activity.groupedPlans != null) {
			if(activity.groupedPlans.size() != 0) {
				ScheduleSummary item = ((List<ScheduleSummary>) activity.groupedPlans.get(groupPosition)).get(childPosition);
				// The end moment is endDate, a space and endTime joined into one string for the
				// expiry check.
				String value = item.endDate + " " + item.endTime;
				boolean expired = DateUtils.isNotExpired(value);
				if(expired) {
					// Entry 0 is stop and entry 1 is cancel; StopTaskDialogListener acts only on
					// index 0.
					final String[] operations = {"终止", "取消"};
					final AlertDialog.Builder diagBuilder = new AlertDialog.Builder(activity);
				    diagBuilder.setIcon(R.drawable.logo);
				    diagBuilder.setTitle("终止任务");
				    diagBuilder.setItems(operations, new StopTaskDialogListener(this, item));
					final AlertDialog detailDialog = diagBuilder.create();
			        detailDialog.show();
				}
			}
		}
		// Returning false reports the click as not consumed.
		return false;
	}
}

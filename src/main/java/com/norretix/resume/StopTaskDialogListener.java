/*
 * Handles the stop/cancel menu choice for one plan. Choosing stop opens a confirmation dialog
 * whose confirm button carries the plan to ConfirmStopListener and whose cancel button uses
 * CancelStopListener.
 */
package com.norretix.resume;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import app.model.ScheduleSummary;

class StopTaskDialogListener implements OnClickListener{
	private final ScheduleSummary plan;
	final SignPlanChildClickListener parent;
	
	StopTaskDialogListener(SignPlanChildClickListener parent, ScheduleSummary plan) {
		this.parent = parent;
		this.plan = plan;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		// Index 0 is the stop entry. The cancel entry, index 1, runs no code here, since the item
		// list closes the menu dialog on any choice.
		if(which == 0) {
			AlertDialog.Builder diagBuilder = new AlertDialog.Builder(parent.activity);
	        diagBuilder.setIcon(R.drawable.logo);
	        diagBuilder.setMessage("确定终止该任务?终止后不可恢复!");
			diagBuilder.setTitle("终止任务");
			// The plan is passed along so that confirming stops exactly the row that was tapped.
			diagBuilder.setPositiveButton("确认", new ConfirmStopListener(this, plan));
			diagBuilder.setNegativeButton("取消", new CancelStopListener(this));
			diagBuilder.create().show();
	    }
	}
}

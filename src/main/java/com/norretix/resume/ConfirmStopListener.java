/*
 * Positive button of the stop-task confirmation. It starts a StopSignPlanTask for the plan's id on
 * the manage activity, reached through both parent listeners, then closes the dialog.
 */
package com.norretix.resume;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import app.model.ScheduleSummary;

class ConfirmStopListener implements OnClickListener {
	private final ScheduleSummary plan;
	final StopTaskDialogListener parent;
	
	ConfirmStopListener(StopTaskDialogListener parent, ScheduleSummary plan) {
		this.parent = parent;
		this.plan = plan;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		new StopSignPlanTask(parent.parent.activity).execute(plan.id);
		dialog.dismiss();
	}
}

package com.norretix.resume;

import app.model.LeaveType;

class ChoiceDialogItems {
	String[] labels = new String[] { "病假", "事假" };
	String[] values = new String[] { LeaveType.SICK, "2" };

	final LeaveStudentCreateActivity activity;

	ChoiceDialogItems(LeaveStudentCreateActivity activity) {
		this.activity = activity;
	}
}

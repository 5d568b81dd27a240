/*
 * Deletes one item of the loaded resume on the server and, when the call returns 1, removes that
 * item from the matching local list. The outcome then goes to the activity's loadHandler in a
 * message, with arg1 holding the api result and arg2 the type. The type selects the list, and
 * position indexes into it.
 */
package com.norretix.resume;

import android.os.Message;

import app.api.StudentApi;
import app.model.EducationItem;
import app.model.ForeignItem;
import app.model.PracticeItem;
import app.model.ProjectItem;

class DeleteItemTask implements Runnable {
	final JYMyResumeDetailActivity activity;
	int position;
	int type;

	public DeleteItemTask(JYMyResumeDetailActivity activity, int type, int position) {
		super();
		this.activity = activity;
		this.position = position;
		this.type = type;
	}

	@Override
	public void run() {
		// The value stays 0 when the type is unknown or the position is out of range, so the
		// handler reports a failure without any server call.
		int value = 0;
		Message msg = activity.loadHandler.obtainMessage();
		if (type == 0) {
			if (position > -1 && activity.resume.practiceList != null && position < activity.resume.practiceList.size()) {
				value = StudentApi.deletePractice(((PracticeItem) activity.resume.practiceList.get(position)).id);
				if (value == 1) {
					// The local item is removed only after the server returns 1, which keeps the
					// list in step with the server.
					activity.resume.practiceList.remove(position);
				}
			}
		} else if (type == 1) {
			if (position > -1 && activity.resume.educationList != null && position < activity.resume.educationList.size()) {
				value = StudentApi.deleteEducation(((EducationItem) activity.resume.educationList.get(position)).id);
				if (value == 1) {
					activity.resume.educationList.remove(position);
				}
			}
		} else if (type == 2) {
			if (position > -1 && activity.resume.worksList != null && position < activity.resume.worksList.size()) {
				value = StudentApi.deleteWorks(((ProjectItem) activity.resume.worksList.get(position)).id);
				if (value == 1) {
					activity.resume.worksList.remove(position);
				}
			}
		} else if (type == 3) {
			if (position > -1 && activity.resume.foreignList != null && position < activity.resume.foreignList.size()) {
				value = StudentApi.deleteForeign(((ForeignItem) activity.resume.foreignList.get(position)).id);
				if (value == 1) {
					activity.resume.foreignList.remove(position);
				}
			}
		}
		msg.arg2 = type;
		msg.arg1 = value;
		msg.sendToTarget();
	}
}

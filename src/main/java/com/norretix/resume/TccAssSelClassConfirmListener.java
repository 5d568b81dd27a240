package com.norretix.resume;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import java.util.ArrayList;

import app.model.CourseInfo2;
import app.model.OptionItem;

/**
 * 保存选中的班级，返回助教安排界面
 */
class TccAssSelClassConfirmListener implements View.OnClickListener {

	final TCCAssSelClassActivity activity;

	TccAssSelClassConfirmListener(TCCAssSelClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (TCCAssistantAddActivity.instance != null && activity.selectedClasses != null) {
			ArrayList classes = new ArrayList();
			for (int i = 0; i < activity.selectedClasses.size(); i++) {
				CourseInfo2 item = (CourseInfo2) activity.selectedClasses.get(i);
				if (activity.classIds.contains(item.classId)) {
					OptionItem option = new OptionItem();
					option.id = item.classId;
					option.name = item.className;
					classes.add(option);
				}
			}
			TCCAssistantAddActivity.instance.classes = classes;
		}

		SharedPreferences.Editor editor = activity.getSharedPreferences("TCCAssSelClass", Activity.MODE_PRIVATE).edit();
		editor.putString("IsReturn", "1");
		if (editor.commit())
			activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}

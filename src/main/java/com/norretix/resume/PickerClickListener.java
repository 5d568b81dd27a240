/*
 * Applies a choice from the post-type dialog: it shows the chosen label in the type view, stores
 * the matching TypePicker value as the view's tag and hides the poll section.
 */
package com.norretix.resume;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

// 处理列表点击事件的事件处理器
class PickerClickListener implements DialogInterface.OnClickListener {
	PickerClickListener(MyClassCoursePostSendActivity a, TextView control, TypePicker tp, String[] labels) {
		activity = a;
		typeView = control;
		typePicker = tp;
		this.labels = labels;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (typeView.getTag() != null) {
			if (typeView.getTag().toString().equals(typePicker.values[which]))
				;
		}
		// The same index is used in labels and typePicker.values, so the two arrays must line up
		// entry for entry.
		typeView.setText(labels[which]);
		typeView.setTag(typePicker.values[which]);
		activity.pollLayout.setVisibility(View.GONE);
	}

	private final String[] labels;
	private final TextView typeView;
	private final TypePicker typePicker;
	final MyClassCoursePostSendActivity activity;
}

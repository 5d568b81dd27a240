/*
 * Adds the entry picked in a two-level dialog to the activity's chosen positions, skipping any id
 * already present, then refreshes the list and dismisses the dialog. The listener reads and
 * changes the activity's fields directly, so selectedChildPosition, and selectedPosition in the
 * placeholder case, must be set before the button fires.
 */
package com.norretix.resume;

import android.content.DialogInterface;

import app.model.OptionItem;

class AddSelectedItemListener implements DialogInterface.OnClickListener {
	final JYMyResumeExUpdateActivity activity;

	AddSelectedItemListener(JYMyResumeExUpdateActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.selectedChildPosition != null) {
			OptionItem value = null;
			// "-1" marks the placeholder child, so the parent position is added instead
			if (activity.selectedChildPosition.id.equals("-1")) {
				boolean isExist = false;
				for (OptionItem o : activity.positions) {
					if (o.id.equals(activity.selectedPosition.id)) {
						isExist = true;
						break;
					}
				}
				// A duplicate leaves value null here, and the null check below then turns the
				// click into a plain dismiss.
				value = isExist ? null : activity.selectedPosition;
			} else {
				boolean isExist = false;
				for (OptionItem o : activity.positions) {
					if (o.id.equals(activity.selectedChildPosition.id)) {
						isExist = true;
						break;
					}
				}
				value = isExist ? null : activity.selectedChildPosition;
			}
			if (value != null) {
				activity.positions.add(value);
				activity.refreshPositions();
				if (activity.positions.size() == activity.maxChoices) {
					activity.positionButton.setEnabled(false);
				}
			}
		}
		dialog.dismiss();
	}
}

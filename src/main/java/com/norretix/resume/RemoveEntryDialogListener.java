/*
 * Deletes one entry after the user confirms. The action code picks the list (1 positions, 2
 * industries, 3 locations) and position is the index removed. Any other code only closes the
 * dialog.
 */
package com.norretix.resume;

import android.content.DialogInterface;

class RemoveEntryDialogListener 
implements DialogInterface.OnClickListener{
	RemoveEntryDialogListener(JYMyResumeExUpdateActivity jyMyResumeExUpdateActivity, int i, int j) {
		this.activity = jyMyResumeExUpdateActivity;
		this.action = i;
		this.position = j;
	}

	final JYMyResumeExUpdateActivity activity;
	private final int action, position;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog closes before the list changes; position must still be a valid index or
		// remove throws.
		dialog.dismiss();
		if (this.action == 1) {
			this.activity.positions.remove(this.position);
			// Dropping below maxChoices re-enables that list's add button before the list is
			// redrawn.
			if (this.activity.positions.size() < this.activity.maxChoices)
				this.activity.positionButton.setEnabled(true);
			this.activity.refreshPositions();
		} else if (this.action == 2) {
			this.activity.industries.remove(this.position);
			if (this.activity.industries.size() < this.activity.maxChoices)
				this.activity.industryButton.setEnabled(true);
			this.activity.refreshIndustries();
		} else if (this.action == 3) {
			this.activity.locations.remove(this.position);
			if (this.activity.locations.size() < this.activity.maxChoices)
				this.activity.locationButton.setEnabled(true);
			this.activity.refreshLocations();
		}
	}
}

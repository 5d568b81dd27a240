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
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
		if (this.action == 1) {
			this.activity.positionList.remove(this.position);
			if (this.activity.positionList.size() < this.activity.everySize)
				this.activity.addPositionButton.setEnabled(true);
			this.activity.refreshPositions();
		} else if (this.action == 2) {
			this.activity.industryList.remove(this.position);
			if (this.activity.industryList.size() < this.activity.everySize)
				this.activity.addIndustryButton.setEnabled(true);
			this.activity.refreshIndustries();
		} else if (this.action == 3) {
			this.activity.locationList.remove(this.position);
			if (this.activity.locationList.size() < this.activity.everySize)
				this.activity.addLocationButton.setEnabled(true);
			this.activity.refreshLocations();
		}
	}
}

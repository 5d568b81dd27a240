/*
 * Adds the activity's selected industry to its chosen industries when no item there has the same
 * id, refreshes the list, and then dismisses the dialog in every case.
 */
package com.norretix.resume;

import android.content.DialogInterface;

import app.model.OptionItem;

class AddItemListener implements DialogInterface.OnClickListener {
	final JYMyResumeExUpdateActivity activity;

	AddItemListener(JYMyResumeExUpdateActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.selectedIndustry != null) {
			boolean isExist = false;
			for (OptionItem o : activity.industries) {
				if (o.id.equals(activity.selectedIndustry.id)) {
					isExist = true;
					break;
				}
			}
			if (!isExist) {
				activity.industries.add(activity.selectedIndustry);
				activity.refreshIndustries();
				// The check uses ==, so the industry button is disabled exactly when this add
				// brings the list to maxChoices.
				if (activity.industries.size() == activity.maxChoices) {
					activity.industryButton.setEnabled(false);
				}
			}
		}
		dialog.dismiss();
	}
}

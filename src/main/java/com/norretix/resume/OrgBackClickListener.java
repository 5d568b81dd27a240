/*
 * Handles back on the organisation browser, where orgStack is the path of opened organisations.
 * With an empty stack the activity closes, and with one entry the stack is cleared and the list
 * refreshed. With a deeper stack, the second-to-last entry becomes current and the last entry is
 * popped before refreshing.
 */
package com.norretix.resume;

import android.view.View;

import app.model.Contact;

class OrgBackClickListener implements View.OnClickListener {
	final ClassSignControlOrgActivity activity;

	OrgBackClickListener(ClassSignControlOrgActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		if (this.activity.orgStack.size() == 0) {
			this.activity.finish();
		}
		else if (this.activity.orgStack.size() == 1) {
			this.activity.orgStack.clear();
			this.activity.refreshOrgs();
		} else {
			// For a stack A, B, C, the current org becomes B and C is removed, which leaves A, B.
			this.activity.currentOrgId = ((Contact) this.activity.orgStack
					.get(this.activity.orgStack.size() - 2)).id;

			this.activity.currentOrgName = ((Contact) this.activity.orgStack
					.get(this.activity.orgStack.size() - 2)).name;

			this.activity.orgStack
					.remove(this.activity.orgStack.size() - 1);

			this.activity.refreshOrgs();
		}
	}
}

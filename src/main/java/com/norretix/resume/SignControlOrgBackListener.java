/*
 * Back handler for the org tree. With no level opened it closes the activity; otherwise it steps
 * up one level and clears the selected contacts.
 */
package com.norretix.resume;

import android.view.View;

import app.model.Contact;

class SignControlOrgBackListener implements View.OnClickListener {
    final SignControlOrgActivity activity;

    SignControlOrgBackListener(SignControlOrgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedOrgs.size() == 0) {
            activity.finish();
            return;
        }

        // Leaving the only opened level returns to the root, so the whole path is cleared.
        if (activity.selectedOrgs.size() == 1) {
            activity.selectedOrgs.clear();
            activity.selectedContacts.clear();
            activity.refreshHead();
        } else {
            // With two or more levels, the second-last entry becomes the current org. For example,
            // the path [A, B, C] goes back to showing B and drops C.
            activity.orgIds = ((Contact) activity.selectedOrgs.get(activity.selectedOrgs.size() - 2)).id;
            activity.headText = ((Contact) activity.selectedOrgs.get(activity.selectedOrgs.size() - 2)).name;
            activity.selectedOrgs.remove(activity.selectedOrgs.size() - 1);
            activity.selectedContacts.clear();
            activity.refreshHead();
        }
    }
}

/*
 * Fills the activity's org list for the current level, then posts to loadHandler. At the root,
 * meaning an empty orgStack, it looks up the model for AccountType.modelKey; if none is stored, it
 * fetches the models through CampusApi and saves them. It then lists that model's contacts. At
 * deeper levels it lists contacts under currentOrgId, and an empty result calls fetchOrgs instead
 * of replacing orgs.
 */
package com.norretix.resume;

import java.util.ArrayList;
import java.util.List;

import app.api.CampusApi;
import app.db.ContactDao;
import app.db.RecordRepository;
import app.model.AccountType;
import app.model.Contact;
import app.model.FileType;

class OrgDataRunnable implements Runnable {
	final ClassSignControlOrgActivity activity;

	OrgDataRunnable(ClassSignControlOrgActivity activity) {
		this.activity = activity;
	}

	public void run() {
		List<Contact> sources = new ArrayList();

		if (this.activity.orgStack.size() == 0) {
			FileType modelEnum = RecordRepository
					.findModel(this.activity.getApplicationContext(), AccountType.modelKey);

			if (modelEnum == null) {
				List<FileType> models = CampusApi.getModels();

				if (models != null) {
					RecordRepository.saveModelEnums(
							this.activity.getApplicationContext(), models);
				}
				modelEnum = RecordRepository
						.findModel(this.activity.getApplicationContext(),
								AccountType.modelKey);
			}

			// The value stays "-1" when no model exists even after fetching, and that value is
			// then passed as the model id.
			String modelValue = "-1";

			if (modelEnum != null) {
				modelValue = modelEnum.id;
			}
			sources = ContactDao
					.listModelContacts(
							this.activity.getApplicationContext(),
							modelValue);
		} else {
			sources = ContactDao
					.listCourseContacts(
							this.activity.getApplicationContext(),
							this.activity.currentOrgId, "0", "1");
		}

		// An empty result leaves orgs unchanged, and fetchOrgs is called on the same thread as
		// run.
		if (sources.size() == 0) {
			this.activity.fetchOrgs();
		} else {
			this.activity.orgs = sources;
		}

		this.activity.loadHandler.obtainMessage().sendToTarget();
	}
}

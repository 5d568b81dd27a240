/*
 * Background job that loads contacts for the current org level, then messages the activity's
 * handler to show them. At the root it looks up the stored model for AccountType.modelKey; if none
 * is stored, it fetches the model list once, saves it and looks again. Below the root it lists the
 * children of orgIds. An empty result falls back to queryContacts.
 */
package com.norretix.resume;

import app.api.CampusApi;
import app.db.ContactDao;
import app.db.RecordRepository;
import app.model.AccountType;
import app.model.Contact;
import app.model.FileType;

import java.util.ArrayList;
import java.util.List;

class SignControlOrgLoadRunnable implements Runnable {
    final SignControlOrgActivity activity;

    SignControlOrgLoadRunnable(SignControlOrgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<Contact> list = new ArrayList<Contact>();
        if (activity.selectedOrgs.size() == 0) {
            FileType type = RecordRepository.findModel(activity.getApplicationContext(), AccountType.modelKey);
            if (type == null) {
                List<FileType> fileTypes = CampusApi.getModels();
                if (fileTypes != null) {
                    RecordRepository.saveModelEnums(activity.getApplicationContext(), fileTypes);
                }

                type = RecordRepository.findModel(activity.getApplicationContext(), AccountType.modelKey);
            }
            // If the model is still missing after the fetch, "-1" is passed as the id.
            String id = type == null ? "-1" : type.id;
            list = ContactDao.listModelContacts(activity.getApplicationContext(), id);
        } else {
            list = ContactDao.listCourseContacts(activity.getApplicationContext(), activity.orgIds,
                    "0", "1");
        }

        // In the fallback branch, contacts is left to queryContacts; the handler copes with it
        // being null.
        if (list.size() == 0) {
            activity.queryContacts();
        } else {
            activity.contacts = list;
        }
        activity.handler.obtainMessage().sendToTarget();
    }
}

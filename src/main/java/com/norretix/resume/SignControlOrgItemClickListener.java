/*
 * Drill-down click that makes the tapped contact the current org, adds a copy of it to the end of
 * the selectedOrgs path and reloads the activity.
 */
package com.norretix.resume;

import android.view.View;

import app.model.Contact;

class SignControlOrgItemClickListener implements View.OnClickListener {
    final SignControlOrgAdapter adapter;
    private final int position;

    SignControlOrgItemClickListener(SignControlOrgAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.joinSelectedIds();

        Contact contact = (Contact) adapter.activity.contacts.get(position);

        adapter.activity.orgIds = contact.id;
        adapter.activity.headText = contact.name;

        // The copy stores only id and name, which are the only fields SignControlOrgBackListener
        // reads when stepping back.
        Contact contact2 = new Contact();
        contact2.id = contact.id;
        contact2.name = contact.name;
        adapter.activity.selectedOrgs.add(contact2);
        adapter.activity.reload();
    }
}

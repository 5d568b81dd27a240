package com.norretix.resume;

import android.view.View;

import app.model.Contact;

/**
 * 	进入联系组的事件处理器
 */
class ContactorNextListener implements View.OnClickListener {
	final ContactorDetailAdapter adapter;
	private final int position;

	ContactorNextListener(ContactorDetailAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
		public void onClick(View paramView) {
			adapter.activity.saveToCache();
			Contact localContact = (Contact) adapter.activity.contactors.get(this.position);
			adapter.activity.contactorId = localContact.id;
			adapter.activity.contactorName = localContact.name;
			Contact localContactForm = new Contact();
			localContactForm.id = localContact.id;
			localContactForm.name = localContact.name;
			adapter.activity.detailItems.add(localContactForm);
			adapter.activity.restoreFromCache();
			adapter.activity.refresh();
		}
}

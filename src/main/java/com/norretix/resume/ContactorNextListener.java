/*
 * Drills into the tapped contact. It saves the current selection to the activity's cache, makes
 * this contact the current contactor, pushes a copy of its id and name onto detailItems, restores
 * from the cache and refreshes the screen.
 */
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
		public void onClick(View view) {
			adapter.activity.saveToCache();
			Contact contact = (Contact) adapter.activity.contactors.get(this.position);
			adapter.activity.contactorId = contact.id;
			adapter.activity.contactorName = contact.name;
			Contact item = new Contact();
			item.id = contact.id;
			item.name = contact.name;
			adapter.activity.detailItems.add(item);
			adapter.activity.restoreFromCache();
			adapter.activity.refresh();
		}
}

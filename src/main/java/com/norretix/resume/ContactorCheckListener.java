/*
 * Toggles one contact row's selection and keeps the activity's shared state in step. The new
 * checked state is written to activity.cacheMap under the row position as a string. The contact is
 * then added to or removed from a selection list: pendingList for type "1" contacts, stored with
 * the first character of the name dropped, and selectedList for other types, stored with the full
 * name. Items match only when both id and name are equal.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.CheckBox;

import java.util.Iterator;

import app.model.Contact;
import app.model.OptionItem;

/**
 * 
 *	通讯录选中项目被点击之后的监听事件处理器
 */
class ContactorCheckListener implements View.OnClickListener {
	/**
	 * Gives access to the activity's contactors, cacheMap, pendingList and selectedList, which the
	 * adapter and this listener share.
	 */
	final ContactorDetailAdapter adapter;
	/**
	 * Index into activity.contactors, fixed when getView creates this listener for the row.
	 */
	private final int position;

	ContactorCheckListener(ContactorDetailAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
		public void onClick(View view) {
			CheckBox checkBox = (CheckBox) view.findViewById(R.id.chbMsgConDetListItem);
			// getView makes the checkbox itself non-clickable, so taps land here and the state is
			// flipped by hand; checked holds the new state.
			Boolean checked = Boolean.valueOf(!checkBox.isChecked());
			checkBox.setChecked(checked.booleanValue());
			String str1 = new String("");
			Contact contact = (Contact) this.adapter.activity.contactors.get(this.position);
			String str2 = contact.type;


			// Checking a type "1" row hides its llNext area, so it cannot be entered while
			// checked. The item is appended only if no equal item exists, so repeated checks add
			// no duplicates.
			if (checked.booleanValue()) {
				boolean bool = false;
				Iterator iterator;
				if (str2.equals("1")) {
					((View) view.getParent()).findViewById(R.id.llNext).setVisibility(View.GONE);
					this.adapter.activity.cacheMap.put(String.valueOf(this.position), true);
					iterator = this.adapter.activity.pendingList.iterator();
					do {
						if (!iterator.hasNext())
							break;
						OptionItem item = (OptionItem) iterator.next();
						// For example, a contact with name "ABC" matches an item with the same id
						// and name "BC".
						if ((!item.id.equals(contact.id)) || (!item.name.equals(contact.name.substring(1))))
							continue;
						bool = true;
					} while (!bool);
					if (bool)
						return;
					this.adapter.activity.pendingList.add(new OptionItem(contact.id, contact.name.substring(1)));
				} else {
					this.adapter.activity.cacheMap.put(String.valueOf(this.position), true);
					iterator = this.adapter.activity.selectedList.iterator();
					do {
						if (!iterator.hasNext()) {
							break;
						}
						OptionItem item = (OptionItem) iterator.next();
						if ((!item.id.equals(contact.id)) || (!item.name.equals(contact.name)))
							continue;
						bool = true;
					} while (!bool);
					if (bool)
						return;
					this.adapter.activity.selectedList.add(new OptionItem(contact.id, contact.name));
				}
			} else if (!checked.booleanValue()) {
				this.adapter.activity.cacheMap.put(String.valueOf(this.position), false);
				if (str2.equals("1")) {
					((View) view.getParent()).findViewById(R.id.llNext).setVisibility(View.VISIBLE);
					Iterator iterator = this.adapter.activity.pendingList.iterator();
					OptionItem found = null;
					do {
						if (!iterator.hasNext())
							return;
						OptionItem item = (OptionItem) iterator.next();
						if ((!item.id.equals(contact.id)) || (!item.name.equals(contact.name.substring(1))))
							continue;
						found = item;
					} while (found == null);
					// The removal runs after the loop ends, not while the iterator is open, so it
					// cannot cause a ConcurrentModificationException.
					this.adapter.activity.pendingList.remove(found);
				} else {
					Iterator iterator = this.adapter.activity.selectedList.iterator();
					OptionItem found = null;
					do {
						if (!iterator.hasNext())
							return;
						OptionItem item = (OptionItem) iterator.next();
						if ((!item.id.equals(contact.id)) || (!item.name.equals(contact.name)))
							continue;
						found = item;
					} while (found == null);
					this.adapter.activity.selectedList.remove(found);
				}
			}
		}
	}

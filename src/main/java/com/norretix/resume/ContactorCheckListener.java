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
	final ContactorDetailAdapter adapter;
	private final int position;

	ContactorCheckListener(ContactorDetailAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
		public void onClick(View paramView) {
			CheckBox localCheckBox = (CheckBox) paramView.findViewById(R.id.chbMsgConDetListItem);
			Boolean localBoolean = Boolean.valueOf(!localCheckBox.isChecked());
			localCheckBox.setChecked(localBoolean.booleanValue());
			String str1 = new String("");
			Contact localContact = (Contact) this.adapter.activity.contactors.get(this.position);
			String str2 = localContact.type;


			if (localBoolean.booleanValue()) {
				boolean bool = false;
				Iterator localIterator;
				if (str2.equals("1")) {
					((View) paramView.getParent()).findViewById(R.id.llNext).setVisibility(View.GONE);
					this.adapter.activity.cacheMap.put(String.valueOf(this.position), true);
					localIterator = this.adapter.activity.pendingList.iterator();
					do {
						if (!localIterator.hasNext())
							break;
						OptionItem localOptionItem2 = (OptionItem) localIterator.next();
						if ((!localOptionItem2.id.equals(localContact.id)) || (!localOptionItem2.name.equals(localContact.name.substring(1))))
							continue;
						bool = true;
					} while (!bool);
					if (bool)
						return;
					this.adapter.activity.pendingList.add(new OptionItem(localContact.id, localContact.name.substring(1)));
				} else {
					this.adapter.activity.cacheMap.put(String.valueOf(this.position), true);
					localIterator = this.adapter.activity.selectedList.iterator();
					do {
						if (!localIterator.hasNext()) {
							break;
						}
						OptionItem localOptionItem1 = (OptionItem) localIterator.next();
						if ((!localOptionItem1.id.equals(localContact.id)) || (!localOptionItem1.name.equals(localContact.name)))
							continue;
						bool = true;
					} while (!bool);
					if (bool)
						return;
					this.adapter.activity.selectedList.add(new OptionItem(localContact.id, localContact.name));
				}
			} else if (!localBoolean.booleanValue()) {
				this.adapter.activity.cacheMap.put(String.valueOf(this.position), false);
				if (str2.equals("1")) {
					((View) paramView.getParent()).findViewById(R.id.llNext).setVisibility(View.VISIBLE);
					Iterator localIterator = this.adapter.activity.pendingList.iterator();
					OptionItem localOptionItem4 = null;
					do {
						if (!localIterator.hasNext())
							return;
						OptionItem localOptionItem3 = (OptionItem) localIterator.next();
						if ((!localOptionItem3.id.equals(localContact.id)) || (!localOptionItem3.name.equals(localContact.name.substring(1))))
							continue;
						localOptionItem4 = localOptionItem3;
					} while (localOptionItem4 == null);
					this.adapter.activity.pendingList.remove(localOptionItem4);
				} else {
					Iterator localIterator = this.adapter.activity.selectedList.iterator();
					OptionItem localOptionItem2 = null;
					do {
						if (!localIterator.hasNext())
							return;
						OptionItem localOptionItem1 = (OptionItem) localIterator.next();
						if ((!localOptionItem1.id.equals(localContact.id)) || (!localOptionItem1.name.equals(localContact.name)))
							continue;
						localOptionItem2 = localOptionItem1;
					} while (localOptionItem2 == null);
					this.adapter.activity.selectedList.remove(localOptionItem2);
				}
			}
		}
	}

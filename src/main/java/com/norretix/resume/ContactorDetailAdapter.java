/*
 * Binds the activity's contactors list to the rows of the contact detail list, keeping each row's
 * checked state in activity.cacheMap under the position as a string. The constructor rebuilds that
 * map through initCheckStates and merges any previously cached selections into pendingList or
 * selectedList. getView reuses row views through ContactorViewHolder and shows a letter header
 * where the first pinyin letter changes. It gives each row a new ContactorCheckListener and
 * ContactorNextListener for its position. getPositionForSection finds the first row whose
 * uppercase pinyin initial equals a section character.
 */
package com.norretix.resume;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Iterator;

import app.model.Contact;
import app.model.OptionItem;
import app.sort.PinyinUtil;

/**
 * 通讯录详情页的适配器
 */
class ContactorDetailAdapter extends BaseAdapter implements SectionIndexer {
	/**
	 * Created from the constructor's context and used to inflate every new row.
	 */
	private LayoutInflater inflater;
	final MessageContactorDetailActivity activity;

	public ContactorDetailAdapter(MessageContactorDetailActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);

		// This must run before any row is bound, because getView unboxes cacheMap.get for each
		// position and a missing key would give null.
		initCheckStates();
	}

	/**
	 * Every position first gets false. A row turns true when a cached item has the same id and
	 * name, and that item is copied into the live list only if no equal item is already there.
	 * Repeated calls therefore add no duplicates.
	 */
	public void initCheckStates() {
		this.activity.cacheMap = new HashMap();
		for (int i = 0; i < this.activity.contactors.size(); i++) {
			Contact contact = (Contact) this.activity.contactors.get(i);
			this.activity.cacheMap.put(String.valueOf(i), false);
			String str1 = contact.id;
			String str2 = contact.name;
			String str3 = contact.type;
			// For type "1" rows, the name minus its first character is compared with cachedList,
			// the same form ContactorCheckListener stores.
			if ((str3.equals("1")) && (this.activity.cachedList != null)) {
				String str5 = str2.substring(1);
				for (int i1 = 0; i1 < this.activity.cachedList.size(); i1++) {
					OptionItem cachedItem = (OptionItem) this.activity.cachedList.get(i1);
					if ((!cachedItem.id.equals(str1)) || (!cachedItem.name.equals(str5))) {
						continue;
					}
					this.activity.cacheMap.put(String.valueOf(i), true);

					boolean bool = false;
					Iterator iterator = this.activity.pendingList.iterator();
					do {
						if (!iterator.hasNext())
							break;
						OptionItem pendingItem = (OptionItem) iterator.next();
						if ((!pendingItem.id.equals(str1)) || (!pendingItem.name.equals(str5)))
							continue;
						bool = true;
					} while (!bool);
					if (bool)
						continue;
					this.activity.pendingList.add(new OptionItem(cachedItem.id,cachedItem.name));
				}
			} else {
				// Other rows are matched against cachedSelection with the full name. When
				// cachedSelection is null, and for type "1" rows when cachedList is null, the row
				// stays unchecked.
				if ((str3.equals("1"))||(this.activity.cachedSelection == null))
					continue;
				for (int j = 0; j < this.activity.cachedSelection.size(); j++) {
					OptionItem cachedItem = (OptionItem) this.activity.cachedSelection.get(j);
					if ((!cachedItem.id.equals(str1)) || (!cachedItem.name.equals(str2)))
						continue;
					this.activity.cacheMap.put(String.valueOf(i), true);
					boolean bool = false;
					Iterator iterator = this.activity.selectedList.iterator();
					do {
						if (!iterator.hasNext())
							break;
						OptionItem selectedItem = (OptionItem) iterator.next();
						if ((!selectedItem.id.equals(str1))|| (!selectedItem.name.equals(str2)))
							continue;
						bool = true;
					} while (!bool);
					if (bool)
						continue;
					this.activity.selectedList.add(new OptionItem(cachedItem.id, cachedItem.name));
				}
			}
		}
	}

	public int getCount() {
		return this.activity.contactors.size();
	}

	/**
	 * Returns no item and id 0 for every position, so callers read contacts from
	 * activity.contactors directly.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0L;
	}

	/**
	 * sectionIndex is compared as a character code. For example, 66 ('B') returns the first row
	 * whose pinyin starts with "b" or "B". It returns -1 when no row matches.
	 */
	public int getPositionForSection(int sectionIndex) {
		for (int i = 0;  i < this.activity.contactors.size(); i++) {
			String str = PinyinUtil.getPinyin(((Contact) this.activity.contactors.get(i)).name).substring(0, 1).toUpperCase();
			if (str.charAt(0) != sectionIndex)
				continue;
			return i;
		}
		return -1;
	}

	public int getSectionForPosition(int position) {
		return 0;
	}

	public Object[] getSections() {
		return null;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ContactorViewHolder holder = null;
		Contact contact = (Contact) this.activity.contactors.get(position);
		// A new row is inflated only when no recycled view is passed in; its child views are
		// looked up once and kept in the tag.
		if (convertView == null) {
			holder = new ContactorViewHolder(activity);
			convertView = this.inflater.inflate(R.layout.message_contactor_detail_list, null);
			holder.catalogText = ((TextView) convertView.findViewById(R.id.tvMsgConDetListCatalog));
			holder.checkBox = ((CheckBox) convertView.findViewById(R.id.chbMsgConDetListItem));
			holder.nameText = ((TextView) convertView.findViewById(R.id.tvMsgConDetListName));
			holder.numberText = ((TextView) convertView.findViewById(R.id.tvMsgConDetListNo));
			holder.checkLayout = ((LinearLayout) convertView.findViewById(R.id.llCheckBox));
			holder.nextLayout = ((LinearLayout) convertView.findViewById(R.id.llNext));
			convertView.setTag(holder);
		} else {
			holder = (ContactorViewHolder) convertView.getTag();
		}

		String str1 = PinyinUtil.getPinyin(((Contact) this.activity.contactors.get(position)).name);
		str1 = str1.substring(0, 1);
		// The header shows on row 0 unless its initial is "#", and on later rows only when the
		// initial differs from the previous row's. For example, initials A, B, B give headers on
		// rows 0 and 1 only.
		if (position == 0) {
			if (str1.equals("#")) {
				holder.catalogText.setVisibility(View.GONE);
			} else {
				holder.catalogText.setVisibility(View.VISIBLE);
				holder.catalogText.setText(str1);
			}
		} else {
			String str2 = PinyinUtil.getPinyin(((Contact) this.activity.contactors.get(position - 1)).name);
			str2 = str2.substring(0, 1);
			if (str1.equals(str2)) {
				holder.catalogText.setVisibility(View.GONE);
			} else {
				holder.catalogText.setVisibility(View.VISIBLE);
				holder.catalogText.setText(str1);
			}
		}

		String str2 = contact.name;
		// Rows with a "#" initial display the name without its first character and show llNext
		// unless cacheMap marks them checked. Every branch sets visibility explicitly because a
		// recycled view keeps the last row's settings.
		if (str1.equals("#")) {
			str2 = str2.substring(1);
			holder.nextLayout.setVisibility(View.VISIBLE);
			// 取缓存Map
			if ((Boolean) this.activity.cacheMap.get(String.valueOf(position)))
				holder.nextLayout.setVisibility(View.GONE);
		} else {
			holder.nextLayout.setVisibility(View.GONE);
		}
		// A number is shown only for type "3" contacts with a non-blank trimmed value.
		if ((contact.type.equals("3")) && (contact.no.trim().length()>0)) {
			holder.numberText.setVisibility(View.VISIBLE);
			holder.numberText.setText(contact.no.trim());
		} else {
			holder.numberText.setText("");
			holder.numberText.setVisibility(View.GONE);
		}

		holder.nameText.setText(str2);
		// The checkbox is made non-clickable so taps reach checkLayout's listener, which flips the
		// box itself.
		holder.checkBox.setClickable(false);

		// New listeners are attached on every bind, because a recycled view now stands for a
		// different position.
		holder.checkLayout.setOnClickListener(new ContactorCheckListener(this,position));

		// The checked state is restored from cacheMap, since a recycled checkbox still holds the
		// previous row's state.
		holder.checkBox.setChecked((Boolean) this.activity.cacheMap.get(String.valueOf(position)));
		holder.nextLayout.setOnClickListener(new ContactorNextListener(this,position));
		return convertView;
	}
}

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
	private LayoutInflater inflater;
	final MessageContactorDetailActivity activity;

	public ContactorDetailAdapter(MessageContactorDetailActivity paramMessageContactorDetailActivity, Context paramContext) {
		this.activity = paramMessageContactorDetailActivity;
		this.inflater = LayoutInflater.from(paramContext);

		initCheckStates();
	}

	public void initCheckStates() {
		this.activity.cacheMap = new HashMap();
		for (int i = 0; i < this.activity.contactors.size(); i++) {
			Contact localContact = (Contact) this.activity.contactors.get(i);
			this.activity.cacheMap.put(String.valueOf(i), false);
			String str1 = localContact.id;
			String str2 = localContact.name;
			String str3 = localContact.type;
			if ((str3.equals("1")) && (this.activity.cachedList != null)) {
				String str5 = str2.substring(1);
				for (int i1 = 0; i1 < this.activity.cachedList.size(); i1++) {
					OptionItem localOptionItem3 = (OptionItem) this.activity.cachedList.get(i1);
					if ((!localOptionItem3.id.equals(str1)) || (!localOptionItem3.name.equals(str5))) {
						continue;
					}
					this.activity.cacheMap.put(String.valueOf(i), true);

					boolean bool = false;
					Iterator localIterator1 = this.activity.pendingList.iterator();
					do {
						if (!localIterator1.hasNext())
							break;
						OptionItem localOptionItem4 = (OptionItem) localIterator1.next();
						if ((!localOptionItem4.id.equals(str1)) || (!localOptionItem4.name.equals(str5)))
							continue;
						bool = true;
					} while (!bool);
					if (bool)
						continue;
					this.activity.pendingList.add(new OptionItem(localOptionItem3.id,localOptionItem3.name));
				}
			} else {
				if ((str3.equals("1"))||(this.activity.cachedSelection == null))
					continue;
				for (int j = 0; j < this.activity.cachedSelection.size(); j++) {
					OptionItem localOptionItem1 = (OptionItem) this.activity.cachedSelection.get(j);
					if ((!localOptionItem1.id.equals(str1)) || (!localOptionItem1.name.equals(str2)))
						continue;
					this.activity.cacheMap.put(String.valueOf(i), true);
					boolean bool = false;
					Iterator localIterator2 = this.activity.selectedList.iterator();
					do {
						if (!localIterator2.hasNext())
							break;
						OptionItem localOptionItem2 = (OptionItem) localIterator2.next();
						if ((!localOptionItem2.id.equals(str1))|| (!localOptionItem2.name.equals(str2)))
							continue;
						bool = true;
					} while (!bool);
					if (bool)
						continue;
					this.activity.selectedList.add(new OptionItem(localOptionItem1.id, localOptionItem1.name));
				}
			}
		}
	}

	public int getCount() {
		return this.activity.contactors.size();
	}

	public Object getItem(int paramInt) {
		return null;
	}

	public long getItemId(int paramInt) {
		return 0L;
	}

	public int getPositionForSection(int paramInt) {
		for (int i = 0;  i < this.activity.contactors.size(); i++) {
			String str = PinyinUtil.getPinyin(((Contact) this.activity.contactors.get(i)).name).substring(0, 1).toUpperCase();
			if (str.charAt(0) != paramInt)
				continue;
			return i;
		}
		return -1;
	}

	public int getSectionForPosition(int paramInt) {
		return 0;
	}

	public Object[] getSections() {
		return null;
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		ContactorViewHolder localContactorViewHolder = null;
		Contact localContact = (Contact) this.activity.contactors.get(paramInt);
		if (paramView == null) {
			localContactorViewHolder = new ContactorViewHolder(activity);
			paramView = this.inflater.inflate(R.layout.message_contactor_detail_list, null);
			localContactorViewHolder.catalogText = ((TextView) paramView.findViewById(R.id.tvMsgConDetListCatalog));
			localContactorViewHolder.checkBox = ((CheckBox) paramView.findViewById(R.id.chbMsgConDetListItem));
			localContactorViewHolder.nameText = ((TextView) paramView.findViewById(R.id.tvMsgConDetListName));
			localContactorViewHolder.numberText = ((TextView) paramView.findViewById(R.id.tvMsgConDetListNo));
			localContactorViewHolder.checkLayout = ((LinearLayout) paramView.findViewById(R.id.llCheckBox));
			localContactorViewHolder.nextLayout = ((LinearLayout) paramView.findViewById(R.id.llNext));
			paramView.setTag(localContactorViewHolder);
		} else {
			localContactorViewHolder = (ContactorViewHolder) paramView.getTag();
		}

		String str1 = PinyinUtil.getPinyin(((Contact) this.activity.contactors.get(paramInt)).name);
		str1 = str1.substring(0, 1);
		if (paramInt == 0) {
			if (str1.equals("#")) {
				localContactorViewHolder.catalogText.setVisibility(View.GONE);
			} else {
				localContactorViewHolder.catalogText.setVisibility(View.VISIBLE);
				localContactorViewHolder.catalogText.setText(str1);
			}
		} else {
			String str2 = PinyinUtil.getPinyin(((Contact) this.activity.contactors.get(paramInt - 1)).name);
			str2 = str2.substring(0, 1);
			if (str1.equals(str2)) {
				localContactorViewHolder.catalogText.setVisibility(View.GONE);
			} else {
				localContactorViewHolder.catalogText.setVisibility(View.VISIBLE);
				localContactorViewHolder.catalogText.setText(str1);
			}
		}

		String str2 = localContact.name;
		if (str1.equals("#")) {
			str2 = str2.substring(1);
			localContactorViewHolder.nextLayout.setVisibility(View.VISIBLE);
			// 取缓存Map
			if ((Boolean) this.activity.cacheMap.get(String.valueOf(paramInt)))
				localContactorViewHolder.nextLayout.setVisibility(View.GONE);
		} else {
			localContactorViewHolder.nextLayout.setVisibility(View.GONE);
		}
		if ((localContact.type.equals("3")) && (localContact.no.trim().length()>0)) {
			localContactorViewHolder.numberText.setVisibility(View.VISIBLE);
			localContactorViewHolder.numberText.setText(localContact.no.trim());
		} else {
			localContactorViewHolder.numberText.setText("");
			localContactorViewHolder.numberText.setVisibility(View.GONE);
		}

		localContactorViewHolder.nameText.setText(str2);
		localContactorViewHolder.checkBox.setClickable(false);

		localContactorViewHolder.checkLayout.setOnClickListener(new ContactorCheckListener(this,paramInt));

		localContactorViewHolder.checkBox.setChecked((Boolean) this.activity.cacheMap.get(String.valueOf(paramInt)));
		localContactorViewHolder.nextLayout.setOnClickListener(new ContactorNextListener(this,paramInt));
		return paramView;
	}
}

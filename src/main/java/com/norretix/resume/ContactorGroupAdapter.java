package com.norretix.resume;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.model.Contact;
import app.model.OptionItem;

/**
 * 通知接收者分组列表的适配器
 */
class ContactorGroupAdapter extends BaseExpandableListAdapter {
	private LayoutInflater inflater;
	final MessageContactorActivity activity;

	ContactorGroupAdapter(MessageContactorActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	// 组织及课程班级放入待选组，个人放入已选人员
	private List listOf(Contact contact) {
		return contact.type.equals("1") && !"4".equals(contact.flag) ? activity.cachedItems : activity.cachedSelections;
	}

	private OptionItem findItem(Contact contact) {
		String name = contact.type.equals("1") ? contact.name.substring(1) : contact.name;
		for (Object obj : listOf(contact)) {
			OptionItem item = (OptionItem) obj;
			if (item.id.equals(contact.id) && item.name.equals(name))
				return item;
		}
		return null;
	}

	public Object getChild(int groupPosition, int childPosition) {
		return ((List) activity.groupedItems.get(groupPosition)).get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
		view = inflater.inflate(R.layout.message_contactor_detail_list, null);
		TextView catalogText = (TextView) view.findViewById(R.id.tvMsgConDetListCatalog);
		TextView nameText = (TextView) view.findViewById(R.id.tvMsgConDetListName);
		final CheckBox checkBox = (CheckBox) view.findViewById(R.id.chbMsgConDetListItem);
		final View nextLayout = view.findViewById(R.id.llNext);
		final Contact contact = (Contact) getChild(groupPosition, childPosition);
		catalogText.setVisibility(View.GONE);
		nameText.setText(contact.type.equals("1") ? contact.name.substring(1) : contact.name);
		checkBox.setClickable(false);
		checkBox.setChecked(findItem(contact) != null);
		nextLayout.setVisibility(contact.type.equals("1") && !checkBox.isChecked() ? View.VISIBLE : View.GONE);
		view.findViewById(R.id.llCheckBox).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				OptionItem item = findItem(contact);
				if (item == null) {
					listOf(contact).add(new OptionItem(contact.id, contact.type.equals("1") ? contact.name.substring(1) : contact.name));
				} else {
					listOf(contact).remove(item);
				}
				notifyDataSetChanged();
			}
		});
		nextLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 进入联系组选择下级联系人
				Intent intent = new Intent();
				intent.setClass(activity, MessageContactorDetailActivity.class);
				intent.putExtra("cID", contact.id);
				intent.putExtra("cName", contact.name);
				intent.putExtra("position", String.valueOf(groupPosition));
				intent.putExtra("flag", contact.flag);
				activity.startActivityForResult(intent, 0);
			}
		});
		return view;
	}

	public int getChildrenCount(int groupPosition) {
		return ((List) activity.groupedItems.get(groupPosition)).size();
	}

	public Object getGroup(int groupPosition) {
		return activity.groupTitles.get(groupPosition);
	}

	public int getGroupCount() {
		return activity.groupTitles.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
		view = inflater.inflate(R.layout.contact_list_header, null);
		((TextView) view.findViewById(R.id.tvContactListViewTitle)).setText(getGroup(groupPosition).toString());
		((ImageView) view.findViewById(R.id.ivContactListViewImage))
				.setImageResource(isExpanded ? R.drawable.expandable_expand : R.drawable.expandable_folded);
		return view;
	}

	public boolean hasStableIds() {
		return true;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}

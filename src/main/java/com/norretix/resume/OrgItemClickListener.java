/*
 * Drills into the tapped organisation: it stores the organisation's id and name as the current
 * ones, pushes a copy onto orgStack and starts loading that level.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;

import app.model.Contact;

/**
 * 列表项点击事件监听类：进入所选组织
 */
class OrgItemClickListener implements AdapterView.OnItemClickListener {
	/** 外部以列表Activity */
	final ClassSignControlOrgActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            外部的Activity对象
	 */
	OrgItemClickListener(ClassSignControlOrgActivity activity) {
		this.activity = activity;
	}

	/**
	 * 进入所选组织
	 * 
	 * @param parent
	 *            列表对象
	 * @param view
	 *            被点击的列表项视图
	 * @param position
	 *            列表项的行号
	 * @param id
	 *            列表项的id号
	 */
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Row 0 is the list header and is ignored; row n maps to selectedItems entry n - 1.
		if ((position < 1) || (this.activity.selectedItems == null)
				|| (this.activity.selectedItems.size() == 0)) {
			return;
		}

		Contact contact = (Contact) this.activity.selectedItems
				.get(position - 1);

		this.activity.currentOrgId = contact.id;
		this.activity.currentOrgName = contact.name;

		// The stack receives a new Contact holding only the id and name, not the list entry
		// itself.
		Contact currentOrg = new Contact();
		currentOrg.id = contact.id;
		currentOrg.name = contact.name;

		this.activity.orgStack.add(currentOrg);

		this.activity.startLoading();
	}
}

/*
 * Supplies the organisation rows for ClassSignControlOrgActivity from its selectedItems list. Each
 * getView call inflates a fresh row, binds a DetailHolder as its tag, and fills in the name and
 * photo. Names whose pinyin begins with "#" hide the phone area, show the enter arrow and are
 * displayed without their first character.
 */
package com.norretix.resume;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import imagehandler.CommonImageView;
import app.holder.DetailHolder;
import app.model.Contact;
import app.sort.PinyinUtil;

/**
 * 统计组织节点列表项的适配器
 */
class OrgListAdapter extends BaseAdapter {
	/** 外部以列表Activity */
	final ClassSignControlOrgActivity activity;
	/** 布局加载器 */
	private LayoutInflater inflater;
	/** 外部以列表Activity的上下文 */
	private Context context;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            以列表页面的Activity对象
	 * @param context
	 *            Activity对象的上下文
	 */
	public OrgListAdapter(
			ClassSignControlOrgActivity activity,
			Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * 返回列表的项数
	 * 
	 * @return int 项数
	 */
	public int getCount() {
		// Reads the activity's list on every call, so the count follows whichever list
		// OrgResultHandler last assigned; that list must not be null while the adapter is
		// attached.
		return this.activity.selectedItems.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * 显示列表项
	 * 
	 * @param position
	 *            行号,从0开始
	 * @param convertView
	 *            可重复使用的组件对象
	 * @param parent
	 *            项视图的父容器
	 * @return View
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused, so every call inflates a new row.
		View contactView = this.inflater
				.inflate(R.layout.contact_detail_list, null);

		DetailHolder holder = new DetailHolder();

		holder.catalogText = ((TextView) contactView
				.findViewById(R.id.tvConDetListCatalog));

		holder.nameText = ((TextView) contactView
				.findViewById(R.id.tvConDetListName));

		holder.stuNoText = ((TextView) contactView
				.findViewById(R.id.tvConDetListStuNo));

		holder.phoneText = ((TextView) contactView
				.findViewById(R.id.tvConDetListPhone));

		holder.enterImage = ((ImageView) contactView
				.findViewById(R.id.imgConDetListEnter));

		holder.photoImage = ((CommonImageView) contactView
				.findViewById(R.id.imgConDetListPhoto));

		holder.linkerPhoneLayout = ((LinearLayout) contactView
				.findViewById(R.id.llConDetListLinkerPhone));

		contactView.setTag(holder);

		Contact contact = (Contact) this.activity.selectedItems
				.get(position);

		// Only the first character of the pinyin form is kept; an empty pinyin string would throw
		// here.
		String catalog = PinyinUtil.toPinyin(contact.name).substring(0, 1);

		// The catalog heading is hidden on every row.
		holder.catalogText.setVisibility(View.GONE);

		String displayName = contact.name;

		if (catalog.equals("#")) {
			holder.linkerPhoneLayout.setVisibility(View.GONE);
			holder.enterImage.setVisibility(View.VISIBLE);

			displayName = displayName.substring(1);
		}

		// photo must be non-null. A blank value falls back to the bundled organisation icon;
		// otherwise the path without its first character is loaded.
		if (!contact.photo.trim().equals("")) {
			holder.photoImage.load(contact.photo.substring(1),
					this.context, 16384, 1);
		} else {
			holder.photoImage
					.setResourceId(R.drawable.orgicon);
		}

		holder.nameText.setText(displayName);

		return contactView;
	}
}

/*
 * List adapter for the stats screen that shows each ScheduleFull row's number, name and phone, and
 * opens the remark screen from the row's footer. Items arrive only through setItems, and getView
 * reuses row views through a QuadTextHolder stored as the tag.
 */
package com.norretix.resume;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.holder.QuadTextHolder;
import app.model.ScheduleFull;

import java.util.ArrayList;

/**
 * @describe 未签到人员adapter
 */
class SignStatUAdapter extends BaseAdapter {
	/**
	 * A raw list, so every element must be a ScheduleFull; both getView and the remark listener
	 * cast to it.
	 */
	ArrayList items = new ArrayList();
	private LayoutInflater inflater;
	final SignManageDetailStaActivity activity;
	
	public SignStatUAdapter(SignManageDetailStaActivity sta,Context context) {
		activity = sta;
		inflater = LayoutInflater.from(context);
	}

	public void setItems(ArrayList items) {
		if (items != null) {
			// A null argument is ignored and the old items stay. Otherwise a shallow clone is
			// stored, so later changes to the caller's list do not show until setItems is called
			// again.
			this.items = (ArrayList) items.clone();
			this.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuadTextHolder holder;
		if (convertView == null) {
			holder = new QuadTextHolder();
			convertView = inflater.inflate(R.layout.sign_manage_detail_stastic_u,
					null);
			holder.title = (TextView) convertView
					.findViewById(R.id.tvSignMngDetStaLstStuNo);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.tvSignMngDetStaLstName);
			holder.date = (TextView) convertView
					.findViewById(R.id.tvSignMngDetStaLstPhone);
			holder.footer = (TextView) convertView
					.findViewById(R.id.tvSignMngDetLstRemark);
			convertView.setTag(holder);
		} else {
			holder = (QuadTextHolder) convertView.getTag();
		}

		ScheduleFull user = (ScheduleFull) (items.get(position));

		holder.title.setText(user.userNumber);
		holder.subtitle.setText(user.userName);
		holder.date.setText(user.phone);
		// A new listener is set on every bind, so a recycled row's footer always refers to its
		// current position.
		holder.footer.setOnClickListener(new SignStatURemarkListener(this, position));

		return convertView;
	}
}

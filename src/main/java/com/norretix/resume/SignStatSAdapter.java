/*
 * Binds signed-in ScheduleFull records to list rows. getView inflates or recycles a row, caching
 * its text views in a StatSViewHolder stored as the view tag, then fills identity fields, a
 * shortened time and remark, and way and address. Each bind attaches a SignStatSRemarkListener
 * that reads the same items list.
 */
package com.norretix.resume;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.holder.StatSViewHolder;
import app.model.ScheduleFull;
import utility.StringUtils2;

import java.util.ArrayList;

/**
 * @describe 已签到人员
 */
class SignStatSAdapter extends BaseAdapter {
	/**
	 * Holds ScheduleFull entries; SignStatSRemarkListener reads it by position too.
	 */
	ArrayList items = new ArrayList();
	private LayoutInflater inflater;
	final SignManageDetailStaActivity activity;
	
	public SignStatSAdapter(SignManageDetailStaActivity sta, Context context) {
		activity = sta;
		inflater = LayoutInflater.from(context);
	}

	public void setItems(ArrayList items) {
		if (items != null) {
			// Null leaves the current rows unchanged; otherwise a shallow copy is kept, so later
			// edits to the caller's list are not shown until the next call.
			this.items = (ArrayList) items.clone();
			this.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items.size();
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
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		StatSViewHolder holder;
		if (arg1 == null) {
			holder = new StatSViewHolder();
			arg1 = inflater
					.inflate(R.layout.sign_manage_detail_stastic_s, null);
			holder.numberView = (TextView) arg1
					.findViewById(R.id.tvSignMngDetStaLstSStuNo);
			holder.nameView = (TextView) arg1
					.findViewById(R.id.tvSignMngDetStaLstSName);
			holder.phoneView = (TextView) arg1
					.findViewById(R.id.tvSignMngDetStaLstSPhone);
			holder.timeView = (TextView) arg1
					.findViewById(R.id.tvSignMngDetStaLstSTime);
			holder.typeView = (TextView) arg1
					.findViewById(R.id.tvSignMngDetStaLstSType);
			holder.addressView = (TextView) arg1
					.findViewById(R.id.tvSignMngDetStaLstSAdr);
			holder.remarkView = (TextView) arg1
					.findViewById(R.id.tvSignMngDetStaLstSRemark);
			holder.remarkContentView = (TextView) arg1.findViewById(R.id.tvSignMngDetStaLstSRemarkContent);
			arg1.setTag(holder);
		} else {
			holder = (StatSViewHolder) arg1.getTag();
		}
		ScheduleFull user = (ScheduleFull) items.get(arg0);
		holder.numberView.setText(user.userNumber);
		holder.nameView.setText(user.userName);
		holder.phoneView.setText(user.phone);
		// Shows the time starting at index 11: over 15 characters shows indices 11 to 15, 12 to 15
		// characters shows index 11 to the end, and 11 or fewer are shown whole.
		String time = user.signinDate;
		if (time.length() > 11) {
			if (time.length() > 15) {
				holder.timeView.setText(time.substring(11, 16));
			} else {
				holder.timeView.setText(time.substring(11, time.length()));
			}
		} else {
			holder.timeView.setText(time);
		}
		String text = user.remark;
		// Remarks whose StringUtils2 GBK length exceeds 16 are cut with truncate(text, 12) and end
		// in "...".
		if (StringUtils2.getGbkLength(text) > 16) {
			text = StringUtils2.truncate(text, 12) + "...";
		}
		holder.remarkContentView.setText(text);
		// Way and address are cleared when there is no address, so a recycled row keeps no earlier
		// values.
		if (user.signinAddress != null && user.signinAddress.length() > 0) {
			String type = user.signinWay;
			holder.typeView.setText(type);
			holder.addressView.setText(user.signinAddress);
		} else {
			holder.typeView.setText("");
			holder.addressView.setText("");
		}
		// A new listener per bind captures this position, since recycled rows reuse the remark
		// view.
		holder.remarkView.setOnClickListener(new SignStatSRemarkListener(this, arg0));
		return arg1;
	}
}

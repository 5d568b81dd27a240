/*
 * Holds one contact row's child views so getView can rebind a recycled row without repeating
 * findViewById lookups.
 */
package com.norretix.resume;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

class ContactorViewHolder {
	CheckBox checkBox;
	LinearLayout checkLayout;
	TextView catalogText;
	TextView nameText;
	TextView numberText;
	LinearLayout nextLayout;
	final MessageContactorDetailActivity activity;

	ContactorViewHolder(MessageContactorDetailActivity activity) {
		this.activity = activity;
	}
}

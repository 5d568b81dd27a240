/*
 * Holds the views of one voter row so that PollVoterAdapter can rebind recycled rows without new
 * findViewById calls.
 */
package com.norretix.resume;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

class PollOptionViewHolder {
	final MyClassCoursePollVoterActivity activity;
	
	CheckBox checkBox;
	TextView contentText;
	LinearLayout checkBoxLayout;
	LinearLayout nextLayout;	
	
	PollOptionViewHolder(MyClassCoursePollVoterActivity activity) {
		this.activity = activity;
	}
}

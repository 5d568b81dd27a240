/*
 * Closes the calendar activity on click and replaces the default exit transition with the
 * bottom_up and top_up animations.
 */
package com.norretix.resume;

import android.view.View;

class CalendarCloseClickListener implements View.OnClickListener {
	final CommonCalenderActivity activity;

	CalendarCloseClickListener(CommonCalenderActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.finish();
		// This is called right after finish so that the custom transition applies to this closing.
		this.activity.overridePendingTransition(R.anim.bottom_up,
				R.anim.top_up);
	}
}

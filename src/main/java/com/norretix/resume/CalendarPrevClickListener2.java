/*
 * On click, this slides the calendar's view flipper to its previous child with the right-slide
 * animations, then tells the activity to go back one month.
 */
package com.norretix.resume;

import android.view.View;

class CalendarPrevClickListener2 implements View.OnClickListener {
	final CommonCalenderActivity activity;

	CalendarPrevClickListener2(CommonCalenderActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// The animations are set before showPrevious, because the flipper uses whichever
		// animations are set when it switches.
		this.activity.viewFlipper
				.setInAnimation(this.activity.slideRightInAnimation);
		this.activity.viewFlipper
				.setOutAnimation(this.activity.slideRightOutAnimation);
		this.activity.viewFlipper.showPrevious();
		this.activity.showPrevMonth();
	}
}

/*
 * On click, this slides the calendar's view flipper to its next child with the left-slide
 * animations, then tells the activity to advance one month.
 */
package com.norretix.resume;

import android.view.View;

class CalendarNextClickListener2 implements View.OnClickListener {
	final CommonCalenderActivity activity;

	CalendarNextClickListener2(CommonCalenderActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// Both animations are set before showNext, because the flipper uses whichever animations
		// are set when it switches.
		this.activity.viewFlipper
				.setInAnimation(this.activity.slideLeftInAnimation);
		this.activity.viewFlipper
				.setOutAnimation(this.activity.slideLeftOutAnimation);
		this.activity.viewFlipper.showNext();
		this.activity.showNextMonth();
	}
}

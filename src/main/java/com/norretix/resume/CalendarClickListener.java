/*
 * Handles a click by setting the chart activity's view mode to 1 and then redrawing its chart.
 */
package com.norretix.resume;

import android.view.View;

class CalendarClickListener implements View.OnClickListener {

	CalendarClickListener(AppSchCalCharActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewMode = 1;
		activity.refreshChart();
	}

	final AppSchCalCharActivity activity;
}

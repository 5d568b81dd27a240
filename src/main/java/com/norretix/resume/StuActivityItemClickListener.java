/*
 * Opens the detail screen for a tapped row of the student activity list and waits for its result
 * under request code 0.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class StuActivityItemClickListener implements OnItemClickListener{
	final StuActivityActivity activity;
	
	StuActivityItemClickListener(StuActivityActivity activity) {
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(activity.displayItems != null) {
			// Taps do nothing when the list is empty, and position 0 is the header row, so it
			// never opens a detail screen.
			if(activity.displayItems.size() != 0 && position > 0) {
				Intent intent = new Intent();
				intent.setClass(activity.getApplicationContext(), StuActivityDetailActivity.class);
				// the list has a header row, so shift the position by one
				intent.putExtra("position", position - 1);
				activity.startActivityForResult(intent, 0);
			}
		}
	}
}

/*
 * Reacts to a spinner choice by restyling the selected text and, when the chosen filter id
 * changes, storing it, setting loadMode to 0 and reloading the list.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.TextView;

class ActivitySpinnerSelectListener implements OnItemSelectedListener{
	final StuActivityActivity activity;
	
	ActivitySpinnerSelectListener(StuActivityActivity activity) {
		this.activity = activity;
	}
	
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		TextView selectTextView = (TextView) view; 
		if (selectTextView != null){ 
			selectTextView.setTextColor(activity.getResources().getColor(R.color.common_black)); 
			selectTextView.setTextSize(19);
			String filterId;
			// Positions past the end of spinnerItems are ignored. Spinner entries sit one ahead of
			// cachedItems, so position 3 reads cachedItems at index 2.
			if(position < StuActivityActivity.spinnerItems.size()) {
				// the first entry selects everything
				if(position == 0) {
					filterId = "0";
				}else {
					filterId = activity.cachedItems.get(position - 1).id;
				}
				// Choosing the filter that is already active triggers no reload.
				if(!filterId.equals(activity.selectedFilter)) {
					activity.selectedFilter = filterId;
					activity.loadMode = 0;
					activity.refreshList();
				}
			}
		}
	}
	
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}

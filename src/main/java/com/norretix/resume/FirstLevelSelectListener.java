/*
 * Tracks the spinner's choice as the activity's selectedChildLocation, taken from
 * childLocationOptions at the same position; AddSelectedItemDialogListener reads this field on
 * confirm.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;

import app.model.OptionItem;

class FirstLevelSelectListener
implements AdapterView.OnItemSelectedListener {
	FirstLevelSelectListener(JYMyResumeExUpdateActivity jyMyResumeExUpdateActivity) {
		this.activity = jyMyResumeExUpdateActivity;
	}

	final JYMyResumeExUpdateActivity activity;
	
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// A failed lookup is only printed, leaving the previous selection in place; clearing the
		// selection changes nothing.
		try {
            OptionItem item = this.activity.childLocationOptions.get(
            		position);
            this.activity.selectedChildLocation = item;
          } catch (Exception e) {
            e.printStackTrace();
          }
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}

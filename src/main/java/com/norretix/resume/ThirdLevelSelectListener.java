/*
 * Sets selectedChildPosition to the childPositionOptions item at the spinner's chosen position, so
 * that list and the spinner must share order. A failed lookup is printed and the previous
 * selection kept; clearing the selection does nothing.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;

import app.model.OptionItem;

class ThirdLevelSelectListener implements AdapterView.OnItemSelectedListener {
	ThirdLevelSelectListener(JYMyResumeExUpdateActivity jyMyResumeExUpdateActivity) {
		this.activity = jyMyResumeExUpdateActivity;
	}

	final JYMyResumeExUpdateActivity activity;

	public void onNothingSelected(AdapterView<?> parent) {
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		try {
            OptionItem item = this.activity.childPositionOptions.get(position);
            this.activity.selectedChildPosition = item;
          } catch (Exception e) {
            e.printStackTrace();
          }
	}
}

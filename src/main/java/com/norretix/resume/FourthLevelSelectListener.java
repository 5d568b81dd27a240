/*
 * Keeps selectedIndustry in step with the spinner by reading industryOptions at the chosen
 * position. An out-of-range position or missing list is printed and ignored, so the earlier
 * selection stays. Clearing the selection changes nothing.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;

import app.model.OptionItem;

class FourthLevelSelectListener
implements AdapterView.OnItemSelectedListener {
	FourthLevelSelectListener(JYMyResumeExUpdateActivity jyMyResumeExUpdateActivity) {
		this.activity = jyMyResumeExUpdateActivity;
	}

	final JYMyResumeExUpdateActivity activity;

	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		try {
            OptionItem item = this.activity.industryOptions.get(position);
            this.activity.selectedIndustry = item;
          } catch (Exception e) {
            e.printStackTrace();
          }
	}
	public void onNothingSelected(AdapterView<?> parent) {}
}

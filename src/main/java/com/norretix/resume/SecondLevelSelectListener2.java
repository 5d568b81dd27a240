/*
 * Stores the spinner's choice from positionOptions as selectedPosition and starts a new
 * LoadSubCategoryTask with that item's id on every selection. If the lookup fails, the exception
 * is printed and no task starts.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;

import app.model.OptionItem;

class SecondLevelSelectListener2
implements AdapterView.OnItemSelectedListener {
	SecondLevelSelectListener2(JYMyResumeExUpdateActivity jyMyResumeExUpdateActivity) {
		this.activity = jyMyResumeExUpdateActivity;
	}

	final JYMyResumeExUpdateActivity activity;

	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		try {
            OptionItem item = this.activity.positionOptions.get(position);
            this.activity.selectedPosition = item;
            String str = this.activity.selectedPosition.id;
            new LoadSubCategoryTask(this.activity).execute(new String[] { str });
          } catch (Exception e) {
            e.printStackTrace();
          }
	}

	public void onNothingSelected(AdapterView<?> parent) {}
}

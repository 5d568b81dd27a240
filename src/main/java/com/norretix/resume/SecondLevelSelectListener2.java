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

	public void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
		try {
            OptionItem localOptionItem = this.activity.positionOptions.get(paramInt);
            this.activity.selectedPosition = localOptionItem;
            String str = this.activity.selectedPosition.id;
            new LoadSubCategoryTask(this.activity).execute(new String[] { str });
          } catch (Exception localException) {
            localException.printStackTrace();
          }
	}

	public void onNothingSelected(AdapterView<?> paramAdapterView) {}
}

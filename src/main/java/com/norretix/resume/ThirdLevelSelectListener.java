package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;

import app.model.OptionItem;

class ThirdLevelSelectListener implements AdapterView.OnItemSelectedListener {
	ThirdLevelSelectListener(JYMyResumeExUpdateActivity jyMyResumeExUpdateActivity) {
		this.activity = jyMyResumeExUpdateActivity;
	}

	final JYMyResumeExUpdateActivity activity;

	public void onNothingSelected(AdapterView<?> paramAdapterView) {
	}

	public void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
		try {
            OptionItem localOptionItem = this.activity.childPositionOptions.get(paramInt);
            this.activity.selectedChildPosition = localOptionItem;
          } catch (Exception localException) {
            localException.printStackTrace();
          }
	}
}

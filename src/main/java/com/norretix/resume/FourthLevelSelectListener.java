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

	public void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
		try {
            OptionItem localOptionItem = this.activity.industryOptions.get(paramInt);
            this.activity.selectedIndustry = localOptionItem;
          } catch (Exception localException) {
            localException.printStackTrace();
          }
	}
	public void onNothingSelected(AdapterView<?> paramAdapterView) {}
}

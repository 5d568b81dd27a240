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
	
	public void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
		try {
            OptionItem localOptionItem = this.activity.childLocationOptions.get(
            		paramInt);
            this.activity.selectedChildLocation = localOptionItem;
          } catch (Exception localException) {
            localException.printStackTrace();
          }
	}

	@Override
	public void onNothingSelected(AdapterView<?> paramAdapterView) {
	}
}

package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;

class DeleteIndustryClickListener
implements AdapterView.OnItemClickListener{
	DeleteIndustryClickListener(JYMyResumeExUpdateActivity jyMyResumeExUpdateActivity) {
		this.activity = jyMyResumeExUpdateActivity;
	}
	final JYMyResumeExUpdateActivity activity;
	@Override
	public void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		this.activity.showConfirmDialog(paramInt, 2, 
                "是否删除选中的行业?");
	}
}

package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;

class DeletePositionClickListener
implements AdapterView.OnItemClickListener{
	DeletePositionClickListener(JYMyResumeExUpdateActivity jyMyResumeExUpdateActivity) {
		this.activity = jyMyResumeExUpdateActivity;
	}
	final JYMyResumeExUpdateActivity activity;
	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		this.activity.showConfirmDialog(paramInt, 1, 
                "是否删除选中的职位?");

	}
}

package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;

class DeleteWorkplaceClickListener
implements AdapterView.OnItemClickListener{
	DeleteWorkplaceClickListener(JYMyResumeExUpdateActivity jyMyResumeExUpdateActivity) {
		this.activity = jyMyResumeExUpdateActivity;
	}

	final JYMyResumeExUpdateActivity activity;

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		this.activity.showConfirmDialog(paramInt, 3, 
                "是否删除选中的工作地点?");
		
	}
}

/*
 * Asks for confirmation before deleting the tapped industry, passing its position, action code 2
 * (the industries case in RemoveEntryDialogListener) and the prompt.
 */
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
	public void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		this.activity.showConfirmDialog(position, 2, 
                "是否删除选中的行业?");
	}
}

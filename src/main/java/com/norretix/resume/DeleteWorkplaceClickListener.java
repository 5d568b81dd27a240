/*
 * Asks for confirmation before deleting the tapped workplace, passing its position, action code 3
 * (the locations case in RemoveEntryDialogListener) and the prompt.
 */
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
	public void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		this.activity.showConfirmDialog(position, 3, 
                "是否删除选中的工作地点?");
		
	}
}

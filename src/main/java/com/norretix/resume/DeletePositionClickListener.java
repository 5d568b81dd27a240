/*
 * Asks for confirmation before deleting the tapped position, passing its index, action code 1 (the
 * positions case in RemoveEntryDialogListener) and the prompt.
 */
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
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		this.activity.showConfirmDialog(position, 1, 
                "是否删除选中的职位?");

	}
}

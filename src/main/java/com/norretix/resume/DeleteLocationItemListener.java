/*
 * List item click handler that asks whether to delete a work location, passing action type 3, the
 * value RemoveItemConfirmListener uses for siteItems.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;

class DeleteLocationItemListener implements AdapterView.OnItemClickListener {

	final JYMyResumeCreateActivity activity;
	
	DeleteLocationItemListener(JYMyResumeCreateActivity activity) {
    	this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		//弹出确认对话框
		activity.showConfirmDialog(index, 3, "是否删除选中的工作地点?");
		
	}

}

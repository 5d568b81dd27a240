/*
 * List item click handler that asks whether to delete a position entry, passing action type 1, the
 * value RemoveItemConfirmListener uses for positionItems.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;

class DeleteJobItemListener implements AdapterView.OnItemClickListener {

	final JYMyResumeCreateActivity activity;
	
	DeleteJobItemListener(JYMyResumeCreateActivity activity) {
    	this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		activity.showConfirmDialog(index, 1, "是否删除选中的职位?");
		
	}

}

/*
 * List item click handler that asks whether to delete an industry entry, passing action type 2,
 * the value RemoveItemConfirmListener uses for industryItems.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;

class DeleteIndustryItemListener implements AdapterView.OnItemClickListener {

	final JYMyResumeCreateActivity activity;
	
	DeleteIndustryItemListener(JYMyResumeCreateActivity activity) {
    	this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		//弹出确认对话框
		activity.showConfirmDialog(index, 2, "是否删除选中的行业?");
		
	}

}

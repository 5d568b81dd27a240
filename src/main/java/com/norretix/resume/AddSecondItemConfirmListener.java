/*
 * Confirm-button handler for adding an industry: it adds activity.industryOption to industryItems
 * unless its id is already present, rebinds the list, and disables btnExIndustry when the count
 * reaches maxSelections. The dialog is dismissed in every case, including when no option is
 * selected.
 */
package com.norretix.resume;

import android.content.DialogInterface;

import app.model.OptionItem;

class AddSecondItemConfirmListener implements DialogInterface.OnClickListener {

	final JYMyResumeCreateActivity activity;
	
	AddSecondItemConfirmListener(JYMyResumeCreateActivity activity) {
    	this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//确认添加选项
		if(activity.industryOption != null){
			boolean flag = false;
			
			for(OptionItem item : activity.industryItems){
				if(item.id.equals(activity.industryOption.id)){
					flag = true;
					break;
				}
			}
			
			if(flag == false){
				activity.industryItems.add(activity.industryOption);
				activity.bindIndustryList();
				
				if(activity.industryItems.size() == activity.maxSelections){
					activity.btnExIndustry.setEnabled(false);
				}
			}
		}
		
		dialog.dismiss();
	}

}

/*
 * Confirm handler that removes the entry at position from one of three selection lists chosen by
 * actionType: 1 for positionItems, 2 for industryItems and 3 for siteItems. After removal it
 * re-enables the matching add button when the list is below maxSelections and rebinds that list.
 * Any other action type only dismisses the dialog.
 */
package com.norretix.resume;

import android.content.DialogInterface;

class RemoveItemConfirmListener implements DialogInterface.OnClickListener {

	final JYMyResumeCreateActivity activity;
	private final int actionType;
	private final int position;
	
	RemoveItemConfirmListener(JYMyResumeCreateActivity activity, int actionType, int position) {
    	this.activity = activity;
    	this.actionType = actionType;
    	this.position = position;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//删除对应选项
		dialog.dismiss();
		
		if(this.actionType == 1){
			activity.positionItems.remove(position);
			
			if(activity.positionItems.size() < activity.maxSelections){
				activity.btnExPro.setEnabled(true);
			}
			
			activity.bindPositionList();
		}
		else if(this.actionType == 2){
			activity.industryItems.remove(position);
			
			if(activity.industryItems.size() < activity.maxSelections){
				activity.btnExIndustry.setEnabled(true);
			}
			
			activity.bindIndustryList();
		}
		else if(this.actionType == 3){
			activity.siteItems.remove(position);
			
			if(activity.siteItems.size() < activity.maxSelections){
				activity.btnExSite.setEnabled(true);
			}
			
			activity.bindSiteList();
		}
	}

}

/*
 * Confirm-button handler for adding a work location: it appends the chosen site option to
 * activity.siteItems unless an item with the same id is already there, rebinds the list, and
 * disables btnExSite once the count equals maxSelections.
 */
package com.norretix.resume;

import android.content.DialogInterface;

import app.model.OptionItem;

class AddThirdItemConfirmListener implements DialogInterface.OnClickListener {

	final JYMyResumeCreateActivity activity;
	
	AddThirdItemConfirmListener(JYMyResumeCreateActivity activity) {
    	this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//确认添加选项
		if(activity.childSiteOption != null){
			OptionItem addOption = null;
			boolean flag = false;
			
			// When the child option has id "-1", the parent siteOption is checked for duplicates
			// and added in place of the child.
			if(activity.childSiteOption.id.equals("-1")){
				for(OptionItem item : activity.siteItems){
					if(item.id.equals(activity.siteOption.id)){
						flag = true;
						break;
					}
				}
				
				if(flag == false){
					addOption = activity.siteOption;
				}
			}
			else{
				for(OptionItem item : activity.siteItems){
					if(item.id.equals(activity.childSiteOption.id)){
						flag = true;
						break;
					}
				}
				
				if(flag == false){
					addOption = activity.childSiteOption;
				}
			}
			
			if(addOption != null){
				activity.siteItems.add(addOption);
				activity.bindSiteList();
				
				if(activity.siteItems.size() == activity.maxSelections){
					activity.btnExSite.setEnabled(false);
				}
			}
		}
		
		dialog.dismiss();
	}

}

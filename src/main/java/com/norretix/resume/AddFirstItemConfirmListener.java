/*
 * Confirm-button handler for adding a position: it appends the chosen option to
 * activity.positionItems unless an item with the same id is already there, then rebinds the list
 * and disables btnExPro once the count equals maxSelections.
 */
package com.norretix.resume;

import android.content.DialogInterface;

import app.model.OptionItem;

class AddFirstItemConfirmListener implements DialogInterface.OnClickListener {

	final JYMyResumeCreateActivity activity;
	
	AddFirstItemConfirmListener(JYMyResumeCreateActivity activity) {
    	this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//确认添加选项
		if(activity.subPositionOption != null){
			OptionItem addOption = null;
			boolean flag = false;
			
			// Id "-1" is the placeholder that SubLevelLoadTask adds when a parent has no children,
			// so the parent positionOption is checked and added instead.
			if(activity.subPositionOption.id.equals("-1")){
				for(OptionItem item : activity.positionItems){
					if(item.id.equals(activity.positionOption.id)){
						flag = true;
						break;
					}
				}
				
				if(flag == false){
					addOption = activity.positionOption;
				}
			}
			else{
				for(OptionItem item : activity.positionItems){
					if(item.id.equals(activity.subPositionOption.id)){
						flag = true;
						break;
					}
				}
				
				if(flag == false){
					addOption = activity.subPositionOption;
				}
			}
			
			if(addOption != null){
				activity.positionItems.add(addOption);
				activity.bindPositionList();
				
				if(activity.positionItems.size() == activity.maxSelections){
					activity.btnExPro.setEnabled(false);
				}
			}
		}
		
		dialog.dismiss();
	}

}

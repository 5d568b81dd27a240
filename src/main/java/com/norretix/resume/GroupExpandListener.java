/*
 * Keeps at most one plan group open: expanding a group collapses every other group the adapter
 * reports.
 */
package com.norretix.resume;

import android.widget.ExpandableListView.OnGroupExpandListener;

class GroupExpandListener implements OnGroupExpandListener {
	final SignPlanManageActivity activity;
	
	GroupExpandListener(SignPlanManageActivity activity) {
		this.activity = activity;
	}
	
	public void onGroupExpand(int groupPosition) {
		for(int i = 0; i < activity.planAdapter.getGroupCount(); i++){
            if(groupPosition != i){
            	activity.planList.collapseGroup(i);
            }
		}
	}
}

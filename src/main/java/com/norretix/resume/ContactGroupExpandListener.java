/*
 * Keeps at most one contact group open. When a group is expanded, it hides the keyboard and
 * collapses every other group.
 */
package com.norretix.resume;

import android.widget.ExpandableListView;

class ContactGroupExpandListener implements ExpandableListView.OnGroupExpandListener
{

	ContactGroupExpandListener(
    		final ContactMainActivity arg1)
    {	
    	activity = arg1;
    }

	@Override
	public void onGroupExpand(int groupPosition) {

		activity.hideKeyboard();
		// The loop runs up to the adapter's group count, so every group except the newly expanded
		// one is collapsed.
		for (int i = 0; i < activity.searchHelper.getGroupCount();i++) { 
		    if (groupPosition != i) {// 关闭其他分组 
		      activity.expandableListView.collapseGroup(i);
		    } 
		 }
		
	}
    
    
	final ContactMainActivity	activity;
}

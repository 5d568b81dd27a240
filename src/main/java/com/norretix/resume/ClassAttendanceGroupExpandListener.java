/*
 * Expand listener that keeps only one group open: expanding a group collapses every other group in
 * the attendance list.
 */
package com.norretix.resume;

import android.widget.ExpandableListView;

class ClassAttendanceGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

	final ClassAttendanceActivity activity;
	
	ClassAttendanceGroupExpandListener(ClassAttendanceActivity argContext){
		activity = argContext;
	}
	
	@Override
	public void onGroupExpand(int groupPosition) {
		// For example, with 3 groups, expanding group 1 collapses groups 0 and 2.
		for (int i = 0; i < activity.adapter.getGroupCount(); i++) {
            if (groupPosition != i) {
                activity.attendanceList.collapseGroup(i);
            }
        }
	}

}

/*
 * Child-row click handler for the attendance list. It looks up the tapped contact and opens the
 * remark screen for a result, using request code 2.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import app.model.Contact;

import java.util.List;

class ClassAttendanceChildClickListener implements ExpandableListView.OnChildClickListener {

	final ClassAttendanceActivity activity;
	
	ClassAttendanceChildClickListener(ClassAttendanceActivity argContext){
		activity = argContext;
	}
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		
		// With no child groups there is nothing to look up, so the click is ignored.
		if (activity.groupChildren == null || activity.groupChildren.size() == 0){
			return false;
		}

		// groupChildren holds one list per group, indexed by the same group and child positions
		// the list view reports.
		Contact item = (Contact) ((List) activity.groupChildren.get(groupPosition)).get(childPosition);		
		Intent intent = new Intent();
		intent.setClass(activity.getApplicationContext(), ClassAttendanceRemarkActivity.class);
		intent.putExtra("gPosition", groupPosition);
		intent.putExtra("cPosition", childPosition);
		intent.putExtra("userNo", item.no);
		intent.putExtra("userName", item.name);			
		// The type extra comes from the tapped row view's tag, so the row must carry a tag.
		intent.putExtra("type", v.getTag().toString());
		activity.startActivityForResult(intent, 2);
		
		// Returning false leaves the click marked as not consumed.
		return false;
	}

}

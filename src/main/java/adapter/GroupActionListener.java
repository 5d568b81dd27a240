/*
 * Handles a choice in the group action dialog built by GroupListAdapter.showActionDialog, passing
 * the row position as the "position" extra to the screen it starts from the fragment.
 */
package adapter;

import android.content.DialogInterface;
import android.content.Intent;

import com.norretix.resume.MyClassCourseGroupImageActivity;
import com.norretix.resume.MyClassCourseGroupUpdateActivity;

class GroupActionListener implements DialogInterface.OnClickListener {
	final GroupListAdapter adapter;
	private final int position;
	GroupActionListener(GroupListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Index 0 starts the update screen with request code 1 and index 1 starts the image screen
		// with request code 0, so the fragment's result handler tells them apart; index 2, the
		// last item, starts nothing.
		if(which == 0){
			Intent intent = new Intent();
			intent.setClass(adapter.fragment.getActivity(), MyClassCourseGroupUpdateActivity.class);
			intent.putExtra("position",position);
			adapter.fragment.startActivityForResult(intent, 1);
		}
		if(which == 1){
			Intent intent = new Intent();
			intent.setClass(adapter.fragment.getActivity(), MyClassCourseGroupImageActivity.class);
			intent.putExtra("position", position);
			adapter.fragment.startActivityForResult(intent, 0);
		}
      } 
   }

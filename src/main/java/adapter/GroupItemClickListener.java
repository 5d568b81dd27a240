/*
 * Ties a row position to a click on the edit view, so the click opens the group action dialog for
 * that row.
 */
package adapter;

import android.view.View;

class GroupItemClickListener implements View.OnClickListener 
{
	final GroupListAdapter adapter;
	private final int position;
	GroupItemClickListener(GroupListAdapter adapter, int position) {
	   this.adapter = adapter;
	   this.position = position;
	}
   
	@Override
	public void onClick(View v) {
	   adapter.showActionDialog(this.position);
	}
}

/*
 * Handles the load-finished message by building a new position list adapter from the host
 * fragment's items, setting whether paging continues, and closing the refresh and progress dialog.
 * On the first non-empty result it starts an ApplyPositionTask for a follow-up load.
 */
package slidemenu;

import adapter.PositionListAdapter;
import android.os.Handler;
import android.os.Message;

class ApplyPositionHandler extends Handler {
	final FragmentJYApplyPosition position;	// 宿主碎片
	
	ApplyPositionHandler(FragmentJYApplyPosition position) {
		this.position = position;
	}

	@Override
	public void handleMessage(Message msg) {
		position.adapter = new PositionListAdapter(position.context);
		// A short first page, such as 7 items with pageSize 10, turns paging off; 10 or more keeps
		// it on.
		if (position.items.size() < position.pageSize) {
			position.pullList.setHasMore(false);
		} else {
			position.pullList.setHasMore(true);
		}
		position.adapter.setItems(position.items);
		position.listView.setAdapter(position.adapter);
		position.pullList.onRefreshComplete();
		position.progressDialog.dismiss();
		if (position.items.size() > 0 && position.hasLoaded == 0) {
			ApplyPositionTask task = new ApplyPositionTask(position);
			task.execute(new Void[0]);
		}
	}
}

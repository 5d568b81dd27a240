/*
 * Once the first page fetch posts its message, builds a fresh adapter from the fragment's position
 * items, updates the pull list state and may start a background refresh.
 */
package slidemenu;

import adapter.ExternalPositionAdapter;
import android.os.Handler;
import android.os.Message;

class PositionListHandler2 extends Handler {
	final FragmentJYExternalPosition outer;

	PositionListHandler2(FragmentJYExternalPosition outer) {
		this.outer = outer;
	}

	@Override
	public void handleMessage(Message msgObj) {
		outer.adapter = new ExternalPositionAdapter(outer.context);
		// A short page means there are no more pages: with pageSize 10, 7 items turns load-more
		// off and 10 items turns it on.
		if (outer.items.size() < outer.pageSize) {
			outer.pullList.setLoadMoreEnabled(false);
		} else {
			outer.pullList.setLoadMoreEnabled(true);
		}
		outer.adapter.setItems(outer.items);
		outer.listView.setAdapter(outer.adapter);
		outer.pullList.finishRefresh();
		outer.progressDialog.dismiss();
		// The refresh starts only when something loaded and hasLoaded is still 0.
		if (outer.items.size()>0 && outer.hasLoaded == 0) {
			new PositionRefreshTask(outer).execute();
		}
		
	}

}

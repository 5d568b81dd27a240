/*
 * Fetches a page in the background, then on the main thread ends the refresh or load-more gesture
 * according to loadMode, sets whether more pages may load, and updates the list.
 */
package slidemenu;

import android.os.AsyncTask;
import android.widget.Toast;

class PositionRefreshTask extends AsyncTask<Void, String, Void>{
	final FragmentJYExternalPosition outer;
	
	PositionRefreshTask(FragmentJYExternalPosition outer){
		this.outer=outer;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		outer.fetchPage();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// loadMode 1 is a pull-to-refresh; any other value is handled as load-more.
		if (outer.loadMode == 1) {
			outer.pullList.finishRefresh();
			
			// With hasMore 0 the list is left unchanged, and the toast appears only if an earlier
			// load already happened.
			if(outer.hasMore == 0) {
				if(outer.loadMode == 1 && outer.hasLoaded==1) {
					Toast.makeText(outer.context, "当前记录已是最新", Toast.LENGTH_SHORT).show();
				}
				
				return;
		    }
			// Fewer results than pageSize marks the last page, e.g. 4 results with a page size of
			// 10.
			if(outer.resultCount < outer.pageSize) {
				outer.pullList.setLoadMoreEnabled(false);
			}else{
				outer.pullList.setLoadMoreEnabled( true);
			}
			outer.updateList();
		}
		else {
			outer.pullList.finishLoadMore();
			if(outer.resultCount < outer.pageSize) {
				outer.pullList.setLoadMoreEnabled(false);
			}else {
				outer.pullList.setLoadMoreEnabled(true);
			}
			
			outer.updateList();
		}
	}

	@Override
	protected void onProgressUpdate(String... values) {
		
	}
}

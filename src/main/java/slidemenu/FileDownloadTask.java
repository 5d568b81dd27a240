/*
 * Reloads the file list in the background. Back on the UI thread it completes either a pull
 * refresh (pageMode 1) or a load-more, sets whether further pages remain, and refreshes the list.
 */
package slidemenu;

import android.os.AsyncTask;
import android.widget.Toast;

class FileDownloadTask extends AsyncTask<Void, String, Void> {
	final FragmentMCCFileDownLoad load;																// 资料下载宿主
	
	FileDownloadTask(FragmentMCCFileDownLoad load) {
		this.load = load;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// With an empty filterId no load runs, but onPostExecute still settles the list using the
		// fragment's existing counters.
		if (load.filterId.length() > 0) {
			load.loadFiles();
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(String... values) {
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		if (load.pageMode == 1) {
			load.pullList.onRefreshComplete();
			if (load.importedCount > 0) {
				load.showImportToast();
			}
			// When hasMore is 0 the list is not refreshed, and the up-to-date toast appears only
			// while pageStart is 1.
			if (load.hasMore == 0) {																	// 没有更多资料
				if (load.pageMode == 1 && load.pageStart == 1) {
					Toast.makeText(load.activity, "当前资料是最新", Toast.LENGTH_SHORT).show();			
				}
			} else {																					// 否则
				// Paging stays on only for a full page: loadedCount 20 with pageSize 20 keeps it,
				// while 12 of 20 turns it off.
				if (load.loadedCount < load.pageSize) {
					load.pullList.setHasMore(false);									// 把上拉列表文字变更为无更多信息
				} else {																			// 否则
					load.pullList.setHasMore(true);									// 把上拉列表文字变更为上拉加载更多
				}
				load.refreshList();																		// 刷新资料列表
			}
		} else {
			load.pullList.onLoadMoreComplete();
			if (load.loadedCount < load.pageSize) {
				load.pullList.setHasMore(false);
			} else {
				load.pullList.setHasMore(true);
			}
			load.refreshList();
		}	
	}	
}

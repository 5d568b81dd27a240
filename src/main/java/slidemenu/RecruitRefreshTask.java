/*
 * Reloads the current tab in the background. On the UI thread it closes the pull-down refresh when
 * loadMode is 1, or the load-more otherwise. It then decides whether more pages can be pulled and
 * refreshes the list.
 */
package slidemenu;

import android.os.AsyncTask;
import android.widget.Toast;

// 招聘消息列表数据刷新任务
class RecruitRefreshTask extends AsyncTask<Void, String, Void> {
	final FragmentJYRecruit recruit;	// 招聘碎片
	
	RecruitRefreshTask(FragmentJYRecruit recruit) {
		this.recruit = recruit;
	}

	@Override
	protected Void doInBackground(Void... params) {
		recruit.loadCurrentTab();																		// 加载当前选项卡数据
		return null;
	}

	@Override
	protected void onProgressUpdate(String... values) {
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		if (recruit.loadMode == 1) {
			recruit.pullDownList.onRefreshComplete();																	// 完成下拉列表刷新操作
			// With hasMore 0 the list is not refreshed, and the latest-records toast appears only
			// when loaded is 1.
			if (recruit.hasMore == 0) {																		// 如果没有更多的数据
				if (recruit.loadMode == 1 && recruit.loaded == 1) {
					Toast.makeText(recruit.context, "当前记录已是最新", Toast.LENGTH_SHORT).show();
				}
			} else {																				// 否则
				if (recruit.lastPageSize < recruit.pageSize) {
					recruit.pullDownList.setHasMore(false);												// 上拉列表文字变更为无更多信息
				} else {																			// 否则
					recruit.pullDownList.setHasMore(true);													// 上拉列表文字变更为上拉加载更多
				}
				recruit.refreshList();																	// 刷新招聘列表数据
			}
		} else {
			recruit.pullDownList.onLoadMoreComplete();
			// For example, lastPageSize 15 under pageSize 20 disables load-more, while a full page
			// of 20 keeps it.
			if (recruit.lastPageSize < recruit.pageSize) {
				recruit.pullDownList.setHasMore(false);
			} else {
				recruit.pullDownList.setHasMore(true);
			}
			recruit.refreshList();
		}
	}	
}

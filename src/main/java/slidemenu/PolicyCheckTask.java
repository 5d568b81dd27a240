/*
 * Reloads the policy items off the UI thread, then settles the pull list. loadMode 1 completes a
 * pull-down refresh and any other mode completes a load-more. Both paths turn paging off when the
 * last page came back short, and then redraw the items.
 */
package slidemenu;

import android.os.AsyncTask;
import android.widget.Toast;

// 政策列表数据检查任务
class PolicyCheckTask extends AsyncTask<Void, String, Void> {
	final FragmentJYPolicy policy;															// 宿主碎片
	
	PolicyCheckTask(FragmentJYPolicy policy) {
		this.policy = policy;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		policy.loadItems();																				// 执行政策列表数据加载操作
		return null;
	}

	@Override
	protected void onProgressUpdate(String... values) {
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		if (policy.loadMode == 1) {
			policy.pullDownList.onRefreshComplete();																	// 完成下拉列表提示文字操作
			// When hasMore is 0 the items are not redrawn, and the already-latest toast shows only
			// if loaded is 1.
			if (policy.hasMore == 0) {																	// 如果没有政策数据元素了
				if (policy.loadMode == 1 && policy.loaded == 1) {
					Toast.makeText(policy.context, "当前记录已是最新", Toast.LENGTH_SHORT).show();
				}
			} else {																				// 否则
				if (policy.lastPageSize < policy.pageSize) {
					policy.pullDownList.setHasMore(false);													// 把上拉列表文字变更为无更多信息
				} else {																				// 否则
					policy.pullDownList.setHasMore(true);														// 把上拉列表文字变更为上拉加载更多
				}
				policy.showItems();																	// 调用显示政策信息
			}
		} else {
			policy.pullDownList.onLoadMoreComplete();																	// 完成上拉列表提示文字操作
			// For example, lastPageSize 6 with pageSize 10 stops further load-more, while 10 of 10
			// keeps it available.
			if (policy.lastPageSize < policy.pageSize) {
				policy.pullDownList.setHasMore(false);
			} else {
				policy.pullDownList.setHasMore(true);
			}
			policy.showItems();
		}
	}	
}

/*
 * Binds the first batch of policy items with a new adapter, then closes the refresh and progress
 * dialog. When items exist and loaded is 0, it starts a PolicyCheckTask for a second load.
 */
package slidemenu;

import adapter.PolicyAdapter;
import android.os.Handler;
import android.os.Message;

class PolicyHandler extends Handler {
	final FragmentJYPolicy policy;	// 宿主碎片
	
	PolicyHandler(FragmentJYPolicy policy) {
		this.policy = policy;
	}
	
	// 处理信息
    @Override
    public void handleMessage(Message msg) {
		policy.adapter = new PolicyAdapter(policy.context);
		// Fewer items than pageSize means the first page was also the last, so load-more is
		// disabled.
		if (policy.items.size() < policy.pageSize) {
			policy.pullDownList.setHasMore(false);
		} else {
			policy.pullDownList.setHasMore(true);
		}
		policy.adapter.setItems(policy.items);
		policy.listView.setAdapter(policy.adapter);
		policy.pullDownList.onRefreshComplete();
		policy.progressDialog.dismiss();
		if (policy.items.size() > 0 && policy.loaded == 0) {
			PolicyCheckTask task = new PolicyCheckTask(policy);
			task.execute(new Void[0]);
		}
    }
}

/*
 * Loads the policy items, then posts an empty message so the fragment's handler binds them.
 */
package slidemenu;

class PolicyLoadRunnable implements Runnable {
	final FragmentJYPolicy policy;	// 宿主碎片
	
	PolicyLoadRunnable(FragmentJYPolicy policy) {
		this.policy = policy;
	}
	
	@Override
	public void run() {
		policy.loadItems();
		policy.handler.obtainMessage().sendToTarget();
	}
}

/*
 * Loads the current tab's data, then posts an empty message so the fragment's handler refreshes
 * the list.
 */
package slidemenu;

class RecruitLoadRunnable implements Runnable {
	final FragmentJYRecruit recruit;	// 宿主碎片
	
	RecruitLoadRunnable(FragmentJYRecruit recruit) {
		this.recruit = recruit;
	}
	
	@Override
	public void run() {
		recruit.loadCurrentTab();
        recruit.handler.obtainMessage().sendToTarget();
	}
}

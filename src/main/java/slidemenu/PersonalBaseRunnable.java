/*
 * Calls loadProfile(0) on the running thread, then sends an empty message so the follow-up work
 * runs on the handler's thread.
 */
package slidemenu;

import android.os.Message;

class PersonalBaseRunnable implements Runnable {
	final FragmentJYPersonalBase personalBaseFragment;
	PersonalBaseRunnable(FragmentJYPersonalBase fragment){
		this.personalBaseFragment = fragment;
	}
	
	
	@Override
	public void run() {
		personalBaseFragment.loadProfile(0);
		Message message = personalBaseFragment.handler.obtainMessage();
		message.sendToTarget();
	}
}

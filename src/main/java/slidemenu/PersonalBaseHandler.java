/*
 * Whatever message arrives, refreshes the fragment's views, dismisses its progress dialog, then
 * starts a PersonalBaseLoadTask, all on this handler's looper thread.
 */
package slidemenu;

import android.os.Handler;
import android.os.Message;

class PersonalBaseHandler extends Handler {

	final FragmentJYPersonalBase personalBaseFragment;
	
	PersonalBaseHandler(FragmentJYPersonalBase fragment){
		this.personalBaseFragment = fragment;
	}
	
	@Override
	public void handleMessage(Message message) {
			personalBaseFragment.refreshViews();
			personalBaseFragment.progressDialog.dismiss();
			new PersonalBaseLoadTask(personalBaseFragment).execute();
	}
}

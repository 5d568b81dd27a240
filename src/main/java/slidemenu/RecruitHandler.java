/*
 * On the load message, closes the progress dialog and refreshes the recruitment list from the data
 * the runnable loaded.
 */
package slidemenu;

import android.os.Handler;
import android.os.Message;

class RecruitHandler extends Handler {
	final FragmentJYRecruit recruit;	// 宿主碎片
	
	RecruitHandler(FragmentJYRecruit recruit) {
		this.recruit = recruit;
	}

	@Override
	public void handleMessage(Message msg) {
		recruit.progressDialog.dismiss();
		recruit.refreshList();
	}
}

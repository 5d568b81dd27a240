/*
 * After the first resume load, refreshes the list, closes the progress dialog and starts a
 * background reload with mode 1.
 */
package slidemenu;

import android.os.Handler;
import android.os.Message;

class ResumeRefreshHandler extends Handler {
	final FragmentJYMyResume outer;

	ResumeRefreshHandler(FragmentJYMyResume outer) {
		this.outer = outer;
	}

	@Override
	public void handleMessage(Message msgObj) {
		outer.updateList();
		outer.progressDialog.dismiss();
		new ResumeRefreshTask(outer).execute();
	}
}

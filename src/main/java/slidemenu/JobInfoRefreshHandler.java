/*
 * Handles the message posted after the first job-info load: it redraws the view, closes the
 * progress dialog, then starts a background reload with mode 1.
 */
package slidemenu;

import android.os.Handler;
import android.os.Message;

class JobInfoRefreshHandler extends Handler {
	final FragmentJYJobInfo outer;

	JobInfoRefreshHandler(FragmentJYJobInfo outer) {
		this.outer = outer;
	}

	@Override
	public void handleMessage(Message msgObj) {
		outer.refreshView();
		
		outer.progressDialog.dismiss();
		new JobInfoLoadTask(outer).execute();
	}
}

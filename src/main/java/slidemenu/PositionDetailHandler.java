/*
 * When the detail load message arrives, closes the progress dialog and shows the position detail
 * the load runnable stored on the fragment.
 */
package slidemenu;

import android.os.Handler;
import android.os.Message;

class PositionDetailHandler extends Handler {
	final FragmentJYRecruitPositionDetail detail;	// 宿主碎片
	
	PositionDetailHandler(FragmentJYRecruitPositionDetail detail) {
		this.detail = detail;
	}

	@Override
	public void handleMessage(Message msg) {
		detail.progressDialog.dismiss();
		detail.showDetail();
	}
}

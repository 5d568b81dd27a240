/*
 * On the load-finished message, closes the progress dialog and fills the company views from the
 * detail the load runnable stored.
 */
package slidemenu;

import android.os.Handler;
import android.os.Message;

class CompanyDetailHandler extends Handler {
	final FragmentJYRecruitCompanyDetail detail;	// 宿主碎片
	
	CompanyDetailHandler(FragmentJYRecruitCompanyDetail detail) {
		this.detail = detail;
	}

	@Override
	public void handleMessage(Message msg) {
		detail.progressDialog.dismiss();
		detail.fillViews();
	}
}

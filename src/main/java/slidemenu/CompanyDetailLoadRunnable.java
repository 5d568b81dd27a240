/*
 * Fetches company info for the fragment's companyId through StudentApi and stores it before
 * posting an empty message, so the handler reads the new value.
 */
package slidemenu;

import app.api.StudentApi;

class CompanyDetailLoadRunnable implements Runnable {
	final FragmentJYRecruitCompanyDetail detail;	// 宿主碎片
	
	CompanyDetailLoadRunnable(FragmentJYRecruitCompanyDetail detail) {
		this.detail = detail;
	}

	@Override
	public void run() {
		detail.detail = StudentApi.getCompanyInfo(detail.companyId);
		detail.handler.obtainMessage().sendToTarget();
	}
}

/*
 * Fetches info for the fragment's positionId through StudentApi and stores it before posting an
 * empty message, so the handler reads the fresh value.
 */
package slidemenu;

import app.api.StudentApi;

class PositionLoadRunnable implements Runnable {
	final FragmentJYRecruitPositionDetail detail;	// 宿主碎片
	
	PositionLoadRunnable(FragmentJYRecruitPositionDetail detail) {
		this.detail = detail;
	}

	@Override
	public void run() {
		detail.positionInfo = StudentApi.getPositionInfo(detail.positionId);
        detail.handler.obtainMessage().sendToTarget();
	}
}

/*
 * On click, shows the fragment's dialog only when NetworkUtils reports a connection; without one
 * the click does nothing.
 */
package slidemenu;

import android.view.View;

import utility.NetworkUtils;

class PositionClickListener implements View.OnClickListener {
	final FragmentJYRecruitPositionDetail detail;	// 宿主碎片
	
	PositionClickListener(FragmentJYRecruitPositionDetail detail) {
		this.detail = detail;
	}
	
	@Override
	public void onClick(View v) {
		// 有网络连接时才显示对话框
		if (NetworkUtils.isNetworkConnected(detail.activity)) {
			detail.showDialog();
		}
	}
}

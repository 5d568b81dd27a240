/*
 * When clicked, opens the company position screen and passes the host fragment's companyId as the
 * "companyid" extra.
 */
package slidemenu;

import android.content.Intent;
import android.view.View;

import com.norretix.resume.JYRecruitCompanyPositionActivity;

class CompanyPositionClickListener implements View.OnClickListener {
	final FragmentJYRecruitCompanyDetail detail;	// 宿主碎片
	
	CompanyPositionClickListener(FragmentJYRecruitCompanyDetail detail) {
		this.detail = detail;
	}
	
	@Override
	public void onClick(View v) {
		// 点击有关职位按钮，转到企业职位页面
		Intent intent = new Intent();
		intent.setClass(detail.context, JYRecruitCompanyPositionActivity.class);
		// The opened activity has to read this same key to learn which company to list.
		intent.putExtra("companyid", detail.companyId);
		detail.startActivity(intent);
	}
}

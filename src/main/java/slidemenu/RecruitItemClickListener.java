/*
 * Opens the company detail screen when a row is tapped on the recruitment fragment's company tab;
 * other tabs, an empty list and position 0 are ignored.
 */
package slidemenu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norretix.resume.JYRecruitCompanyDetailActivity;

// 招聘信息列表项条目点击监听类
class RecruitItemClickListener implements AdapterView.OnItemClickListener {
	final FragmentJYRecruit recruit;	// 宿主碎片
	
	RecruitItemClickListener(FragmentJYRecruit recruit) {
		this.recruit = recruit;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (recruit.currentTab == recruit.tabCompany) {
			if (recruit.companyItems != null && recruit.companyItems.size() != 0 && position > 0) {
				Intent intent = new Intent();
				intent.setClass(recruit.context, JYRecruitCompanyDetailActivity.class);
				// Row 0 never opens a detail, so positions shift by one: tapping row 3 passes
				// index 2.
				intent.putExtra("position", position - 1);
				recruit.startActivity(intent);
			}
		}
	}
}

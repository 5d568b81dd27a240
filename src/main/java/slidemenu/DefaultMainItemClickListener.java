/*
 * Opens the homework detail screen for a tapped row, passing the row index as "position" and a
 * fixed "flag" of 1.
 */
package slidemenu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norretix.resume.MyClassCourseHWDetailActivity;

// ListView中条目被点击时的处理类
class DefaultMainItemClickListener implements AdapterView.OnItemClickListener {
	final FragmentMCCDefaultMain main;																// 作业列表碎片

	DefaultMainItemClickListener(FragmentMCCDefaultMain mainView) {
		this.main = mainView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(main.activity, MyClassCourseHWDetailActivity.class);
		intent.putExtra("position", position);
		intent.putExtra("flag", 1);
		// The activity is started for result with request code 1 through the fragment, so the
		// result is delivered to the fragment's onActivityResult.
		main.startActivityForResult(intent, 1);
	}
}

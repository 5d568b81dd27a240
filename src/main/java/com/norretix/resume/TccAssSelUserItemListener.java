package com.norretix.resume;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

/**
 * 选中助教，返回助教安排界面
 */
class TccAssSelUserItemListener implements AdapterView.OnItemClickListener {

	final TCCAssSelUserActivity activity;

	TccAssSelUserItemListener(TCCAssSelUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.users == null || activity.users.size() == 0)
			return;
		// 跳过标题行
		SharedPreferences.Editor editor = activity.getSharedPreferences("TCCAssSelUser", Activity.MODE_PRIVATE).edit();
		editor.putString("IsReturn", "1");
		editor.putInt("position", position - 1);
		if (editor.commit())
			activity.setResult(Activity.RESULT_OK);
		activity.hideKeyboard();
		activity.finish();
	}
}

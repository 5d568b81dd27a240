/*
 * Forwards any click on its view to the user info activity's startUpdate, always passing the fixed
 * value 2.
 */
package com.norretix.resume;

import android.view.View;

/**
 * 个人信息界面各项的点击事件 点击时传递数据标记
 */
class UserinfoFieldListener2 implements View.OnClickListener {

	final SetUserinfoActivity activity;

	UserinfoFieldListener2(SetUserinfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startUpdate(2);
	}
}

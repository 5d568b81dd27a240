package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import app.db.UserDao;
import app.model.UserSession;

/**
 * 用户信息重新读取后，更新会话、本地记录与界面
 */
class UserInfoUpdateHandler extends Handler {
	final SetUserinfoActivity activity;

	UserInfoUpdateHandler(SetUserinfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressLayout.setVisibility(View.GONE);
		if (activity.userInfo == null) {
			Toast.makeText(activity.getApplicationContext(), "获取用户信息失败!", Toast.LENGTH_SHORT).show();
			return;
		}
		UserSession.realName = activity.userInfo.name;
		UserSession.sex = activity.userInfo.sex;
		UserSession.phone = activity.userInfo.phone;
		UserSession.qq = activity.userInfo.qq;
		UserSession.email = activity.userInfo.email;
		UserSession.address = activity.userInfo.address;
		UserSession.idCard = activity.userInfo.idCard;
		UserSession.imageUrl = activity.userInfo.imageUrl;
		UserDao.updateUserLogin(activity.getApplicationContext(), activity.userInfo);
		activity.refreshViews();
	}
}

package com.norretix.resume;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.model.AppConfig2;
import socket.udp.ServiceController;

/**
 * 主页接收UDP服务与各页面的更新广播(MsgDataUpdate)
 */
class MainHomeReceiver extends BroadcastReceiver {
	final MainHomeActivity activity;

	MainHomeReceiver(MainHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String update = intent.getStringExtra("MsgDataUpdate");
		if (update == null) {
			return;
		}
		if (update.equals("0")) {
			// 服务器要求重新登录
			activity.running = false;
			activity.reconnect();
		} else if (update.equals("1")) {
			// 同步完成
			activity.statusHandler.obtainMessage(0, "1").sendToTarget();
		} else if (update.equals("2")) {
			// 有新消息或通知
			if (activity.currentTab != 4) {
				activity.messageUnreadView.setVisibility(View.VISIBLE);
			}
		} else if (update.equals("3")) {
			// FC成功，开始心跳
			activity.running = true;
			ServiceController.resumeService();
			activity.statusHandler.obtainMessage(0, "1").sendToTarget();
		} else if (update.equals("4")) {
			// FC失败
			activity.running = false;
			activity.statusHandler.obtainMessage(0, "1").sendToTarget();
			Toast.makeText(activity.getApplicationContext(), "连接服务器失败!", Toast.LENGTH_SHORT).show();
		} else if (update.equals("-1")) {
			// 消息已读
			activity.messageUnreadView.setVisibility(View.GONE);
		} else if (update.equals("-3")) {
			// 下载新版本
			String url = intent.getStringExtra("DownLoadUrl");
			if (url != null && url.length() > 0) {
				Intent download = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				download.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(download);
			}
		} else if (update.equals("-4")) {
			// 资讯未读数
			int count = AppConfig2.activityUnreadCount + AppConfig2.newsUnreadCount;
			activity.broadUnreadView.setText(String.valueOf(count));
			activity.broadUnreadView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		}
	}
}

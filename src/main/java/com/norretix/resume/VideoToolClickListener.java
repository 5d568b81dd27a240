package com.norretix.resume;

import android.content.Intent;
import android.view.View;

/** 播放中打开笔记列表、新增笔记或评论界面，返回时由 onActivityResult 按请求码恢复播放位置 */
class VideoToolClickListener implements View.OnClickListener {
	final OnlineViedoPlayerActivity activity;
	private final Class<?> screen;
	private final int request;

	VideoToolClickListener(OnlineViedoPlayerActivity activity, Class<?> screen, int request) {
		this.activity = activity;
		this.screen = screen;
		this.request = request;
	}

	public void onClick(View view) {
		Intent intent = new Intent(activity, screen);
		intent.putExtra("flag", 0);	// 笔记列表与新增笔记：从播放器进入
		intent.putExtra("watchtime", activity.videoView.getCurTime());	// 新增笔记：当前观看时间(毫秒)
		activity.startActivityForResult(intent, request);
	}
}

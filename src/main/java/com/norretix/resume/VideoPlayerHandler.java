/*
 * On any message, closes the progress dialog and then initialises the player.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

class VideoPlayerHandler extends Handler {
	final OnlineViedoPlayerActivity activity;
	VideoPlayerHandler(OnlineViedoPlayerActivity activity) {
		super();
		this.activity = activity;
	}
	public void handleMessage(Message msg) {
		activity.progressDialog.dismiss();
		activity.initPlayer();
	}
}

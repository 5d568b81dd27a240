/*
 * Hides the player's volume and brightness overlay whenever a message reaches this handler.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class VideoHideHandler extends Handler {
	
	final OnlineViedoPlayerActivity activity;
	VideoHideHandler(OnlineViedoPlayerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.volumeBrightnessLayout.setVisibility(View.GONE);
	}
}

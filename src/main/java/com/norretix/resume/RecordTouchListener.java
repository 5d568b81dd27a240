package com.norretix.resume;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * 语音发送的事件监听器
 */
class RecordTouchListener implements View.OnTouchListener {
	final MessageDialogActivity activity;

	RecordTouchListener(MessageDialogActivity paramMessageDialogActivity) {
		this.activity = paramMessageDialogActivity;
	}
	public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		if(paramMotionEvent.getAction() == 0){
			activity.lastLoadTime = System.currentTimeMillis();
			activity.startRecording();
		}else if(paramMotionEvent.getAction() == 1){
			if((activity.recordFile != null) && (activity.recordFile.exists())){
				Handler localHandler = new Handler();
				localHandler.postDelayed(new RecordStopTask(this), 500L);
			} 
		}
		return false;
	}
}

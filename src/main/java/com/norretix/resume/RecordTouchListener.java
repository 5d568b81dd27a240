/*
 * Implements press-and-hold recording. On press (action 0) it stores the start time and starts
 * recording. On release (action 1) it schedules RecordStopTask 500 ms later, but only if the
 * record file exists.
 */
package com.norretix.resume;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * 语音发送的事件监听器
 */
class RecordTouchListener implements View.OnTouchListener {
	final MessageDialogActivity activity;

	RecordTouchListener(MessageDialogActivity activity) {
		this.activity = activity;
	}
	public boolean onTouch(View view, MotionEvent event) {
		if(event.getAction() == 0){
			activity.lastLoadTime = System.currentTimeMillis();
			activity.startRecording();
		}else if(event.getAction() == 1){
			if((activity.recordFile != null) && (activity.recordFile.exists())){
				Handler handler = new Handler();
				handler.postDelayed(new RecordStopTask(this), 500L);
			} 
		}
		// Returns false so the event is not consumed and the view's own touch handling still runs.
		return false;
	}
}

/*
 * Finishes a voice recording half a second after the finger lifts. It stamps lastSendTime, closes
 * the record dialog, stops and releases the recorder, then sends the file as a message if it
 * lasted at least one whole second.
 */
package com.norretix.resume;

import android.widget.Toast;

/**
 *	 发送结束后停止录音的时间截的定时任务
 */
class RecordStopTask implements Runnable {
	final RecordTouchListener touchListener;

	RecordStopTask(RecordTouchListener touchListener) {
		this.touchListener = touchListener;
	}
	public void run() {
		this.touchListener.activity.lastSendTime = System.currentTimeMillis();
		this.touchListener.activity.recordDialog.dismiss();
		Toast.makeText(this.touchListener.activity.getApplicationContext(), "录音完成...", Toast.LENGTH_SHORT).show();
		try {
			if (this.touchListener.activity.recorder != null) {
				this.touchListener.activity.recorder.stop();
				this.touchListener.activity.recorder.release();
			}
		} catch (Exception e) {

		} finally {
			// The recorder is cleared in finally even when stop or release throws, so it is not
			// reused afterwards.
			this.touchListener.activity.recorder = null;
		}
		this.touchListener.activity.sendStatus = "1";
		if ((touchListener.activity.recordFile != null) && (this.touchListener.activity.lastLoadTime != 0L)) {
			// The duration is truncated to whole seconds and includes the 500 ms delay. For
			// example, a start at 10000 ms and a stamp at 10900 ms gives 0 and is rejected; a
			// stamp at 12500 ms gives 2.
			this.touchListener.activity.recordDuration = (int) ((touchListener.activity.lastSendTime - touchListener.activity.lastLoadTime) / 1000L);
			if (this.touchListener.activity.recordDuration == 0) {
				Toast.makeText(this.touchListener.activity.getApplicationContext(), "语音时间太短不能发送！", Toast.LENGTH_SHORT).show();
			} else {
				this.touchListener.activity.textContent = touchListener.activity.recordFile.getPath();
				touchListener.activity.sendMessage();
			}
		} else {
			// Without a record file or start time, the task only makes the send button clickable
			// again.
			touchListener.activity.sendButton.setClickable(true);
		}
	}
}

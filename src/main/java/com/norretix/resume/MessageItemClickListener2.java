/*
 * Handles taps on history message rows. Position 0 is ignored, and row n maps to messages index n
 * - 1. An image message opens BigPictureActivity with a one-image list. A voice message
 * (contentType "1") plays through the activity's shared player.
 */
package com.norretix.resume;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.media.RecordCache;
import app.model.ChatMessage;
import app.model.ImageItem;

/**
 * 选中历史消息之后的事件处理器
 */
class MessageItemClickListener2 implements AdapterView.OnItemClickListener {
	final MessageDialogActivity activity;

	MessageItemClickListener2( MessageDialogActivity activity) {
		this.activity = activity;
	}
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Ignores row 0 and a null or empty list; for example, a tap at position 3 reads messages
		// index 2.
		if ((position < 1) || (this.activity.messages == null) || (this.activity.messages.size() == 0))
			return;
		ChatMessage message = (ChatMessage) this.activity.messages
				.get(position - 1);
		if (message.imagePath.length() > 0) {
			// 查看历史聊天记录 元素中的图像
			List<ImageItem> images = new ArrayList<ImageItem>();
			ImageItem item = new ImageItem();
			item.url = message.imagePath;
			item.index = 0;
			images.add(item);
			Intent intent = new Intent();
			intent.setClass(this.activity,BigPictureActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("images", (Serializable) images);
			intent.putExtras(bundle);
			// type is 0 only for direction "0" messages whose status is not "0"; every other
			// message passes 1.
			intent.putExtra("type", message.direction.equals("0") && !message.status.equals("0") ? 0 : 1);
			this.activity.startActivity(intent);
		} else {
			// 查看历史语音消息记录
			if (message.contentType.equals("1")) {
				// The shared player is stopped if playing and reset, so a new data source can be
				// set even when another clip was running.
				if (this.activity.player.isPlaying())
					this.activity.player.stop();
				this.activity.player.reset();
				try {
					// The path is the record directory plus a file name derived from the content
					// with its first character dropped.
					String str = RecordCache.getRecordDir() + "/" + RecordCache.getFileName(message.content.substring(1));
					this.activity.player.setDataSource(str);
					this.activity.player.prepare();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				this.activity.player.setLooping(false);
				this.activity.player.start();
				// Incoming voice messages (direction "1") get status "0" once playback starts, and
				// the list is redrawn.
				if(message.direction.equals("1")){
					((ChatMessage) this.activity.messages.get(position - 1)).status = "0";
					this.activity.messageAdapter.notifyDataSetChanged();
				}
			}
		}
	}
}

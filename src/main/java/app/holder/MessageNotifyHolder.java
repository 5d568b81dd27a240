package app.holder;

import android.widget.TextView;

import imagehandler.CommonImageView;

public class MessageNotifyHolder {

	public CommonImageView image;
	public TextView title, content, sender, sendTime, replyCount, readCount, unreadCount;
	
}

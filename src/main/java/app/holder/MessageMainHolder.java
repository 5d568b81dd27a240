package app.holder;

import android.widget.ImageView;
import android.widget.TextView;

import imagehandler.CommonImageView;

public class MessageMainHolder {

	public CommonImageView userPhoto;
	public TextView title, sendTime, content, voice, imgContent, unread;
	public ImageView newMessage;
	
}

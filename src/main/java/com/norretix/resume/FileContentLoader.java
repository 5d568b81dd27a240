/*
 * Background step that takes the first queued outgoing chat message, moves it to the front of
 * recentMessages, uploads its image or audio file and stores the returned id on it. The outcome
 * goes to the activity's messageSender handler as a Bundle int "flag". The flag is 1 on success or
 * for types other than "1" and "2", and 0 when an upload returned no id. Each run handles at most
 * one queued item.
 */
package com.norretix.resume;

import android.os.Bundle;
import android.os.Message;

import app.api.NoticeDal;
import app.model.ChatMessage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

// 异步上传等待发送的资料
class FileContentLoader implements Runnable
{
	final MessageDialogActivity activity;
	FileContentLoader(MessageDialogActivity oas)
	{
		activity = oas;
	}
	public void run()
	{
		String id = "";
		File fl;
		ChatMessage cl;
		int flag = 1;
		
		// 待发内容中有文件型数据，需要上传文件资料
		if(activity.pendingSends.size() > 0)
		{
			cl = (ChatMessage)activity.pendingSends.get(0);
			
			// 以当前时间生成序号
			cl.sequence = Integer.parseInt(new SimpleDateFormat("mmssSSS").format(new Date()));
			// The message is added to recentMessages before the upload, so get(0) below refers to
			// this same object.
			activity.recentMessages.add(0,cl);
			
			activity.pendingSends.remove(0);
	
			// Type "2" is an image found through findImageFile. A missing file leaves id empty, so
			// flag becomes 0.
			if(cl.contentType.equals("2"))
			{
				fl = activity.findImageFile(cl.imagePath,1);
				if(fl != null && fl.exists())
				{
					id = NoticeDal.uploadImage(fl);
				}
				
				if(id.length() == 0)
				{
					flag = 0;
				}
				else
				{
					((ChatMessage)activity.recentMessages.get(0)).imageUrl = id;
				}
			}
			else if(cl.contentType.equals("1"))
			{
				// Type "1" treats content as the local audio file path. A missing file also yields
				// flag 0.
				fl = new File(cl.content);
				
				if(fl.exists())
				{
					id = NoticeDal.uploadAudio(fl);
				}
				if(id.length() == 0)
				{
					flag = 0;
				}
				else
				{
					((ChatMessage)activity.recentMessages.get(0)).voiceUrl = id;
				}	
			}
	
			// A message is posted even when the upload failed, so the handler always learns the
			// outcome of this item.
			Message msg = activity.messageSender.obtainMessage();
			Bundle b = new Bundle();
			b.putInt("flag", flag);
			msg.setData(b);
			msg.sendToTarget();
		}
	}
}

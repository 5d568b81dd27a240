/*
 * AsyncTask for the first load of the notice detail screen. On a worker thread it reads the notice
 * records and both reply lists. Then, on the UI thread, it copies the read, unread and reply
 * counts from the first record into the activity's notice and shows them.
 */
package com.norretix.resume;

import android.os.AsyncTask;

import app.model.Notice;

// 初始数据加载任务类
class NoticeDetailLoadTask extends AsyncTask<Void, String, Void>
{
	final MessageNoticeDetailActivity activity;
	NoticeDetailLoadTask(MessageNoticeDetailActivity ona)
	{
		activity = ona;
	}

	@Override
	protected Void doInBackground(Void... params) 
	{
		
		//读取通知详细信息
		activity.loadAllRecords();
	
		//读取回复列表
		activity.loadReplies(1);
		
		activity.loadReplies(0);

		return null;
	}

	@Override
	protected void onPostExecute(Void result)
	{
		super.onPostExecute(result);
		
		// 更新未读人数、已读人数和回复数量
        try 
        {
        	// A null list skips the copy. An empty list throws on get(0), which is caught and
        	// logged. Either way showCounts runs in finally with whatever counts notice holds.
        	if(activity.allRecords != null)
        	{
        		Notice n1 = (Notice)activity.allRecords.get(0);
            	activity.notice.unreadCount = n1.unreadCount;
            	activity.notice.readCount = n1.readCount;
        		activity.notice.replyCount = n1.replyCount;
        	}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
        finally
        {
        	activity.showCounts();
        }
	}

	@Override
	protected void onProgressUpdate(String... result)
	{
	}
}

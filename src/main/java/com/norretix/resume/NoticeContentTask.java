/*
 * AsyncTask that loads more data for the notice detail screen's current tab on a worker thread,
 * then refreshes that tab's adapter on the UI thread. Tab 0 loads a reply page, and tabs 1 and 2
 * call loadReplies with 1 and 0. The activity's refreshFlag, read after loading, chooses between
 * pull-refresh and load-more handling.
 */
package com.norretix.resume;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

// 异步加载短消息内容
class NoticeContentTask extends AsyncTask<Void, String, Void>
{
	final MessageNoticeDetailActivity activity;
	NoticeContentTask(MessageNoticeDetailActivity ona)
	{
		activity = ona;
	}

	@Override
	protected Void doInBackground(Void... params) {
		
		// 打开下一页
		String buffer = "";
		
		// Any other currentTab value loads nothing, yet onPostExecute still runs.
		switch (activity.currentTab) {
			case 0:
				activity.loadReplyPage();
				break;
			case 1:
				activity.loadReplies(1);
				break;
			case 2:
				activity.loadReplies(0);
				break;
	
			default:
				break;
		}
		
		return null;
	}

	@Override
	protected void onProgressUpdate(String... values) {
	}

	@Override
	protected void onPostExecute(Void result) 
	{
		super.onPostExecute(result);
		
		// 更新用户界面
		if(activity.refreshFlag == 1 )
		{
			// 刷新情况
			if(activity.hasNewData == 1)
			{
				// With refreshFlag 1, the adapter is refreshed only when hasNewData is 1.
				// Otherwise a short toast reports that there is no new data.
				activity.refreshCurrentAdapter();
			}
			else
			{
				Toast.makeText(activity.getApplicationContext(), "没有新数据", Toast.LENGTH_SHORT).show();
			}
		}
		else
		{
			// Any refreshFlag other than 1, such as the 0 set by the load-more click, hides the
			// footer spinner and refreshes unconditionally.
			activity.footerProgressBar.setVisibility(View.GONE);
			activity.refreshCurrentAdapter();
		}
	}
}

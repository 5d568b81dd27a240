/*
 * Opens the notice detail page for a clicked list row and waits for its result with request code
 * 1.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

// 列表项单击监听器，调转到通知详细页面
class NoticeListItemClickListener implements AdapterView.OnItemClickListener
{
	final MsgNoticeActivity activity;
	NoticeListItemClickListener(MsgNoticeActivity ona)
	{
		activity = ona;
	}
	
	public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) 
	{
		// Clicks do nothing when notices is null or empty, or on position 0. The extra is shifted
		// down by one, so row 1 sends index 0.
		if(activity.notices != null && activity.notices.size() != 0 && position > 0)
		{
			Intent intent = new Intent();
			intent.setClass(activity.getApplicationContext(), MessageNoticeDetailActivity.class);
			intent.putExtra("position", position - 1);
			
			activity.startActivityForResult(intent, 1);
		}
	}
}

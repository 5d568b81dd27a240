/*
 * Opens CommonCallActivity for a member clicked in tab 2 of the notice detail page. The member's
 * id, phone and name go along as extras, with fixed sign-in fields.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.model.GroupMember;

// 点击已阅读的人员，跳转到通话页面
class NoticeItemClickListener implements AdapterView.OnItemClickListener
{
	final MessageNoticeDetailActivity activity;
	NoticeItemClickListener(MessageNoticeDetailActivity ona)
	{
		activity = ona;
	}
	
	public void onItemClick(AdapterView<?> adapterView, View v, int pos, long id) 
	{
		// Position 0 and every other tab are ignored. Position 1 maps to readList index 0.
		if(activity.currentTab == 2 && pos > 0)
		{
			GroupMember gm = (GroupMember)activity.readList.get(pos-1);
			   
			Intent intent=new Intent();
			intent.setClass(activity.getApplicationContext(), CommonCallActivity.class);
			
			intent.putExtra("userID", gm.id);
			// A null phone is sent as an empty string.
			intent.putExtra("phone", gm.phone == null ? "":gm.phone);
			intent.putExtra("userName", gm.name);
			intent.putExtra("isSign", "0");
			intent.putExtra("signDate", "");
			
			activity.startActivity(intent);
		}
	}

}

/*
 * Turns the chat screen's confirmation broadcasts into updates of MessageDialogActivity, reading
 * and writing its fields directly. The MsgSendConfirm extra selects the case: "0" and "1" post the
 * SendTime to the activity's handler, and "2" appends the contact's stored records to the message
 * list and refreshes the list view. Each broadcast ends by scrolling to the last row.
 */
package com.norretix.resume;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import adapter.ChatAdapter;
import app.db.RecordRepository2;
import app.model.RefreshFlag;

public class MessageConfirmReceiver extends BroadcastReceiver {

	final MessageDialogActivity activity;
	
	public MessageConfirmReceiver(MessageDialogActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		String type = bundle.getString("MsgSendConfirm");
		
		if(type.equals("0")){
			String sendTime = bundle.getString("SendTime");
			Message message = new Message();
			message.obj=sendTime;
        	message.what = 2;
        	this.activity.handler.sendMessage(message);
		}
		if(type.equals("1")){
			String sendTime = bundle.getString("SendTime");
			
			Message message = new Message();
			message.obj=sendTime;
        	message.what = 0;
        	this.activity.handler.sendMessage(message);
		}
		
		if(type.equals("2")){
			List list2=new ArrayList();
        	List list=RecordRepository2.loadRecords(this.activity,this.activity.userId);
        	for(int i=0;i<list.size();i++){
        		this.activity.messages.add(list.get(i));
        	}
        	// More rows than were just loaded means the list was not empty before, so an adapter
        	// is already set. Example: 3 shown plus 5 loaded gives 8 > 5, so the adapter is
        	// refreshed; from empty, 5 is not > 5, so a new adapter is built.
        	if(this.activity.messages.size()>list.size()){
        		
        		this.activity.messageAdapter.notifyDataSetChanged();
        	}else{
        		this.activity.messageAdapter=new ChatAdapter(this.activity,this.activity.messages);
        		this.activity.messageList.setAdapter(this.activity.messageAdapter);
        	}         	
        	this.activity.messageList.setSelection(this.activity.messages.size());	  
        	RefreshFlag.needRefresh=true;
		}
		
		this.activity.messageList.setSelection(this.activity.messages.size());	 
	}		
}

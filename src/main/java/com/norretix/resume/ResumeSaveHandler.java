/*
 * Receives the result of a resume save on the main thread. A message with a payload counts as
 * success. It then stores the item locally, sets a flag in preferences and closes the activity. A
 * message without one shows an error dialog.
 */
package com.norretix.resume;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.db.RecordDao2;
import app.model.ResumeItem;
import utility.DialogUtils;

class ResumeSaveHandler extends Handler{

	final JYMyResumeCreateActivity activity;
	
	ResumeSaveHandler(JYMyResumeCreateActivity activity) {
		this.activity = activity;
	}

	@Override
    public void handleMessage(Message message) {
    	// The progress dialog is dismissed first, whatever the outcome.
    	activity.progressDialog.dismiss();
    	
        if (message.obj != null) {
        	ResumeItem saveItem = (ResumeItem)message.obj;
        	
        	RecordDao2.saveResumeItem(activity.getApplicationContext(), saveItem);
        	Toast.makeText(activity, "创建简历成功!", Toast.LENGTH_SHORT).show();
        	
        	SharedPreferences sharedPreferences = activity.getSharedPreferences("MyResumeCreate", Context.MODE_PRIVATE);
            Editor editor = sharedPreferences.edit();
            editor.putString("isSuccess", "1");
            
            // RESULT_OK is set only if the preference write commits, but the activity finishes
            // either way.
            if(editor.commit()){
            	activity.setResult(Activity.RESULT_OK);
            }
        	
        	activity.finish();
        }
        else{
        	DialogUtils.showAlertDialog(activity, "提示信息", "创建简历失败！", R.drawable.logo);
        }
        
        // Both buttons are made clickable again on both paths.
        activity.btnSend.setClickable(true);
    	activity.btnReturn.setClickable(true);
    }
}

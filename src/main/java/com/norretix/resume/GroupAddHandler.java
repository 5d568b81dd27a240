/*
 * Handles the result of saving a group, given in Message.arg1: 1 means success with the saved
 * GroupInfo in obj, 0 means no permission, and any other value means failure. On success it writes
 * the group to RecordDao, stores an isSuccess flag in shared preferences, sets the OK result and
 * closes the activity. The two failure paths show an alert dialog instead.
 */
package com.norretix.resume;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.db.RecordDao;
import app.model.GroupInfo;
import utility.DialogUtils;

class GroupAddHandler extends Handler
{
	final TCCGroupAddActivity activity;
	GroupAddHandler(TCCGroupAddActivity tccgroupaddactivity) { 
		activity = tccgroupaddactivity;
	}

	public void handleMessage(Message message)
    {
        String s;
        // A null activity.group means the screen is creating a group, not editing one. The same
        // test chooses insert or update below, and it picks the label used in the toast and the
        // dialogs.
        if(activity.group == null)
            s = "创建小组";
        else
            s = "修改小组信息";
        if(message.arg1 == 1)
        {
        	GroupInfo groupinfo = (GroupInfo)message.obj;
            if(activity.group == null)
            {
            	RecordDao.insertGroup(activity.getApplicationContext(), groupinfo);
            } else
            {
            	// An edit is stored against the activity's course and class ids as well as the
            	// group itself.
            	RecordDao.updateItem(activity.getApplicationContext(), groupinfo, activity.courseId, activity.classId);
            }
            activity.progressDialog.dismiss();
            Toast.makeText(activity, (new StringBuilder(String.valueOf(s))).append("成功!").toString(), Toast.LENGTH_SHORT).show();
            SharedPreferences.Editor editor = activity.getSharedPreferences("TCCGroupAdd", Context.MODE_PRIVATE).edit();
            editor.putString("isSuccess", "1");
            // The OK result (-1, Activity.RESULT_OK) is set only if the flag commits, so a failed
            // write still finishes the activity, just without that result.
            if(editor.commit())
                activity.setResult(-1);
            activity.hideKeyboard();
            activity.finish();
        } else
        if(message.arg1 == 0)
        {
            activity.progressDialog.dismiss();
            DialogUtils.showAlertDialog(activity, "提示信息", (new StringBuilder(String.valueOf(s))).append("失败,没有权限！").toString(), R.drawable.logo);
        } else
        {
            activity.progressDialog.dismiss();
            DialogUtils.showAlertDialog(activity, "提示信息", (new StringBuilder(String.valueOf(s))).append("失败！").toString(), R.drawable.logo);
        }
        // This runs on all three paths, so the button can be pressed again however the save went.
        activity.sendButton.setClickable(true);
    }
}

package com.norretix.resume;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.db.RecordDao;
import app.model.AssistantInfo;
import utility.DialogUtils;

class TccAssistantSaveHandler extends Handler
{
	final TCCAssistantAddActivity activity;
	TccAssistantSaveHandler(TCCAssistantAddActivity tccassistantaddactivity) { 
		activity = tccassistantaddactivity;
	}

	public void handleMessage(Message message)
    {
        String s;
        if(activity.assistant == null)
            s = "添加助教";
        else
            s = "修改助教信息";
        activity.progressDialog.dismiss();
        if(message.arg1 == 1)
        {
            RecordDao.replaceAssistant(activity.getApplicationContext(), (AssistantInfo)message.obj, activity.courseId);
            Toast.makeText(activity, s + "成功!", Toast.LENGTH_SHORT).show();
            SharedPreferences.Editor editor = activity.getSharedPreferences("TCCAssAdd", Context.MODE_PRIVATE).edit();
            editor.putString("isSuccess", "1");
            if(editor.commit())
                activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else
        if(message.arg1 == 0)
        {
            DialogUtils.showAlertDialog(activity, "提示信息", s + "失败,没有权限！", R.drawable.logo);
        } else
        if(message.arg1 == -1)
        {
            DialogUtils.showAlertDialog(activity, "提示信息", s + "失败,该用户已是助教！", R.drawable.logo);
        } else
        {
            DialogUtils.showAlertDialog(activity, "提示信息", s + "失败！", R.drawable.logo);
        }
        activity.sendButton.setClickable(true);
    }
}

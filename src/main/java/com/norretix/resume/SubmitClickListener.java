/*
 * Click listener that validates the remark and, if it passes, starts an asynchronous submit.
 * SubmitTask calls the API on a worker thread, and SubmitResultHandler acts on the result.
 */
package com.norretix.resume;

import android.view.View;

import utility.DialogUtils;
import utility.StringUtils2;

import java.util.concurrent.Executors;

/**
 * @describe 备注发送点击监听事件
 */
class SubmitClickListener implements View.OnClickListener {
	final SignManageRemarkActivity activity;
	
	SubmitClickListener(SignManageRemarkActivity sta) {
		activity = sta;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
		// The send button stays unclickable while the remark is checked. Each rejection turns it
		// back on; after a submit it stays off until SubmitResultHandler handles the result.
		activity.sendButton.setClickable(false);
		activity.remarkText = activity.remarkEdit.getText().toString().trim();
		if (activity.remarkText == null || activity.remarkText.equals("")) {
			DialogUtils.showAlertDialog(activity, "提示信息", "请输入消息标题！",
					R.drawable.logo);
			activity.sendButton.setClickable(true);
		} else if (StringUtils2.getGbkLength(activity.remarkText) > 200) {
			DialogUtils.showAlertDialog(activity, "提示信息",
					"备注只能输入100个汉字或200个字符！", R.drawable.logo);
			activity.sendButton.setClickable(true);
		} else {
            activity.executor = Executors.newFixedThreadPool(2);
            activity.progressDialog = DialogUtils.showProgressDialog(
                    activity, "请稍后", "正在提交数据...");
            // The handler must be assigned before SubmitTask is submitted, because the task posts
            // its result message to activity.handler.
            activity.handler = new SubmitResultHandler(activity);
            activity.executor.submit(new SubmitTask(activity));
		}
	}
}

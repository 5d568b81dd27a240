/*
 * Checks the new problem form and, when it passes, uploads the problem on a worker thread while a
 * progress dialog is shown.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.Toast;

import utility.DialogUtils;
import utility.StringUtils2;

import java.util.concurrent.Executors;

class ProblemSubmitClickListener implements View.OnClickListener {

	final ProblemSendActivity activity;

	ProblemSubmitClickListener(ProblemSendActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// The button is disabled first so repeated taps cannot start a second upload. Each failed
		// check turns it back on, while the upload path leaves it off.
		this.activity.sendButton.setClickable(false);
		String str1 = this.activity.typeEdit.getText().toString();
		this.activity.responseText = this.activity.contentEdit.getText()
				.toString().trim();
		// A type must be chosen: both a nonzero problemTypeId and non-blank type text are
		// required.
		if ((this.activity.problemTypeId == 0)
				|| (str1 == null || str1.trim().equals(""))) {
			Toast.makeText(activity, "请选择事故类型!", Toast.LENGTH_SHORT).show();
			this.activity.sendButton.setClickable(true);
			return;
		}
		if ((this.activity.responseText == null)
				|| (this.activity.responseText.trim().equals(""))) {
			Toast.makeText(activity, "请输入事故内容!", Toast.LENGTH_SHORT).show();
			this.activity.sendButton.setClickable(true);
			return;
		}
		// The limit is 500 as counted by StringUtils2.getGbkLength.
		if (StringUtils2.getGbkLength(this.activity.responseText) > 500) {
			DialogUtils.showAlertDialog(activity, "提示信息",
					"事故内容最多只能输入250个汉字或500个字符！", R.drawable.logo);
			this.activity.sendButton.setClickable(true);
			return;
		}
		this.activity.executor = Executors.newFixedThreadPool(4);
		this.activity.progressDialog = DialogUtils.showProgressDialog(
				activity, "请稍后", "正在上传事故...");
		// The handler is created before the task is submitted, so activity.handler is already set
		// when ProblemSendTask starts running.
		this.activity.handler = new ProblemSendHandler(
				this.activity);
		this.activity.executor.submit(new ProblemSendTask(
				this.activity));
	}
}

package com.norretix.resume;

import android.view.View;
import android.widget.Toast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import utility.NetworkUtils;

/**
 * 找回密码：第一步取安全问题，第二步提交答案
 */
class FindPasswordOkClickListener implements View.OnClickListener {
	final MainFindPasswordActivity activity;

	FindPasswordOkClickListener(MainFindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
		if (!NetworkUtils.isNetworkConnected(activity)) {
			Toast.makeText(activity.getApplicationContext(), "网络未连接!", Toast.LENGTH_SHORT).show();
			return;
		}
		if (activity.firstStepLayout.getVisibility() == View.VISIBLE) {
			activity.idCard = activity.idCardEdit.getText().toString().trim();
			activity.account = activity.accountEdit.getText().toString().trim();
			activity.name = activity.nameEdit.getText().toString().trim();
			if (activity.idCard.equals("")) {
				activity.showError(activity.idCardEdit, "请输入身份证号!");
			} else if (activity.account.equals("")) {
				activity.showError(activity.accountEdit, "请输入登录帐号!");
			} else if (activity.name.equals("")) {
				activity.showError(activity.nameEdit, "请输入姓名!");
			} else {
				activity.okButton.setEnabled(false);
				activity.progressBar.setVisibility(View.VISIBLE);
				activity.handler = new FindPasswordQuestionHandler(activity);
				ExecutorService pool = Executors.newFixedThreadPool(2);
				pool.submit(new FindPasswordRunnable(activity, 1));
				pool.shutdown();
			}
		} else {
			activity.answer = activity.answerEdit.getText().toString().trim();
			if (activity.answer.equals("")) {
				activity.showError(activity.answerEdit, "请输入答案!");
			} else {
				activity.okButton.setEnabled(false);
				activity.progressBar.setVisibility(View.VISIBLE);
				activity.handler2 = new FindPasswordResultHandler(activity);
				ExecutorService pool = Executors.newFixedThreadPool(2);
				pool.submit(new FindPasswordRunnable(activity, 2));
				pool.shutdown();
			}
		}
	}
}

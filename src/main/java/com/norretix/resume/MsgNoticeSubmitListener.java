/*
 * Send button handler that checks the notice form in a fixed order and stops with an alert at the
 * first failure. If every check passes, it fills the activity's Notice and hands the upload to
 * MsgNoticeSubmitTask on a thread pool. The send button is disabled on entry to block repeated
 * taps and re-enabled on each validation exit. After a successful submit it stays disabled until
 * MsgNoticeSubmitHandler re-enables it.
 */
package com.norretix.resume;

import android.view.View;

import app.model.Notice;

import utility.DialogUtils;
import utility.StringUtils2;

import java.util.concurrent.Executors;

class MsgNoticeSubmitListener implements View.OnClickListener {

	final MsgNoticeSendActivity activity;

	MsgNoticeSubmitListener(MsgNoticeSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
		activity.sendButton.setClickable(false);
		activity.pendingTextTwo = activity.contentEdit.getText().toString()
				.trim();
		activity.pendingText = activity.titleEdit.getText().toString().trim();
		// The chosen notice type is kept in the type view's tag, which MsgNoticeTypeChoiceListener
		// sets; a missing tag becomes an empty id, meaning no type was chosen.
		activity.modelId = activity.typeEdit.getTag() == null ? ""
				: activity.typeEdit.getTag().toString();
		if (activity.modelId == null || activity.modelId.equals("")) {
			DialogUtils.showAlertDialog(activity, "提示信息", "请选择通知类型！",
					R.drawable.logo);
			activity.sendButton.setClickable(true);
			return;
		} else {
			if (activity.pendingText == null
					|| activity.pendingText.equals("")) {
				DialogUtils.showAlertDialog(activity, "提示信息", "请输入消息标题！",
						R.drawable.logo);
				activity.sendButton.setClickable(true);
				return;
			} else {
				// Titles over 100 GBK length units are rejected, as the alert text states.
				if (StringUtils2.getGbkLength(activity.pendingText) > 100) {
					DialogUtils.showAlertDialog(activity, "提示信息",
							"消息标题最多只能输入50个汉字或100个字符！", R.drawable.logo);
					activity.sendButton.setClickable(true);
					return;
				} else {
					// The recipient source depends on the type. The type whose id equals
					// selectedModelId uses the modelRecipients list, and any other type uses the
					// otherRecipientIds string. When that source is empty, groupIds must be
					// non-empty, so groups alone are enough to send.
					if ((activity.modelId.equals(activity.selectedModelId) && activity.modelRecipients
							.size() == 0)
							|| (!activity.modelId
									.equals(activity.selectedModelId) && activity.otherRecipientIds
									.equals(""))) {
						if (activity.groupIds.equals("")) {
							DialogUtils.showAlertDialog(activity, "提示信息",
									"请选择联系人！", R.drawable.logo);
							activity.sendButton.setClickable(true);
							return;
						}
					}
				}
			}
		}
		if (activity.pendingTextTwo == null
				|| activity.pendingTextTwo.equals("")) {
			DialogUtils.showAlertDialog(activity, "提示信息", "请输入消息内容！",
					R.drawable.logo);
			activity.sendButton.setClickable(true);
		} else {
			// Content uses the same 500-unit limit that MsgNoticeLengthWatcher enforces while
			// typing.
			if (StringUtils2.getGbkLength(activity.pendingTextTwo) > 500) {
				DialogUtils.showAlertDialog(activity, "提示信息",
						"消息内容最多只能输入250个汉字或500个字符！", R.drawable.logo);
				activity.sendButton.setClickable(true);
			} else {
				if (activity.recipientBucket == null) {
					activity.recipientBucket = new Notice();
				}
				activity.recipientBucket.content = activity.pendingTextTwo;
				activity.recipientBucket.title = activity.pendingText;
				activity.recipientBucket.fontSize = "0";
				activity.recipientBucket.isRead = "0";
				activity.recipientBucket.sendFlag = "1";
				// Each submit that passes validation creates a new two-thread pool and a new
				// handler. The handler has to exist before the task runs, because the task posts
				// to it when it finishes.
				activity.executor = Executors.newFixedThreadPool(2);
				activity.progressDialog = DialogUtils.showProgressDialog(
						activity, "请稍后", "正在提交数据...");
				activity.handler = new MsgNoticeSubmitHandler(activity);
				activity.executor.submit(new MsgNoticeSubmitTask(activity));
			}
		}

	}
}

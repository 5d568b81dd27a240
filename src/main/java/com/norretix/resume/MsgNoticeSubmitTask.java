/*
 * Background upload for a validated notice. It sends either to individual recipients or to the
 * course-class model's recipient list, and separately to groups. Each result is stored on the
 * activity, and then the activity's handler is signalled.
 */
package com.norretix.resume;

import app.api.NoticeDal;

class MsgNoticeSubmitTask implements Runnable {

	final MsgNoticeSendActivity activity;
	
	MsgNoticeSubmitTask(MsgNoticeSendActivity activity){
		this.activity=activity;
	}

	@Override
	public void run() {
		activity.recipientBucket.modelId = activity.modelId;
		// The two type branches exclude each other. Any type other than selectedModelId sends to
		// the otherRecipientIds string with flag 0, while the selectedModelId type sends to
		// modelRecipients.
		if (activity.otherRecipientIds.length() > 0
				&& !activity.modelId.equals(activity.selectedModelId)) {
			activity.recipientStoreA = NoticeDal
					.sendNotice(
							activity.recipientBucket,
							activity.hasImage,
							activity.otherRecipientIds,
							activity.getImageFile(activity.imagePath, 1),
							0);
		} else if (activity.modelRecipients.size() > 0
				&& activity.modelId.equals(activity.selectedModelId)) {
			activity.recipientStoreA = NoticeDal
					.sendNoticeToCourseClasses(
							activity.recipientBucket,
							activity.hasImage,
							activity.modelRecipients,
							activity.getImageFile(activity.imagePath, 1));
		}
		// Groups are sent independently with flag 1 into recipientStoreB, so one notice can fill
		// both stores.
		if (activity.groupIds.length() > 0) {
			activity.recipientStoreB = NoticeDal
					.sendNotice(
							activity.recipientBucket,
							activity.hasImage,
							activity.groupIds,
							activity.getImageFile(activity.imagePath, 1),
							1);
		}
		// The message is posted whether or not any send took place, so the handler can close the
		// progress dialog.
		activity.handler.obtainMessage().sendToTarget();
	}
}

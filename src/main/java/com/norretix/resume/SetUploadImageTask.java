/*
 * Calls uploadImage on the executor thread, then posts an empty message so the activity's handler
 * can process the outcome.
 */
package com.norretix.resume;

class SetUploadImageTask implements Runnable {
    final SetUploadUserImageActivity activity;

    SetUploadImageTask(SetUploadUserImageActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {

        activity.uploadImage();

        activity.handler.obtainMessage().sendToTarget();
    }
}

/*
 * Uploads the activity's image, built by getImageFile with argument 1, as the group picture on a
 * worker thread, maps the returned string to status -1, 0 or 1, then posts that string to the
 * handler.
 */
package com.norretix.resume;

import android.os.Message;

import app.api.CourseApi3;

class ImageUploadTask implements Runnable {
    final MyClassCourseGroupImageActivity activity;

    ImageUploadTask(MyClassCourseGroupImageActivity myClassCourseGroupImageActivity) {
        this.activity = myClassCourseGroupImageActivity;
    }

    public void run() {
        String uploadGroupImage = CourseApi3.uploadGroupImage(this.activity.groupInfo.id, this.activity.getImageFile(this.activity.imagePath, 1));
        // empty result: upload failed, "0": no permission, otherwise the uploaded image url
        if (uploadGroupImage.length() == 0) {
            this.activity.status = -1;
        } else if (uploadGroupImage.equals("0")) {
            this.activity.status = 0;
        } else {
            this.activity.status = 1;
        }
        // Status is already set when this message is sent.
        Message obtainMessage = this.activity.handler.obtainMessage();
        obtainMessage.obj = uploadGroupImage;
        obtainMessage.sendToTarget();
    }
}

/*
 * Handles the end of a group image upload. The outcome comes from the activity's status field, and
 * message.obj is used only as the image name returned on success. Status 1 caches the local image
 * under that name, deletes the local copy, records the name on groupInfo and in the database, and
 * closes the activity. Status 0 reports missing permission, and any other value reports a generic
 * failure.
 */
package com.norretix.resume;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.db.DatabaseOps;
import utility.DialogUtils;

import java.io.File;

class ImageUploadHandler extends Handler {
    final MyClassCourseGroupImageActivity activity;

    ImageUploadHandler(MyClassCourseGroupImageActivity myClassCourseGroupImageActivity) {
        this.activity = myClassCourseGroupImageActivity;
    }

    @Override
    public void handleMessage(Message message) {
        this.activity.progressDialog.dismiss();
        if (this.activity.status == 1) {
            String str = (String) message.obj;
            File imageFile = this.activity.getImageFile(this.activity.imagePath, 1);
            // The local file is copied into the cache only when it exists and the returned name is
            // non-empty; the success toast and result handling run either way.
            if (imageFile != null && imageFile.exists() && str.length() > 0) {
                // The cache key is the returned name with "-mini." replaced by ".", so
                // "a-mini.jpg" is stored as "a.jpg".
                this.activity.imageStore.saveFileToCache(imageFile, str.replace("-mini.", "."));
                this.activity.deleteImageFile(this.activity.imagePath, 1);
            }
            Toast.makeText(this.activity, "上传成功!", Toast.LENGTH_SHORT).show();
            SharedPreferences.Editor edit = this.activity.getSharedPreferences("ImageUpload", Context.MODE_PRIVATE).edit();
            edit.putString("isSuccess", "1");
            // groupInfo keeps the trimmed name, while updateByKeys below is passed the name as
            // received.
            this.activity.groupInfo.headImg = str.trim();
            DatabaseOps.updateByKeys(this.activity.getBaseContext(), this.activity.groupInfo.id, str);
            if (edit.commit()) {
                this.activity.setResult(-1);
            }
            this.activity.finish();
        } else if (this.activity.status == 0) {
            DialogUtils.showAlertDialog(this.activity, "提示信息", "修改图片失败，没有权限！", R.drawable.logo);
        } else {
            DialogUtils.showAlertDialog(this.activity, "提示信息", "上传图片失败！", R.drawable.logo);
        }
    }
}

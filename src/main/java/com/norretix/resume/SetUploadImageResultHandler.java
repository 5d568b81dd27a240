/*
 * Finishes an avatar upload on the handler thread. It dismisses the progress dialog, then acts on
 * uploadStatus. With status 1 it reads imageURL from the response, caches the picture, updates
 * UserSession and UserDao, records success in SharedPreferences and closes the activity. Any other
 * status shows an alert.
 */
package com.norretix.resume;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import app.db.UserDao;
import app.model.UserSession;
import utility.DialogUtils;

class SetUploadImageResultHandler extends Handler {
    final SetUploadUserImageActivity activity;

    SetUploadImageResultHandler(SetUploadUserImageActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.progressDialog.dismiss();
        String fileUrl = "";

        if (activity.uploadStatus == 1) {

            // If the JSON is malformed or lacks imageURL, the error is only printed. fileUrl stays
            // empty, so caching is skipped, but the success toast still shows and an empty URL is
            // saved.
            try {
                JSONObject imageInfo = new JSONObject(
                        activity.responseBody);
                fileUrl = imageInfo.getString("imageURL");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // 把缓存的图片保存到图片缓存中
            File cachedFile = activity.getCachedFile(activity.imagePath, 1);

            if (cachedFile != null && cachedFile.exists() && fileUrl.length() > 0) {
                // The file is cached under the URL with "-mini." replaced by ".", so a/b-mini.jpg
                // becomes a/b.jpg. The local file is deleted afterwards.
                activity.imageCache.saveFileToCache(cachedFile,
                        fileUrl.replace("-mini.", "."));
                // 删除原缓存文件
                activity.deleteImageFile(activity.imagePath, 1);
            }

            Toast.makeText(activity, "上传成功!", Toast.LENGTH_SHORT).show();

            // 设置回传参数。创建SharedPreferences对象
            SharedPreferences sp = activity.getSharedPreferences("UserImageUpload",
                    Context.MODE_PRIVATE);

            // 编辑参数
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("isSuccess", "1");

            // 更新全局参数
            UserSession.imageUrl = fileUrl.trim();

            UserDao.updateImageUrl(activity, UserSession.imageUrl);

            // RESULT_OK is set only if the preference commit succeeds, but the activity finishes
            // either way.
            if (editor.commit()) {
                activity.setResult(Activity.RESULT_OK);
            }

            activity.finish();
        } else {
            DialogUtils.showAlertDialog(activity, "提示信息", "提交图片失败！",
                    R.drawable.logo);
        }
    }
}

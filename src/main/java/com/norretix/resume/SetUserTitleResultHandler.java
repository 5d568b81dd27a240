/*
 * Reports the result of a user-title update, judged from the activity's selectedValue rather than
 * from the message. On success it saves userInfo through UserDao, copies sex into UserSession when
 * flag is 1, sets RESULT_OK if the UserInfoUpdate preferences commit, and finishes the activity.
 * On failure it only shows a toast.
 */
package com.norretix.resume;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.db.UserDao;
import app.model.UserSession;

class SetUserTitleResultHandler extends Handler {
    final SetUserTitleUpdateActivity activity;

    SetUserTitleResultHandler(SetUserTitleUpdateActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Double quotes are removed first, so a value of "success" wrapped in quotes also counts
        // as success.
        if (activity.selectedValue.replace("\"", "").equals("success")) {
            Toast.makeText(activity.getApplicationContext(), "更新成功!",
                    Toast.LENGTH_SHORT).show();

            // 更新本地用户信息
            UserDao.updateUserLogin(activity.getApplicationContext(),
                    activity.userInfo);

            switch (activity.flag) {
                case 1:
                    UserSession.sex = activity.userInfo.sex;
                    break;
                default:
                    break;
            }

            // 设置回传参数。创建SharedPreferences对象
            SharedPreferences sp = activity
                    .getSharedPreferences("UserInfoUpdate",
                            Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = sp.edit();

            if (editor.commit()) {
                activity.setResult(Activity.RESULT_OK);
            }

            activity.finish();
        } else {
            Toast.makeText(activity.getApplicationContext(), "更新失败!",
                    Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Handles a tap on a title button, whose label becomes the new value. It builds a fresh
 * GroupMember on the activity from the current UserSession fields, overwrites sex with the label
 * when flag is 1, installs a new SetUserTitleResultHandler and runs SetUserTitleUpdateTask on a
 * pool thread.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.Button;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.model.GroupMember;
import app.model.UserSession;

class SetUserTitleSubmitListener implements View.OnClickListener {
    final SetUserTitleUpdateActivity activity;

    SetUserTitleSubmitListener(SetUserTitleUpdateActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view must be a Button, or this cast throws ClassCastException.
        String selectedTitle = ((Button) v).getText().toString();

        activity.userInfo = new GroupMember();
        activity.userInfo.userId = UserSession.userId;
        activity.userInfo.type = UserSession.userType;
        activity.userInfo.account = UserSession.userName;
        activity.userInfo.name = UserSession.realName;
        activity.userInfo.email = UserSession.email;
        activity.userInfo.qq = UserSession.qq;
        activity.userInfo.phone = UserSession.phone;
        activity.userInfo.sex = UserSession.sex;
        activity.userInfo.address = UserSession.address;
        activity.userInfo.idCard = UserSession.idCard;
        activity.userInfo.imageUrl = UserSession.imageUrl;
        activity.userInfo.department = UserSession.orgName;

        // Any flag other than 1 leaves every copied field unchanged, so the update carries the
        // session values as they are.
        switch (activity.flag) {
            case 1:
                activity.userInfo.sex = selectedTitle; // 新值
                break;
            default:
                break;
        }

        activity.handler = new SetUserTitleResultHandler(activity);

        ExecutorService executor = Executors.newFixedThreadPool(10);
        executor.submit(new SetUserTitleUpdateTask(activity));
        executor.shutdown();
    }
}

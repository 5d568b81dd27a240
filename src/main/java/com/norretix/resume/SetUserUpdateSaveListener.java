/*
 * Saves one edited profile field. It reads and trims newValueEdit into pendingValue and rejects an
 * empty value with a toast naming fieldName. It then builds a GroupMember from the current
 * UserSession fields and overwrites the one chosen by flag: 0 name, 1 phone, 2 qq, 3 email, 4
 * address, 5 idCard. If that field's check fails, showError marks the edit box and nothing is
 * sent. Otherwise a new UserUpdateHandler is installed and UserUpdateTask runs on a pool thread.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.Toast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.model.GroupMember;
import app.model.UserSession;
import utility.StringUtils2;
import utility.Validator;

class SetUserUpdateSaveListener implements View.OnClickListener {
    final SetUserUpdateActivity activity;

    SetUserUpdateSaveListener(SetUserUpdateActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {

        activity.pendingValue = activity.newValueEdit.getText().toString().trim();

        if (activity.pendingValue.equals("")) {
            Toast.makeText(activity.getApplicationContext(), activity.fieldName + "不能为空!",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // Every field starts from UserSession, so the request sends a full record in which only
        // one value has changed.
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

        switch (activity.flag) {
            case 0:
                // The new value is stored on userInfo before it is checked, so a rejected value
                // stays in activity.userInfo until the next click rebuilds it.
                activity.userInfo.name = activity.pendingValue;
                // The limit of 20 matches the message's 10 Chinese or 20 Latin characters.
                if (StringUtils2.getGbkLength(activity.pendingValue) > 20) {
                    activity.showError(activity.newValueEdit,
                            "姓名不能超过10个汉字或20个英文字符!");

                    return;
                }
                break;
            case 1:
                activity.userInfo.phone = activity.pendingValue;
                if (!Validator.isChinaMobile(activity.pendingValue)) {
                    activity.showError(activity.newValueEdit,
                            "请输入正确的手机号码!");
                    return;
                }
                break;
            case 2:
                activity.userInfo.qq = activity.pendingValue;
                // Accepted only when Validator.isPositiveInteger passes and the length is 5 to 12.
                // For example, 1234 (length 4) and 1234567890123 (length 13) are both rejected.
                if (!Validator.isPositiveInteger(activity.pendingValue)
                        || StringUtils2.getGbkLength(activity.pendingValue) >= 13
                        || StringUtils2.getGbkLength(activity.pendingValue) < 5) {
                    activity.showError(activity.newValueEdit,
                            "QQ号码只能为5-12位的数字!");
                    return;
                }
                break;
            case 3:
                activity.userInfo.email = activity.pendingValue;
                if (!Validator.isEmail(activity.pendingValue)) {
                    activity.showError(activity.newValueEdit,
                            "请输入正确的E-Mail，格式如：abc@163.com!");
                    return;
                }
                break;
            case 4:
                activity.userInfo.address = activity.pendingValue;
                // Uses the same length rule as the name, with a cap of 200 units.
                if (StringUtils2.getGbkLength(activity.pendingValue) > 200) {
                    activity.showError(activity.newValueEdit,
                            "地址不能超过100个汉字或200个英文字符!");
                    return;
                }
                break;
            case 5:
                activity.userInfo.idCard = activity.pendingValue;
                if (!Validator.isValidIdCard(activity.pendingValue)) {
                    activity.showError(activity.newValueEdit, "身份证号码不正确!");
                    return;
                }
                break;
            // Flags outside 0 to 5 skip validation and send the session values unchanged.
            default:
                break;
        }

        activity.handler = new UserUpdateHandler(activity);

        ExecutorService executor = Executors.newFixedThreadPool(10);
        executor.submit(new UserUpdateTask(activity));
        executor.shutdown();
    }
}

/*
 * Checks in the background whether the sign-in phone needs attention and, back on the main thread,
 * shows a notice telling the user to reset it in settings. VersionCheckTask starts this task.
 */
package com.norretix.resume;

import android.app.AlertDialog;
import android.os.AsyncTask;

import app.api.UserApi;
import app.model.EncodingConfig;
import utility.DialogDismisser;

class VerifyPhoneTask extends AsyncTask {
    final MainHomeActivity activity;

    VerifyPhoneTask(MainHomeActivity activity) {
        this.activity = activity;
    }

    protected String checkPhoneStatus(Void... params) {
        // The sign-in validation request is made only when this first call returns "true";
        // otherwise the result stays "false" and no dialog is shown.
        String resetPeriod = UserApi.checkResetPhonePeriod().trim();
        String phoneValid = "false";

        if (resetPeriod.equals("true")) {
            phoneValid = UserApi.checkSigninValidation(EncodingConfig.phoneIdentifier);
        }

        return phoneValid;
    }

    protected void showMismatchDialog(String result) {
        super.onPostExecute(result);

        // Only a result that is exactly "true" after trimming shows the dialog.
        if (result.trim().equals("true")) {
            AlertDialog dialog = new AlertDialog.Builder(this.activity)
                .setTitle("提示")
                .setMessage("签到手机与登录手机不一致，为了不影响签到，请到设置中重置签到手机!")
                .setPositiveButton("关闭", null)
                .create();

            // The dialog is not shown directly here; it is passed to DialogDismisser together with
            // 5000L.
            DialogDismisser dismisser = new DialogDismisser(dialog);
            dismisser.showAndDismissAfter(5000L);
        }
    }

    protected void onUpdateProgress(String... values) {
    }

    @Override
    protected Object doInBackground(Object... params) {
        return checkPhoneStatus((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showMismatchDialog((String) result);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        onUpdateProgress((String[]) values);
    }
}

/*
 * Fetches the latest software release in the background and, on the main thread, compares it with
 * the installed versionName. A higher release opens CommonUpdateActivity with request code 3.
 * Otherwise, if the userType is not "2" and the activity's isReLogin is "1", VerifyPhoneTask runs
 * next.
 */
package com.norretix.resume;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import app.api.AppDataService;
import app.model.SoftwareUpdate;
import app.model.UserSession;

class VersionCheckTask extends AsyncTask {
    final MainHomeActivity activity;

    VersionCheckTask(MainHomeActivity activity) {
        this.activity = activity;
    }

    protected SoftwareUpdate fetchLatestVersion(Void... params) {
        return AppDataService.getSoftwareUpdate();
    }

    protected void handleLatestVersion(SoftwareUpdate update) {
        super.onPostExecute(update);

        boolean needsUpdate = false;

        try {
            if (update != null) {
                // The package info comes from the static MainHomeActivity.instance, while the
                // update intent uses this task's activity.
                PackageManager packageManager = MainHomeActivity.instance.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(
                    MainHomeActivity.instance.getPackageName(), 0);

                // When the version strings are equal, the numeric comparison is skipped.
                if (!update.version.trim().equals(packageInfo.versionName)) {
                    // The dots are removed and the digits are compared as integers: 1.2.3 becomes
                    // 123 and beats an installed 1.1.9, which becomes 119. A version made of
                    // anything other than digits and dots throws here; the exception is caught
                    // below and needsUpdate stays false.
                    int latestVersion = Integer.parseInt(update.version.replace(".", ""));
                    int currentVersion = Integer.parseInt(packageInfo.versionName.replace(".", ""));

                    if (latestVersion > currentVersion) {
                        Intent updateIntent = new Intent();
                        updateIntent.setClass(
                            this.activity.getApplicationContext(),
                            CommonUpdateActivity.class
                        );

                        updateIntent.putExtra("versionName", update.version.trim());
                        updateIntent.putExtra("versionInfo", update.description.trim());
                        updateIntent.putExtra("versionSize", update.size.trim());
                        updateIntent.putExtra("downloadUrl", update.downloadUrl.trim());

                        this.activity.startActivityForResult(updateIntent, 3);
                        // This is set only after the update screen is launched, and it suppresses
                        // the phone check below.
                        needsUpdate = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any failure above, including a null update, also ends up here.
        if (!needsUpdate && !UserSession.userType.equals("2")) {
            if (this.activity.isReLogin.equals("1")) {
                new VerifyPhoneTask(this.activity).execute(new Void[0]);
            }
        }
    }

    protected void onUpdateProgress(String... values) {
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchLatestVersion((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleLatestVersion((SoftwareUpdate) result);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        onUpdateProgress((String[]) values);
    }
}

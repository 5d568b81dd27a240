/*
 * Logs a student's access to the activity's course off the UI thread and asks the activity to
 * retry when the result is "0" or "-1". Without network, the result stays "-1" and the activity's
 * retryCount is decremented.
 */
package com.norretix.resume;

import android.os.AsyncTask;

import app.api.CourseApi;
import utility.NetworkUtils;

class MainStatusLoadTask extends AsyncTask<Void, Void, String> {
    final MyClassCourseMainActivity activity;

    MainStatusLoadTask(MyClassCourseMainActivity myClassCourseMainActivity) {
        this.activity = myClassCourseMainActivity;
    }

    @Override
    protected String doInBackground(Void... voidArr) {
        // "-1" is kept when offline, so that case counts as a failure.
        String str = "-1";
        if (NetworkUtils.isNetworkConnected(this.activity)) {
            str = CourseApi.addCourseStudentAccessLog(this.activity.courseKey, this.activity.courseId);
        } else {
            this.activity.retryCount--;
        }
        // Sleeping on the worker thread spaces out retries by one second without blocking the UI.
        if (str.equals("0") || str.equals("-1")) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return str;
    }

    @Override
    protected void onPostExecute(String str) {
        super.onPostExecute(str);
        // AsyncTask runs this on the UI thread, so retryLoad is called there.
        if (str.equals("0") || str.equals("-1")) {
            this.activity.retryLoad();
        }
    }

    @Override
    protected void onProgressUpdate(Void... voidArr) {
    }
}

/*
 * In the background, sends a course file's player record time through CourseApi and encodes the
 * outcome as the file id plus "#1" on success or "#0" on failure. On the main thread, it decodes
 * that string and stores a status for the file through DatabaseOps.
 */
package com.norretix.resume;

import android.os.AsyncTask;

import app.api.CourseApi;
import app.db.DatabaseOps;
import app.model.CourseFile;

class LookupStatusTask extends AsyncTask {
    final MainHomeActivity activity;

    LookupStatusTask(MainHomeActivity activity) {
        this.activity = activity;
    }

    protected String queryStatus(CourseFile... params) {
        // Only the first file is used; calling execute with no files throws
        // ArrayIndexOutOfBoundsException here.
        CourseFile file = params[0];
        String fileName = file.fileId;
        String result = "";

        boolean success = CourseApi.savePlayerRecordTime(file);
        if (success) {
            result = fileName + "#1";
        } else {
            result = fileName + "#0";
        }

        return result;
    }

    protected void handleStatus(String result) {
        super.onPostExecute(result);

        if (result.contains("#")) {
            // For example, "abc#1" stores status 2 for abc and "abc#0" stores 0; any suffix other
            // than "1" maps to 0.
            int status = result.split("#")[1].equals("1") ? 2 : 0;
            DatabaseOps.updateStatus(this.activity, result.split("#")[0], status);
        }
    }

    protected void onUpdateProgress(String... values) {
    }

    @Override
    protected Object doInBackground(Object... params) {
        return queryStatus((CourseFile[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleStatus((String) result);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        onUpdateProgress((String[]) values);
    }
}

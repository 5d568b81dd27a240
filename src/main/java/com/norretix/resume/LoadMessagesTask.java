/*
 * Reloads the activity's messages in the background and calls updateViews on the main thread once
 * it finishes. The raw AsyncTask overrides only cast and forward: doInBackground to loadMessages,
 * onPostExecute to handleMessagesLoaded, and onProgressUpdate to onUpdateProgress, which does
 * nothing.
 */
package com.norretix.resume;

import android.os.AsyncTask;

class LoadMessagesTask extends AsyncTask {
    final MessageActivity activity;

    LoadMessagesTask(MessageActivity activity) {
        this.activity = activity;
    }

    protected Void loadMessages(Void... params) {
        synchronized (this.activity.messages) {
            this.activity.messages = this.activity.loadMessages();
        }
        return null;
    }

    protected void handleMessagesLoaded(Void result) {
        this.activity.updateViews();
        super.onPostExecute(result);
    }

    protected void onUpdateProgress(String... values) {
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadMessages();
    }

    @Override
    protected void onPostExecute(Object result) {
        handleMessagesLoaded((Void) result);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        onUpdateProgress((String[]) values);
    }
}

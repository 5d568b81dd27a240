/*
 * Confirms a message deletion: it closes the dialog, installs DeleteResultHandler2 as the
 * activity's refreshHandler, then runs DeleteMessageRunnable on a background thread.
 */
package com.norretix.resume;

import android.content.DialogInterface;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class DeleteOkListener implements DialogInterface.OnClickListener {
    final DeleteConfirmListener2 confirmListener;

    DeleteOkListener(DeleteConfirmListener2 confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The handler is set before the runnable is submitted, so it is already on the activity
        // when the background thread starts.
        this.confirmListener.item.activity.refreshHandler = new DeleteResultHandler2(
            this.confirmListener.item.activity);
        ExecutorService executor = Executors.newFixedThreadPool(10);
        executor.submit(new DeleteMessageRunnable(this.confirmListener.item.activity));
        executor.shutdown();
    }
}

/*
 * When a group delete is confirmed, this dismisses the dialog, installs a fresh
 * TccGroupDeleteHandler as the fragment's refreshHandler, and runs a TccGroupDeleteTask for the
 * chosen position on a pool thread. owner.owner is the fragment, reached through the item dialog
 * listener.
 */
package slidemenu;

import android.content.DialogInterface;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 删除确定事件
 */
class TccGroupDeleteConfirmListener implements DialogInterface.OnClickListener {
    final TccGroupItemDialogListener owner;

    private final int position;

    TccGroupDeleteConfirmListener(TccGroupItemDialogListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Assigned before submission, so anything the task reads from refreshHandler finds this
        // handler.
        owner.owner.refreshHandler = new TccGroupDeleteHandler(owner.owner);

        // A new pool per click runs the single task. shutdown() frees its threads once the task
        // completes, without blocking the dialog callback.
        ExecutorService threadPool = Executors.newFixedThreadPool(10);
        Runnable runnable = new TccGroupDeleteTask(owner.owner, position);
        threadPool.submit(runnable);
        threadPool.shutdown();
    }
}

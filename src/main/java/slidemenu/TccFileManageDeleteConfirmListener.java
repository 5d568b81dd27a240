/*
 * When deletion of the selected file is confirmed, this dismisses the dialog, sets a fresh
 * TccFileManageDeleteHandler as the fragment's refreshHandler, and runs a TccFileManageDeleteTask
 * for the fragment on a pool thread.
 */
package slidemenu;

import android.content.DialogInterface;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 删除文件确定事件
 */
class TccFileManageDeleteConfirmListener implements DialogInterface.OnClickListener {
    final TccFileManageDeleteDialogListener owner;

    TccFileManageDeleteConfirmListener(TccFileManageDeleteDialogListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The handler is set before submission, so the task cannot see an older refreshHandler.
        owner.owner.refreshHandler = new TccFileManageDeleteHandler(owner.owner);
        // The pool exists for one task. shutdown() returns at once and releases the threads after
        // the task ends.
        ExecutorService threadPool = Executors.newFixedThreadPool(10);
        Runnable runnable = new TccFileManageDeleteTask(owner.owner);
        threadPool.submit(runnable);
        threadPool.shutdown();
    }
}

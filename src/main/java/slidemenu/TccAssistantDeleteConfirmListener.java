/*
 * When the delete is confirmed, this dismisses the dialog, installs a new
 * TccAssistantDeleteHandler as the fragment's refreshHandler, and runs a TccAssistantDeleteTask
 * for the remembered position on a pool thread. owner.owner is the fragment, reached through the
 * item dialog listener.
 */
package slidemenu;

import android.content.DialogInterface;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 删除确定事件处理
 */
class TccAssistantDeleteConfirmListener implements DialogInterface.OnClickListener {
    final TccAssistantItemDialogListener owner;

    private final int position;

    TccAssistantDeleteConfirmListener(TccAssistantItemDialogListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The handler is assigned before the task is submitted, so anything the task reads from
        // refreshHandler finds this new handler.
        owner.owner.refreshHandler = new TccAssistantDeleteHandler(owner.owner);

        // A new pool is made on each click to run one task. shutdown() lets that task finish and
        // then frees the threads, without waiting here.
        ExecutorService threadPool = Executors.newFixedThreadPool(10);
        Runnable runnable = new TccAssistantDeleteTask(owner.owner, position);
        threadPool.submit(runnable);
        threadPool.shutdown();
    }
}

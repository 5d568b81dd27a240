/*
 * Handles the confirm button of a knowledge-item delete dialog: it closes the dialog, installs a
 * KnowledgeDeleteHandler on the host fragment, then runs a KnowledgeDeleteRunnable for the chosen
 * item on a new thread pool.
 */
package slidemenu;

import android.content.DialogInterface;

import app.model.CourseFile;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class KnowledgeDeleteConfirmListener implements DialogInterface.OnClickListener {
    final KnowledgeDeleteDialogListener owner;
    private final CourseFile item;

    KnowledgeDeleteConfirmListener(KnowledgeDeleteDialogListener owner, CourseFile item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.owner.knowledge.uiHandler = new KnowledgeDeleteHandler(this.owner.knowledge);
        ExecutorService pool = Executors.newFixedThreadPool(10);
        pool.submit(new KnowledgeDeleteRunnable(this.owner.knowledge, this.item));
        // The pool takes no more tasks but lets the submitted delete finish.
        pool.shutdown();
    }
}

/*
 * Confirms a resume delete: it closes the dialog, gives the fragment a fresh ResumeDeleteHandler,
 * and runs ResumeDeleteRunnable for the chosen position on a background pool.
 */
package slidemenu;

import android.content.DialogInterface;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class ResumeDeleteConfirmListener implements
DialogInterface.OnClickListener {

final ResumeDeleteDialogListener parent;
private final int position;

ResumeDeleteConfirmListener(ResumeDeleteDialogListener parent, int position){
this.parent=parent;
this.position=position;
}

@Override
public void onClick(DialogInterface dialog, int which) {
dialog.dismiss();
parent.outer.refreshHandler = new ResumeDeleteHandler(parent.outer);
ExecutorService pool = Executors.newFixedThreadPool(10);
pool.submit(
    new ResumeDeleteRunnable(parent.outer, position));
// shutdown lets the one submitted task finish but accepts no further tasks.
pool.shutdown();
}
}

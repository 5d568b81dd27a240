/*
 * Handles the confirm button of a score delete dialog: it dismisses the dialog, installs a
 * ScoreDeleteHandler on the host score fragment, then runs a ScoreDeleteRunnable for the chosen
 * group and child positions on a new thread pool.
 */
package slidemenu;

import android.content.DialogInterface;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class ScoreDeleteConfirmListener implements DialogInterface.OnClickListener {
    final ScoreItemClickListener owner;
    private final int groupPosition;
    private final int childPosition;

    ScoreDeleteConfirmListener(ScoreItemClickListener owner, int groupPosition, int childPosition) {
        this.owner = owner;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Set before submitting, so the handler is in place before the background task starts.
        this.owner.score.uiHandler = new ScoreDeleteHandler(this.owner.score);
        ExecutorService pool = Executors.newFixedThreadPool(10);
        pool.submit(new ScoreDeleteRunnable(this.owner.score, this.groupPosition, this.childPosition));
        pool.shutdown();
    }
}

/*
 * Negative-button handler of the score delete confirmation built by ScoreItemClickListener; it
 * only dismisses the dialog, so no score is deleted.
 */
package slidemenu;

import android.content.DialogInterface;

class ScoreDeleteCancelListener implements DialogInterface.OnClickListener {
    final ScoreItemClickListener owner;

    ScoreDeleteCancelListener(ScoreItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

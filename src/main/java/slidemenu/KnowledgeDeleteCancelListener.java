package slidemenu;

import android.content.DialogInterface;

/**
 * Negative-button handler of the delete confirmation dialog built by
 * KnowledgeDeleteDialogListener; pressing it just dismisses the dialog and leaves the file
 * untouched.
 */
class KnowledgeDeleteCancelListener implements DialogInterface.OnClickListener {
    final KnowledgeDeleteDialogListener owner;

    KnowledgeDeleteCancelListener(KnowledgeDeleteDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

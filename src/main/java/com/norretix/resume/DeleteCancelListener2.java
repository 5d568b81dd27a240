/*
 * Handles the cancel button of the delete dialog built by DeleteConfirmListener2: it only
 * dismisses the dialog and deletes nothing.
 */
package com.norretix.resume;

import android.content.DialogInterface;

class DeleteCancelListener2 implements DialogInterface.OnClickListener {
    final DeleteConfirmListener2 confirmListener;

    DeleteCancelListener2(DeleteConfirmListener2 confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

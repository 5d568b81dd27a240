/*
 * Cancel button handler for the group delete confirmation; it only dismisses the dialog, and
 * onClick never uses the stored owner.
 */
package slidemenu;

import android.content.DialogInterface;

/**
 * 删除取消事件
 */
class TccGroupDeleteCancelListener implements DialogInterface.OnClickListener {
    final TccGroupItemDialogListener owner;

    TccGroupDeleteCancelListener(TccGroupItemDialogListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

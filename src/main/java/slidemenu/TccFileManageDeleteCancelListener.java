/*
 * Cancel button handler for the file delete confirmation; it only dismisses the dialog, and
 * onClick never uses the stored owner.
 */
package slidemenu;

import android.content.DialogInterface;

/**
 * 删除取消事件
 */
class TccFileManageDeleteCancelListener implements DialogInterface.OnClickListener {
    final TccFileManageDeleteDialogListener owner;

    TccFileManageDeleteCancelListener(TccFileManageDeleteDialogListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

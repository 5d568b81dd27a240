/*
 * Cancel button handler for the assistant delete confirmation; it only dismisses the dialog, and
 * onClick never uses the stored owner.
 */
package slidemenu;

import android.content.DialogInterface;

/**
 * 删除取消事件处理
 */
class TccAssistantDeleteCancelListener implements DialogInterface.OnClickListener {
    final TccAssistantItemDialogListener owner;

    TccAssistantDeleteCancelListener(TccAssistantItemDialogListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Reacts to a choice in a message item's long-click menu by opening a second dialog that asks the
 * user to confirm deleting the message. Its confirm button goes to DeleteOkListener, and its
 * cancel button just closes it.
 */
package com.norretix.resume;

import android.app.AlertDialog;
import android.content.DialogInterface;

class DeleteConfirmListener2 implements DialogInterface.OnClickListener {
    final MessageItemLongClickListener item;

    DeleteConfirmListener2(MessageItemLongClickListener item) {
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the first menu entry leads here; any other index does nothing.
        if (which == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.item.activity);
            builder.setIcon(R.drawable.logo);
            builder.setMessage("确定要删除此消息?删除后不可恢复!");
            builder.setTitle("消息删除");

            builder.setPositiveButton("确认", new DeleteOkListener(this));
            builder.setNegativeButton("取消", new DeleteCancelListener2(this));
            builder.create().show();
        }
    }
}

/*
 * Offers deletion on a long press of a message list item, but only for items whose type is "4".
 */
package com.norretix.resume;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import app.model.MessageMainItem;

class MessageItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MessageActivity activity;

    MessageItemLongClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        MessageMainItem item = (MessageMainItem) this.activity.messages.get(position);

        if (item.type.equals("4")) {
            // The item's targetId is kept in lastStatus; the delete path later builds
            // DeleteMessageRunnable from the activity alone, not from the item.
            this.activity.lastStatus = item.targetId;

            String[] options = new String[] { "删除", "取消" };
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setIcon(R.drawable.logo);
            builder.setTitle("删除消息");
            builder.setItems(options, new DeleteConfirmListener2(this));
            builder.create().show();
            // Returning true consumes the long press; returning false lets other types fall
            // through to normal handling.
            return true;
        }

        return false;
    }
}

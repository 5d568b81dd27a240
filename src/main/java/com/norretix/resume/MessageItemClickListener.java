/*
 * Opens the screen for a tapped message list item, choosing it by parsing the item's type string
 * as an integer.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.model.MessageMainItem;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final MessageActivity activity;

    MessageItemClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position indexes the activity's messages list directly, so the two must line
        // up row for row.
        MessageMainItem item = (MessageMainItem) this.activity.messages.get(position);

        // A type that is not numeric throws NumberFormatException out of this callback.
        switch (Integer.parseInt(item.type)) {
            case 1:
                Intent intent1 = new Intent();
                intent1.setClass(this.activity.getApplicationContext(), MsgNoticeActivity.class);
                this.activity.startActivityForResult(intent1, 0);
                break;

            // Types 2 and 3 and any other value do nothing; case 4 still matches even though it
            // comes after default.
            case 2:
            case 3:
            default:
                break;

            case 4:
                Intent intent2 = new Intent();
                intent2.setClass(this.activity, MessageDialogActivity.class);
                // PageSource is always "0" when the dialog is opened from this list.
                intent2.putExtra("PageSource", "0");
                intent2.putExtra("UserID", item.member.id);
                intent2.putExtra("UserName", item.member.name);
                intent2.putExtra("MsgConID", item.targetId);
                this.activity.startActivityForResult(intent2, 1);
                break;
        }
    }
}

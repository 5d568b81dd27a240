/*
 * Handles a choice in the attachment download dialog: choice 0 downloads the attachment at the
 * stored position, reading its url and name from the list, while any other choice, such as cancel
 * at index 1, does nothing here.
 */
package com.norretix.resume;

import android.content.DialogInterface;

import app.model.HomeworkFile;

import java.util.List;

class HWDownloadDialogListener implements DialogInterface.OnClickListener {
    final HWAttachmentClickListener parent;
    private final List items;
    private final int position;

    HWDownloadDialogListener(HWAttachmentClickListener hWAttachmentClickListener, List list, int i) {
        this.parent = hWAttachmentClickListener;
        this.items = list;
        this.position = i;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        // item 0 is "download"
        if (i == 0) {
            this.parent.activity.downloadFile(((HomeworkFile) this.items.get(this.position)).url, ((HomeworkFile) this.items.get(this.position)).name);
        }
    }
}

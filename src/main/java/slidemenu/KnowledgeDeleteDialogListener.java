/*
 * Handles a choice in a per-file option list of the knowledge fragment. Option 0 opens a second
 * dialog asking to confirm deletion of the held CourseFile. Its confirm button goes to
 * KnowledgeDeleteConfirmListener, and its cancel button just closes it.
 */
package slidemenu;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.model.CourseFile;

import com.norretix.resume.R;

class KnowledgeDeleteDialogListener implements DialogInterface.OnClickListener {
    final FragmentTCCKnowledge knowledge;
    private final CourseFile item;

    KnowledgeDeleteDialogListener(FragmentTCCKnowledge host, CourseFile item) {
        this.knowledge = host;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other option index does nothing here.
        if (which == 0) {
            AlertDialog.Builder builder2 = new AlertDialog.Builder(this.knowledge.context);
            builder2.setIcon(R.drawable.logo);
            builder2.setMessage("确定要删除此资料?删除后不可恢复!");
            builder2.setTitle("消息");
            builder2.setPositiveButton("确认",
                    new KnowledgeDeleteConfirmListener(this, this.item));
            builder2.setNegativeButton("取消",
                    new KnowledgeDeleteCancelListener(this));
            builder2.create().show();
        }
    }
}

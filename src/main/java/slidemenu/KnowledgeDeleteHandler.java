/*
 * Finishes a knowledge-item delete on the UI thread. When the host's isLoading flag is set, it
 * clears the item's rows from the local database, drops the item from the list that matches the
 * host's type and redraws; otherwise it only shows a failure toast.
 */
package slidemenu;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.db.DatabaseOps;
import app.model.CourseFile;

class KnowledgeDeleteHandler extends Handler {
    final FragmentTCCKnowledge knowledge;

    KnowledgeDeleteHandler(FragmentTCCKnowledge host) {
        this.knowledge = host;
    }

    @Override
    public void handleMessage(Message msg) {
        if (this.knowledge.isLoading) {
            // msg.obj must carry a CourseFile, or this cast throws.
            CourseFile item = (CourseFile) msg.obj;
            DatabaseOps.clearRows(this.knowledge.context, this.knowledge.courseId, item.id);
            Toast.makeText(this.knowledge.context, "删除成功", Toast.LENGTH_LONG).show();
            if (this.knowledge.type == 1) {
                this.knowledge.courseWareList.remove(item);
            } else if (this.knowledge.type == 2) {
                this.knowledge.courseFileList.remove(item);
            }
            this.knowledge.refreshAdapter();
        } else {
            Toast.makeText(this.knowledge.context, "删除失败", Toast.LENGTH_LONG).show();
        }
    }
}

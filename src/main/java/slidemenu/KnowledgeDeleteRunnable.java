/*
 * Background job that deletes one course file through CourseApi3, then hands the file to uiHandler
 * as message.obj.
 */
package slidemenu;

import android.os.Message;

import app.api.CourseApi3;
import app.model.CourseFile;

class KnowledgeDeleteRunnable implements Runnable {
    final FragmentTCCKnowledge knowledge;
    private CourseFile item;

    public KnowledgeDeleteRunnable(FragmentTCCKnowledge host, CourseFile item) {
        this.knowledge = host;
        this.item = item;
    }

    @Override
    public void run() {
        // With a null item no request is made and isLoading keeps its prior value, but the handler
        // still receives a message whose obj is null.
        if (this.item != null) {
            this.knowledge.isLoading = CourseApi3.deleteCourseFile(this.item.id);
        }
        Message message = this.knowledge.uiHandler.obtainMessage();
        message.obj = this.item;
        message.sendToTarget();
    }
}

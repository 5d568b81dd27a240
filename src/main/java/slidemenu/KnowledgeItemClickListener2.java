/*
 * Reacts to taps on the knowledge list. For types 1 and 2 it picks the tapped course file and asks
 * the host to show a delete dialog. For type 4 it opens MyClassCoursePostActivity for the tapped
 * thread. Other types are ignored.
 */
package slidemenu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.model.CourseFile;

import com.norretix.resume.MyClassCoursePostActivity;

class KnowledgeItemClickListener2 implements AdapterView.OnItemClickListener {
    final FragmentTCCKnowledge knowledge;

    KnowledgeItemClickListener2(FragmentTCCKnowledge host) {
        this.knowledge = host;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
                            long id) {
        // List positions are offset by one: position 0 maps to no item, and position n maps to
        // index n - 1.
        if (this.knowledge.type != 1 && this.knowledge.type != 2) {
            // A thread whose state is "0" is not opened.
            if (this.knowledge.type == 4 && this.knowledge.threadList != null
                    && this.knowledge.threadList.size() != 0
                    && position > 0
                    && this.knowledge.threadList.size() > position - 1
                    && !this.knowledge.threadList.get(position - 1).state.equals("0")) {
                Intent intent = new Intent();
                intent.setClass(this.knowledge.context, MyClassCoursePostActivity.class);
                intent.putExtra("position", position - 1);
                intent.putExtra("flag", 1);
                intent.putExtra("threadID", this.knowledge.threadList.get(position - 1).id);
                intent.putExtra("forumID", this.knowledge.threadList.get(position - 1).forumId);
                intent.putExtra("courseID", this.knowledge.courseId);
                this.knowledge.startActivity(intent);
            }
        } else if ((this.knowledge.type != 1 || this.knowledge.courseWareList != null
                && this.knowledge.courseWareList.size() != 0)
                && (this.knowledge.type != 2 || this.knowledge.courseFileList != null
                && this.knowledge.courseFileList.size() != 0)
                && position > 0 && position - 1 < (this.knowledge.type == 1
                ? this.knowledge.courseWareList.size() : this.knowledge.courseFileList.size())) {
            // Reached only when the list for the current type is non-empty and index position - 1
            // is in range. With type 1 and three course wares, position 3 picks index 2, while
            // position 4 is ignored.
            CourseFile item = this.knowledge.type == 1 ? this.knowledge.courseWareList.get(position - 1)
                    : this.knowledge.courseFileList.get(position - 1);
            this.knowledge.showDeleteDialog(item);
        }
    }
}

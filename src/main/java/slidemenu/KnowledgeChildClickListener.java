/*
 * Opens the same submit screen as the homework list, but for the knowledge fragment. It passes the
 * course id, the group and child positions and flag 5, and expects a result under request code 1.
 * Taps are ignored while homeWorkGroups is null or empty.
 */
package slidemenu;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.norretix.resume.TCCHWSubmitActivity;

class KnowledgeChildClickListener implements ExpandableListView.OnChildClickListener {
    final FragmentTCCKnowledge knowledge;

    KnowledgeChildClickListener(FragmentTCCKnowledge host) {
        this.knowledge = host;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view,
                                int groupPosition, int childPosition, long id) {
        if (this.knowledge.homeWorkGroups != null
                && this.knowledge.homeWorkGroups.size() != 0) {
            Intent intent = new Intent();
            intent.setClass(this.knowledge.context, TCCHWSubmitActivity.class);
            intent.putExtra("courseid", this.knowledge.courseId);
            intent.putExtra("position", groupPosition);
            intent.putExtra("childposition", childPosition);
            intent.putExtra("flag", 5);
            this.knowledge.startActivityForResult(intent, 1);
        }
        // Returning false lets the list run its default child-click handling too.
        return false;
    }
}

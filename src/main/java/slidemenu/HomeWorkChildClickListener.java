/*
 * Launches the homework submit screen for a tapped child row of the host fragment's expandable
 * list. It sends the course id, the group and child positions and flag 2, and waits for a result
 * under request code 1.
 */
package slidemenu;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.norretix.resume.TCCHWSubmitActivity;

class HomeWorkChildClickListener implements ExpandableListView.OnChildClickListener {
    final FragmentTCCHomeWork work;

    HomeWorkChildClickListener(FragmentTCCHomeWork host) {
        this.work = host;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                               int groupPosition, int childPosition, long id) {
        if (this.work.homeWorks != null && this.work.homeWorks.size() != 0) {
            Intent intent = new Intent();
            intent.setClass(this.work.context, TCCHWSubmitActivity.class);
            intent.putExtra("courseid", this.work.courseId);
            intent.putExtra("position", groupPosition);
            intent.putExtra("childposition", childPosition);
            intent.putExtra("flag", 2);
            this.work.startActivityForResult(intent, 1);
        }
        // Returning false leaves the click unconsumed, so the list's default child-click handling
        // still runs.
        return false;
    }
}

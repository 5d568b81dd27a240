/*
 * Runs on the UI thread after the sliding menu's course nodes are fetched. A null items list shows
 * an error toast; otherwise a new CourseKnowledgeAdapter is built over the items and attached to
 * the list.
 */
package slidemenu;

import adapter.CourseKnowledgeAdapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

class SlidingMenuListHandler extends Handler {
    final RightSlidingMenuFragment fragment;

    SlidingMenuListHandler(RightSlidingMenuFragment host) {
        this.fragment = host;
    }

    @Override
    public void handleMessage(Message msg) {
        if (this.fragment.items == null) {
            Toast.makeText(this.fragment.activity, "获取数据错误!", Toast.LENGTH_SHORT).show();
        } else {
            this.fragment.adapter = new CourseKnowledgeAdapter(this.fragment.activity, this.fragment.items, new ArrayList<>(), 0);
            this.fragment.listView.setAdapter(this.fragment.adapter);
        }
        // Called in both cases so the pull-down refresh indicator always stops.
        this.fragment.pullDownListView.onRefreshComplete();
    }
}

/*
 * Shows a pull-to-refresh list of course nodes for one course, picked from the argument position.
 * The course id comes from the teacher or the student course screen, depending on the session user
 * type. Loads run on a fixed thread pool through SlidingMenuLoadRunnable, paired with a fresh
 * SlidingMenuListHandler, and share the items list and itemId with this fragment. initViews must
 * run before any load because it creates the executor, and onDestroy shuts the executor down.
 */
package slidemenu;

import adapter.CourseKnowledgeAdapter;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.model.CourseInfo2;
import app.model.CourseNode;
import app.model.UserSession;

import com.norretix.resume.BaseSlidingFragmentActivity;
import com.norretix.resume.MyClassCourseActivity;
import com.norretix.resume.R;
import com.norretix.resume.TeacherClassCourseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

public class RightSlidingMenuFragment extends Fragment
  implements PullDownListener
{
  /**
   * This pool size is static and shared, but each fragment instance builds its own pool from it.
   */
  private static int threadCount = 4;

  PullDownListView pullDownListView;
  ListView listView;
  CourseKnowledgeAdapter adapter;
  Handler handler;
  private ExecutorService executor;
  /**
   * Stays empty if the matching activity instance is null, and a load still starts with it.
   */
  String itemId = "";
  /**
   * The list object is shared with the load and the adapter, so onRefresh empties it in place
   * rather than replacing it.
   */
  List<CourseNode> items = new ArrayList<CourseNode>();

  BaseSlidingFragmentActivity activity;

  private void initViews(View onCreateView)
  {
    this.listView = ((ListView)onCreateView.findViewById(R.id.lvMCCKnowledge));
    this.pullDownListView = ((PullDownListView)onCreateView.findViewById(R.id.lpMCCKnowledge));
    this.pullDownListView.setOnRefreshListener(this);
    // The footer stays hidden, matching the empty onLoadMore, so only pull-down refresh triggers
    // loads.
    this.pullDownListView.setFooterVisible(false);
    this.executor = Executors.newFixedThreadPool(threadCount);
  }

  private void startLoading() {
    // A new handler is made on each load, replacing any earlier one.
    this.handler = new SlidingMenuListHandler(this);
    this.executor.submit(new SlidingMenuLoadRunnable(this));
  }

  @Override
  public void onRefresh()
  {
    if (this.items == null)
      this.items = new ArrayList();
    else {
      // The list is cleared and the adapter notified, so the view empties before the reload fills
      // it again.
      this.items.clear();
    }
    if (this.adapter != null)
      this.adapter.notifyDataSetChanged();

    this.handler = new SlidingMenuListHandler(this);
    this.executor.submit(new SlidingMenuLoadRunnable(this));
  }

  @Override
  public void onLoadMore()
  {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The fragment must be created with an arguments bundle; a missing "position" key falls back
    // to 0.
    int i = getArguments().getInt("position", 0);
    // user type "2" takes the course list from the teacher screen
    if (UserSession.userType.equals("2")) {
      if (TeacherClassCourseActivity.instance != null) {
        // The position indexes the activity's course list, and activity stays null when no
        // instance exists.
        this.itemId = ((CourseInfo2)TeacherClassCourseActivity.instance.courses.get(i)).courseId;
        this.activity = ((BaseSlidingFragmentActivity)getActivity());
      }
    }
    else if (MyClassCourseActivity.instance != null) {
      this.itemId = ((CourseInfo2)MyClassCourseActivity.instance.courses.get(i)).courseId;
      this.activity = ((BaseSlidingFragmentActivity)getActivity());
    }
    View onCreateView = inflater.inflate(R.layout.my_class_course_right_menu, container, false);

    initViews(onCreateView);
    this.listView.setOnItemClickListener(new SlidingMenuItemClickListener(this));

    // Loading starts only after the views, executor and click listener are set up.
    startLoading();

    return onCreateView;
  }

  @Override
  public void onDestroy()
  {
    if (this.executor != null) {
      // shutdown stops new submissions but lets an already submitted load finish.
      this.executor.shutdown();
    }
    super.onDestroy();
  }
}

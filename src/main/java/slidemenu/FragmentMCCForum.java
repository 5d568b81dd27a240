/*
 * Shows one course forum's thread list, with four sort tabs, a local search by subject, and
 * pull-down refresh and load-more paging. onCreateView reads the course id for the position
 * argument and asks the host activity to load its forums. onForumChanged, called with a board,
 * shows the tabs and starts the first load. Each load runs fetchThreads off the UI thread, either
 * through TopicLoadRunnable on the executor or through ForumRefreshTask, and merges the fetched
 * page into threads. updateList then rebuilds displayThreads from threads and the search keyword
 * and redraws the list. refreshMode must be set before each load, because it decides which end of
 * threads gives the paging cursor and where new items go.
 */
package slidemenu;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norretix.resume.MyClassCourseActivity;
import com.norretix.resume.MyClassCourseForumPCActivity;
import com.norretix.resume.MyClassCourseMainActivity;
import com.norretix.resume.MyClassCoursePostSendActivity;
import com.norretix.resume.R;
import com.norretix.resume.TeacherClassCourseActivity;
import com.norretix.resume.TeacherClassCourseMainActivity;

import adapter.ThreadAdapter;
import app.api.ForumApi;
import app.model.CourseInfo2;
import app.model.ForumBoard;
import app.model.ForumThread;
import app.model.UserSession;
import utility.DialogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

public class FragmentMCCForum extends Fragment implements View.OnClickListener,
        PullDownListener {
    /**
     * Set in onCreateView to the most recently created fragment, so other classes can reach it
     * statically.
     */
    public static FragmentMCCForum instance;
    private ThreadAdapter adapter;
    PullDownListView threadList;
    private ExecutorService executor;
    /**
     * Number of workers in the executor that initViews creates.
     */
    private static int threadPoolSize = 4;

    /**
     * The filtered list the adapter is bound to; updateList clears and refills this same object,
     * so notifyDataSetChanged is enough to redraw it.
     */
    public List<ForumThread> displayThreads;
    /**
     * Every fetched ForumThread in display order: refresh pages go at the front and load-more
     * pages go at the end.
     */
    public List threads;
    /**
     * -1 until the first board is chosen, and onForumChanged uses that to show the tabs once; 1 to
     * 4 match the four sort tabs and are sent as the order parameter.
     */
    int orderType;
    /**
     * 0 means a load-more (older items appended), 1 means a refresh (newer items put at the
     * front); the value is also sent to the API.
     */
    int refreshMode;
    int pageSize;
    /**
     * Size of the last load-more page; updateList hides the footer when it is below pageSize.
     */
    int firstPageCount;
    /**
     * Acts as a flag, not a count: 1 when a refresh returned anything, else 0.
     */
    int newItemCount;
    public List pendingList;
    String forumId;
    String courseId;

    Context context;
    private String searchKeyword;
    ProgressDialog progressDialog;
    Handler handler;

    private TextView latestPostView;
    private TextView latestThreadView;
    private TextView topView;
    private TextView digestView;
    private EditText searchEdit;
    private Button searchButton;
    private ImageView clearSearchView;
    ListView listView;
    private TextView forumTitle;
    private FrameLayout forumFrame;
    private LinearLayout threadTypeLayout;

    public FragmentMCCForum() {
        this.displayThreads = new ArrayList();
        this.threads = new ArrayList();
        this.orderType = -1;
        this.refreshMode = 0;
        this.pageSize = 100;
        this.firstPageCount = 0;
        this.newItemCount = 0;
        this.pendingList = null;
        this.searchKeyword = "";

        this.forumId = "";
        this.courseId = "";
    }

    /**
     * Binds the views, wires the listeners and creates the executor; it must run before
     * startLoading, which submits work to that executor.
     */
    private void initViews(View view) {
        threadTypeLayout = (LinearLayout) view
                .findViewById(R.id.llForumThreadType);
        // Stays hidden until onForumChanged sees its first board.
        threadTypeLayout.setVisibility(View.GONE);
        this.latestPostView = (TextView) view
                .findViewById(R.id.tvForumLatestPost);
        this.latestThreadView = (TextView) view
                .findViewById(R.id.tvForumLatestThread);
        this.topView = (TextView) view.findViewById(R.id.tvForumTop);
        this.digestView = (TextView) view.findViewById(R.id.tvForumDigest);
        this.forumTitle = (TextView) view.findViewById(R.id.tvForum);
        threadList = (PullDownListView) view.findViewById(R.id.lpForumThread);
        threadList.setOnRefreshListener(this);
        threadList.setFooterVisible(true);
        // The inner ListView of the pull-down widget, where the adapter and the item listeners are
        // attached.
        this.listView = threadList.listView;
        this.clearSearchView = (ImageView) view.findViewById(R.id.ivForumDel);
        this.clearSearchView.setOnClickListener(this);
        this.searchEdit = (EditText) view.findViewById(R.id.etForumSearch);
        this.searchButton = (Button) view.findViewById(R.id.btnForumSearch);
        this.searchButton.setOnClickListener(this);

        this.forumFrame = (FrameLayout) view.findViewById(R.id.frmForum);
        this.forumFrame.setOnClickListener(this);
        this.executor = Executors.newFixedThreadPool(threadPoolSize);
        this.setListeners();
    }

    /**
     * A stickType of "0" gets three options; any other value gets four, with an extra option in
     * third place. The listener gets the same items array, so it can map a clicked index back to
     * its label.
     */
    void showStickyDialog(final ForumThread thread) {
        String[] items;
        if (thread.stickType.equals("0")) {
            items = new String[] { "本模块置顶", "全局置顶", "取消操作" };
        } else {
            items = new String[] { "本模块置顶", "全局置顶", "取消置顶", "取消操作" };
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setIcon(R.drawable.logo);
        builder.setTitle("主题置顶区域选择");
        builder.setItems(items, new ForumTopStateListener(this,
                items, thread));
        builder.create().show();
    }

    /**
     * Confirming hands the thread id to ForumDeleteConfirmListener; the negative button only
     * dismisses.
     */
    void showDeleteDialog(final String threadId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setIcon(R.drawable.logo);
        builder.setMessage("确定要删除此主题?删除后不可恢复!");
        builder.setTitle("主题删除");
        builder.setPositiveButton("确认",
                new ForumDeleteConfirmListener(this, threadId));
        builder.setNegativeButton("取消", new ForumDismissListener(this));
        builder.create().show();
    }

    /**
     * Clears the search in mode 0, so the list is not redrawn here, then maps the tab to
     * orderType, highlights that tab alone and starts a load. An unknown view id leaves orderType
     * as it was but still loads.
     */
    private void onSortTabClick(View view) {
        clearSearch(0);
        switch (view.getId()) {
        case R.id.tvForumLatestPost:
            this.orderType = 1;
            clearTabSelection();
            this.latestPostView.setSelected(true);
            break;
        case R.id.tvForumLatestThread:
            this.orderType = 2;
            clearTabSelection();
            this.latestThreadView.setSelected(true);
            break;
        case R.id.tvForumTop:
            this.orderType = 3;
            clearTabSelection();
            this.topView.setSelected(true);
            break;
        case R.id.tvForumDigest:
            this.orderType = 4;
            clearTabSelection();
            this.digestView.setSelected(true);
        }
        startLoading();
    }

    /**
     * Same as tapping the latest-post tab, so orderType becomes 1.
     */
    private void selectDefaultTab() {
        this.onSortTabClick(this.latestPostView);
    }

    /**
     * The handler is created before the runnable is submitted, so the worker finds the current
     * handler when it reports back.
     */
    private void startLoading() {
        this.refreshMode = 0;
        this.progressDialog = DialogUtils.showProgressDialog(this.context,
                "请稍后", "正在读取数据中...");
        this.handler = new TopicLoadHandler(this);
        this.executor.submit(new TopicLoadRunnable(this));
    }

    private void clearTabSelection() {
        this.latestPostView.setSelected(false);
        this.latestThreadView.setSelected(false);
        this.topView.setSelected(false);
        this.digestView.setSelected(false);
    }

    /**
     * Runs off the UI thread. It returns false only when the API returns null, and threads is then
     * left unchanged.
     */
    final boolean fetchThreads() {
        boolean loaded = false;

        List list = new ArrayList();
        // Paging cursor: the last thread in mode 0, the first one in mode 1
        String cursor;
        // With no threads yet, both modes start from cursor "0".
        if ((this.threads == null) || (this.threads.size() <= 0))
            cursor = "0";
        else if (this.refreshMode == 0) {
            // Order 1 pages by lastPostId and the other orders by thread id. Example: thread ids
            // [50,49,48] with order 2 give cursor "48" in mode 0 and "50" in mode 1.
            if (this.orderType != 1) {
                cursor = (((ForumThread) this.threads.get(-1
                        + this.threads.size())).id);
            } else {
                cursor = (((ForumThread) this.threads.get(-1
                        + this.threads.size())).lastPostId);
            }
        } else {
            if (this.orderType != 1) {
                cursor = (((ForumThread) this.threads.get(0)).id);
            } else {
                cursor = (((ForumThread) this.threads.get(0)).lastPostId);
            }
        }

        list = ForumApi.getThreadList(this.forumId,
                String.valueOf(this.orderType), cursor,
                String.valueOf(this.pageSize), String.valueOf(this.refreshMode));

        if (list != null) {
            // Load-more appends the page in the order returned and records its size for the footer
            // check.
            if (this.refreshMode == 0) {
                this.firstPageCount = list.size();
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    ForumThread thread = (ForumThread) iterator
                            .next();
                    this.threads.add(thread);
                }
            } else {
                // Inserting at indices 0..n-1 keeps the new page's order ahead of the old items.
                // Example: threads [A,B] and page [X,Y] give [X,Y,A,B].
                int index;
                if (list.size() == 0) {
                    this.newItemCount = 0;
                } else {
                    this.newItemCount = 1;
                }
                index = 0;
                while (index < list.size()) {
                    ForumThread thread = (ForumThread) list.get(index);
                    this.threads.add(index, thread);
                    ++index;
                }
            }

            loaded = true;
        }

        return loaded;
    }

    /**
     * Touches the adapter and the widget, so it must run on the UI thread. The adapter is created
     * on the first call and is only notified after that.
     */
    final void updateList() {
        this.displayThreads.clear();
        // A case-sensitive substring match on the subject; an empty keyword copies every thread.
        if (this.searchKeyword.length() > 0) {
            Iterator iterator = this.threads.iterator();
            while (iterator.hasNext()) {
                ForumThread thread = (ForumThread) iterator.next();
                if (thread.subject.contains(this.searchKeyword)) {
                    this.displayThreads.add(thread);
                }
            }
        } else {
            Iterator iterator = this.threads.iterator();
            while (iterator.hasNext()) {
                ForumThread thread = (ForumThread) iterator.next();
                this.displayThreads.add(thread);
            }
        }

        if (this.adapter == null) {
            this.adapter = new ThreadAdapter(context, displayThreads, 0);
            this.listView.setAdapter(this.adapter);
        } else {
            this.adapter.notifyDataSetChanged();
        }

        // Both indicators are ended whichever gesture started the load.
        this.threadList.finishRefresh();
        this.threadList.finishLoadMore();

        // The footer is only re-checked after a load-more. Example: with pageSize 100, a page of
        // 37 hides the footer; a refresh leaves it as it was.
        if (this.refreshMode == 0) {
            if (this.firstPageCount < this.pageSize) {
                this.threadList.setFooterVisible(false);
            } else {
                this.threadList.setFooterVisible(true);
            }
        }
    }

    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (this.searchEdit != null)
            imm.hideSoftInputFromWindow(
                    this.searchEdit.getWindowToken(), 0);
    }

    /**
     * Pull-down fetches items newer than the first thread, using refreshMode 1.
     */
    @Override
    public void onRefresh() {
        this.refreshMode = 1;
        new ForumRefreshTask(this).execute(new Void[0]);
    }

    /**
     * Mode 1 redraws the list at once with the filter removed; mode 0 leaves the redraw to the
     * load the caller starts next.
     */
    void clearSearch(int mode) {
        hideKeyboard();
        this.clearSearchView.setVisibility(View.GONE);
        this.searchKeyword = "";
        this.searchEdit.setText("");
        this.searchEdit.clearFocus();
        if ((mode == 1) && (this.adapter != null))
            updateList();
    }

    /**
     * Mode 1 hides the board-picker frame. Nothing else happens unless the board id changes. On
     * the first board ever, the tabs are enabled and the default tab starts the load; later boards
     * reload with the current order.
     */
    public void onForumChanged(ForumBoard forum, int mode) {
        if (mode == 1) {
            this.forumFrame.setVisibility(View.GONE);
        } else {
            this.forumFrame.setVisibility(View.VISIBLE);
        }
        if (!this.forumId.equals(forum.id)) {
            this.forumTitle.setText(forum.name);
            this.pendingList = null;
            this.forumId = forum.id;

            if (this.orderType == -1) {
                threadTypeLayout.setVisibility(View.VISIBLE);
                this.latestPostView.setOnClickListener(this);
                this.latestThreadView.setOnClickListener(this);
                this.topView.setOnClickListener(this);
                this.digestView.setOnClickListener(this);
                selectDefaultTab();
            } else {
                startLoading();
            }
        }
    }

    /**
     * Load-more fetches items older than the last thread, using refreshMode 0.
     */
    @Override
    public void onLoadMore() {
        this.refreshMode = 0;
        new ForumRefreshTask(this).execute(new Void[0]);
    }

    /**
     * Called at the end of initViews, after searchEdit and listView are bound.
     */
    void setListeners() {
        this.searchEdit.setOnFocusChangeListener(new ForumFocusListener(this));
        this.listView.setOnItemClickListener(new ForumItemClickListener(this));
        this.listView.setOnItemLongClickListener(new ForumItemLongClickListener(
                this));
    }

    /**
     * Emptying threads first makes fetchThreads use cursor "0", so the refresh fetches the first
     * page from scratch; updateList clears the screen in the meantime.
     */
    public void reloadThreads() {
        this.refreshMode = 1;
        this.threads.clear();
        this.firstPageCount = 0;
        updateList();
        new ForumRefreshTask(this).execute(new Void[0]);
    }

    /**
     * The trimmed keyword is stored even when no adapter exists yet, so the next updateList
     * applies it.
     */
    void onSearch() {
        hideKeyboard();
        this.searchKeyword = this.searchEdit.getText().toString()
                .trim();
        if (this.searchKeyword.length() > 0) {
            this.clearSearchView.setVisibility(View.VISIBLE);
        } else {
            this.clearSearchView.setVisibility(View.GONE);
        }
        if (this.adapter != null)
            updateList();
    }

    /**
     * Started with request code 0, which onActivityResult handles.
     */
    public void openPostSend() {
        Intent intent = new Intent();
        intent.setClass(this.context, MyClassCoursePostSendActivity.class);
        intent.putExtra("forumID", this.forumId);
        intent.putExtra("courseID", this.courseId);
        startActivityForResult(intent, 0);
    }

    public void openForumPC() {
        Intent intent = new Intent();
        intent.setClass(this.context, MyClassCourseForumPCActivity.class);
        intent.putExtra("forumID", this.forumId);
        intent.putExtra("courseID", this.courseId);
        startActivity(intent);
    }

    /**
     * Only request 0 with RESULT_OK (-1) is handled. The IsRefresh flag in the MyClassCoursePost
     * preferences selects the action: "1" only redraws, and "2" reloads from scratch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 0) && (resultCode == -1)) {
            String value = this.context.getSharedPreferences(
                    "MyClassCoursePost", Context.MODE_PRIVATE).getString("IsRefresh", null);
            if (value.equals("1")) {
                updateList();
            } else if (value.equals("2")) {
                reloadThreads();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Which host activity the context is cast to depends on the user type: "2" uses the
        // teacher main activity, anything else the student main activity.
        switch (view.getId()) {
        case R.id.frmForum:
            if (UserSession.userType.equals("2")) {
                ((TeacherClassCourseMainActivity) this.context)
                        .openForumPicker();
            } else {
                ((MyClassCourseMainActivity) this.context)
                        .showForumChoiceDialog();
            }
            break;
        case R.id.tvForumLatestPost:
        case R.id.tvForumLatestThread:
        case R.id.tvForumTop:
        case R.id.tvForumDigest:
            onSortTabClick(view);
            break;
        case R.id.ivForumDel:
            clearSearch(1);
            break;
        case R.id.btnForumSearch:
            onSearch();
            break;

        default:
            break;
        }
    }

    /**
     * The position argument indexes the host's course list, which gives courseId. The host is
     * asked to load forums before this fragment's views are inflated and bound.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        context = getActivity();
        instance = this;
        int pos = this.getArguments().getInt("position", 0);

        if (UserSession.userType.equals("2")) {
            if (TeacherClassCourseActivity.instance != null) {
                courseId = ((CourseInfo2) TeacherClassCourseActivity.instance.courses
                        .get(pos)).courseId;
                ((TeacherClassCourseMainActivity) context).loadForumData();
            }
        } else {
            if (MyClassCourseActivity.instance != null) {
                courseId = ((CourseInfo2) MyClassCourseActivity.instance.courses
                        .get(pos)).courseId;
                ((MyClassCourseMainActivity) this.context).loadForums();
            }
        }

        View view = inflater.inflate(R.layout.my_class_course_forum_main,
                container, false);
        this.initViews(view);
        return view;
    }
}

/*
 * Shows the current user's threads or posts in one forum section, with two tabs. The counters at
 * the top hold totals for the section. tabIndex decides which list, total and adapter are active.
 * loadTabData shows a progress dialog, creates a ForumHandler and submits a ForumDataRunnable to a
 * four-thread pool. loadCurrentTab sends work to loadThreads or loadPosts, which page through
 * ForumApi using an id cursor and loadMode. refreshTabAdapter then rebuilds the list view for the
 * active tab. Pulling down sets loadMode 1, which fetches newer items and prepends them. Pulling
 * up sets loadMode 0, which appends the next page.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import adapter.PostListAdapter;
import adapter.ThreadAdapter;
import app.api.ForumApi;
import app.model.ForumPost;
import app.model.ForumThread;
import utility.DialogUtils;
import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 当前课程讨论区页面
 *
 */
public class MyClassCourseForumPCActivity extends BaseActivity implements View.OnClickListener, PullDownListener {
    /**
     * 当前讨论分区评分控件
     */
    TextView scoreView;

    /**
     * 主题tab控件
     */
    TextView threadTab;

    /**
     * 回复tab控件
     */
    TextView postTab;

    /**
     * 当前分区的总主题数
     */
    TextView threadsCountView;

    /**
     * 当前分区的总回复数
     */
    TextView postsCountView;

    /**
     * 当前分区的总赞数
     */
    TextView supportsView;

    /**
     * 当前分区的总风云榜数
     */
    TextView bestsView;

    /**
     * 当前分区的总精华数
     */
    TextView digestsView;

    TextView topsView;

    /**
     * 返回上一级按钮
     */
    Button returnButton;

    /**
     * 下拉列表控件
     */
    PullDownListView pullDownList;

    /**
     * 下拉列表对象
     */
    ListView listView;

    /**
     * 下拉列表子项适配对象（主题）
     */
    private ThreadAdapter threadAdapter;

    /**
     * 下拉列表子项适配对象（回复）
     */
    private PostListAdapter postAdapter;

    /**
     * 连接UI线程生命周期与异步数据加载的句柄
     */
    Handler handler;
    /**
     * 带进度条的对话框
     */
    ProgressDialog progressDialog;

    /**
     * 线程池容量
     */
    private static int poolSize = 4;
    /**
     * 访问互联网的线程池
     */
    private ExecutorService executor;

    /**
     * 分区ID
     */
    String forumId = "0";

    /**
     * 课程ID
     */
    String courseId = "";

    /**
     * 当前的tab的编号
     *
     * @param ForumPCActivity.this.tabIndex=0 主题tab
     *                                              =1:回复tab
     */
    int tabIndex = 0;

    /**
     * 当前页的主题列表
     */
    List threads = new ArrayList();

    /**
     * 当前页的回复列表
     */
    List posts = new ArrayList();

    /**
     * 当前分区的总主题数
     */
    int threadTotal = 0;

    /**
     * 当前分区的总回复数
     */
    int postTotal = 0;

    /**
     * 分页加载页面大小
     */
    int pageSize = 50;

    /**
     * 主题、回复的标识（加载更多、刷新）
     *
     * @param ForumPCActivity.this.loadMode=0:刷新
     *                                                   =1:加载更多
     */
    int loadMode = 0;

    /**
     * 上一页最后一个主题编号
     */
    private String lastThreadId = "0";

    /**
     * 上一页最后一个回复编号
     */
    private String lastPostId = "";

    /**
     * tab改变事件
     */
    private void updateTabs() {
        // 主题列表
        if (tabIndex == 0) {
            // The active tab gets white text on the blue rounded background. The inactive tab gets
            // blue text on white.
            postTab.setBackgroundColor(getApplication().getResources().getColor(R.color.common_white));
            postTab.setTextColor(getApplication().getResources().getColor(R.color.common_blue_title));
            threadTab.setTextColor(getApplication().getResources().getColor(R.color.common_white));
            threadTab.setBackgroundResource(R.drawable.corners_blue);
        } else {
            threadTab.setBackgroundColor(getApplication().getResources().getColor(R.color.common_white));
            threadTab.setTextColor(getApplication().getResources().getColor(R.color.common_blue_title));
            postTab.setTextColor(getApplication().getResources().getColor(R.color.common_white));
            postTab.setBackgroundResource(R.drawable.corners_blue);
        }
        // A tab switch loads in refresh mode. The newly selected list keeps what it loaded before,
        // and newer items are prepended using its first id as the cursor.
        this.loadMode = 1;
        this.loadTabData();
    }

    @Override
    public void onLoadMore() {
        // 加载更多列表数据
        this.loadMode = 0;
        // loadMode 0 makes the loaders use the last id and append, and it lets showThreads or
        // showPosts re-evaluate the footer.
        new ForumRefreshTask(this).execute();
    }

    @Override
    public void onRefresh() {
        // 刷新列表数据
        this.loadMode = 1;
        // loadMode 1 makes the loaders use the first id and insert results at the front.
        new ForumRefreshTask(this).execute();
    }

    /**
     * Must run before loadTabData, because the executor and the list widgets it relies on are
     * created here.
     */
    void initViews() {
        scoreView = (TextView) findViewById(R.id.tvForumPCScore);
        threadTab = (TextView) findViewById(R.id.tvForumPCThread);
        threadTab.setOnClickListener(this);
        postTab = (TextView) findViewById(R.id.tvForumPCPost);
        postTab.setOnClickListener(this);
        threadsCountView = (TextView) findViewById(R.id.tvForumPCThreads);
        postsCountView = (TextView) findViewById(R.id.tvForumPCPosts);
        supportsView = (TextView) findViewById(R.id.tvForumPCSupports);
        bestsView = (TextView) findViewById(R.id.tvForumPCBests);
        digestsView = (TextView) findViewById(R.id.tvForumPCDigests);
        topsView = (TextView) findViewById(R.id.tvForumPCTops);
        returnButton = (Button) findViewById(R.id.btnForumPCReturn);
        returnButton.setOnClickListener(this);

        // 绑定下拉列表控件
        pullDownList = (PullDownListView) findViewById(R.id.lpForumPC);
        pullDownList.setOnRefreshListener(this);
        // Hidden at start. Only a full page returned by a load-more call makes it visible again.
        pullDownList.setFooterVisible(false);
        listView = pullDownList.listView;

        // 初始化访问互联网的线程池
        executor = Executors.newFixedThreadPool(poolSize);
    }

    /**
     * 加载每个标签页的数据
     */
    void loadTabData() {
        progressDialog = DialogUtils.showProgressDialog(this, "请稍后", "正在读取数据中...");
        // A new handler is made for each load, so the field always refers to the latest request.
        handler = new ForumHandler(this);
        executor.submit(new ForumDataRunnable(this));
    }

    void loadCurrentTab() {
        if (tabIndex == 0) {
            loadThreads();
        } else {
            loadPosts();
        }
    }

    void loadThreads() {
        List list = new ArrayList();
        // The cursor is reset on every call, so an empty or null thread list sends "0".
        lastThreadId = "0";
        if (this.threads != null && this.threads.size() > 0) {
            if (loadMode == 1) {
                // Refresh mode uses the newest (first) thread id, and load-more mode uses the
                // oldest (last) id.
                lastThreadId = ((ForumThread) this.threads.get(0)).id;
            } else {
                lastThreadId = ((ForumThread) this.threads.get(this.threads.size() - 1)).id;
            }
        }
        // getMyThreadList takes the cursor as its last argument, while getMyPostList takes it
        // second.
        list = ForumApi.getMyThreadList(this.forumId, String.valueOf(pageSize), String.valueOf(loadMode), lastThreadId);
        // A null response leaves both the list and threadTotal unchanged.
        if (list != null) {
            if (loadMode == 1) {
                // On refresh, threadTotal is set only when the list was empty. Later refreshes
                // keep the earlier value.
                if (this.threads.size() == 0) {
                    this.threadTotal = list.size();
                }
                for (int i = 0; i < list.size(); i++) {
                    // Inserting at index i keeps the server's order in front of the existing
                    // threads.
                    this.threads.add(i, (ForumThread) list.get(i));
                }
            } else {
                // On load-more, threadTotal becomes the size of this page only. showThreads
                // compares it with pageSize: with 50, a page of 50 shows the footer and a page of
                // 37 hides it.
                this.threadTotal = list.size();
                for (int i = 0; i < list.size(); i++) {
                    this.threads.add((ForumThread) list.get(i));
                }
            }
        }
    }

    void loadPosts() {
        List list = new ArrayList();
        // The reset to "0" replaces the empty string that the field starts with.
        lastPostId = "0";
        if (this.posts != null && this.posts.size() > 0) {
            if (loadMode == 1) {
                lastPostId = ((ForumPost) this.posts.get(0)).id;
            } else {
                lastPostId = ((ForumPost) this.posts.get(this.posts.size() - 1)).id;
            }
        }
        list = ForumApi.getMyPostList(this.forumId, lastPostId, String.valueOf(pageSize), String.valueOf(loadMode));
        if (list != null) {
            if (loadMode == 1) {
                if (this.posts.size() == 0) {
                    // As with threads, postTotal is seeded on refresh only when no posts were
                    // loaded yet.
                    this.postTotal = list.size();
                }
                for (int i = 0; i < list.size(); i++) {
                    this.posts.add(i, (ForumPost) list.get(i));
                }
            } else {
                // This is the page size of the latest load-more, which showPosts uses to decide on
                // the footer.
                this.postTotal = list.size();
                for (int i = 0; i < list.size(); i++) {
                    this.posts.add((ForumPost) list.get(i));
                }
            }
        }
    }

    /**
     * Uses the same tabIndex as loadCurrentTab, so the list that was just loaded is the one
     * displayed.
     */
    void refreshTabAdapter() {
        if (tabIndex == 0) {
            this.showThreads();
        } else {
            this.showPosts();
        }
    }

    void showThreads() {
        // The footer is only re-evaluated after a load-more. A refresh or tab switch leaves it as
        // it was.
        if (loadMode == 0) {
            if (this.threadTotal == this.pageSize) {
                pullDownList.setFooterVisible(true);
            } else {
                pullDownList.setFooterVisible(false);
            }
        }
        // A new adapter is built over the shared threads list on each call.
        threadAdapter = new ThreadAdapter(this.getApplicationContext(), this.threads, 1);
        listView.setAdapter(threadAdapter);
    }

    void showPosts() {
        if (loadMode == 0) {
            if (this.postTotal == this.pageSize) {
                pullDownList.setFooterVisible(true);
            } else {
                pullDownList.setFooterVisible(false);
            }
        }
        postAdapter = new PostListAdapter(this.getApplicationContext(), this.posts);
        listView.setAdapter(postAdapter);
    }

    @Override
    public void onClick(View v) {
        // index stays -1 for the return button and for any other view, so no tab change follows.
        int index = -1;
        switch (v.getId()) {
            case R.id.btnForumPCReturn:
                this.finish();
                break;
            case R.id.tvForumPCThread:
                index = 0;
                break;
            case R.id.tvForumPCPost:
                index = 1;
                break;
        }

        // Clicking the tab that is already active does nothing, so it does not trigger a reload.
        if (index != -1 && index != this.tabIndex) {
            this.tabIndex = index;
            this.updateTabs();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_class_course_forum_pc);

        // The section and course ids come from the "forumID" and "courseID" extras and replace the
        // field defaults.
        this.forumId = this.getIntent().getStringExtra("forumID");
        this.courseId = this.getIntent().getStringExtra("courseID");
        initViews();
        // 加载分区数据
        new ForumInitTask(this).execute();
        // 加载当前页的数据
        loadTabData();
        listView.setOnItemClickListener(new ForumItemClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // Assumes initViews already created the executor, which onCreate always does before this
        // point.
        executor.shutdown();
        super.onDestroy();
    }
}

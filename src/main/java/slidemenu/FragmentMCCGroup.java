/*
 * Shows one course's group list, paged from CourseApi.getStudentGroups, with the local database
 * read as the first source when the list is empty. onCreateView finds the course id and starts the
 * first load on the executor through GroupLoadRunnable and GroupListHandler. Pull-down and
 * load-more run GroupRefreshTask instead. loadGroups is the shared worker: it sets pageCursor from
 * loadMode, merges results into groups, and leaves fromServer, hasNewData and resultCount for the
 * handler and task code to read afterwards.
 */
package slidemenu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norretix.resume.MyClassCourseActivity;
import com.norretix.resume.R;

import adapter.GroupListAdapter;
import app.api.CourseApi;
import app.db.DatabaseOps;
import app.model.CourseInfo2;
import app.model.GroupInfo;
import utility.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

public class FragmentMCCGroup extends Fragment implements PullDownListener {

    public static FragmentMCCGroup instance;

    /**
     * GroupInfo items; refresh results are put at the front and load-more results at the end.
     */
    public List groups;
    /**
     * The id of the first or last group, depending on loadMode; "0" means start from the
     * beginning.
     */
    private String pageCursor;

    GroupListAdapter adapter;
    private ExecutorService executor;
    private static int threadPoolSize = 4;

    private String courseId;

    int pageSize;
    int fromServer; // 物理数据来源
    /**
     * 1 only when the API returned a non-empty page.
     */
    int hasNewData;
    /**
     * Size of the last batch read, from the database or the API; 0 when the API returned null.
     */
    int resultCount;
    /**
     * 1 for pull-down refresh, 0 for load-more and the first load.
     */
    int loadMode;

    Context context;
    ProgressDialog progressDialog;
    Handler handler;

    PullDownListView groupList;

    ListView listView;

    public FragmentMCCGroup() {
        this.groups = new ArrayList();
        this.pageCursor = "0";
        this.courseId = "";
        this.pageSize = 20;
        this.fromServer = 0; // 物理数据来源
        this.hasNewData = 0;
        this.resultCount = 0;
        this.loadMode = 0;

    }

    private void initViews(View view) {
        groupList = (PullDownListView) view
                .findViewById(R.id.lpMyClassCourseGroup);
        groupList.setOnRefreshListener(this);
        groupList.setFooterVisible(true);
        this.listView = groupList.listView;
        this.executor = Executors.newFixedThreadPool(threadPoolSize);
    }

    /**
     * The database is only read when groups is empty; a refresh, or an empty database read, goes
     * to the API. Example: on first open with 12 cached rows, 12 are added, fromServer is 0 and
     * resultCount is 12; with no cached rows, the API is called with cursor "0".
     */
    final void loadGroups() {
        List list = null;
        boolean isLoadUp = false;
        if (loadMode == 1) {
            isLoadUp = true;
            if (groups.size() > 0) {
                this.pageCursor = String.valueOf(((GroupInfo) groups.get(0)).id);
            } else {
                this.pageCursor = "0";
            }
        } else {
            // A load-more on an empty list keeps the previous cursor.
            if (groups.size() > 0) {
                this.pageCursor = String.valueOf(((GroupInfo) groups.get(-1 + groups.size())).id);
            }
        }

        list = new ArrayList();
        if (groups.size() == 0) {
            list = DatabaseOps.loadExtended(context, courseId);
        }
        if ((isLoadUp) || (list.size() == 0)) {
            this.fromServer = 1;
            list = CourseApi.getStudentGroups(this.courseId, this.pageCursor,
                    String.valueOf(isLoadUp ? 1 : 0), String.valueOf(pageSize));
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    // Refresh rows are inserted at indices 0..n-1 to keep their order ahead of the
                    // existing groups.
                    if (isLoadUp)
                        groups.add(i, (GroupInfo) list.get(i));
                    else
                        groups.add((GroupInfo) list.get(i));
                }
                if (list.size() > 0) {
                    hasNewData = 1;
                    // Called with the merged list, the course id and the page size, only after a
                    // non-empty page.
                    DatabaseOps.deleteBatch(context, groups,
                            courseId, pageSize);
                } else {
                    hasNewData = 0;
                }
            } else {
                hasNewData = 0;
            }
        } else {
            this.fromServer = 0;
            // Database rows are appended in the order they were read.
            for (int i = 0; i <= -1 + list.size(); i++) {
                groups.add((GroupInfo) list.get(i));
            }
        }
        if (list != null)
            resultCount = list.size();
        else
            resultCount = 0;
    }

    private void startLoading() {
        progressDialog = DialogUtils.showProgressDialog(context, "请稍后",
                "正在读取数据中...");
        this.handler = new GroupListHandler(this);
        this.executor.submit(new GroupLoadRunnable(this));
    }

    /**
     * adapter must already have been assigned before this is called; it also ends the pull-down
     * indicator.
     */
    final void refreshAdapter() {
        this.adapter.notifyDataSetChanged();
        this.groupList.finishRefresh();
    }

    @Override
    public void onRefresh() {
        this.loadMode = 1;
        new GroupRefreshTask(this).execute(new Void[0]);
    }

    @Override
    public void onLoadMore() {
        // The counters are reset so the task does not read values left over from the previous
        // load.
        this.loadMode = 0;
        this.resultCount = 0;
        this.hasNewData = 0;
        new GroupRefreshTask(this).execute(new Void[0]);
    }

    /**
     * Request 0 checks the ImageUpload flag and request 1 checks the update flag; "1" with
     * RESULT_OK redraws the list. Any exception is swallowed, and the result is then ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        try {
            if (requestCode == 0) {
                if (resultCode == -1) {
                    String imageResult = context.getSharedPreferences("ImageUpload",
                            Context.MODE_PRIVATE).getString("isSuccess",
                            null);
                    if (imageResult.equals("1")) {
                        refreshAdapter();
                    }
                }
            } else if (requestCode == 1) {
                if (resultCode == -1) {
                    String updateResult = context.getSharedPreferences("update",
                            Context.MODE_PRIVATE).getString("isSuccess",
                            null);
                    if (updateResult.equals("1")) {
                        refreshAdapter();
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        instance = this;
        context = getActivity();
        int pos = this.getArguments().getInt("position", 0);

        if (MyClassCourseActivity.instance != null) {
            courseId = ((CourseInfo2) MyClassCourseActivity.instance.courses
                    .get(pos)).courseId;
        }

        View view = inflater
                .inflate(R.layout.my_class_course_group, container, false);
        this.initViews(view);
        // The first load starts as soon as the views are bound.
        startLoading();

        return view;
    }

    @Override
    public void onDestroy() {
        if (executor != null) {
            // shutdown stops new submissions but lets tasks already submitted finish.
            executor.shutdown();
        }
        super.onDestroy();
    }
}

/*
 * Shows one course's homework list, paged from CourseApi.getStudentHomeworks, with database rows
 * used only for the first, non-refresh load. onCreateView finds the course id, attaches the item
 * click listener and starts the first load through HomeWorkLoadRunnable and HomeWorkListHandler.
 * Pull-down and load-more run HomeWorkRefreshTask. loadHomeWorks sets the cursor, merges results
 * into homeWorks and sets fromServer, hasNewData and resultCount for the UI-side code. fromServer
 * tracks whether the list currently holds database rows, and the first API result replaces those
 * rows.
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

import adapter.HomeworkAdapter;
import app.api.CourseApi;
import app.db.DatabaseOps;
import app.model.CourseInfo2;
import app.model.Homework;
import utility.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

public class FragmentMCCHomeWork extends Fragment implements PullDownListener {

    public static FragmentMCCHomeWork instance;

    /**
     * Homework items; refresh results are put at the front and load-more results at the end.
     */
    public List homeWorks;
    private String pageCursor;

    HomeworkAdapter adapter;
    private ExecutorService executor;
    private static int threadPoolSize = 4;

    private String courseId;

    int pageSize;
    int fromServer; // 物理数据来源
    /**
     * 1 when the API gave a non-empty page, or any non-null page that replaced database rows.
     */
    int hasNewData;
    /**
     * Size of the last batch read; 0 when the API returned null.
     */
    int resultCount;
    /**
     * 1 for pull-down refresh, 0 for load-more and the first load.
     */
    int loadMode;

    Context context;
    ProgressDialog progressDialog;
    Handler handler;

    PullDownListView homeWorkList;

    ListView listView;

    public FragmentMCCHomeWork() {
        this.homeWorks = new ArrayList();
        this.pageCursor = "0";
        this.courseId = "";
        this.pageSize = 20;
        this.fromServer = 0; // 物理数据来源
        this.hasNewData = 0;
        this.resultCount = 0;
        this.loadMode = 0;

    }

    private void initViews(View view) {
        homeWorkList = (PullDownListView) view
                .findViewById(R.id.lpMyClassCourseHomeWork);
        homeWorkList.setOnRefreshListener(this);
        homeWorkList.setFooterVisible(true);
        this.listView = homeWorkList.listView;
        this.executor = Executors.newFixedThreadPool(threadPoolSize);
    }

    /**
     * The database is read only on a non-refresh load with an empty list; every other case, or an
     * empty database read, goes to the API.
     */
    final void loadHomeWorks() {
        List list = null;
        boolean isLoadUp = false;
        if (loadMode == 1) {
            isLoadUp = true;
            // While the list holds database rows (fromServer 0), a refresh starts from cursor "0"
            // instead of the first row's id.
            if (homeWorks.size() > 0 && fromServer == 1) {
                this.pageCursor = String.valueOf(((Homework) homeWorks.get(0)).id);
            } else {
                this.pageCursor = "0";
            }
        } else {
            if (homeWorks.size() > 0)
                this.pageCursor = String.valueOf(((Homework) homeWorks
                        .get(-1 + homeWorks.size())).id);
        }

        list = new ArrayList();
        if (isLoadUp == false && homeWorks.size() == 0) {
            list = DatabaseOps.loadItems(context, courseId);
        }
        if ((isLoadUp) || (list.size() == 0)) {
            list = CourseApi.getStudentHomeworks(this.courseId, this.pageCursor,
                    String.valueOf(isLoadUp ? 1 : 0), String.valueOf(pageSize));
            if (list != null) {
                // The first API result after database rows clears the list. Example: 8 cached rows
                // are shown; a pull-down calls the API with "0", which returns 20; the 8 are
                // cleared, the 20 inserted, and hasNewData becomes 1 even if the page was empty.
                if (fromServer == 0) {
                    homeWorks.clear();
                }
                for (int i = 0; i < list.size(); i++) {
                    if (isLoadUp)
                        homeWorks.add(i, (Homework) list.get(i));
                    else
                        homeWorks.add((Homework) list.get(i));
                }
                if (list.size() > 0 || fromServer == 0) {
                    hasNewData = 1;
                    DatabaseOps.removeBatch(context, homeWorks,
                            courseId, pageSize);
                } else {
                    hasNewData = 0;
                }
            } else {
                hasNewData = 0;
            }
            // Set after every API attempt, including one that returned null.
            fromServer = 1;
        } else {
            this.fromServer = 0;
            // Database rows are appended in the order they were read.
            for (int i = 0; i <= -1 + list.size(); i++) {
                homeWorks.add((Homework) list.get(i));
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
        this.handler = new HomeWorkListHandler(this);
        this.executor.submit(new HomeWorkLoadRunnable(this));
    }

    /**
     * Only redraws the list; unlike the group list, it does not end the pull-down indicator.
     */
    final void refreshAdapter() {
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        this.loadMode = 1;
        new HomeWorkRefreshTask(this).execute(new Void[0]);
    }

    @Override
    public void onLoadMore() {
        this.loadMode = 0;
        this.resultCount = 0;
        this.hasNewData = 0;
        new HomeWorkRefreshTask(this).execute(new Void[0]);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        // Request 1 redraws the list whatever the result code, once an adapter exists.
        if (requestCode == 1 && adapter != null) {
            adapter.notifyDataSetChanged();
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

        View view = inflater.inflate(R.layout.my_class_course_home_work,
                container, false);
        this.initViews(view);
        // The click listener is attached before the first load starts.
        listView.setOnItemClickListener(new HomeWorkItemClickListener(this));
        startLoading();

        return view;
    }

    @Override
    public void onDestroy() {
        // shutdown stops new submissions but lets tasks already submitted finish.
        if (executor != null) {
            executor.shutdown();
        }
        super.onDestroy();
    }
}

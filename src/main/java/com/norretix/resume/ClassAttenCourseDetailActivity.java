/*
 * Shows one course's attendance summary: onCreate takes the CourseInfo2 at the intent's position
 * from another activity's live list, chosen by the intent's type. restartApp binds the views,
 * creates a private thread pool and fills the header with zeroed counters. loadData then shows a
 * progress dialog and submits a load task to that pool. collectRecords gathers every class's
 * records from DbQueries into the shared records list and orders them. The pool is shut down in
 * onDestroy, so restartApp must run before loadData.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import adapter.AttendanceDetailAdapter2;
import app.db.DbQueries;
import app.model.Contact;
import app.model.CourseInfo2;
import app.sort.CountDescComparator;
import app.sort.NestedTimeComparator;
import utility.DialogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ClassAttenCourseDetailActivity extends BaseActivity {

    private CourseInfo2 courseInfo;

    private Button btnReturn;
    ListView lvCourseDetail;
    FrameLayout frameNoData;

    private TextView tvTitle;
    private TextView tvLessonOfDay;
    TextView tvAbsence;
    TextView tvBegOff;
    private TextView tvPeopleCount;
    private TextView tvClassRoom;
    TextView tvLate;
    TextView tvEarly;

    AttendanceDetailAdapter2 adapter;
    ProgressDialog progressDialog;
    Handler handler;
    /**
     * Raw list of whatever DbQueries returns; collectRecords clears and refills this same object,
     * so references to it stay valid.
     */
    public List records = new ArrayList();

    private ExecutorService executor;
    /**
     * Pool size for the executor; each restartApp call builds a new fixed pool with this many
     * threads.
     */
    private static int threadCount = 4;

    private void restartApp() {
        btnReturn = (Button) findViewById(R.id.btnCACourseDetailReturn);
        lvCourseDetail = (ListView) findViewById(R.id.lvCACourseDetail);
        frameNoData = (FrameLayout) findViewById(R.id.frmCACourseDetailNoData);

        tvTitle = (TextView) findViewById(R.id.tvCACourseDetailTitle);
        tvLessonOfDay = (TextView) findViewById(R.id.tvCACourseDetailLessonOfDay);
        tvAbsence = (TextView) findViewById(R.id.tvCACourseDetailAbsence);
        tvBegOff = (TextView) findViewById(R.id.tvCACourseDetailBegOff);
        tvPeopleCount = (TextView) findViewById(R.id.tvCACourseDetailPepoleCount);
        tvClassRoom = (TextView) findViewById(R.id.tvCACourseDetailClassRoom);
        tvLate = (TextView) findViewById(R.id.tvCACourseDetailLate);
        tvEarly = (TextView) findViewById(R.id.tvCACourseDetailEarly);

        executor = Executors.newFixedThreadPool(threadCount);

        tvTitle.setText(courseInfo.courseName);

        // Absence, leave, late and early counters start at zero here; only the head count and
        // course fields are computed in this method.
        tvLessonOfDay.setText("节时：" + courseInfo.lessonOfDay + "节");
        tvAbsence.setText("旷课：0");
        tvBegOff.setText("请假：0");

        //取得该课程所包含班级的人数
        int count = 0;
        // Head count is the sum of each class's parentContacts sizes, e.g. two classes of 30 and
        // 25 give 55.
        for (Contact c : (List<Contact>) courseInfo.classes) {
            int size = c.parentContacts.size();
            count += size;
        }
        tvPeopleCount.setText("人数：" + count);
        tvClassRoom.setText("教室：" + courseInfo.classRoom);
        tvLate.setText("迟到：0");
        tvEarly.setText("早退：0");
    }

    private void loadData() {
        progressDialog = DialogUtils.showProgressDialog(ClassAttenCourseDetailActivity.this, "请稍后", "正在读取数据中...");
        handler = new ClassAttenCourseDetailHandler(this);
        // The dialog and handler are assigned before the task is submitted, so both are already
        // set when it starts.
        executor.submit(new ClassAttenCourseDetailLoadRunnable(this));
    }

    final void collectRecords() {
        //清空之前取到的数据
        records.clear();

        List lst = null;
        for (Contact c : (List<Contact>) courseInfo.classes) {
            // Records are loaded per class id and appended in class order; a null result for one
            // class is skipped and the loop goes on.
            lst = DbQueries.loadItemsWithGroup(getApplicationContext(), c.id);
            if (lst != null) {
                for (Object obj : lst) {
                    records.add(obj);
                }
            }
        }

        Collections.sort(records, new NestedTimeComparator());

        // Collections.sort is stable, so records that tie under this second comparator keep the
        // order the first sort gave them; swapping the two sorts would change the result.
        Collections.sort(records, new CountDescComparator());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.class_attendance_course_detail);

        Intent intent = getIntent();
        // position defaults to 0 when the extra is absent, selecting the first course of the
        // chosen list.
        int position = intent.getIntExtra("position", 0);
        int type = intent.getIntExtra("type", 0);
        //type值为0时取自ClassCourseActivity的课表，否则取自AppSchTimetableActivity的课表
        if (type == 0) {
            // If the source activity no longer exists the screen closes at once; returning here
            // keeps restartApp from running with a null courseInfo.
            if (ClassCourseActivity.instance == null) {
                finish();
                return;
            }
            courseInfo = (CourseInfo2) ClassCourseActivity.instance.records.get(position);
        } else {
            if (AppSchTimetableActivity.instance == null) {
                finish();
                return;
            }
            courseInfo = (CourseInfo2) AppSchTimetableActivity.instance.timetableItems.get(position);
        }

        // restartApp must come before loadData because it creates the executor that loadData
        // submits to.
        restartApp();
        loadData();

        btnReturn.setOnClickListener(new ClassAttenCourseDetailCloseClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // executor is still null if onCreate returned early; shutdown lets submitted work finish
        // but rejects new tasks.
        if (executor != null) {
            executor.shutdown();
        }
        super.onDestroy();
    }
}

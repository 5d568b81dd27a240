/*
 * Shows one student's attendance for one course: onCreate takes the course from another activity's
 * list by type and position. It then takes the class at gPosition and, within that class, the
 * student at cPosition. restartApp binds the views, creates the thread pool and fills the header,
 * and loadData shows a progress dialog and submits a load task. loadAttendance replaces records
 * with the student's filtered rows for the selected class and tallies them into four counters by
 * absence type. The pool is shut down in onDestroy.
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

import adapter.ScoreItemAdapter;
import app.db.DbQueries;
import app.model.AttendanceRecord2;
import app.model.Contact;
import app.model.CourseInfo2;
import imagehandler.CommonImageView;
import utility.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ClassAttenStuDetailActivity extends BaseActivity {

    private CourseInfo2 courseInfo;
    private Contact student;

    private Button btnReturn;
    ListView lvStudentDetail;
    FrameLayout frameNoData;

    private TextView tvTitle;
    private TextView tvCourse;
    TextView tvAbsence;
    TextView tvLate;
    private TextView tvLessonOfDay;
    TextView tvEarly;
    TextView tvBegOff;

    private CommonImageView imgUserPhoto;

    ScoreItemAdapter adapter;
    ProgressDialog progressDialog;
    Handler handler;
    public List records = new ArrayList();
    /**
     * Index into courseInfo.classes, set from the gPosition extra; loadAttendance uses it to pick
     * the class id that filters the records.
     */
    private int groupPosition = 0;

    private ExecutorService executor;
    private static int threadCount = 4;

    private void restartApp() {
        btnReturn = (Button) findViewById(R.id.btnCAStudentDetailReturn);
        lvStudentDetail = (ListView) findViewById(R.id.lvCAStudentDetail);
        frameNoData = (FrameLayout) findViewById(R.id.frmCAStudentDetailNoData);

        tvTitle = (TextView) findViewById(R.id.tvCAStudentDetailTitle);
        tvCourse = (TextView) findViewById(R.id.tvCAStudentDetailCourse);
        tvAbsence = (TextView) findViewById(R.id.tvCAStudentDetailAbsence);
        tvLate = (TextView) findViewById(R.id.tvCAStudentDetailLate);
        tvLessonOfDay = (TextView) findViewById(R.id.tvCAStudentDetailLessonOfDay);
        tvEarly = (TextView) findViewById(R.id.tvCAStudentDetailEarly);
        tvBegOff = (TextView) findViewById(R.id.tvCAStudentDetailBegOff);
        imgUserPhoto = (CommonImageView) findViewById(R.id.imgCAStudentDetailUserPhoto);

        // A new fixed pool is built on each call; onDestroy shuts down whichever pool the field
        // holds last.
        executor = Executors.newFixedThreadPool(threadCount);

        // Title joins student number and name with a single space.
        String studentInfo = student.no + " " + student.name;

        tvTitle.setText(studentInfo);

        tvLessonOfDay.setText("节时：" + courseInfo.lessonOfDay + "节");
        tvCourse.setText("课程：" + courseInfo.courseName);
        tvAbsence.setText("旷课：0");
        tvBegOff.setText("请假：0");
        tvLate.setText("迟到：0");
        tvEarly.setText("早退：0");

        // A blank or whitespace-only photo path skips loading; otherwise the path's first
        // character is dropped before it is passed to load.
        if (!student.photo.trim().equals("")) {
            imgUserPhoto.load(student.photo.substring(1), getApplicationContext(), 16384, 1);
        }
    }

    private void loadData() {
        progressDialog = DialogUtils.showProgressDialog(ClassAttenStuDetailActivity.this, "请稍后", "正在读取数据中...");
        handler = new ClassAttenStuDetailHandler(this);
        // The dialog and handler are assigned before submission, so both are set when the task
        // starts.
        executor.submit(new ClassAttenStuDetailLoadRunnable(this));
    }

    /**
     * Tallies written by loadAttendance and reset to zero at the start of every call, so repeated
     * loads do not accumulate.
     */
    int beg, late, early, absence;

    final void loadAttendance() {
        //取得学生出勤资料（迟到 or 旷课 or 请假 or 早退）
        records = DbQueries.loadItemsFiltered(getApplicationContext(), student.id, ((Contact) courseInfo.classes.get(groupPosition)).id);

        beg = 0;
        late = 0;
        early = 0;
        absence = 0;
        // Each record adds to at most one counter, and a type outside 1 to 4 adds to none; for
        // types 2, 2, 4 and 9 the result is late 2, absence 1, beg 0 and early 0.
        int count = records.size();
        for (int i = 0; i < count; i++) {
            AttendanceRecord2 record = (AttendanceRecord2)records.get(i);
            if (record.absenceType.equals("1")) {
                beg++; //请假
            }
            else if (record.absenceType.equals("2")) {
                late++; //迟到
            }
            else if (record.absenceType.equals("3")) {
                early++; //早退
            }
            else if (record.absenceType.equals("4")) {
                absence++; //旷课
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.class_attendance_stu_detail);

        Intent intent = getIntent();
        int stuPosition = intent.getIntExtra("cPosition", 0);
        // gPosition and cPosition both default to 0, selecting the first class and its first
        // student.
        groupPosition = intent.getIntExtra("gPosition", 0);
        int position = intent.getIntExtra("position", 0);
        int type = intent.getIntExtra("type", 0);
        if (type == 0) {
            // A missing source activity closes the screen before courseInfo or student is used.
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
        // A null entry in the source list skips student lookup, view setup and loading entirely.
        if (courseInfo != null) {
            // The student is the cPosition-th parentContacts entry of the gPosition-th class of
            // the course.
            student = (Contact) ((Contact) courseInfo.classes.get(groupPosition)).parentContacts.get(stuPosition);
            // the student must be set before the views are filled
            restartApp();
            loadData();
        }
        btnReturn.setOnClickListener(new ClassAttenStuDetailCloseClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // executor stays null when setup was skipped; shutdown lets the submitted load finish but
        // accepts no new tasks.
        if (executor != null) {
            executor.shutdown();
        }
        super.onDestroy();
    }
}

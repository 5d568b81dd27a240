/*
 * An Android screen for taking attendance in one course. It shows the students grouped by class in
 * an expandable list, with running totals for leave, late, early departure and absence. onCreate
 * takes the course from another activity's static list by position, builds parallel lists of class
 * names and member lists, and moves the selected date to the course's weekday. It then starts
 * background loading and an upload through executors, creating each worker's handler first. Status
 * picks come back through onActivityResult; each one is written to the local database and to
 * attendanceRecords, the totals are adjusted and the list adapter is rebuilt.
 */
package com.norretix.resume;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import adapter.AttendanceAdapter;
import app.api.CourseApi2;
import app.db.DbQueries;
import app.model.AttendanceRecord2;
import app.model.Contact;
import app.model.CourseInfo2;
import app.model.OptionItem;
import app.model.UserSession;
import utility.DateUtils;
import utility.DialogUtils;
import utility.NetworkUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

public class ClassAttendanceActivity extends BaseActivity implements PullDownListener
{
  /**
   * Attendance rows for the selected day across all of the course's classes; refilled from the
   * local database by loadRecords and added to or edited in place by onActivityResult.
   */
  public List attendanceRecords = new ArrayList();
  /**
   * The four counters mirror the four absence type codes: "1" leave, "2" late, "3" early, "4"
   * absent.
   */
  int absentCount = 0;
  TextView absenceText;
  AttendanceAdapter adapter;
  private Button allButton;
  TextView classRoomText;
  int courseType = 0;
  CourseInfo2 course;
  int coursePosition = 0;
  private TextView creditText;
  private Button dateButton;
  private Button detailButton;
  int earlyCount = 0;
  TextView earlyText;
  TextView infoText;
  TextView leaveText;
  private TextView leaveTitleText;
  int leaveCount = 0;
  ExpandableListView attendanceList;
  ExecutorService executor;
  /**
   * Parallel to groupNames and course.classes: index g holds the member list of class g, so a
   * group position reaches all three lists.
   */
  List groupChildren = new ArrayList();
  List groupNames = new ArrayList();
  ImageView headerStatusImage;
  Handler handler;
  Handler loadDataHandler;
  /**
   * Set to 1 when a pull-down refresh starts.
   */
  int loadState = 0;
  TextView lateText;
  int lateCount = 0;
  List localRecords = new ArrayList();
  RelativeLayout listLayout;
  private TextView lessonOfDayText;
  Date selectedDate;
  int pendingLeaveCount = 0;
  TextView peopleCountText;
  ProgressDialog progressDialog;
  PullDownListView pullDownList;
  Handler readDataHandler;
  Handler refreshHandler;
  /**
   * Filled from the duty-rate response in loadRecords and passed to every new adapter.
   */
  String recordTime = "";
  boolean isSynced;
  private Button returnButton;
  private Button submitButton;
  Handler syncHandler;
  ContactorUpdateHandler syncTask;
  private TextView titleText;
  TextView titleStatusText;
  private LinearLayout statusLayout;
  /**
   * Holds an OptionItem for each class with no members, whose value is the group index and whose
   * id is the class id.
   */
  List unsyncedRecords = new ArrayList();
  private static int poolSize = 4;
  public static int defaultType = 2;
  
  /**
   * Builds the submit prompt, listing only the nonzero counts; for leave=2 and absent=1 the
   * message reads "本次课程共有：2个请假;1个旷课".
   */
  private void showSubmitConfirm(int leave, int late, int early, int absent)
  {
    View view = LayoutInflater.from(this).inflate(R.layout.com_confirm, null);
    ((TextView)view.findViewById(R.id.tvComConfirmMessage)).setText("本次课程共有："
        + (leave == 0 ? "" : leave + "个请假;")
        + (late == 0 ? "" : late + "个迟到;")
        + (early == 0 ? "" : early + "个早退;")
        + (absent == 0 ? "" : absent + "个旷课"));
    new AlertDialog.Builder(this).setTitle("是否确认提交考勤信息?").setView(view).setPositiveButton("确定", new ClassAttendanceConfirmClickListener(this)).setNegativeButton("取消", new ClassAttendanceCancelClickListener(this)).show().getWindow().getContext().setTheme(R.style.AppBaseTheme);
  }
  
  /**
   * Mode 1 first pulls records from the server and caches them, then, in every mode, rebuilds
   * attendanceRecords from the local database for each class on the selected day.
   */
  final void loadRecords(int mode)
  {
    if (mode == 1)
    {
      String key = DbQueries.loadFirstValue(getApplicationContext());
      List attendances = CourseApi2.getClassAttendances(UserSession.userId, key);
      // The server result is cached only when non-null; the local reload below runs either way.
      if (attendances != null)
        DbQueries.saveList(getApplicationContext(), attendances, key);
      String ids = "";
      for (Contact group : (List<Contact>)this.course.classes)
        ids = ids + group.id + ",";
      String dutyRate = CourseApi2.getAllDutyRate(ids.length() > 0 ? ids.substring(0, ids.length() - 1) : ids, DateUtils.formatDate(this.selectedDate, "yyyy-MM-dd"));
      // An empty duty-rate reply leaves recordTime and the tagged cache unchanged.
      if (dutyRate.length() > 0)
      {
        this.recordTime = dutyRate;
        DbQueries.saveListTagged(getApplicationContext(), this.course.classes, dutyRate, DateUtils.formatDate(this.selectedDate, "yyyy-MM-dd"));
      }
    }
    // The remote step uses the yyyy-MM-dd day format, but local items are keyed by yyyyMMdd, so
    // the same date is formatted twice in different ways.
    this.attendanceRecords.clear();
    for (Contact group : (List<Contact>)this.course.classes)
    {
      List items = DbQueries.loadItems(getApplicationContext(), group.id, DateUtils.formatDate(this.selectedDate, "yyyyMMdd"));
      if (items != null)
      {
        for (AttendanceRecord2 record : (List<AttendanceRecord2>)items)
          this.attendanceRecords.add(record);
      }
    }
  }
  
  /**
   * Mode 0 asks a plain yes/no question. Any other mode counts the current records by type and
   * warns that confirming turns the listed absences back to normal.
   */
  final void showConfirmDialog(int mode)
  {
    View view = LayoutInflater.from(this).inflate(R.layout.com_confirm, null);
    TextView messageText = (TextView)view.findViewById(R.id.tvComConfirmMessage);
    if (mode != 0)
    {
      int leave = 0;
      int early = 0;
      int late = 0;
      int absent = 0;
      for (AttendanceRecord2 record : (List<AttendanceRecord2>)this.attendanceRecords)
      {
        if (record.absenceType.equals("1"))
        {
          leave++;
          continue;
        }
        if (record.absenceType.equals("2"))
        {
          late++;
          continue;
        }
        if (record.absenceType.equals("3"))
        {
          early++;
          continue;
        }
        if (record.absenceType.equals("4"))
          absent++;
      }
      // With no marked students the warning has nothing to list, so the plain question is shown.
      if (leave + late + early + absent == 0)
      {
        messageText.setText("是否确认提交考勤信息？");
      }
      else
      {
        messageText.setText("总共有："
            + (leave == 0 ? "" : leave + "个请假;")
            + (late == 0 ? "" : late + "个迟到;")
            + (early == 0 ? "" : early + "个早退;")
            + (absent == 0 ? "" : absent + "个旷课")
            + "\n\n点击确定，缺勤信息将更改为正常，是否确认继续？");
      }
    }
    else
    {
      messageText.setText("是否确认提交考勤信息？");
    }
    new AlertDialog.Builder(this).setTitle("全勤").setView(view).setPositiveButton("确定", new ClassAttendanceStartClickListener(this)).setNegativeButton("取消", new ClassAttendanceNeutralClickListener(this)).show();
  }

  @SuppressWarnings("unchecked")
  private void initViews()
  {
    // The head count is the sum of the member-list sizes, so groupChildren must already be filled,
    // which onCreate does before calling this.
    int peopleCount = 0;
    this.allButton = (Button)findViewById(R.id.btnClassAttendanceAll);
    this.dateButton = (Button)findViewById(R.id.btnbtnClassAttendanceDate);
    this.detailButton = (Button)findViewById(R.id.btnClassAttendanceDetail);
    this.submitButton = (Button)findViewById(R.id.btnClassAttendanceSubmit);
    this.headerStatusImage = ((ImageView)findViewById(R.id.ivClassAttendanceHeaderStatus));
    this.listLayout = ((RelativeLayout)findViewById(R.id.rlCAList));
    this.statusLayout = ((LinearLayout)findViewById(R.id.llClassAttendanceStatus));
    this.returnButton = ((Button)findViewById(R.id.btnCAReturn));
    this.pullDownList = ((PullDownListView)findViewById(R.id.lpClassAttendance));
    this.pullDownList.setOnRefreshListener(this);
    this.pullDownList.setFooterVisible(false);
    this.attendanceList = ((ExpandableListView)findViewById(R.id.exlvClassAttendance));
    this.titleText = ((TextView)findViewById(R.id.tvCATitle));
    this.lessonOfDayText = ((TextView)findViewById(R.id.tvCALessonOfDay));
    this.creditText = ((TextView)findViewById(R.id.tvCACredit));
    this.absenceText = ((TextView)findViewById(R.id.tvCAAbsence));
    this.leaveText = ((TextView)findViewById(R.id.tvCABegOff));
    this.peopleCountText = ((TextView)findViewById(R.id.tvCAPepoleCount));
    this.classRoomText = ((TextView)findViewById(R.id.tvCAClassRoom));
    this.lateText = ((TextView)findViewById(R.id.tvCALate));
    this.earlyText = ((TextView)findViewById(R.id.tvCAEarly));
    this.infoText = ((TextView)findViewById(R.id.tvCAInfo));
    this.titleStatusText = ((TextView)findViewById(R.id.tvCATitleStatus));
    // The shared pool of poolSize threads runs the upload, refresh and sync work; the two loaders
    // below use pools of their own.
    this.executor = Executors.newFixedThreadPool(poolSize);
    this.titleText.setText(this.course.courseName);
    this.lessonOfDayText.setText("节时：" + this.course.lessonOfDay + "节");
    this.creditText.setText("学分：" + this.course.credit);
    // Totals start at zero here and are only changed afterwards by onActivityResult or by the
    // background handlers.
    this.absenceText.setText("旷课：0");
    this.leaveText.setText("请假：0");
    for (List members : (List<List>)this.groupChildren)
      peopleCount = members.size() + peopleCount;
    this.peopleCountText.setText("人数：" + peopleCount);
    this.classRoomText.setText("教室：" + this.course.classRoom);
    this.lateText.setText("迟到：0");
    this.earlyText.setText("早退：0");
    this.leaveTitleText = ((TextView)findViewById(R.id.tvCATitleLeave));
    this.leaveTitleText.setOnClickListener(new ClassAttendanceRefreshClickListener(this));
  }
  
  final void loadRemoteData()
  {
    // The handler field is set before the task is submitted, so it already holds a value when the
    // worker starts.
    this.loadDataHandler = new AttendanceStatsHandler(this);
    ExecutorService pool = Executors.newFixedThreadPool(10);
    pool.submit(new StatsCountRunnable(this));
    // shutdown lets the submitted task run to the end but accepts no new work; each call makes a
    // new pool.
    pool.shutdown();
  }
  
  private void uploadUnsynced()
  {
    // Uploads only when some class has no members and the network check passes; otherwise nothing
    // is started.
    if ((this.unsyncedRecords.size() > 0) && (NetworkUtils.checkNetworkOrToast(this)))
    {
      this.syncTask = new ContactorUpdateHandler(this);
      this.executor.submit(new ContactorSendRunnable(this));
    }
  }
  
  private void loadAttendanceData()
  {
    // Keeps a reference to the progress dialog in a field so that later code can reach it.
    this.progressDialog = DialogUtils.showProgressDialog(this, "请稍后", "正在读取数据中...");
    this.readDataHandler = new WeekDisplayHandler(this);
    ExecutorService pool = Executors.newFixedThreadPool(10);
    pool.submit(new CourseInfoLoader(this));
    pool.shutdown();
  }
  
  /**
   * Uses the shared executor rather than a one-off pool.
   */
  final void refreshData()
  {
    this.refreshHandler = new AdapterSetupHandler(this);
    this.executor.submit(new SignCountRunnable(this));
  }
  
  private void bindClickListeners()
  {
    this.allButton.setOnClickListener(new ClassAttendanceSelectClickListener(this));
    this.dateButton.setOnClickListener(new ClassAttendanceRecordTimeClickListener(this));
    this.submitButton.setOnClickListener(new ClassAttendanceSubmitClickListener(this));
    this.detailButton.setOnClickListener(new ClassAttendanceCourseClickListener(this));
  }
  
  /**
   * Whether to prompt depends on what the local database holds, but the counts come from
   * attendanceRecords in memory. An empty database only shows a "no data to sync" toast.
   */
  final void submitAttendance()
  {
    this.localRecords = DbQueries.loadAll(getApplicationContext());
    if (this.localRecords.size() != 0)
    {
      int leave = 0;
      int early = 0;
      int late = 0;
      int absent = 0;
      for (AttendanceRecord2 record : (List<AttendanceRecord2>)this.attendanceRecords)
      {
        if (record.absenceType.equals("1"))
        {
          leave++;
          continue;
        }
        if (record.absenceType.equals("2"))
        {
          late++;
          continue;
        }
        if (record.absenceType.equals("3"))
        {
          early++;
          continue;
        }
        if (record.absenceType.equals("4"))
          absent++;
      }
      // No marked students goes to the mode-0 question; otherwise the per-type counts are shown.
      if (leave + late + early + absent == 0)
      {
        showConfirmDialog(0);
        return;
      }
      showSubmitConfirm(leave, late, early, absent);
      return;
    }
    Toast.makeText(this, "没有需要同步的数据", Toast.LENGTH_LONG).show();
  }
  
  final void syncData()
  {
    // Same pattern as the loaders: dialog, then handler, then submit, so the handler is in place
    // before the work begins.
    this.progressDialog = DialogUtils.showProgressDialog(this, "请稍后", "正在同步数据中...");
    this.syncHandler = new SyncResultHandler(this);
    this.executor.submit(new SyncRunnable(this));
  }
  
  @Override
  public void onRefresh()
  {
    // Marks the load as a pull-down refresh before the stats task runs.
    this.loadState = 1;
    new ClassAttendanceStatsTask(this).execute(new Void[0]);
  }
  
  /**
   * A new adapter is built over the shared lists on every call instead of updating the old one. A
   * group is expanded only if the index exists: with two groups, position 2 is skipped.
   * finishRefresh then ends the pull-down state.
   */
  public void refreshList(int groupPosition)
  {
    this.adapter = new AttendanceAdapter(getApplicationContext(), this.groupNames, this.groupChildren, this.attendanceRecords, this.recordTime);
    this.attendanceList.setAdapter(this.adapter);
    if (this.adapter.getGroupCount() > groupPosition)
      this.attendanceList.expandGroup(groupPosition);
    this.pullDownList.finishRefresh();
  }
  
  @Override
  public void onLoadMore()
  {
  }

  void showPendingLeaveDialog()
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setIcon(R.drawable.logo);
    builder.setMessage("本次课您有" + this.pendingLeaveCount + "个请假申请未处理");
    builder.setTitle("待处理请假申请");
    builder.setPositiveButton("取消", new ClassAttendanceDismissClickListener(this));
    builder.setNegativeButton("处理请假申请", new ClassAttendanceReloadClickListener(this));
    builder.create().show();
  }
  
  void openLeaveTeacher()
  {
    Intent intent = new Intent();
    intent.setClass(getApplicationContext(), LeaveTeacherActivity.class);
    intent.putExtra("courseID", this.course.courseId);
    // Request code 7 gets no branch in onActivityResult, so its result is ignored.
    startActivityForResult(intent, 7);
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Code 0 is the date picker. RESULT_OK (-1) plus "isSuccess" equal to "1" in the shared
    // preferences reloads data for the stored date, which defaults to today.
    if (requestCode == 0)
    {
      if (resultCode == -1)
      {
        SharedPreferences preferences = getSharedPreferences("ClassAttendanceRecordTime", Context.MODE_PRIVATE);
        if (preferences.getString("isSuccess", null).equals("1"))
        {
          this.selectedDate = DateUtils.parseDate("yyyy-MM-dd", preferences.getString("selRecordTime", DateUtils.getCurrentDate("yyyy-MM-dd")));
          loadAttendanceData();
        }
      }
    }
    else if (requestCode == 2 && resultCode > 0)
    {
      int childPosition = data.getIntExtra("cPosition", 0);
      int groupPosition = data.getIntExtra("gPosition", 0);
      String type = data.getStringExtra("type");
      if ((resultCode > 0) && (resultCode < 6))
      {
        // Type "0" means the student has no record yet, so a new one is created; any other type is
        // the student's current status code.
        if (type.equals("0"))
        {
          if (resultCode != 5)
          {
            if (resultCode == 1)
              this.leaveCount++;
            else if (resultCode == 2)
              this.lateCount++;
            else if (resultCode == 3)
              this.earlyCount++;
            else if (resultCode == 4)
              this.absentCount++;
            this.absenceText.setText("旷课：" + this.absentCount);
            this.leaveText.setText("请假：" + this.leaveCount);
            this.lateText.setText("迟到：" + this.lateCount);
            this.earlyText.setText("早退：" + this.earlyCount);
            AttendanceRecord2 record = new AttendanceRecord2();
            // The id "-1" and flag "0" mark a row created locally; it is saved to the database and
            // then appended to the in-memory list.
            record.id = "-1";
            record.absenceType = String.valueOf(resultCode);
            record.flag = "0";
            record.courseTableId = ((Contact)this.course.classes.get(groupPosition)).id;
            record.createTime = DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss");
            record.day = DateUtils.formatDate(this.selectedDate, "yyyyMMdd");
            // The student id is looked up through the same group and child indices that the list
            // reported.
            record.studentId = ((Contact)((List)this.groupChildren.get(groupPosition)).get(childPosition)).id;
            DbQueries.saveItem(getApplicationContext(), record);
            this.attendanceRecords.add(record);
            refreshList(groupPosition);
            this.attendanceList.setSelectedChild(groupPosition, childPosition, true);
          }
        }
        else if (!type.equals(String.valueOf(resultCode)))
        {
          for (int index = 0; index < this.attendanceRecords.size(); index++)
          {
            AttendanceRecord2 record = (AttendanceRecord2)this.attendanceRecords.get(index);
            if ((record.courseTableId.equals(((Contact)this.course.classes.get(groupPosition)).id)) && (record.studentId.equals(((Contact)((List)this.groupChildren.get(groupPosition)).get(childPosition)).id)))
            {
              // count the new status and remove the previous one from the totals
              if (resultCode == 1)
                this.leaveCount++;
              else if (resultCode == 2)
                this.lateCount++;
              else if (resultCode == 3)
                this.earlyCount++;
              else if (resultCode == 4)
                this.absentCount++;
              // For a change from late (2) to absent (4): absentCount goes up by one and lateCount
              // down by one, so the total number of marked students stays the same.
              if (record.absenceType.equals("1"))
                this.leaveCount--;
              else if (record.absenceType.equals("2"))
                this.lateCount--;
              else if (record.absenceType.equals("3"))
                this.earlyCount--;
              else if (record.absenceType.equals("4"))
                this.absentCount--;
              this.absenceText.setText("旷课：" + this.absentCount);
              this.leaveText.setText("请假：" + this.leaveCount);
              this.lateText.setText("迟到：" + this.lateCount);
              this.earlyText.setText("早退：" + this.earlyCount);
              // The record is changed in place, reset to flag "0", and written to the database
              // before the list is rebuilt.
              record.absenceType = String.valueOf(resultCode);
              record.flag = "0";
              this.attendanceRecords.set(index, record);
              DbQueries.updateAttendance(getApplicationContext(), record);
              refreshList(groupPosition);
              this.attendanceList.setSelectedChild(groupPosition, childPosition, true);
              // Only the first matching record is updated.
              return;
            }
          }
        }
      }
      else if (resultCode == 6)
      {
        Intent detailIntent = new Intent();
        detailIntent.setClass(getApplicationContext(), ClassAttenStuDetailActivity.class);
        detailIntent.putExtra("position", this.coursePosition);
        detailIntent.putExtra("cPosition", childPosition);
        detailIntent.putExtra("gPosition", groupPosition);
        detailIntent.putExtra("type", this.courseType);
        startActivity(detailIntent);
      }
      else if (resultCode == 7)
      {
        new SignCountTask(this).execute(new Void[0]);
      }
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    int groupIndex = 0;
    super.onCreate(savedInstanceState);
    setContentView(R.layout.class_attendance);
    this.coursePosition = getIntent().getIntExtra("position", 0);
    this.courseType = getIntent().getIntExtra("type", 0);
    // Type 0 reads the course from ClassCourseActivity's records, and any other type from
    // AppSchTimetableActivity's timetable. If the source instance is gone, the screen closes at
    // once.
    if (this.courseType == 0)
    {
      if (ClassCourseActivity.instance == null)
      {
        finish();
        return;
      }
      this.course = ((CourseInfo2)ClassCourseActivity.instance.records.get(this.coursePosition));
    }
    else
    {
      if (AppSchTimetableActivity.instance == null)
      {
        finish();
        return;
      }
      this.course = ((CourseInfo2)AppSchTimetableActivity.instance.timetableItems.get(this.coursePosition));
    }
    if (this.course != null)
    {
      for (Contact group : (List<Contact>)this.course.classes)
      {
        this.groupNames.add(group.name);
        this.groupChildren.add(group.parentContacts);
        // A class with no members is queued for uploadUnsynced, with its group index stored as the
        // item's value.
        if (group.parentContacts.size() == 0)
        {
          OptionItem item = new OptionItem();
          item.value = String.valueOf(groupIndex);
          item.id = group.id;
          this.unsyncedRecords.add(item);
        }
        groupIndex++;
      }
      // move the selected date to the course's day in the current week
      this.selectedDate = new Date();
      int todayIndex = DateUtils.chineseWeekdayToIndex(DateUtils.getWeekdayName(this.selectedDate));
      int weekCount = Integer.parseInt(this.course.dayOfWeek);
      // Shifts today by dayOfWeek - todayIndex - 1 days: with dayOfWeek "3" and a todayIndex of 4
      // the shift is -2 days.
      this.selectedDate = DateUtils.addDays(this.selectedDate, weekCount - todayIndex - 1);
      // Views must exist before the loaders run, since their handlers and refreshList write to
      // these fields.
      initViews();
      bindClickListeners();
      loadAttendanceData();
      loadRemoteData();
      uploadUnsynced();
    }
    // The list and layout listeners are attached after setup, outside the course check.
    this.attendanceList.setOnChildClickListener(new ClassAttendanceChildClickListener(this));
    this.attendanceList.setOnGroupExpandListener(new ClassAttendanceGroupExpandListener(this));
    this.returnButton.setOnClickListener(new ClassAttendanceCloseClickListener(this));
    this.statusLayout.setOnClickListener(new ClassAttendanceToggleClickListener(this));
  }
}

/*
 * Lists the students of one organisation with their attendance for the current semester, and
 * refreshes it on pull-down. onCreate binds the views and pool, fills the dropdown, and submits a
 * check task while a progress dialog shows. tryLoadCache serves students and records from local
 * storage, or starts a fetch task when none are cached. loadData does the server work: it fills
 * the semester cache if needed, downloads attendance from latestId on, saves it and rereads all
 * records. refreshList re-sorts the students and rebuilds the adapter. A result code of 6 from
 * request 2 opens one student's detail screen.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import adapter.ClassAttendanceAdapter;

import app.api.AppDataService;
import app.api.CourseApi2;

import app.db.AttendanceRepository;
import app.db.ContactDao;
import app.db.RecordRepository;

import app.model.AttendanceRecord;
import app.model.CacheType;
import app.model.Contact;
import app.model.CourseInfo;

import app.sort.LongFieldComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import utility.CommonSelSpinner;
import utility.DialogUtils;

import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

public class ClassAttenControlStuActivity extends BaseActivity implements PullDownListener{
	private static int threadCount = 4;
	/**
	 * Request code that onActivityResult checks by its literal value 2.
	 */
	public static int detailRequestCode = 2;
	CommonSelSpinner spinner;
	/**
	 * Static and refilled by setupSpinner, so all instances share one list.
	 */
	public static ArrayList dropdownItems = new ArrayList();
	private ArrayAdapter dropdownAdapter;
	
	PullDownListView pullDownList;
	private Button returnButton;
	ListView listView;
	
	Handler handler;
	ProgressDialog progressDialog;
	
	private FrameLayout studentsView;
	
	private TextView infoText;
	
	private TextView absenceText;
	private TextView lateText;
	private TextView earlyText;
	private TextView begOffText;
	
	/**
	 * Each Contact is one row, and the adapter also gets records to match attendance to rows.
	 */
	List<Contact> students = new ArrayList();//for each row of the students' list view
	List<AttendanceRecord> records = new ArrayList();
	 
	ClassAttendanceAdapter adapter;
	private ExecutorService executor;
	int refreshMode = 0;//0 is normal to load from server,1 is refresh
	
	String orgId = "0";
	String orgName = "";
	
	/**
	 * Mode 1 asks the repository for the newest stored id, so only later records are requested.
	 * Any other mode sends "0" and fetches the full semester. The caller must run it off the UI
	 * thread, since it waits on service calls.
	 */
	final void loadData(int mode)
	{
		String latestId = "0";
		if(mode==1)
			latestId = AttendanceRepository.loadLatestId(getApplicationContext(),1,orgId);
		// If any of semester, start or end date is blank, the semester list is downloaded and
		// saved, and CacheType is filled from the current semester. If no current semester comes
		// back, the cache stays blank.
		if(CacheType.semester.length() == 0 || CacheType.startDate.length() == 0 || CacheType.endDate.length() == 0)
		{			
			List semesters = AppDataService.getSemesters();
			if(semesters!=null && semesters.size()>0)
			{
				RecordRepository.saveSemesters(getApplicationContext(),semesters);
				CourseInfo currentSemester = RecordRepository.loadCurrentSemester(getApplicationContext());
				if(currentSemester!=null)
				{
					CacheType.semester = currentSemester.name;
					CacheType.startDate = currentSemester.beginDate;
					CacheType.endDate = currentSemester.endDate;
				}
			}
		}		
		List classAttendances = CourseApi2.getStudentClassAttendancesByOrg(orgId,CacheType.semester,latestId);
		// A null download skips saving, but the records are still reread from local storage below.
		if(classAttendances!=null)
		{
			AttendanceRepository.saveRecords(getApplicationContext(), classAttendances, latestId,1,orgId);
		}
		records = AttendanceRepository.loadRecords(getApplicationContext(), "", CacheType.semester, 1,orgId);
	}
	
	private void bindViews()
	{
		studentsView = (FrameLayout) this.findViewById(R.id.frmCACStudents);
		spinner = (CommonSelSpinner) this.findViewById(R.id.spnCAC);
		
		pullDownList = (PullDownListView) findViewById(R.id.lpCAC);
		pullDownList.setOnRefreshListener(this);
		pullDownList.setFooterVisible(false);
		listView = pullDownList.listView;
		returnButton = (Button) this.findViewById(R.id.btnCACReturn);
		
		infoText = (TextView) this.findViewById(R.id.tvCACInfo);
		infoText.setText(orgName);
		
		absenceText = (TextView) this.findViewById(R.id.tvCACAbsence);
		lateText = (TextView) this.findViewById(R.id.tvCACLate);
		earlyText = (TextView) this.findViewById(R.id.tvCACEarly);
		begOffText = (TextView) this.findViewById(R.id.tvCACBegOff);
		
		// Counters start at zero until updateCounts runs with loaded records.
		absenceText.setText("旷课：0");
    	begOffText.setText("请假：0");
    	lateText.setText("迟到：0");
    	earlyText.setText("早退：0");
		
		executor = Executors.newFixedThreadPool(threadCount);
	}
	
	/**
	 * Returns true only when students are available locally; records are then reloaded from
	 * storage. With no cached students it starts a fetch task and returns false, and that task
	 * takes over the loading.
	 */
	final boolean tryLoadCache()
	{
		boolean found = false;
		if(students.size()==0)
		{
			// Filters the course contacts of orgId by the values "0" and "3", passed as they
			// stand.
			students = ContactDao.listCourseContacts(getApplicationContext(), orgId, "0", "3");
		}
		if(students.size()==0)
		{
			ClassAttenControlStuFetchTask fetchTask = new ClassAttenControlStuFetchTask(this);
			fetchTask.execute(orgId);
		}
		else
		{
			//update records
			records = AttendanceRepository.loadRecords(getApplicationContext(), "", CacheType.semester, 1,orgId);			
			found = true;
		}
    	return found;
	}
	/**
	 * Counts exact label matches only, as in the detail screens. Each absenceType must be
	 * non-null.
	 */
	final void updateCounts()
	{
		int midOff = 0;
		int begOff = 0;
		int late = 0;
		int early = 0;
		AttendanceRecord itemContact = null;
		for (int i = 0, j = records.size(); i < j; i++) {
			itemContact = records.get(i);
			if(itemContact.absenceType.equals("旷课"))
			{
				midOff++;
			}else if(itemContact.absenceType.equals("请假"))
			{
				begOff++;
			}else if(itemContact.absenceType.equals("迟到"))
			{
				late++;
			}else if(itemContact.absenceType.equals("早退"))
			{
				early++;
			}
		}
		absenceText.setText("旷课："+midOff);
		begOffText.setText("请假："+begOff);
    	lateText.setText("迟到："+late);
    	earlyText.setText("早退："+early);
	}
	
	private void setupSpinner()
	{
		// Position 0 is a blank entry, then the details and update-all actions. The listener maps
		// positions to actions.
		dropdownItems.clear();		
		dropdownItems.add("");
		dropdownItems.add("查看明细");
		dropdownItems.add("全部更新");
		spinner.setItems(dropdownItems);
		spinner.setAnchorView(studentsView);
		dropdownAdapter = new ArrayAdapter(this,R.drawable.drop_list_hover, dropdownItems);
		dropdownAdapter.setDropDownViewResource(R.drawable.drop_list_ys);
		spinner.setAdapter(dropdownAdapter);
		spinner.setOnItemSelectedListener(new ClassAttenControlStuSpinnerListener(this));		
		
	}
	
	/**
	 * Sets refreshMode to 1 and empties records before the load task runs, so the list is rebuilt
	 * from the refreshed store. A new handler is built for the task.
	 */
	@Override
    public void onRefresh() {
		refreshMode = 1;
		records = new ArrayList();
		handler = new ClassAttenControlStuHandler(this);
		ClassAttenControlStuLoadTask loadTask = new ClassAttenControlStuLoadTask(this);		
		loadTask.execute(orgId);
    }
	
	@Override
	public void onLoadMore() {
	}
	
	/**
	 * A new adapter is built on every call with the current students and records, after sorting
	 * students with LongFieldComparator.
	 */
	public void refreshList() {
		Collections.sort(students, new LongFieldComparator());
		adapter = new ClassAttendanceAdapter(this,students,records);
		listView.setAdapter(adapter);
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Only request 2 with a positive result is handled, and data must then be non-null. The
		// position defaults to 0 and must index students.
		if(requestCode==2 && resultCode>0)
		{			
			int currentPosition = data.getIntExtra("position", 0);
    		if(resultCode==6)//查看明细
    		{    			
    			Contact currentContact = students.get(currentPosition);
    			Intent stuDetailIntent = new Intent();
    			stuDetailIntent.setClass(getApplicationContext(), ClassAttenControlStuDetailActivity.class);
    			stuDetailIntent.putExtra("userName", currentContact.name);
    			stuDetailIntent.putExtra("userId", currentContact.id);
    			stuDetailIntent.putExtra("userNo", currentContact.no);
    			stuDetailIntent.putExtra("userPhoto", currentContact.photo);
    			stuDetailIntent.putExtra("orgId", orgId);
    			startActivity(stuDetailIntent);
    			
    		}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.class_attendance_control_students);
		
		// orgId and orgName must be read before bindViews, which shows orgName.
		orgId = this.getIntent().getStringExtra("orgId");
		orgName = this.getIntent().getStringExtra("orgName");
		
		bindViews();
		setupSpinner();
		 progressDialog = DialogUtils.showProgressDialog(this, "请稍后", "正在加载签到数据...");
		handler = new ClassAttenControlStuHandler(this);
		// bindViews has created the executor by now. The dialog is shown after the task is queued.
		executor.submit(new ClassAttenControlStuCheckRunnable(this));
		progressDialog.show();
		returnButton.setOnClickListener(new ClassAttenControlStuCloseClickListener(this));	
		listView.setOnItemClickListener(new ClassAttenControlStuItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		executor.shutdown();
		super.onDestroy();
	}
}

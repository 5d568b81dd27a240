/*
 * Shows the student's own attendance list, filtered by course and semester, with counts of four
 * absence types above it. onCreate reads the course and semester from the intent, builds the
 * views, then starts a background load on the fixed pool through startLoading. loadAttendance
 * fetches remote attendance into the local repository when asked, and always reloads the records
 * field from that repository. refreshList and updateCounts then redraw from that field. The mode
 * field set by onRefresh changes how loadAttendance picks the semester id, so it must be set
 * before the refresh task runs.
 */
package com.norretix.resume;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adapter.AttendanceDetailAdapter;

import app.api.AppDataService;
import app.api.CourseApi2;
import app.db.AttendanceRepository;
import app.db.RecordRepository;
import app.model.AttendanceRecord;
import app.model.CacheType;
import app.model.CourseInfo;

import utility.CommonSelSpinner;
import utility.DialogUtils;

import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

/**
 * 我的考勤列表
 *
 */
public class ClassAttendanceMineActivity extends BaseActivity implements PullDownListener{
	/**
	 * Replaced as a whole by each loadAttendance call; refreshList and updateCounts read it
	 * afterwards.
	 */
	public List records = new ArrayList();
	
	/**
	 * Stays 0 until the first pull-down, then stays 1 for the rest of the activity's life.
	 */
	int mode = 0;//1：下拉刷新
	/**
	 * An empty string is shown as "全部" in the semester label and is passed as-is to the repository
	 * filter.
	 */
	String semester = "";
	String courseName = "";
	String courseTableName = "";
	int pageNo = 1;
	private FrameLayout spinnerContainer;
	CommonSelSpinner filterSpinner;

	private static int threadPoolSize = 4;//线程池的线程数
	private ExecutorService executor; //线程池对象
	Handler loadHandler;//加载数据的handler
	Handler moreHandler;
	Handler updateHandler;
	ProgressDialog progressDialog;
	ListView listView;//列表
	PullDownListView pullDownList;//下拉刷新列表
	private TextView absentView;//旷课次数
	private TextView leaveView;//请假次数
	private TextView lateView;//迟到次数
	private TextView leaveEarlyView;//早退次数
	TextView semesterView;//选择学期 
	TextView courseView;//选择课程
	AttendanceDetailAdapter adapter;	
	private Button returnButton;
	static public int loadMode = 2;//列表加载模式
	
	int pendingCount = 0;
	int lateCount = 0;
	int earlyCount = 0;
	int selectedIndex = 0;
	OptionHolder courseOptions = new OptionHolder(this);
	List courseRecords = new ArrayList();
	OptionHolder semesterOptions = new OptionHolder(this);
	List semesterRecords = new ArrayList();
	/***********************spinner控件*********************************/	
	private ArrayAdapter spinnerAdapter;
	public static ArrayList  spinnerItems = new ArrayList();;	
	/***********************spinner控件*********************************/
	/************************列表加载数据*************************************/
	final void loadAttendance(int mode){
		if( mode == 1){//更新远程考勤列表数据
			//获取考勤列表，保存到本地数据库
			String semesterId = "0";
			// On a pull-down the id comes from the latest locally stored record rather than "0",
			// and both picker option lists are emptied so they are rebuilt.
			if(this.mode == 1 ){//下拉刷新时
				semesterId = AttendanceRepository.loadLatestId(getApplicationContext(), 0, "");
				semesterRecords.clear();
				courseRecords.clear();
			}
			// The semester range is fetched only when any of the three cached values is empty, so
			// later calls skip this request.
			if (CacheType.startDate.length() == 0||CacheType.endDate.length() == 0||CacheType.semester.length() == 0) {// 加载学期区间
				List semesters = AppDataService.getSemesters();
				if(semesters != null && semesters.size() > 0){
					RecordRepository.saveSemesters(getApplicationContext(), semesters);				
					CourseInfo semester = RecordRepository.loadCurrentSemester(getApplicationContext());
					if (semester!= null) {
						CacheType.startDate = semester.beginDate;
						CacheType.endDate = semester.endDate;
						CacheType.semester = semester.name;
					}							
				}				
			}
			// This local list shadows the records field; only the repository reload below updates
			// the field.
			List records = CourseApi2.getStudentClassAttendances(semesterId, CacheType.semester);		
			if(records != null){
				// A null result from the network leaves the stored data untouched, so the reload
				// still shows the earlier cached rows.
				AttendanceRepository.saveRecords(getApplicationContext(), records,semesterId, 0, "");//保存全部考勤列表
			}
		}
		// Runs for every mode, so a call with mode 0 just re-reads the local store with the
		// current course and semester filter.
		records = AttendanceRepository.loadRecords(getApplicationContext(), courseTableName, semester,0, "");//加载指定课程名、指定学期考勤列表
	}
	/**************************************************************************/	
	/**
	 * 初始化界面视图
	 */
	private void initViews(){
		spinnerContainer = (FrameLayout) findViewById(R.id.frmMyAtten);
		filterSpinner = (CommonSelSpinner) findViewById(R.id.spnMyAtten);
		returnButton = (Button)findViewById(R.id.btnMyAttenDetailReturn);
		pullDownList = (PullDownListView) findViewById(R.id.lpMyAtten); 
		pullDownList.setOnRefreshListener(this);
		pullDownList.setFooterVisible(false);	
		listView = pullDownList.listView; //列表对象
		semesterView = (TextView) findViewById(R.id.tvMyAttenSemester);
		courseView = (TextView) findViewById(R.id.tvMyAttenCourse);
		absentView = (TextView)findViewById(R.id.tvMyAttenFirst);
		leaveView = (TextView)findViewById(R.id.tvMyAttenSecond);
		lateView = (TextView)findViewById(R.id.tvMyAttenThird);
		leaveEarlyView = (TextView)findViewById(R.id.tvMyAttenFourth);
		// Must run after onCreate has read the intent extras, because both labels and tags are
		// built from courseName and semester.
		courseView.setText("课程："+(courseName.equals("")?"全部":courseName));
		courseView.setTag(courseName);
		semesterView.setText("学期："+(semester.equals("")?"全部":semester));
		semesterView.setTag(semester);
		// Created here, so startLoading may only be called after initViews.
		executor = Executors.newFixedThreadPool(threadPoolSize);
	}
	/**
	 * 开始加载数据
	 */
	final void startLoading(){
		progressDialog = DialogUtils.showProgressDialog(this, "请稍后", "正在加载数据...");
		loadHandler = new AdapterRefreshHandler(this);		
		executor.submit(new ReloadRunnable(this)) ;
	}	
	/**
	 * 统计旷课次数，请假次数、迟到次数、早退次数
	 */
	final void updateCounts(){
		int iLate = 0;int iLeave = 0;int iEarly = 0;int iAbsent = 0;
		List list = records;
		for (Object data : list) {
			AttendanceRecord item = (AttendanceRecord)data;
			if(item.absenceType.equals("旷课")){
				iAbsent = iAbsent + 1;
			}
			else if(item.absenceType.equals("请假")){
				iLeave = iLeave + 1;
			}
			else if(item.absenceType.equals("迟到")){
				iLate = iLate + 1;
			}
			else if(item.absenceType.equals("早退")){
				iEarly = iEarly + 1;
			}
		}
		absentView.setText("旷课："+iAbsent);
		leaveView.setText("请假："+iLeave);
		lateView.setText("迟到："+iLate);
		leaveEarlyView.setText("早退："+iEarly);
	}
	/**
	 * 设置下拉选项及相应事件
	 */
	private void initSpinner() {
		// spinnerItems is static and shared between instances, so it is cleared first to keep a
		// second activity from adding the items twice.
		spinnerItems.clear();
		// Index 0 is an empty entry, so the real options sit at indices 1 to 3.
		spinnerItems.add("");
		spinnerItems.add("选择学期");
		spinnerItems.add("选择课程");
		spinnerItems.add("刷新");
		this.filterSpinner.setItems(spinnerItems);
		this.filterSpinner.setAnchorView(this.spinnerContainer);
		spinnerAdapter = new ArrayAdapter(this,R.drawable.drop_list_hover,spinnerItems);
		spinnerAdapter.setDropDownViewResource(R.drawable.drop_list_ys);
		this.filterSpinner.setAdapter(spinnerAdapter);
		this.filterSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this));
	}  
	@Override
	public void onRefresh(){
		// Set before the task starts so that loadAttendance, when called with 1, switches to the
		// latest stored semester id.
		mode = 1;//下拉刷新
		new RefreshTask(this).execute();
	}
	@Override
	public void onLoadMore(){
	}
	public void showPicker(OptionHolder holder,String title,TextView view,int index){
		String[] values = holder.values;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.logo);
		builder.setTitle(title);
		try{
			// The same values array goes to the dialog and its listener, so a chosen index maps
			// back to the holder's entry.
			builder.setItems(values,new ChoiceDialogListener(this,view, holder, index, values) );	
			builder.create().show();
		}
		catch(Exception ex){
			// 对话框显示失败时忽略
		}		
	}
	public void refreshList(){
		// A new adapter is built on every call from the current records list, and then the
		// pull-down indicator is ended.
		adapter = new AttendanceDetailAdapter(getApplicationContext(), records); 
		listView.setAdapter(adapter);	
		pullDownList.finishRefresh();//更新完毕
	}
	//更新考勤情况
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads only for request code 0 with RESULT_OK when the "CommonCalender" preference has
		// isSuccess equal to "1".
		if(requestCode == 0 && resultCode == RESULT_OK && getSharedPreferences("CommonCalender", Context.MODE_PRIVATE).getString("isSuccess", null).equals("1")){
			startLoading();
		}
	}
	/**
	 * 创建Activity并初始化视图，定义按钮等其他事件
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.class_attendance_mine);
		
		Intent intent = getIntent();
		if(intent.hasExtra("CourseTableName")){
			// This one extra sets both the label text and the repository filter value.
			courseName = getIntent().getStringExtra("CourseTableName");
			courseTableName = courseName;
		}
		if(intent.hasExtra("Semester")){
			semester = getIntent().getStringExtra("Semester");
		}
		initViews();
		initSpinner();
		startLoading();//加载数据
		listView.setOnItemClickListener(new	MineItemClickListener(this));
		returnButton.setOnClickListener(new MineFinishListener(this));		
	}

	@Override
	protected void onDestroy() {
		// shutdown lets tasks that are already submitted finish, but the pool accepts no new ones.
		executor.shutdown();
		super.onDestroy();
	}
}

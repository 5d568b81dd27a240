/*
 * Shows a list of record times for choosing one, using the selected week, the selected record time
 * and a weeks string passed in as intent extras. onCreate fills the list in the background through
 * restartApp. Cancel and OK taps go to separate listeners.
 */
package com.norretix.resume;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ClassAttendanceRecordTimeActivity extends BaseActivity{
	Handler loadHandler;
	public List records = new ArrayList();
	ClassAttendanceRecordTimeAdapter recordAdapter;
	public String weeks = "";
	public String selectedRecordTime = "";
	public String selectedWeek = ""; 
	ListView recordList;
	TextView cancelView;
	TextView okView;
	
	/**
	 * The handler is assigned before the task is submitted, so the runnable can reach it. A new
	 * ten-thread pool is made on each call and shut down right away; the task already submitted
	 * still runs.
	 */
	private void restartApp(){
		loadHandler = new RecordTimeLoadHandler(this);
		ExecutorService pool = Executors.newFixedThreadPool(10);
		pool.submit(new RecordTimeLoadRunnable(this));
		pool.shutdown();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.class_attendance_recordtime);
		// Missing extras leave these fields null, which replaces the empty-string defaults.
		selectedWeek = getIntent().getStringExtra("selWeek");
		selectedRecordTime = getIntent().getStringExtra("SelRecordTime");
		weeks = getIntent().getStringExtra("weeks");
		recordList = (ListView)findViewById(R.id.lvClassAttendanceRecordTime);
		restartApp();		
		recordList.setOnItemClickListener(new RecordTimeItemClickListener(this));
		cancelView = (TextView)findViewById(R.id.tvClassAttendanceRTCancel);
		cancelView.setOnClickListener(new RecordTimeFinishListener(this));
		okView = (TextView) findViewById(R.id.tvClassAttendanceRTOK);
		okView.setOnClickListener(new RecordTimeSaveListener(this));
	}
}

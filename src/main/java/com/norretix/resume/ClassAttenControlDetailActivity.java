/*
 * Shows all attendance records of one organisation for the cached semester, with a count per
 * absence type. onCreate reads orgName and orgId from the Intent, binds the views, creates a
 * four-thread pool and queues a loader task with a freshly built handler. fetchRecords pulls the
 * records from AttendanceRepository, and updateCounts refreshes the empty-state view and the four
 * totals. The pool is shut down in onDestroy.
 */
package com.norretix.resume;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import adapter.AttenDetailAdapter;

import app.db.AttendanceRepository;

import app.model.AttendanceRecord;
import app.model.CacheType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ClassAttenControlDetailActivity extends BaseActivity {
	/**
	 * Size of the fixed thread pool created in initViews.
	 */
	private static int threadCount = 4;
	
	private FrameLayout noDataView;
	private Button returnButton;
	ListView listView;
	
	private TextView titleText;
	private TextView absenceText;
	private TextView lateText;
	private TextView earlyText;
	private TextView begOffText;
	
	Handler handler;	
	
	/**
	 * Raw list of AttendanceRecord objects; replaced in full by fetchRecords rather than appended
	 * to.
	 */
	List records = new ArrayList();
	
	AttenDetailAdapter adapter;
	private ExecutorService executor;
	
	private String orgName="";
	private String orgId="";
	
	private void initViews()
	{
		noDataView = (FrameLayout) this.findViewById(R.id.frmCACDetailNoData);
		returnButton = (Button) this.findViewById(R.id.btnCACDetailReturn);
		listView = (ListView) this.findViewById(R.id.lvCACDetail);
		
		titleText = (TextView) this.findViewById(R.id.tvCACDetailDetailTitle);
		absenceText = (TextView) this.findViewById(R.id.tvCACDetailAbsence);
		lateText = (TextView) this.findViewById(R.id.tvCACDetailLate);
		earlyText = (TextView) this.findViewById(R.id.tvCACDetailEarly);
		begOffText = (TextView) this.findViewById(R.id.tvCACDetailBegOff);
		titleText.setText(orgName);
		
		// Created here, so initViews must run before loadRecords submits work.
		executor = Executors.newFixedThreadPool(threadCount);
	}
	
	private void loadRecords()
	{
	    handler = new ClassAttenControlDetailAdapterHandler(this);			
		executor.submit(new ClassAttenControlDetailLoadRunnable(this));			
	}
	
	
	/**
	 * The no-data overlay shows only when records is empty. It then tallies records whose
	 * absenceType matches one of the four labels exactly. Any other value is skipped, and each
	 * absenceType must be non-null. Example: types late, late, leave gives late 2, leave 1 and the
	 * other two 0.
	 */
	final void updateCounts()
	{
		if(records.size()==0)
    	{
			noDataView.setVisibility(View.VISIBLE);
    	}else
    	{
    		noDataView.setVisibility(View.GONE);
    	}
		int midOff = 0;
		int begOff = 0;
		int late = 0;
		int early = 0;
		AttendanceRecord itemContact = null;
		for (int i = 0, j = records.size(); i < j; i++) {
			itemContact = (AttendanceRecord) records.get(i);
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
	final void fetchRecords()
	{
		// Reads the local store for the semester held in CacheType.semester. With an empty
		// semester no refresh of that cache happens here.
		records = AttendanceRepository.loadRecords(getApplicationContext(), "", CacheType.semester, 1, orgId);	
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.class_atten_control_detail);
		
		Intent intent = getIntent();
		orgName = intent.getStringExtra("orgName");
		orgId = intent.getStringExtra("orgId");
		
		initViews();
		loadRecords();
		
		returnButton.setOnClickListener(new ClassAttenControlDetailCloseClickListener(this));	
	}

	@Override
	protected void onDestroy() {
		// The pool is shut down before super.onDestroy. Queued tasks may still finish, but no new
		// ones are accepted.
		executor.shutdown();
		super.onDestroy();
	}
}

/*
 * Shows one student's attendance records within an organisation, with a count per absence type.
 * The Intent supplies the student's name, id, number, photo path and orgId, which go into the
 * title, photo and repository query. As in the class detail screen, a four-thread pool runs a
 * loader task with a handler built just before submission. updateCounts refreshes the empty-state
 * view and totals. The pool is shut down in onDestroy.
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

import adapter.StudentAttenAdapter;

import app.db.AttendanceRepository;

import app.model.AttendanceRecord;
import app.model.CacheType;

import imagehandler.CommonImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ClassAttenControlStuDetailActivity extends BaseActivity {
	private static int threadCount = 4;
	
	private FrameLayout noDataView;
	private Button returnButton;
	ListView listView;
	
	private TextView titleText;
	private TextView absenceText;
	private TextView lateText;
	private TextView earlyText;
	private TextView begOffText;
	private CommonImageView photoView;
	
	Handler handler;	
	
	List records = new ArrayList();
	
	StudentAttenAdapter adapter;
	private ExecutorService executor;
	
	/**
	 * Defaults are overwritten in onCreate by Intent extras, which may replace them with null.
	 */
	private String userName="";
	private String userNo="";
	private String userId="";
	private String userPhoto="";
	private String orgId="";
	
	private void initViews()
	{
		noDataView = (FrameLayout) this.findViewById(R.id.frmCACStuDetailNoData);
		returnButton = (Button) this.findViewById(R.id.btnCACStuDetailReturn);
		listView = (ListView) this.findViewById(R.id.lvCACStuDetail);
		
		titleText = (TextView) this.findViewById(R.id.tvCACStuDetailTitle);
		absenceText = (TextView) this.findViewById(R.id.tvCACStuDetailAbsence);
		lateText = (TextView) this.findViewById(R.id.tvCACStuDetailLate);
		earlyText = (TextView) this.findViewById(R.id.tvCACStuDetailEarly);
		begOffText = (TextView) this.findViewById(R.id.tvCACStuDetailBegOff);
		
		photoView = (CommonImageView) this.findViewById(R.id.imgCACStuDetailUserPhoto);
		
		// Title is the student number, a space, then the name, e.g. "1024 Li" for number 1024 and
		// name Li.
		titleText.setText(userNo+" "+userName);
		// A photo loads only for a non-blank path. The first character of the trimmed path is
		// dropped before loading, e.g. "/p/1.jpg" becomes "p/1.jpg".
		if(!userPhoto.trim().equals(""))
		{
			photoView.load(userPhoto.trim().substring(1), this.getApplicationContext(),16384,1);
		}
		absenceText.setText("旷课：0");
		begOffText.setText("请假：0");
		lateText.setText("迟到：0");
		earlyText.setText("早退：0");
		
		// The pool is created here, so initViews must run before loadRecords.
		executor = Executors.newFixedThreadPool(threadCount);
	}
	
	private void loadRecords()
	{
		 handler = new ClassAttenControlStuDetailHandler(this);			
		executor.submit(new ClassAttenControlStuDetailLoadRunnable(this));			
	}
	
	
	/**
	 * The overlay shows when no records exist. The totals count only exact matches of the four
	 * labels, and any other absenceType is skipped.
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
		// Same store as the class view, filtered to userId within orgId for the cached semester.
		records = AttendanceRepository.loadStudentRecords(getApplicationContext(), userId, CacheType.semester, 1, orgId);	
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.class_atten_control_stu_detail);
		
		Intent intent = getIntent();
		userName = intent.getStringExtra("userName");
		userId = intent.getStringExtra("userId");
		userNo = intent.getStringExtra("userNo");
		userPhoto = intent.getStringExtra("userPhoto");
		orgId = intent.getStringExtra("orgId");
		
		// initViews needs the Intent extras read above and creates the executor that loadRecords
		// uses.
		initViews();
		loadRecords();
		
		returnButton.setOnClickListener(new ClassAttenControlStuDetailCloseClickListener(this));	
	}

	@Override
	protected void onDestroy() {
		executor.shutdown();
		super.onDestroy();
	}
}

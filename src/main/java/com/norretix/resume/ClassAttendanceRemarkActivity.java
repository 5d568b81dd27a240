/*
 * Shows a remark chooser titled with the passed-in number and name, and builds one Intent that
 * carries the caller's list position(s). That same Intent object is handed to every remark
 * listener and to the detail listener. With flag 1, only detail and cancel stay visible and a
 * single position is forwarded. Otherwise, child and group positions plus the type are forwarded,
 * and each remark button is wired.
 */
package com.norretix.resume;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ClassAttendanceRemarkActivity extends BaseActivity {
	TextView titleView;
	Button absenceButton;
	Button lateButton;
	Button begOffButton;
	Button earlyButton;
	Button normalButton;
	Button detailButton;
	Button cancelButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.class_attendance_remark);
		titleView = (TextView) findViewById(R.id.tvTitle);
		// String.valueOf turns a missing userNo into the text "null", while a missing userName is
		// appended as "null" by StringBuilder.
		titleView.setText(new StringBuilder(String.valueOf(getIntent().getStringExtra("userNo"))).append(" ").append(getIntent().getStringExtra("userName")).toString());
		Intent intent = new Intent();
		cancelButton = (Button) findViewById(R.id.btnCancel);
		absenceButton = (Button) findViewById(R.id.btnAbsence);
		lateButton = (Button) findViewById(R.id.btnLate);
		begOffButton = (Button) findViewById(R.id.btnBegOff);
		earlyButton = (Button) findViewById(R.id.btnEarly);
		normalButton = (Button) findViewById(R.id.btnNormal);
		detailButton = (Button) findViewById(R.id.btnDetail);
		// A missing flag defaults to 0, so the else branch (per-item remarks) runs.
		int flagAll = getIntent().getIntExtra("flag", 0);
		if(flagAll == 1){
			intent.putExtra("position", getIntent().getIntExtra("position",0));
			// The five remark buttons are hidden here and never receive listeners in this branch.
			absenceButton.setVisibility(View.GONE);
			lateButton.setVisibility(View.GONE);
			begOffButton.setVisibility(View.GONE);
			earlyButton.setVisibility(View.GONE);
			normalButton.setVisibility(View.GONE);
		}
		else{
			intent.putExtra("cPosition", getIntent().getIntExtra("cPosition", 0));
			intent.putExtra("gPosition", getIntent().getIntExtra("gPosition", 0));
			String type = getIntent().getStringExtra("type");//考勤类型
			intent.putExtra("type", type);
			// For type "0" or "5", the normal button is hidden, although it still gets a listener
			// below.
			if(type.equals("0") || type.equals("5")){
				normalButton.setVisibility(View.GONE);
			}
			absenceButton.setOnClickListener(new RemarkCodeFourClickListener(this, intent));
			lateButton.setOnClickListener(new RemarkCodeTwoClickListener(this, intent));
			begOffButton.setOnClickListener(new RemarkCodeOneClickListener(this, intent));
			earlyButton.setOnClickListener(new RemarkCodeThreeClickListener(this, intent));
			normalButton.setOnClickListener(new RemarkCodeFiveClickListener(this, intent));
		}
		cancelButton.setOnClickListener(new RemarkCancelClickListener(this));
		// Set after the branch so detail works in both modes, using whichever extras the branch
		// put into the Intent.
		detailButton.setOnClickListener(new RemarkCodeSixClickListener(this, intent));
	}
}

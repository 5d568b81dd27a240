/*
 * Shows one course chosen on the timetable screen, reading its index from the launching intent and
 * the course list from the static AppSchTimetableActivity.instance. It must therefore start while
 * that screen's instance and list are set. Otherwise it closes itself at once.
 */
package com.norretix.resume;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import app.model.CourseInfo2;
import app.model.UserSession;

public class AppSchTimeableSelActivity extends BaseActivity {

	Button signButton;
	Button cancelButton;
	TextView titleText;
	int position = 0;
	CourseInfo2 course = new CourseInfo2();

	/** 弹窗关闭 */
	private OnClickListener close_btnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			AppSchTimeableSelActivity.this.finish();
		}
	};

	/** 考勤点击 */
	private OnClickListener sign_btnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_sch_timeable_select);
		//选中的课程位置
		position = this.getIntent().getIntExtra("position", 0);
		if (AppSchTimetableActivity.instance == null) {
			finish();
		} else if (position >= AppSchTimetableActivity.instance.timetableItems.size()) {
			finish();
		} else {
			course = (CourseInfo2)AppSchTimetableActivity.instance.timetableItems.get(position);

			signButton = (Button) findViewById(R.id.btnAppSchTimeableSel);

			// userType must be non-null here, since equals is called on it.
			if (!UserSession.userType.equals("1")) {
				signButton.setText("考勤");
			}

			cancelButton = (Button) findViewById(R.id.btnAppSchTimeableSelCancel);
			titleText = (TextView) findViewById(R.id.tvAppSchTimeableSelTitle);
			titleText.setText(course.courseName);

			cancelButton.setOnClickListener(close_btnClickListener);
			signButton.setOnClickListener(new AttendanceClickListener(this));
		}
	}
}

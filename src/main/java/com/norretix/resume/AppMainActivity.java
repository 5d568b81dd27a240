package com.norretix.resume;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import app.model.UserSession;

/**
 * 应用标签：按用户的功能权限(tb_authority)显示各模块入口
 */
public class AppMainActivity extends BaseActivity {
	// 各模块入口对应的功能编码
	static final String CODE_COURSE = "KC"; // 我的课程
	static final String CODE_COURSE_SIGN = "KCQD"; // 课程签到
	static final String CODE_SIGN = "QD"; // 签到
	static final String CODE_SIGN_MANAGE = "QDGL"; // 签到管理
	static final String CODE_SIGN_CONTROL = "QDJK"; // 签到监控
	static final String CODE_CLASS_SIGN = "KQJK"; // 课堂考勤监控
	static final String CODE_LEAVE = "QJ"; // 请假
	static final String CODE_LEAVE_MANAGE = "QJGL"; // 请假审批
	static final String CODE_PROBLEM = "WT"; // 问题反馈
	static final String CODE_PROBLEM_MY = "WTSB"; // 我的问题
	static final String CODE_CALENDAR = "XL"; // 校历
	static final String CODE_TIMETABLE = "KB"; // 课表
	static final String CODE_JY = "JY"; // 就业
	static final String CODE_JY_PERSONAL = "JYXX"; // 就业信息
	static final String CODE_NEWS = "XW"; // 资讯

	private TextView identityView;
	private Button refreshButton;
	private Button settingsButton;
	RelativeLayout courseLayout, courseSignLayout, signLayout, signManageLayout, signControlLayout,
			classSignLayout, leaveLayout, leaveManageLayout, problemLayout, problemMyLayout,
			calendarLayout, timetableLayout, jyLayout, jyPersonalLayout, newsLayout;
	TextView noFunctionView;
	List<String> functionCodes;

	private void bindViews() {
		identityView = (TextView) findViewById(R.id.tvAppMainIdentity);
		refreshButton = (Button) findViewById(R.id.btnAppMainRefresh);
		settingsButton = (Button) findViewById(R.id.btnAppMainSettings);
		courseLayout = (RelativeLayout) findViewById(R.id.rlAppMainCourse);
		courseSignLayout = (RelativeLayout) findViewById(R.id.rlAppMainCourseSign);
		signLayout = (RelativeLayout) findViewById(R.id.rlAppMainSign);
		signManageLayout = (RelativeLayout) findViewById(R.id.rlAppMainSignManage);
		signControlLayout = (RelativeLayout) findViewById(R.id.rlAppMainSignControl);
		classSignLayout = (RelativeLayout) findViewById(R.id.rlAppMainClassSign);
		leaveLayout = (RelativeLayout) findViewById(R.id.rlAppMainLeave);
		leaveManageLayout = (RelativeLayout) findViewById(R.id.rlAppMainLeaveManage);
		problemLayout = (RelativeLayout) findViewById(R.id.rlAppMainProblem);
		problemMyLayout = (RelativeLayout) findViewById(R.id.rlAppMainProblemMy);
		calendarLayout = (RelativeLayout) findViewById(R.id.rlAppMainCalendar);
		timetableLayout = (RelativeLayout) findViewById(R.id.rlAppMainTimetable);
		jyLayout = (RelativeLayout) findViewById(R.id.rlAppMainJY);
		jyPersonalLayout = (RelativeLayout) findViewById(R.id.rlAppMainJYPersonal);
		newsLayout = (RelativeLayout) findViewById(R.id.rlAppMainNews);
		noFunctionView = (TextView) findViewById(R.id.tvAppMainNoFunction);
	}

	/**
	 * 按功能编码显示模块入口
	 */
	final void showFunctions(List<String> codes) {
		functionCodes = codes;
		showItem(courseLayout, CODE_COURSE);
		showItem(courseSignLayout, CODE_COURSE_SIGN);
		showItem(signLayout, CODE_SIGN);
		showItem(signManageLayout, CODE_SIGN_MANAGE);
		showItem(signControlLayout, CODE_SIGN_CONTROL);
		showItem(classSignLayout, CODE_CLASS_SIGN);
		showItem(leaveLayout, CODE_LEAVE);
		showItem(leaveManageLayout, CODE_LEAVE_MANAGE);
		showItem(problemLayout, CODE_PROBLEM);
		showItem(problemMyLayout, CODE_PROBLEM_MY);
		showItem(calendarLayout, CODE_CALENDAR);
		showItem(timetableLayout, CODE_TIMETABLE);
		showItem(jyLayout, CODE_JY);
		showItem(jyPersonalLayout, CODE_JY_PERSONAL);
		showItem(newsLayout, CODE_NEWS);
		noFunctionView.setVisibility(codes.size() == 0 ? View.VISIBLE : View.GONE);
	}

	private void showItem(View item, String code) {
		item.setVisibility(functionCodes.contains(code) ? View.VISIBLE : View.GONE);
	}

	private void open(Class target) {
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), target);
		startActivity(intent);
	}

	// 我的课程：教师与学生各自的课程列表
	final void handleClick() {
		if (UserSession.userType.equals("2")) {
			open(TeacherClassCourseActivity.class);
		} else {
			open(MyClassCourseActivity.class);
		}
	}

	// 课程签到
	final void openCourseList() {
		open(ClassCourseActivity.class);
	}

	// 签到
	final void handleButtonClick() {
		open(SignMainActivity.class);
	}

	// 请假
	final void onMainClick() {
		open(LeaveStuMainActivity.class);
	}

	// 请假审批
	final void onMainAction() {
		open(LeaveManagerActivity.class);
	}

	// 问题反馈
	final void onActionClick() {
		open(ProblemListActivity.class);
	}

	// 我的问题
	final void onButtonClicked() {
		open(ProblemMySelfActivity.class);
	}

	// 校历
	final void openMenu() {
		open(AppSchCalendarActivity.class);
	}

	// 课表
	final void showMoreMenu() {
		open(AppSchTimetableActivity.class);
	}

	// 资讯
	final void showHome() {
		if (MainHomeActivity.instance != null) {
			MainHomeActivity.instance.showBroadTab();
		} else {
			open(BroadMainActivity.class);
		}
	}

	// 设置
	final void openSettings() {
		open(MoreMainActivity.class);
	}

	// 重新读取功能权限
	final void refresh() {
		new AppFunctionLoadTask(this).execute(new String[] { "1" });
	}

	// 当前身份
	final void showIdentityDialog() {
		new AlertDialog.Builder(this).setTitle("当前身份")
				.setMessage(UserSession.realName + "\n" + UserSession.orgName + "\n"
						+ (UserSession.userType.equals("2") ? "教师" : UserSession.userType.equals("3") ? "辅导员" : "学生"))
				.setPositiveButton("关闭", null).create().show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (UserSession.userId == null || UserSession.userId.length() == 0) {
			return;
		}
		setContentView(R.layout.app_main);
		bindViews();
		identityView.setText(UserSession.realName);
		identityView.setOnClickListener(new MainClickListener(this));
		refreshButton.setOnClickListener(new AppMainRefreshClickListener(this));
		settingsButton.setOnClickListener(new AppMainSettingsClickListener(this));
		courseLayout.setOnClickListener(new AppMainClickListener3(this));
		courseSignLayout.setOnClickListener(new MainAppClickListener(this));
		signLayout.setOnClickListener(new AppMainButtonListener(this));
		signManageLayout.setOnClickListener(new OpenSignManageListener(this));
		signControlLayout.setOnClickListener(new AppMainOrgClickListener(this));
		classSignLayout.setOnClickListener(new OpenSignControlListener(this));
		leaveLayout.setOnClickListener(new MainActivityClickListener(this));
		leaveManageLayout.setOnClickListener(new MainActivityActionListener(this));
		problemLayout.setOnClickListener(new AppMainActionClickListener(this));
		problemMyLayout.setOnClickListener(new AppMainClickListener2(this));
		calendarLayout.setOnClickListener(new AppMainClickListener(this));
		timetableLayout.setOnClickListener(new AppMainMoreClickListener(this));
		jyLayout.setOnClickListener(new AppMainJYClickListener(this));
		jyPersonalLayout.setOnClickListener(new AppMainPersonalClickListener(this));
		newsLayout.setOnClickListener(new AppMainHomeListener(this));
		new AppFunctionLoadTask(this).execute(new String[] { "1" });
	}
}

/*
 * Shows one class course, picked by the intent's "position" in
 * MyClassCourseActivity.instance.courses, as a sliding-menu screen whose centre fragment can be
 * swapped. onCreate reads the course fields, starts a status load task, installs the default
 * fragment and the left menu, and only then sets the layout and binds views. switchFragment puts
 * in a new fragment and rebuilds the header from the fragment's class. A download fragment gets a
 * category spinner built from database entries. A forum fragment gets a navigation spinner, and a
 * knowledge fragment gets a right-hand menu. Both spinners share one adapter field and the static
 * sectionNames list, so that list holds whichever set was built last.
 */
package com.norretix.resume;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import app.db.DatabaseOps;
import app.model.CourseInfo2;
import app.model.DisplayScale;
import app.model.FileType;
import utility.CommonSelSpinner;
import utility.StringUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import slidemenu.FragmentMCCDefaultMain;
import slidemenu.FragmentMCCFileDownLoad;
import slidemenu.FragmentMCCForum;
import slidemenu.FragmentMCCKnowledge;
import slidemenu.LeftSlidingMenuFragment;
import slidemenu.RightSlidingMenuFragment;

public class MyClassCourseMainActivity extends BaseSlidingFragmentActivity implements View.OnClickListener {
	private int selectedPosition = 0;
	private TextView titleView;
	private TextView nameView;
	private FrameLayout infoFrame;
	private ImageView menuButton;
	private String courseName = "";
	/**
	 * Width of 30 density units; a density of 0 is treated as 1, so density 2.0 gives 60 px and an
	 * unset density gives 30 px.
	 */
	private int spinnerWidth = (int) ((DisplayScale.density == 0.0F ? 1.0F : DisplayScale.density) * 30.0F);
	// 定义实例变量
	CommonSelSpinner spinner;
	Fragment currentFragment;
	List courseItems = new ArrayList();
	protected SlidingMenu slidingMenu;
	ArrayAdapter spinnerAdapter;
	/**
	 * Static, so it is shared by every instance; initCourseSpinner and initNavSpinner each clear
	 * and refill it.
	 */
	public static ArrayList sectionNames = new ArrayList();
	List forumList = new ArrayList();
	AsyncTask loadTask = null;
	/**
	 * Counts calls to retryLoad that started a task; caps them at three.
	 */
	int retryCount = 0;
	String courseKey = "";
	String courseId = "";
	String selectedArea = "";
	/**
	 * Its ids and names arrays feed showChoiceDialog; an empty ids array makes that method reload
	 * instead of showing a dialog.
	 */
	ForumNameHolder forumChoices = new ForumNameHolder(this);

	/**
	 * 初始化班级课程菜单界面控件对象
	 */
	private void initViews() {
		// 注册点击事件监听
		menuButton = (ImageView) this.findViewById(R.id.ivMyClassCourseLeft);
		menuButton.setOnClickListener(this);
		// 初始化其他控件
		titleView = (TextView) this.findViewById(R.id.tvMyClassCourseTitle);
		nameView = (TextView) this.findViewById(R.id.tvMyClassCourseName);
		// courseName was set in onCreate before this runs, and stays "" if
		// MyClassCourseActivity.instance was null.
		nameView.setText(courseName);
		// 初始化悬浮框控件
		spinner = (CommonSelSpinner)this.findViewById(R.id.spnMCCMainInfo);
		infoFrame = (FrameLayout)this.findViewById(R.id.frmMCCMainInfo);
	}

	/**
	 * 初始化菜单
	 */
	private void setupMenus()
	{
		// 初始化默认fragment
		currentFragment = new FragmentMCCDefaultMain();
		// 设置参数并加载fragment
		Bundle bundle = new Bundle();
		// Every fragment gets the same "position" argument as this activity, so it can find the
		// same course.
		bundle.putInt("position", selectedPosition);
		currentFragment.setArguments(bundle);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.replace(R.id.content_frame, currentFragment).commit();
		// 设置menu的layout
		setBehindContentView(R.layout.my_class_course_left_layout);
		FragmentTransaction transaction2 = this.getSupportFragmentManager()
				.beginTransaction();
		transaction2.replace(R.id.main_left_fragment, new LeftSlidingMenuFragment());
		transaction2.commit();
		// 设置滑动参数
		slidingMenu = getSlidingMenu();
		slidingMenu.d(0);
		slidingMenu.f(R.dimen.slidingmenu_offset);
		slidingMenu.b(0.35f);
		slidingMenu.h(1);
		slidingMenu.j(R.drawable.shadow);
		slidingMenu.d(true);
		slidingMenu.a(0.333f);
	}
	
	/**
	 * 设置右侧滑片菜单内容
	 */
	private void setupRightMenu()
	{
		// 设置menu的layout
		slidingMenu.c(R.layout.my_class_course_right_layout);
		FragmentManager fm = this.getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		RightSlidingMenuFragment menuFragment = new RightSlidingMenuFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("position", selectedPosition);
		menuFragment.setArguments(bundle);
		transaction.replace(R.id.main_right_fragment, menuFragment);
		transaction.commit();
	}

	/**
	 * 初始化课程节点选择悬浮框
	 */
	private void initCourseSpinner()
	{
		// Cleared first so that repeated switches do not append a second copy of the categories.
		sectionNames.clear();
		courseItems = DatabaseOps.loadAllEntries(getApplicationContext());
		Iterator iterator = courseItems.iterator();
		while (iterator.hasNext())
		{
			FileType categoryItem = (FileType)iterator.next();
			sectionNames.add(StringUtils2.truncateWithSuffix(categoryItem.name, 8, "..."));
		}
		// Inserted at index 0 after the loop, so spinner index i matches courseItems index i-1;
		// three entries give four items, with index 0 meaning all.
		sectionNames.add(0, "全部");
		spinner.setItems(sectionNames);
		// 设置浮动框位置并注册选中监听
		spinner.setAnchorView(infoFrame);
		spinner.setOnItemSelectedListener(new FileCategorySpinnerListener(this));
		// 设置浮动框item
		spinnerAdapter = new ArrayAdapter(this, R.drawable.drop_list_hover, sectionNames);
		spinnerAdapter.setDropDownViewResource(R.drawable.drop_list_ys);
		// If the list holds only "全部" after this, the database returned no entries, and the server
		// load task below is started.
		spinner.setAdapter(spinnerAdapter);
		// 没有分类数据时从服务器加载
		if (sectionNames.size() == 1)
			new MainCategoryLoadTask(this).execute();
	}

	/**
	 * 初始化悬浮框并且设置选中监听器
	 */
	private void initNavSpinner() {
		sectionNames.clear();
		// An empty first item, followed by the two action entries at indexes 1 and 2.
		sectionNames.add("");
		sectionNames.add("发帖");
		sectionNames.add("个人中心");
		// 设置浮动框item
		spinner.setItems(sectionNames);
		spinner.setAnchorView(infoFrame);
		spinnerAdapter = new ArrayAdapter(this, R.drawable.drop_list_hover, sectionNames);
		spinnerAdapter.setDropDownViewResource(R.drawable.drop_list_ys);
		spinner.setAdapter(spinnerAdapter);
		spinner.setOnItemSelectedListener
			(new MainForumSpinnerListener(this));
	}

	/**
	 * 刷新头部为选择器显示
	 */
	public void restartApp()
	{
		showSpinnerLayout();
	}

	/**
	 * 请求切换UI显示当前fragment视图
	 * @param targetFragment 当前请求的fragment
	 */
	public void switchFragment(Fragment targetFragment)
	{
		// Cleared on every switch, whichever fragment comes in.
		selectedArea = "";
		currentFragment = targetFragment;
		Bundle bundle = new Bundle();
		bundle.putInt("position", selectedPosition);
		currentFragment.setArguments(bundle);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.replace(R.id.content_frame, currentFragment).commit();
		getSlidingMenu().f();
		// 恢复默认的浮动菜单初始化状态
		hideSpinnerLayout();
		// Classes are matched by simple name. The order matters: hideSpinnerLayout resets the
		// header first, and the forum case then makes infoFrame visible again after
		// hideContentFrame has hidden it.
		if (currentFragment.getClass().getSimpleName()
				.equals(FragmentMCCFileDownLoad.class.getSimpleName()))
			showCourseFilter();
		else
			hideContentFrame();
		if (currentFragment.getClass().getSimpleName()
				.equals(FragmentMCCForum.class.getSimpleName()))
			restartApp();
		if (currentFragment.getClass().getSimpleName()
				.equals(FragmentMCCKnowledge.class.getSimpleName()))
		{
			// Only the knowledge fragment builds the right menu; every other fragment sets this
			// value back to 0.
			slidingMenu.d(2);
			setupRightMenu();
			slidingMenu.e();
		}
		else
		{
			slidingMenu.d(0);
			View rightView = LayoutInflater.from(this).inflate(R.layout.my_class_course_right_layout, null);
			slidingMenu.removeView(rightView);
		}
	}

	/**
	 * 显示对话框的选择方法
	 * @param choices
	 * @param title
	 */
	public void showChoiceDialog(ForumNameHolder choices, String title)
	{
		// 检查数组的长度，如果为空则提示并重新加载
		if (choices.ids == null || choices.ids.length == 0)
		{
			// With no forum ids, the user is told the download failed and a fresh forum load is
			// started instead of a dialog.
			Toast.makeText(getApplicationContext(), 
					"下载讨论区失败，请稍后再试!", Toast.LENGTH_SHORT).show();
			loadForums();
			return;
		}
		// 选项名称数组
		String[] options = choices.names;
		// 创建对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.logo);
		builder.setTitle(title); // 设置title
		// Any exception from building or showing the dialog is caught and ignored, so no dialog
		// appears.
		try
		{
			// 显示选项
			builder.setItems(options, new MainForumDialogListener(this));
			builder.create().show();
		}
		catch (Exception e) { }
	}

	// 设置类标题
	public void setTitleText(String title)
	{
		titleView.setText(title);
	}
	
	// 设置悬浮菜单显示状态
	public void showSpinnerLayout()
	{
		spinner.setBackgroundResource(R.drawable.menu_button);
		LinearLayout.LayoutParams spinnerParam = 
				new LinearLayout.LayoutParams(spinnerWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The spinner gets a fixed spinnerWidth, where hideSpinnerLayout uses wrap_content.
		spinnerParam.gravity = Gravity.CENTER;
		spinner.setLayoutParams(spinnerParam);
		infoFrame.setVisibility(View.VISIBLE);
		// The navigation items are rebuilt each time the layout is shown.
		initNavSpinner();
	}
	
	// 恢复悬浮选择框默认状态并隐藏
	public void hideSpinnerLayout()
	{
		// Resource id 0 removes the background set by showSpinnerLayout.
		spinner.setBackgroundResource(0);
		LinearLayout.LayoutParams spinnerParam = 
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
						, LinearLayout.LayoutParams.WRAP_CONTENT);
		spinnerParam.gravity = Gravity.CENTER;
		spinner.setLayoutParams(spinnerParam);
		infoFrame.setVisibility(View.GONE);
	}

	/**
	 * 显示下载课程的框选器
	 */
	public void showCourseFilter()
	{
		infoFrame.setVisibility(View.VISIBLE);
		initCourseSpinner();
	}
	
	/**
	 * 隐藏框选器
	 */
	public void hideContentFrame()
	{
		infoFrame.setVisibility(View.GONE);
		// Hiding the frame also clears any selected area.
		selectedArea = "";
	}

	/**
	 * 请求加载该班级的讨论区
	 */
	public void loadForums()
	{
		new MainForumLoadTask(this).execute();
	}

	/**
	 * 显示讨论区的框选器
	 */
	public void showForumChoiceDialog()
	{
		showChoiceDialog(forumChoices, "选择讨论区");
	}

	/**
	 * fragment菜单项按钮点击监听器
	 */
	@Override
	public void onClick(View view) 
	{
		switch(view.getId()) 
		{
			// 左悬浮菜单点击监听
			case R.id.ivMyClassCourseLeft:
				slidingMenu.d();
			break;
		}
	}

	/**
	 * 创建页面并启动加载侧滑菜单
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化页面状态参数，成员变量和UI
		selectedPosition = this.getIntent().getIntExtra("position", 0);
		// Without the list activity, the course fields keep their empty defaults and the screen
		// still loads.
		if (MyClassCourseActivity.instance != null)
		{
			courseName = ((CourseInfo2) MyClassCourseActivity.instance.courses
					.get(selectedPosition)).courseName;
			courseKey = ((CourseInfo2) MyClassCourseActivity.instance.courses
					.get(selectedPosition)).key;
			courseId = ((CourseInfo2) MyClassCourseActivity.instance.courses
					.get(selectedPosition)).courseId;
		}
		// 启动异步加载请求
		retryLoad();
		// 启动并设置左侧、右侧滑动菜单
		setupMenus();
		setContentView(R.layout.my_class_course_main);
		// 初始化底层界面控件对象
		initViews();
	}
	
	// 加载数据，最多尝试3次
	final void retryLoad()
	{
		// Calls one to three each start a new task and overwrite loadTask; a fourth call does
		// nothing.
		if (retryCount < 3)
		{
			retryCount += 1;
			loadTask = new MainStatusLoadTask(this)
			.execute();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 线程真在执行则尝试关闭
		try {
			// Only a RUNNING task is cancelled, with interruption allowed; a pending or finished
			// task is left alone.
			if (loadTask != null && loadTask.getStatus() 
					== AsyncTask.Status.RUNNING) {
				loadTask.cancel(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

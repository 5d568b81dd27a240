package com.norretix.resume;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import app.db.DatabaseOps;
import app.model.CourseInfo2;
import app.model.FileType;
import app.model.ForumBoard;
import utility.CommonSelSpinner;
import utility.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import slidemenu.FragmentMCCForum;
import slidemenu.FragmentTCCAssistant;
import slidemenu.FragmentTCCDefaultMain;
import slidemenu.FragmentTCCFileManage;
import slidemenu.FragmentTCCGroup;
import slidemenu.FragmentTCCKnowledge;
import slidemenu.FragmentTCCScore;
import slidemenu.RightSlidingMenuFragment;
import slidemenu.TeacherLeftSlidingMenuFragment;

/**
 * 教师班课主界面：左侧菜单切换各功能fragment
 */
public class TeacherClassCourseMainActivity extends BaseSlidingFragmentActivity implements View.OnClickListener {
	private int selectedPosition = 0;
	private TextView titleView;
	private TextView nameView;
	private FrameLayout infoFrame;
	private ImageView menuButton;
	private Button addButton;
	private String courseName = "";
	protected SlidingMenu slidingMenu;
	// 定义实例变量
	CommonSelSpinner spinner;
	Fragment currentFragment;
	ArrayAdapter<String> spinnerAdapter;
	public static ArrayList<String> spinnerItems = new ArrayList<String>();
	// 资料分类
	List<FileType> classes = new ArrayList<FileType>();
	// 当前选中的资料分类
	String selectedItem = "";
	// 当前课程编号
	String classId = "";
	// 课程的班级
	List<CourseInfo2> forums = new ArrayList<CourseInfo2>();
	// 课程的讨论区
	List<ForumBoard> groups = new ArrayList<ForumBoard>();
	OptionsHolder classDialogData = new OptionsHolder(this);
	OptionsHolder forumDialogData = new OptionsHolder(this);

	/**
	 * 初始化界面控件对象
	 */
	private void initViews() {
		menuButton = (ImageView) this.findViewById(R.id.ivTCCMainLeft);
		menuButton.setOnClickListener(this);
		addButton = (Button) this.findViewById(R.id.btnTCCMainAdd);
		addButton.setOnClickListener(this);
		titleView = (TextView) this.findViewById(R.id.tvTCCMainTitle);
		nameView = (TextView) this.findViewById(R.id.tvTCCMainName);
		nameView.setText(courseName);
		spinner = (CommonSelSpinner) this.findViewById(R.id.spnTCCMainInfo);
		infoFrame = (FrameLayout) this.findViewById(R.id.frmTCCMainInfo);
		spinner.setAnchorView(infoFrame);
	}

	/**
	 * 初始化菜单
	 */
	private void setupMenus() {
		// 初始化默认fragment
		currentFragment = new FragmentTCCDefaultMain();
		Bundle bundle = new Bundle();
		bundle.putInt("position", selectedPosition);
		currentFragment.setArguments(bundle);
		FragmentManager fm = getSupportFragmentManager();
		fm.beginTransaction().replace(R.id.content_frame, currentFragment).commit();
		// 设置menu的layout
		setBehindContentView(R.layout.teacher_class_course_left_layout);
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.replace(R.id.main_left_fragment, new TeacherLeftSlidingMenuFragment());
		transaction.commit();
		slidingMenu = getSlidingMenu();
		slidingMenu.setMode(SlidingMenu.LEFT);
	}

	/**
	 * 设置右侧滑片菜单内容(知识点)
	 */
	private void setupRightMenu() {
		slidingMenu.c(R.layout.teacher_class_course_right_layout);
		RightSlidingMenuFragment menuFragment = new RightSlidingMenuFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("position", selectedPosition);
		menuFragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.main_right_fragment, menuFragment).commit();
	}

	/**
	 * 设置悬浮框选项
	 */
	private void setSpinnerItems(List<String> items, android.widget.AdapterView.OnItemSelectedListener listener) {
		spinnerItems.clear();
		spinnerItems.addAll(items);
		spinner.setItems(spinnerItems);
		spinnerAdapter = new ArrayAdapter<String>(this, R.drawable.drop_list_hover, spinnerItems);
		spinnerAdapter.setDropDownViewResource(R.drawable.drop_list_ys);
		spinner.setAdapter(spinnerAdapter);
		spinner.setOnItemSelectedListener(listener);
		infoFrame.setVisibility(View.VISIBLE);
	}

	/**
	 * 资料分类选择器，本地没有分类时从服务器加载
	 */
	private void showFileTypeSpinner() {
		selectedItem = "";
		classes = DatabaseOps.loadAllEntries(getApplicationContext());
		List<String> types = new ArrayList<String>();
		types.add("全部");
		for (FileType type : classes) {
			types.add(StringUtils2.truncateWithSuffix(type.name, 8, "..."));
		}
		setSpinnerItems(types, new FileManageSpinnerListener(this));
		if (classes.size() == 0)
			new ResourceTypeLoadTask(this).execute();
	}

	/**
	 * 评分类型选择器：0 学生，1 小组
	 */
	private void showScoreSpinner() {
		List<String> types = new ArrayList<String>();
		types.add("学生评分");
		types.add("小组评分");
		setSpinnerItems(types, new ScoreSpinnerSelectListener(this));
	}

	/**
	 * 讨论区操作选择器
	 */
	private void showForumSpinner() {
		List<String> types = new ArrayList<String>();
		types.add("");
		types.add("发帖");
		types.add("个人中心");
		setSpinnerItems(types, new ForumSpinnerSelectListener(this));
	}

	/**
	 * 请求切换UI显示当前fragment视图
	 */
	public void switchFragment(Fragment targetFragment) {
		currentFragment = targetFragment;
		Bundle bundle = new Bundle();
		bundle.putInt("position", selectedPosition);
		currentFragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, currentFragment).commit();
		getSlidingMenu().showContent();
		// 恢复默认状态
		infoFrame.setVisibility(View.GONE);
		spinner.setOnItemSelectedListener(null);
		String name = currentFragment.getClass().getSimpleName();
		if (name.equals(FragmentTCCFileManage.class.getSimpleName()))
			showFileTypeSpinner();
		else if (name.equals(FragmentTCCScore.class.getSimpleName()))
			showScoreSpinner();
		else if (name.equals(FragmentMCCForum.class.getSimpleName()))
			showForumSpinner();
		// 助教、分组页面可添加
		if (name.equals(FragmentTCCAssistant.class.getSimpleName())
				|| name.equals(FragmentTCCGroup.class.getSimpleName()))
			addButton.setVisibility(View.VISIBLE);
		else
			addButton.setVisibility(View.GONE);
		if (name.equals(FragmentTCCKnowledge.class.getSimpleName())) {
			slidingMenu.setMode(SlidingMenu.LEFT_RIGHT);
			setupRightMenu();
			slidingMenu.showSecondaryMenu();
		} else {
			slidingMenu.setMode(SlidingMenu.LEFT);
		}
	}

	// 设置类标题
	public void setTitleText(String title) {
		titleView.setText(title);
	}

	/**
	 * 加载本课程的班级，完成后通知当前fragment
	 */
	public void loadClassData() {
		new GroupLoadTask(this).execute();
	}

	/**
	 * 显示班级选择框
	 */
	public void openClassPicker() {
		showPicker(classDialogData, "选择班级", new FragmentSelectDialogListener(this));
	}

	/**
	 * 加载本课程的讨论区
	 */
	public void loadForumData() {
		new ForumLoadTask(this).execute();
	}

	/**
	 * 显示讨论区选择框
	 */
	public void openForumPicker() {
		showPicker(forumDialogData, "选择讨论区", new ForumSelectDialogListener(this));
	}

	private void showPicker(OptionsHolder data, String title, android.content.DialogInterface.OnClickListener listener) {
		// 没有数据时提示并重新加载
		if (data.values == null || data.values.length == 0) {
			Toast.makeText(getApplicationContext(), "获取数据失败，请稍后再试!", Toast.LENGTH_SHORT).show();
			if (data == classDialogData)
				loadClassData();
			else
				loadForumData();
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.logo);
		builder.setTitle(title);
		builder.setItems(data.values, listener);
		builder.create().show();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ivTCCMainLeft:
			slidingMenu.toggle();
			break;
		case R.id.btnTCCMainAdd:
			if (currentFragment instanceof FragmentTCCAssistant)
				((FragmentTCCAssistant) currentFragment).openAddAssistant();
			else if (currentFragment instanceof FragmentTCCGroup)
				((FragmentTCCGroup) currentFragment).openAddGroup();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		selectedPosition = getIntent().getIntExtra("position", 0);
		if (TeacherClassCourseActivity.instance != null) {
			CourseInfo2 course = (CourseInfo2) TeacherClassCourseActivity.instance.courses.get(selectedPosition);
			courseName = course.courseName;
			classId = course.courseId;
		}
		setupMenus();
		setContentView(R.layout.teacher_class_course_main);
		initViews();
		setTitleText("教学");
		addButton.setVisibility(View.GONE);
		infoFrame.setVisibility(View.GONE);
	}
}

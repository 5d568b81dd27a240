/*
 * Host screen for the personal section with a sliding side menu. onCreate calls setupSlidingMenu,
 * which places FragmentJYPersonalBase in content_frame and JYPersonalLeftMenuFragment in
 * main_left_fragment and configures the SlidingMenu. onCreate then sets the main layout and binds
 * the header views. switchContent swaps the content fragment and calls m().f(). A click on the
 * left header image calls slidingMenu.d().
 */
package com.norretix.resume;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import slidemenu.FragmentJYPersonalBase;
import slidemenu.JYPersonalLeftMenuFragment;

public class JYPersonalMainActivity extends BaseSlidingFragmentActivity  implements View.OnClickListener {
	//侧滑栏
	protected SlidingMenu slidingMenu;
	//当前fragment
	private Fragment currentFragment;
	
	/**
	 * The fragment currently placed in content_frame. It is set by setupSlidingMenu and replaced
	 * by switchContent.
	 */
	private Fragment contentFragment;
	//左按钮
	private ImageView leftButton;
	//右按钮
	private Button rightButton;
	//标题
	private TextView titleView;
	
	
	/**
	 * titleView is assigned only here, so setTitleText must not be called before initViews has
	 * run.
	 */
	private void initViews()
	{
		//标题
		leftButton    = (ImageView) findViewById(R.id.ivJYBaseinfoLeft);
		leftButton.setOnClickListener(this);
		
		titleView    = (TextView) findViewById(R.id.tvJYBaseinfoTitle);
		

		rightButton   = (Button) findViewById(R.id.btnJYBaseinfoRight);
		rightButton.setOnClickListener(this);
	}
	
	
	
	// 初始化侧滑栏
		private void setupSlidingMenu() {
			// The initial content is always a new FragmentJYPersonalBase.
			contentFragment = new FragmentJYPersonalBase();
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.content_frame, contentFragment).commit();
			// add a menu
			a(R.layout.my_class_course_left_layout);
			FragmentTransaction t = this.getSupportFragmentManager()
					.beginTransaction();
			JYPersonalLeftMenuFragment menu = new JYPersonalLeftMenuFragment();
			t.replace(R.id.main_left_fragment, menu);
			t.commit();

			// customize the SlidingMenu
			slidingMenu = m();
			slidingMenu.d(0);
			slidingMenu.f(R.dimen.slidingmenu_offset);
			slidingMenu.b(0.35f);
			slidingMenu.h(1);
			// 设置阴影图片
			slidingMenu.j(R.drawable.shadow);
			slidingMenu.d(true);
			slidingMenu.a(0.333f);
		}
		//切换页面
		public void switchContent(Fragment fragment) {
			currentFragment = fragment;
			contentFragment = fragment;
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.content_frame, fragment).commit();
			m().f();
		}
	
		//设置顶部标题
		public void setTitleText(String str) {
			titleView.setText(str);
		}
	
		//区分点击
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.ivJYBaseinfoLeft:
				slidingMenu.d();
				break;
			default:
				break;
			}
		}
		
		@Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        
	        setupSlidingMenu();
	        
	        setContentView(R.layout.jy_personal_main);
	        

	        // initViews runs after setContentView, because findViewById searches the layout that
	        // call installs.
	        initViews();

	    }

}

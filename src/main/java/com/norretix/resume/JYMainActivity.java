/*
 * Hosts the main screen, made of a swappable content frame, a left menu fragment in a sliding
 * menu, and a title bar. The title bar has a menu icon, a title and a right button.
 * currentFragment tracks what the content frame shows. The right button is visible only while that
 * fragment is FragmentJYMyResume, and pressing it then opens resume creation.
 */
package com.norretix.resume;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import slidemenu.FragmentJYMyResume;
import slidemenu.FragmentTCCGroup;
import slidemenu.JYLeftMenuFragment;

public class JYMainActivity extends BaseSlidingFragmentActivity implements OnClickListener{
	 protected SlidingMenu slidingMenu;
	 private Fragment currentFragment;
	 private ImageView menuButton;
	 private TextView titleView;
	 private Button rightButton;
	 
	 private void restartApp()
	 {
		 menuButton = (ImageView) findViewById(R.id.ivJYLeft);
		 menuButton.setOnClickListener(this);
		 titleView = (TextView)findViewById(R.id.tvJYTitle);
		 rightButton = (Button)findViewById(R.id.btnJYRight);
		 rightButton.setOnClickListener(this);
	 }
	 
	 private void initContent()
	 {
		 	currentFragment = new FragmentJYMyResume();
		    // The resume fragment is the starting content, so the right button starts visible to
		    // match it.
		    getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, currentFragment).commit();
		    rightButton.setVisibility(View.VISIBLE);
		 	//left menu
			a(R.layout.my_class_course_left_layout);
			// A separate transaction from the content-frame commit places JYLeftMenuFragment in
			// main_left_fragment.
			FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
			Fragment frag = new JYLeftMenuFragment();
			t.replace(R.id.main_left_fragment, frag);
			t.commit();		 
			this.slidingMenu = m();
			this.slidingMenu.d(0);
			this.slidingMenu.f(R.dimen.slidingmenu_offset);
			this.slidingMenu.b(0.35f);
			this.slidingMenu.h(1);
			this.slidingMenu.j(R.drawable.shadow);
			this.slidingMenu.d(true);
			this.slidingMenu.a(0.333f);			 
	 }
	 
	 public void switchFragment(Fragment fragment)
	 {
		    // The fragment is kept so onClick can decide later what the right button does.
		    currentFragment = fragment;
		    getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, currentFragment).commit();
	        m().f();
	        rightButton.setVisibility(View.GONE);

	        // Matching is by simple class name, so any other fragment type leaves the button
	        // hidden.
	        if (currentFragment.getClass().getSimpleName().equals(FragmentJYMyResume.class.getSimpleName()))  
            {  
	        	rightButton.setVisibility(View.VISIBLE);
            }  
	 }
	 
	 /**
	  * titleView is bound in restartApp, so this works only after onCreate has run.
	  */
	 public void updateTitle(String title)
	 {
		 titleView.setText(title);
	 }

	 @Override
	 public void onClick(View v)
	 {
		 switch (v.getId())
		 {
		 	case R.id.ivJYLeft:
		 		this.slidingMenu.d();
		 		break;
		 	case R.id.btnJYRight:
		 		// This name check guards the cast below; without it, any other fragment would make
		 		// the cast throw ClassCastException.
		 		if (currentFragment.getClass().getSimpleName().equals(FragmentJYMyResume.class.getSimpleName()))  
	            {  
	                FragmentJYMyResume fragment = (FragmentJYMyResume) currentFragment;  
	                fragment.openCreateResume();
	            }  
		 		break;
		 }
	 }
	 
	 @Override
	 public void onCreate(Bundle savedInstanceState){
		  super.onCreate(savedInstanceState);
		  setContentView(R.layout.jy_main);
		  // restartApp must run before initContent, because initContent calls
		  // rightButton.setVisibility and would throw NullPointerException on an unbound field.
		  this.restartApp();
		  this.initContent();
	 }
}

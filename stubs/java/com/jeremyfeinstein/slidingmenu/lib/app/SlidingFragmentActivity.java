// Stands in for jfeinstein's SlidingFragmentActivity: a support-v4 FragmentActivity whose window holds a SlidingMenu (menu behind, content above).
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {
	private SlidingMenu slidingMenu;

	public SlidingMenu getSlidingMenu() {
		if (slidingMenu == null) {
			slidingMenu = new SlidingMenu(this);
			super.setContentView(slidingMenu);
		}
		return slidingMenu;
	}

	@Override
	public void setContentView(int layoutResID) {
		setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		getSlidingMenu().setContent(view);
	}

	public void setBehindContentView(int layoutResID) {
		getSlidingMenu().setMenu(LayoutInflater.from(this).inflate(layoutResID, null));
	}

	// the callers' obfuscated names
	// getSlidingMenu()
	public SlidingMenu m() {
		return getSlidingMenu();
	}

	// setBehindContentView(layoutResID)
	public void a(int layoutResID) {
		setBehindContentView(layoutResID);
	}
}

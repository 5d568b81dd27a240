// Stands in for jfeinstein's SlidingMenu: holds a menu view (behind), an optional right menu and the content, and shows one of them.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int LEFT_RIGHT = 2;

	private final FrameLayout menuFrame;
	private final FrameLayout secondaryMenuFrame;
	private final FrameLayout contentFrame;
	private int mode = LEFT;
	private int touchModeAbove;
	private int behindOffsetRes;
	private int shadowDrawableRes;
	private float fadeDegree;
	private boolean fadeEnabled;
	private float behindScrollScale;

	public SlidingMenu(Context context) {
		super(context);
		menuFrame = new FrameLayout(context);
		secondaryMenuFrame = new FrameLayout(context);
		contentFrame = new FrameLayout(context);
		addView(menuFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(secondaryMenuFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		showContent();
	}

	public void setContent(View view) {
		contentFrame.removeAllViews();
		contentFrame.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(View view) {
		menuFrame.removeAllViews();
		menuFrame.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setSecondaryMenu(View view) {
		secondaryMenuFrame.removeAllViews();
		secondaryMenuFrame.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	private void show(View shown) {
		menuFrame.setVisibility(shown == menuFrame ? VISIBLE : GONE);
		secondaryMenuFrame.setVisibility(shown == secondaryMenuFrame ? VISIBLE : GONE);
		contentFrame.setVisibility(shown == contentFrame ? VISIBLE : GONE);
	}

	public void showContent() {
		show(contentFrame);
	}

	public void showMenu() {
		show(mode == RIGHT ? secondaryMenuFrame : menuFrame);
	}

	public void showSecondaryMenu() {
		if (mode == LEFT_RIGHT || mode == RIGHT) {
			show(secondaryMenuFrame);
		}
	}

	public boolean isMenuShowing() {
		return contentFrame.getVisibility() != VISIBLE;
	}

	public void toggle() {
		if (isMenuShowing()) {
			showContent();
		} else {
			showMenu();
		}
	}

	public void setMode(int mode) {
		this.mode = mode;
		if (mode == LEFT && secondaryMenuFrame.getVisibility() == VISIBLE) {
			showContent();
		}
	}

	// the callers' obfuscated names
	// toggle()
	public void d() {
		toggle();
	}

	// showContent()
	public void f() {
		showContent();
	}

	// showSecondaryMenu()
	public void e() {
		showSecondaryMenu();
	}

	// setMode(int)
	public void d(int mode) {
		setMode(mode);
	}

	// setSecondaryMenu(layoutResId)
	public void c(int layoutResId) {
		setSecondaryMenu(LayoutInflater.from(getContext()).inflate(layoutResId, null));
	}

	// setBehindOffsetRes(int)
	public void f(int resId) {
		behindOffsetRes = resId;
	}

	// setTouchModeAbove(int)
	public void h(int touchMode) {
		touchModeAbove = touchMode;
	}

	// setShadowDrawable(int)
	public void j(int resId) {
		shadowDrawableRes = resId;
	}

	// setFadeEnabled(boolean)
	public void d(boolean enabled) {
		fadeEnabled = enabled;
	}

	// setFadeDegree(float)
	public void b(float degree) {
		fadeDegree = degree;
	}

	// setBehindScrollScale(float)
	public void a(float scale) {
		behindScrollScale = scale;
	}
}

/*
 * Shows a month calendar: a title with the year and two-digit month, a ViewFlipper holding day
 * grids for the current, following and preceding month, and arrow images wired to the prev and
 * next click listeners. onCreate binds the views first, then fixes the month and year, then builds
 * the flipper, so messageView and viewFlipper exist before any code writes to them. Every grid
 * sends its touches to one GestureDetector. showPrevMonth and showNextMonth only move the month,
 * year and calendar fields; rebuilding the grids is a separate buildGrids call.
 */
package com.norretix.resume;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.calendar.CalendarDayAdapter;
import app.calendar.CalendarHeaderView;
import app.calendar.NumberFormatUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CommonCalenderActivity extends BaseActivity implements View.OnTouchListener {
	private TextView messageView;
	private RelativeLayout calendarLayout;
	private Button returnButton;
	private ImageView leftArrow;
	private ImageView rightArrow;
	GridView currentGrid;
	private GridView prevGrid;
	private GridView nextGrid;
	private CalendarDayAdapter currentAdapter;
    private CalendarDayAdapter prevAdapter;
    private CalendarDayAdapter nextAdapter;
    
    GestureDetector gestureDetector = null;
    private Context context = this;
    /**
     * Working calendar that buildGrids reads; syncCalendar and the month-step methods change it in
     * place.
     */
    Calendar calendar = Calendar.getInstance();
	/**
	 * Starts at the current time; syncCalendar treats zero milliseconds as no selection and uses
	 * the clock instead.
	 */
	Calendar selectedDate = Calendar.getInstance();
	private Calendar today = Calendar.getInstance();
	
	/**
	 * Zero-based month as Calendar counts it (0 is January), plus the year; set by initCalendar
	 * and stepped by showPrevMonth and showNextMonth.
	 */
	private int month = 0;
	private int year = 0;
	/**
	 * 2 equals Calendar.MONDAY, so weeks start on Monday.
	 */
	private int firstDayOfWeek = 2;
	private View.OnClickListener prevClickListener = new CalendarPrevClickListener2(this);
    private View.OnClickListener nextClickListener = new CalendarNextClickListener2(this);
    Animation.AnimationListener animationListener = new CalendarAnimationListener2(this);
    
    ViewFlipper viewFlipper;
    Animation slideLeftInAnimation;
    Animation slideLeftOutAnimation;
    Animation slideRightInAnimation;
    Animation slideRightOutAnimation;
    
    /**
     * Looks up the header views and hooks the arrow images to the prev and next listeners; it must
     * run before initCalendar, which writes to messageView.
     */
    private void restartApp(){
    	returnButton = (Button) findViewById(R.id.btnCommonCalReturn);
        messageView = (TextView) findViewById(R.id.tvCommonCalMessage);
        calendarLayout = (RelativeLayout) findViewById(R.id.rlCommonCalendar);
        leftArrow = (ImageView) findViewById(R.id.imgCommonCalLeft);
        rightArrow = (ImageView) findViewById(R.id.imgCommonCalRight);
        leftArrow.setOnClickListener(prevClickListener);
        rightArrow.setOnClickListener(nextClickListener);
    }
    
    /**
	 * Creates the month flipper and the divider line below it.
	 */
	private void setupFlipper(RelativeLayout container) {
		viewFlipper = new ViewFlipper(this);
		// The id lets the divider below be placed with RelativeLayout.BELOW.
		viewFlipper.setId(55);
		// The calendar is synced and the flipper created before buildGrids, which adds its grids
		// to viewFlipper.
		calendar = syncCalendar();
		buildGrids();
		RelativeLayout.LayoutParams vlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		container.addView(viewFlipper, vlp);
		LinearLayout vline = new LinearLayout(this);
		// A full-width line one pixel tall, placed directly under the flipper.
		RelativeLayout.LayoutParams vlp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 1);
		vlp2.addRule(RelativeLayout.BELOW, 55);
		vline.setBackgroundColor(getResources().getColor(R.color.calendar_background));
		container.addView(vline, vlp2);
	}
	
	final void buildGrids() {
		// One empty list shared by all three adapters.
		ArrayList list = new ArrayList();
		Calendar prevCal = Calendar.getInstance();
		Calendar currentCal = Calendar.getInstance();
		Calendar nextCal = Calendar.getInstance();
		
		// Each grid gets its own copy, so moving one month back or forward leaves the shared
		// calendar alone; a calendar on 15 March gives February and April grids.
		prevCal.setTime(calendar.getTime());
		currentCal.setTime(calendar.getTime());
		nextCal.setTime(calendar.getTime());
		
		prevGrid = new CalendarHeaderView(context);
		prevCal.add(Calendar.MONTH, -1);
		prevAdapter = new CalendarDayAdapter(this, prevCal, list);
		prevGrid.setAdapter(prevAdapter);
		prevGrid.setId(55);
		
		currentGrid = new CalendarHeaderView(context);
		currentAdapter = new CalendarDayAdapter(this, currentCal, list);
		if (selectedDate.getTime() != new Date()){
			currentAdapter.setSelectedDate(selectedDate);
		}
		currentGrid.setAdapter(currentAdapter);
		currentGrid.setId(55);
		
		nextGrid = new CalendarHeaderView(context);
		nextCal.add(Calendar.MONTH, 1);
		nextAdapter = new CalendarDayAdapter(this, nextCal, list);
		nextGrid.setAdapter(nextAdapter);
		nextGrid.setId(55);
		
		currentGrid.setOnTouchListener(this);
		prevGrid.setOnTouchListener(this);
		nextGrid.setOnTouchListener(this);
		
		// Clears the grids of an earlier build so repeated calls do not stack views.
		if (viewFlipper.getChildCount() != 0){
			viewFlipper.removeAllViews();
		}
		
		// Child order sets the flipping: the current month is first, the next month follows it,
		// and the previous month sits last, so stepping back from the first child wraps to it.
		viewFlipper.addView(currentGrid);
		viewFlipper.addView(nextGrid);
		viewFlipper.addView(prevGrid);
		
		// MONTH is zero-based, hence the +1, so month 2 shows as 03 between the year and month
		// characters.
		String sDate = calendar.get(Calendar.YEAR) + "年" + NumberFormatUtil.formatTwoDigits((calendar.get(Calendar.MONTH)+1)) + "月";
		messageView.setText(sDate);
	}
    
	/**
	 * Steps back one month and wraps January (0) to December (11) of the year before, so 0/2020
	 * becomes 11/2019.
	 */
	final void showPrevMonth() {
		month--;
		if (month == -1) {
			month = 11;
			year--;
		}
		
		// Pinning day 1 keeps the result on the first of the new month; keeping day 31 into a
		// 30-day month would roll into the month after.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.YEAR, year);
	}
	
	final void showNextMonth() {
		month++;
		// Mirrors showPrevMonth: December (11) wraps to January of the next year.
		if (month == 12) {
			month = 0;
			year++;
		}
		
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.YEAR, year);
	}
	
	/**
	 * Moves calendar to the first of its month and records month, year and the title before the
	 * shift below, so they reflect the month itself rather than the week start.
	 */
	private void initCalendar(){
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		month = calendar.get(Calendar.MONTH);
		year = calendar.get(Calendar.YEAR);

		String sDate = calendar.get(Calendar.YEAR) + "年" + NumberFormatUtil.formatTwoDigits((calendar.get(Calendar.MONTH)+1)) + "月";
		messageView.setText(sDate);

		// Days back to the Monday on or before the 1st, since Calendar counts Sunday as 1 and
		// Monday as 2: a Wednesday (4) gives 2, and a Sunday (1) gives -1, which becomes 6.
		int day = calendar.get(Calendar.DAY_OF_WEEK) - 2;
		if (day < 0) {
			day = (7 - Math.abs(day)) % 7;
		}
		calendar.add(Calendar.DAY_OF_WEEK, -day);
	}
	
	/**
	 * Resets today to now and points calendar at the selected date, or at now when selectedDate is
	 * zero, replacing the date initCalendar left; both use the Monday week start.
	 */
	private Calendar syncCalendar(){
		today.setTimeInMillis(System.currentTimeMillis());
		today.setFirstDayOfWeek(firstDayOfWeek);
		
		if (selectedDate.getTimeInMillis() == 0) {
			calendar.setTimeInMillis(System.currentTimeMillis());
			calendar.setFirstDayOfWeek(firstDayOfWeek);
		} else {
			calendar.setTimeInMillis(selectedDate.getTimeInMillis());
			calendar.setFirstDayOfWeek(firstDayOfWeek);
		}
		return calendar;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.common_calender);
		restartApp();
		initCalendar();
		setupFlipper(calendarLayout);
		
		slideLeftInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		slideLeftOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
		slideRightInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
		slideRightOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
		
		// Only the two incoming animations report to animationListener.
		slideLeftInAnimation.setAnimationListener(animationListener);
		slideRightInAnimation.setAnimationListener(animationListener);
		gestureDetector = new GestureDetector(this, new CalendarGestureListener2(this));
		returnButton.setOnClickListener(new CalendarCloseClickListener(this));
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
}

/*
 * Shows a month calendar that the user flips with arrows or horizontal flings, plus a list of
 * events for a selected date, both read from a local store that can first be filled from a server.
 * A ViewFlipper holds three grids for the month before, at and after calendarStart, and after each
 * slide-in animation they are rebuilt around the new month. All loads run on one single-thread
 * executor, so loadEvents calls never overlap. Handlers created on the UI thread then rebuild the
 * grids or refill the list. loadMode and loadType decide whether and how the server is queried
 * before the store.
 */
package com.norretix.resume;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import adapter.CalendarAdapter;
import app.api.CalendarApi;
import app.calendar.CalendarDayAdapter;
import app.calendar.CalendarHeaderView;
import app.calendar.NumberFormatUtil;
import app.db.CalendarStore;
import app.model.CalendarEvent;
import app.model.MonthEvent;
import utility.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 校历
 */
public class AppSchCalendarActivity extends BaseActivity implements View.OnTouchListener {

	GestureDetector gestureDetector = null;
	Context context = this;
	/**
	 * Anchor of the displayed month; the three grids are built relative to it. setupMonth shifts
	 * it to a week start in place, so callers reset it with initCalendar afterwards.
	 */
	Calendar calendarStart = Calendar.getInstance();
	Calendar selectedCalendar = Calendar.getInstance();
	private Calendar todayCalendar = Calendar.getInstance();
	/**
	 * Zero-based month (0 = January) and year, set from calendarStart by setupMonth; previousMonth
	 * and nextMonth step them and write them back into calendarStart, so they drive every flip.
	 */
	private int currentMonth = 0;
	private int currentYear = 0;
	/**
	 * loadType 1 fetches everything from the server, 2 fetches only newer entries, and any other
	 * value skips the server; loadMode must be 1 for either fetch to run and for the event lists
	 * to be reset.
	 */
	int loadType = 0;
	int loadMode = 0;
	/**
	 * When 1, each finished grid load also starts a CalendarLoadTask; setupMonth sets it.
	 */
	int reloadFlag = 0;
	private int firstDayOfWeek = 2;
	private Button returnButton;
	private Button refreshButton;
	private Button todayButton;
	private TextView titleText;
	TextView msgInfoText;
	private RelativeLayout calendarLayout;
	private ImageView leftArrow;
	private ImageView rightArrow;
	private RelativeLayout msgCharactersLayout;
	CalendarDayAdapter currentAdapter;
	private CalendarDayAdapter prevAdapter;
	private CalendarDayAdapter nextAdapter;
	ViewFlipper flipper;
	private GridView prevGrid;
	GridView currentGrid;
	private GridView nextGrid;
	Animation slideLeftIn;
	Animation slideLeftOut;
	Animation slideRightIn;
	Animation slideRightOut;
	ListView eventList;
	CalendarAdapter eventAdapter;
	private View progressView;
	LinearLayout progressLayout;
	private List monthEvents = new ArrayList();
	/**
	 * loadEvents replaces this with a new list object rather than filling it, so the grids must be
	 * rebuilt to be handed the fresh list.
	 */
	private List dayEvents = new ArrayList();
	/**
	 * Rows for the event list, built by loadEvents and sent to listHandler as the message payload;
	 * if loadEvents throws, it keeps its previous rows.
	 */
	List listItems = new ArrayList();
	/**
	 * Date whose events the list shows, as yyyy-MM-dd; loadEvents cuts the year and month out at
	 * fixed positions, so it must keep this format.
	 */
	String selectedDate = DateUtils.getCurrentDate("yyyy-MM-dd");
	Handler listHandler;
	Handler loadHandler;
	Handler queryHandler;
	/**
	 * One worker runs grid and list loads in the order they are queued, so one loadEvents finishes
	 * before the next starts, and listItems is read by the same task that just built it.
	 */
	private final ExecutorService loadExecutor = Executors.newSingleThreadExecutor();

	/**
	 * 初始化
	 */
	private void initViews()
	{
		returnButton = (Button) findViewById(R.id.btnAppSchCalReturn);
		refreshButton = (Button) findViewById(R.id.btnAppSchCalRefresh);
		todayButton = (Button) findViewById(R.id.btnAppSchCalToday);
		titleText = (TextView) findViewById(R.id.tvAppSchCalMessage);
		msgInfoText = (TextView) findViewById(R.id.tvAppSchCalMainMsgInfo);
		calendarLayout = (RelativeLayout) findViewById(R.id.rlAppSchCalMainCalendar);
		leftArrow = (ImageView) findViewById(R.id.imgAppSchCalLeft);
		rightArrow = (ImageView) findViewById(R.id.imgAppSchCalRight);
		msgCharactersLayout = (RelativeLayout) findViewById(R.id.rlAppSchCalMsgCharacters);
		eventList = (ListView) findViewById(R.id.lvAppSchCalendarList);

		todayButton.setOnClickListener(todayClickListener);
		leftArrow.setOnClickListener(prevClickListener);
		rightArrow.setOnClickListener(nextClickListener);

		progressLayout = (LinearLayout) this.findViewById(R.id.llAppSchCalMainProgress);
		// The progress view is inflated once into its placeholder; refresh shows that layout and
		// listHandler hides it again.
		progressView = LayoutInflater.from(this).inflate(R.layout.common_progress, null);
		progressLayout.addView(progressView);
	}

	/**
	 * 点击今天按钮事件
	 */
	private View.OnClickListener todayClickListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			// Resets the anchor to selectedCalendar's time, or to now if that time is 0, before
			// setupMonth derives the month, year and title from it.
			calendarStart = initCalendar();
			setupMonth();
			// setupMonth moved calendarStart back to the start of its week in place, so the anchor
			// is restored before the grids are rebuilt.
			calendarStart = initCalendar();
			createGridViews();
		}
	};

	/**
	 * 点击上一页按钮事件
	 */
	private View.OnClickListener prevClickListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			// previousMonth moves calendarStart at once, but the grids are only rebuilt when
			// slideRightIn ends, through animationListener.
			previousMonth();
			flipper.setInAnimation(slideRightIn);
			flipper.setOutAnimation(slideRightOut);
			// The previous-month grid is the flipper's last child, so showPrevious from the first
			// child wraps around to it.
			flipper.showPrevious();
		}
	};

	/**
	 * 点击下一页按钮事件
	 */
	private View.OnClickListener nextClickListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			nextMonth();
			flipper.setInAnimation(slideLeftIn);
			flipper.setOutAnimation(slideLeftOut);
			// The next-month grid is the second child, right after the current one.
			flipper.showNext();
		}
	};

	/**
	 * 翻页动画结束后重建日历网格
	 */
	Animation.AnimationListener animationListener = new Animation.AnimationListener()
	{
		@Override
		public void onAnimationStart(Animation animation)
		{
		}

		@Override
		public void onAnimationRepeat(Animation animation)
		{
		}

		@Override
		public void onAnimationEnd(Animation animation)
		{
			// Only the two slide-in animations carry this listener, so it runs once per flip. It
			// rebuilds the grids around the month just reached and puts that month back at the
			// front.
			createGridViews();
		}
	};

	/**
	 * 点击关闭按钮事件
	 */
	private View.OnClickListener returnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	/**
	 * 点击刷新按钮事件
	 */
	private View.OnClickListener refreshClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			progressLayout.setVisibility(View.VISIBLE);
			// loadMode 1 with loadType 2 makes loadEvents fetch only entries newer than the
			// largest stored ids before it queries the selected date.
			loadMode = 1;
			loadType = 2;
			loadEventList(selectedDate);
		}
	};

	/**
	 * 点击事件列表标题，显示或隐藏列表
	 */
	private View.OnClickListener charactersClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			eventList.setVisibility(eventList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		}
	};

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		// Every grid sends its touches here so the detector can turn a horizontal fling into a
		// month change.
		return this.gestureDetector.onTouchEvent(event);
	}

	class GestureListener implements GestureDetector.OnGestureListener
	{
		public boolean onDown(MotionEvent e)
		{
			return false;
		}
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
		{
			// A fling that ends more than 120 pixels left of its start goes to the next month; for
			// example, a start at x=400 and an end at x=250 is a 150-pixel move.
			if (e1.getX() - e2.getX() > 120.0F)
			{
				nextMonth();
				flipper.setInAnimation(slideLeftIn);
				flipper.setOutAnimation(slideLeftOut);
				flipper.showNext();
				return true;
			}
			// A fling of more than 120 pixels to the right goes to the previous month; shorter
			// moves change nothing.
			if (e1.getX() - e2.getX() < -120.0F)
			{
				previousMonth();
				flipper.setInAnimation(slideRightIn);
				flipper.setOutAnimation(slideRightOut);
				flipper.showPrevious();
				return false;
			}
			return false;
		}
		public void onLongPress(MotionEvent e)
		{
		}
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
		{
			return false;
		}
		public void onShowPress(MotionEvent e)
		{
		}
		public boolean onSingleTapUp(MotionEvent e)
		{
			return false;
		}
		private GestureListener()
		{
		}
	}

	/**
	 * 创建翻页容器及其下方分隔线
	 */
	private void createFlipper(RelativeLayout layout)
	{
		flipper = new ViewFlipper(this);
		// The id 55 lets the divider below be placed under the flipper by a relative layout rule.
		flipper.setId(55);
		calendarStart = initCalendar();
		createGridViews();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
		layout.addView(flipper, params);
		LinearLayout layout1 = new LinearLayout(this);
		// A one-pixel-high, full-width line in the calendar background colour, placed below view
		// id 55 (rule 3 is RelativeLayout.BELOW).
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(-1, 1);
		params1.addRule(3, 55);
		layout1.setBackgroundColor(getResources().getColor(R.color.calendar_background));
		layout.addView(layout1, params1);
	}

	final void createGridViews()
	{
		// Copies calendarStart into three separate calendars, so shifting them by a month leaves
		// the anchor untouched.
		Calendar prevCalendar = Calendar.getInstance();
		Calendar currentCalendar = Calendar.getInstance();
		Calendar nextCalendar = Calendar.getInstance();
		prevCalendar.setTime(this.calendarStart.getTime());
		currentCalendar.setTime(this.calendarStart.getTime());
		nextCalendar.setTime(this.calendarStart.getTime());
		this.prevGrid = new CalendarHeaderView(context);
		// Field 2 is Calendar.MONTH; this grid shows the month before the anchor, so a March
		// anchor gives February.
		prevCalendar.add(2,-1);
		this.prevAdapter = new CalendarDayAdapter(this,prevCalendar,dayEvents);
		this.prevGrid.setAdapter(this.prevAdapter);
		this.prevGrid.setId(55);
		this.currentGrid = new CalendarHeaderView(context);
		this.currentAdapter = new CalendarDayAdapter(this, currentCalendar,dayEvents);
		if(selectedCalendar.getTime() != new Date())
		{
			this.currentAdapter.setSelectedDate(this.selectedCalendar);
		}
		this.currentGrid.setAdapter(this.currentAdapter);
		this.currentGrid.setId(55);
		this.nextGrid = new CalendarHeaderView(context);
		// The month after the anchor.
		nextCalendar.add(2,1);
		this.nextAdapter = new CalendarDayAdapter(this,nextCalendar,dayEvents);
		this.nextGrid.setAdapter(this.nextAdapter);
		this.nextGrid.setId(55);
		this.currentGrid.setOnTouchListener(this);
		this.prevGrid.setOnTouchListener(this);
		this.nextGrid.setOnTouchListener(this);
		// The old grids are dropped each time. Adding current, next and previous in that order is
		// what lets showNext and showPrevious reach the neighbouring months.
		if (this.flipper.getChildCount() != 0)
		{
			this.flipper.removeAllViews();
		}
		this.flipper.addView(this.currentGrid);
		this.flipper.addView(this.nextGrid);
		this.flipper.addView(this.prevGrid);
		// The title uses the anchor's year and its zero-based month plus one, so a March anchor
		// (month 2) shows month 3.
		String str1 = new StringBuilder(String.valueOf(calendarStart.get(1))).append("年").append(NumberFormatUtil.formatTwoDigits(calendarStart.get(2)+1)).append("月").toString();
		titleText.setText(str1);
	}

	/**
	 * Runs on the executor thread. With loadMode 1 it clears both event lists and, for type 1 or
	 * 2, saves server data into CalendarStore. It then always queries the store for selectedDate's
	 * month and builds listItems. Any exception is only logged.
	 */
	final void loadEvents(int type)
	{
		try
		{
			List items = new ArrayList();

			if(loadMode == 1){
				monthEvents = new ArrayList();
				dayEvents = new ArrayList();

				// Full load: id "0" is used for both server queries and again when saving.
				if(type == 1){//加载全部数据
					//1、从后台加载月事件
					List ddc = CalendarApi.getMonthEvents("0");
					if (ddc != null)
					{
						CalendarStore.saveMonthEvents(this.getApplicationContext(), ddc,"0");  //保存到本地数据库
					}

					//2、从后台加载日程
					List dd = CalendarApi.getOrgSchedules("0");
					if (dd != null)
					{
						CalendarStore.saveDayEvents(this.getApplicationContext(), dd,"0");
					}

				}
				else if(type == 2){//加载增量数据

					//1、从后台加载月事件
					String month = CalendarStore.getMaxMonthId(getApplicationContext()) ;
					// Incremental load: the largest stored month-event id is sent so only later
					// entries come back, and it is passed on when saving.
					List ddc = CalendarApi.getMonthEvents(month);
					if (ddc != null)
					{
						CalendarStore.saveMonthEvents(this.getApplicationContext(), ddc,month);  //保存到本地数据库
					}

					//2、从后台加载日程
					String day = CalendarStore.getMaxDayId(getApplicationContext()) ;
					// Schedules are fetched the same way, from the largest stored day-event id.
					List dd = CalendarApi.getOrgSchedules(day);
					if (dd != null)
					{
						CalendarStore.saveDayEvents(this.getApplicationContext(), dd,day);   //将增量数据存储到本地
					}
				}
			}

			//查询本月的月事件
			String year = this.selectedDate.substring(0, 4);
			String month = this.selectedDate.substring(5, 7);
			this.monthEvents = CalendarStore.getMonthEvents(getApplicationContext(), year, month);
			//查询本月的日程
			this.dayEvents = CalendarStore.getDayEvents(getApplicationContext(), year, month);

			// j counts every schedule of the month plus every month event, not only the rows shown
			// for the day.
			int j = 0;
			for(int i=0 ; i<this.dayEvents.size();i++){
				CalendarEvent msg1 = (CalendarEvent)this.dayEvents.get(i);
				j++;

				// Only schedules whose begin-to-end range covers selectedDate become rows; type
				// "1" is labelled as school calendar, any other type as personal.
				if(utility.DateUtils.isDateInRange(msg1.beginDate, msg1.endDate,this.selectedDate)){

					MonthEvent msg = new MonthEvent();
					msg.label =msg1.type.equals("1") ?  "(校历)" : "("+"个人" + ")";
					msg.id =msg1.id;
					msg.year =this.selectedDate.substring(0, 4);
					msg.month =this.selectedDate.substring(5, 7);
					msg.content =msg1.beginDate + "至" + msg1.endDate + " " + msg1.title + ": " + msg1.content;
					items.add(msg);}
			}

			// All month events are listed, each relabelled in place with the this-month prefix.
			for(int i=0 ; i<this.monthEvents.size();i++){
				MonthEvent msg = (MonthEvent)this.monthEvents.get(i);
				msg.label = "本月:";
				items.add(msg);
				j++;
			}

			// A closing summary row. For example, 3 schedules of which 1 covers the date, plus 2
			// month events, give 1 + 2 rows and this row reporting 5 events.
			MonthEvent msg = new MonthEvent();
			msg.label = "本月：";
			msg.id = "0";
			msg.year =this.selectedDate.substring(0, 4);
			msg.month =this.selectedDate.substring(5, 7);
			msg.content = "本月共有" + j + "个校历事件";
			items.add(msg);
			this.listItems = items;

		}
		catch (Exception e)
		{
			Log.d("校历数据错误获取数据", e.toString());
		}
	}

	final void previousMonth()
	{
		// Steps back one month, wrapping January (0) to December (11) of the previous year.
		this.currentMonth--;
		if(this.currentMonth == -1)
		{
			this.currentMonth = 11;
			this.currentYear--;
		}
		// The day is set to 1 before the month, so a day such as 31 cannot roll a shorter month
		// over into the next; field 5 is DAY_OF_MONTH, 2 is MONTH and 1 is YEAR.
		this.calendarStart.set(5,1);
		this.calendarStart.set(2,this.currentMonth);
		this.calendarStart.set(1,this.currentYear);
	}

	final void nextMonth()
	{
		// Steps forward one month, wrapping December (11) to January (0) of the next year.
		this.currentMonth++;
		if (this.currentMonth == 12)
		{
			this.currentMonth = 0;
			this.currentYear++;
		}
		this.calendarStart.set(5,1);
		this.calendarStart.set(2,this.currentMonth);
		this.calendarStart.set(1,this.currentYear);
	}

	private void setupMonth(){
		// calendar is the same object as calendarStart, so the week shift below changes the anchor
		// itself.
		Calendar calendar = calendarStart;
		calendarStart.set(5,1);
		this.currentMonth = calendarStart.get(2);
		this.currentYear = calendarStart.get(1);
		String str1 = new StringBuilder(String.valueOf(calendarStart.get(1))).append("年").append(NumberFormatUtil.formatTwoDigits(calendarStart.get(2)+1)).append("月").toString();
		titleText.setText(str1);

		// Field 7 is DAY_OF_WEEK (Sunday 1 to Saturday 7). Subtracting 2 gives days since Monday,
		// with Sunday mapped to 6, so a 1st falling on a Wednesday (4) moves back 2 days to
		// Monday.
		int j = calendar.get(7) - 2;
		if (j < 0) {
			j = 6;
		}
		calendar.add(7,-j);

		// Queues a store-only load (type 0 skips the server); because reloadFlag is 1,
		// CalendarLoadTask starts once the grids have been rebuilt.
		reloadFlag = 1;
		loadMode = 1;
		loadCalendarData(0);
	}

	private Calendar initCalendar()
	{
		// Refreshes todayCalendar to now. It returns calendarStart set to selectedCalendar's time,
		// or to now when that time is 0, with Monday (2) as the first day of the week on both.
		this.todayCalendar.setTimeInMillis(System.currentTimeMillis());
		this.todayCalendar.setFirstDayOfWeek(this.firstDayOfWeek);
		if(selectedCalendar.getTimeInMillis() == 0L)
		{
			this.calendarStart.setTimeInMillis(System.currentTimeMillis());
			this.calendarStart.setFirstDayOfWeek(this.firstDayOfWeek);
		}else{
			this.calendarStart.setTimeInMillis(selectedCalendar.getTimeInMillis());
			this.calendarStart.setFirstDayOfWeek(this.firstDayOfWeek);
		}
		return this.calendarStart;
	}

	/*后台加载日历数据*/
	final void loadCalendarData(int type){
		loadType = type;
		// The handler binds to the caller's thread, the UI thread when called from setupMonth, so
		// the grid rebuild runs there after the worker signals it.
		loadHandler=new Handler(){
			@Override
			public void handleMessage(Message msg)
			{
				//数据加载完成后刷新日历网格
				createGridViews();
				if (reloadFlag == 1)
					new CalendarLoadTask(AppSchCalendarActivity.this).execute();
			}
		};
		//开启线程加载日历事件
		ExecutorService pool = loadExecutor;
		pool.submit(new Runnable()
		{
			@Override
			public void run()
			{
				loadEvents(loadType);
				loadHandler.sendEmptyMessage(0);
			}
		});
	}

	/*加载校历事件列表*/
	final void loadEventList(String date){
		// selectedDate is set before the task is queued, so this task's loadEvents sees the new
		// date.
		selectedDate = date;
		listHandler=new Handler(){
			@Override
			public void handleMessage(Message msg)
			{
				//加载成功
				eventAdapter = new CalendarAdapter(context,(List) msg.obj);
				eventList.setAdapter(eventAdapter);
				progressLayout.setVisibility(View.GONE);
			}
		};
		//开启线程加载日历事件
		ExecutorService pool = loadExecutor;
		pool.submit(new Runnable()
		{
			@Override
			public void run()
			{
				loadEvents(loadType);
				// listItems is read right after loadEvents in the same task, so it holds this
				// run's rows, or the previous ones if loading failed.
				listHandler.obtainMessage(0, listItems).sendToTarget();
			}
		});
	}

	/**
	 * 页面onCreate方法入口
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.app_sch_calendar);
		initViews();
		// setupMonth needs titleText from initViews and queues the first store load. Its
		// completion is handled on the UI thread only after onCreate returns, by which time
		// createFlipper has made the flipper that createGridViews needs.
		setupMonth();
		createFlipper(calendarLayout);
		slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
		slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
		// Only the in-animations carry the listener, so the grids are rebuilt once per flip.
		slideLeftIn.setAnimationListener(animationListener);
		slideRightIn.setAnimationListener(animationListener);
		gestureDetector = new GestureDetector(this, new CalendarGestureListener(this));
		returnButton.setOnClickListener(returnClickListener);
		refreshButton.setOnClickListener(refreshClickListener);
		msgCharactersLayout.setOnClickListener(new CalendarOpenListener(this));
		String s = DateUtils.getCurrentDate("yyyy-MM-dd");
		// Loads today's list with the loadType left by setupMonth, queued behind that first load.
		loadEventList(s);
		queryHandler = new CalendarTitleHandler(this);
		new Thread(new LoadCourseInfoRunnable(this)).start();
	}

	@Override
	protected void onDestroy()
	{
		// Stops new loads from being accepted; tasks already queued still run.
		loadExecutor.shutdown();
		super.onDestroy();
	}
}

package com.norretix.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import adapter.CourseFileAdapter;
import app.model.ActivityItem;
import app.model.CacheType;
import app.model.CourseFile;
import utility.DateUtils;
import utility.ImageUtil;

@RunWith(RobolectricTestRunner.class)
public class NewsCalendarTest extends CampusTestBase {

	@Before
	public void login() {
		session("1001", "student", "张三", "1");
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	/** Taps the day cell of a calendar grid (cells have id position+5000 and the Date as tag). */
	private static void tapDay(GridView grid, String day) {
		for (int i = 0; i < grid.getChildCount(); i++) {
			View cell = grid.getChildAt(i);
			if (cell.getTag() instanceof Date && DateUtils.formatDate((Date) cell.getTag(), "yyyy-MM-dd").equals(day)) {
				float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
				long t = SystemClock.uptimeMillis();
				grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
				grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
				return;
			}
		}
		throw new AssertionError("no cell " + day);
	}

	@Test
	public void newsListFromHubToDetail() throws Exception {
		BroadMainActivity hub = Robolectric.buildActivity(BroadMainActivity.class).setup().get();
		hub.findViewById(R.id.rlBroadMainNews).performClick();
		// let the category list (fetched on first visit) arrive before the first layout: if it lands between the
		// spinner's first layout and its posted selection event, onItemSelected gets a null view (a race in the app)
		org.robolectric.android.controller.ActivityController<NewsMainActivity> ctl = Robolectric.buildActivity(NewsMainActivity.class, nextStarted(hub)).create();
		waitFor(() -> NewsMainActivity.categoryNames.size() > 1);
		NewsMainActivity news = ctl.start().postCreate(null).resume().visible().get();
		waitFor(() -> news.displayedNews.size() > 0);
		assertEquals("新学期开学典礼举行", news.displayedNews.get(0).title);
		server.state.byId("news", "1").put("content", "开学典礼在体育馆举行<img src=\"/a.png\">校长致辞<img src=\"/b.png\">礼成");
		news.newsListView.performItemClick(null, 1, 0);
		NewsDetailActivity det = Robolectric.buildActivity(NewsDetailActivity.class, nextStarted(news)).setup().get();
		waitFor(() -> det.news != null && det.news.content != null);
		assertEquals("新学期开学典礼举行", text(det.findViewById(R.id.tvBroadDetailTitle)));
		assertTrue(det.news.content.contains("开学典礼在体育馆举行"));
		String shown = shadowOf(det.contentView).getLastLoadDataWithBaseURL().data; // every picture's source is resolved, no text lost
		assertTrue(shown, shown.endsWith("b.png\">礼成") && !shown.contains("src=\"/"));
	}

	@Test
	public void activityDetailCommentAndPictures() throws Exception {
		BroadMainActivity hub = Robolectric.buildActivity(BroadMainActivity.class).setup().get();
		hub.findViewById(R.id.rlBroadMainActivity).performClick();
		StuActivityActivity list = Robolectric.buildActivity(StuActivityActivity.class, nextStarted(hub)).setup().visible().get();
		waitFor(() -> list.displayItems.size() == 2);
		assertTrue(StuActivityActivity.spinnerItems.contains("社团活动"));
		int pos = -1;
		for (int k = 0; k < list.displayItems.size(); k++)
			if (((ActivityItem) list.displayItems.get(k)).id.equals("1")) pos = k;
		list.listView.performItemClick(null, pos + 1, 0);
		StuActivityDetailActivity det = Robolectric.buildActivity(StuActivityDetailActivity.class, nextStarted(list)).setup().get();
		waitFor(() -> det.isLoaded && det.galleryAdapter != null && det.comments.size() == 1);
		det.replyContentView.setText("我也来");
		det.replyButton.performClick();
		waitFor(() -> "2".equals(det.commentCount)); // the handler counts the comments the worker read
		assertEquals("2", det.commentCount);
		assertEquals(2, server.state.where("activityComments", "activityID", "1").size());

		// the activity's picture opens the big picture viewer with the images the detail got
		det.gallery.performItemClick(null, 0, 0);
		BigPictureActivity big = Robolectric.buildActivity(BigPictureActivity.class, nextStarted(det)).setup().get();
		waitFor(() -> text(big.findViewById(R.id.tvPictureDetail)).length() > 0);
		assertEquals("招新现场(1/1)", text(big.findViewById(R.id.tvPictureDetail)));
		assertEquals(1, big.gallery.getAdapter().getCount());
		assertTrue(big.gallery.getAdapter().getView(0, null, big.gallery) != null);
	}

	@Test
	public void schoolCalendarDayEventsAndText() throws Exception {
		// open on March 2016, the month with seeded events, and tap a day in the class meeting's range
		org.robolectric.android.controller.ActivityController<AppSchCalendarActivity> ctl = Robolectric.buildActivity(AppSchCalendarActivity.class);
		ctl.get().selectedCalendar.set(2016, Calendar.MARCH, 14);
		AppSchCalendarActivity c = ctl.setup().visible().get();
		waitFor(() -> c.eventAdapter != null);
		waitFor(() -> !c.listItems.isEmpty() && c.currentGrid.getChildCount() > 0);
		tapDay(c.currentGrid, "2016-03-14");
		waitFor(() -> c.eventList.getCount() > 1);
		ListView lv = c.eventList;
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < lv.getCount(); i++)
			shown.append(text(lv.getAdapter().getView(i, null, lv).findViewById(R.id.tvAppSchCalListContent)));
		assertTrue(shown.toString(), shown.toString().contains("班会"));
		assertTrue(shown.toString(), shown.toString().contains("植树节"));

		c.findViewById(R.id.rlAppSchCalMsgCharacters).performClick();
		AppSchCalCharActivity cc = Robolectric.buildActivity(AppSchCalCharActivity.class, nextStarted(c)).setup().get();
		waitFor(() -> cc.loadState == 1);
		long loaded = System.currentTimeMillis() + 500; // let the fetch task end, or it may overwrite detail after the click
		waitFor(() -> System.currentTimeMillis() > loaded);
		cc.findViewById(R.id.btnAppSchCalCharAll).performClick();
		waitFor(() -> cc.detail != null);
		assertTrue(cc.detail.content.contains("2月29日开学"));
	}

	@Test
	public void timetableByWeekAndDayOpensCourse() throws Exception {
		AppSchTimetableActivity t = Robolectric.buildActivity(AppSchTimetableActivity.class).setup().get();
		ListView lv = (ListView) t.findViewById(R.id.lvAppSchTBList);
		waitFor(() -> t.cachedItems.size() == 2 && lv.getAdapter() != null);
		assertTrue(text(t.currentTimeText), text(t.currentTimeText).endsWith("第" + t.pageIndex + "周"));
		t.findViewById(R.id.tvAppSchTBWed).performClick();
		waitFor(() -> t.selectedTab == 2 && lv.getCount() > 1);
		View row = lv.getAdapter().getView(1, null, lv);
		assertEquals("3-4节(共2节)", text(row.findViewById(R.id.tvAppSchTBListTitle)));
		assertEquals("课程：操作系统", text(row.findViewById(R.id.tvAppSchTBListName)));
		lv.performItemClick(row, 1, 0);
		AppSchTimeableSelActivity sel = Robolectric.buildActivity(AppSchTimeableSelActivity.class, nextStarted(t)).setup().get();
		assertEquals("操作系统", text(sel.titleText));
		// 考勤 opens the student's own attendance; its course picker offers the course of his mark
		server.state.insert("classAttendances", new HashMap<>(Map.of("courseTableID", "602", "day", "20160309", "studentID", "1001",
				"absenceType", "2", "createTime", "2016-03-09 10:00:00")));
		sel.signButton.performClick();
		ClassAttendanceMineActivity mine = Robolectric.buildActivity(ClassAttendanceMineActivity.class, nextStarted(sel)).setup().get();
		waitFor(() -> mine.records.size() == 1);
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		mine.filterSpinner.getOnItemSelectedListener().onItemSelected(mine.filterSpinner, null, 2, 2);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowAlertDialog.getLatestAlertDialog() != before);
		assertEquals("[全部, 操作系统]", Arrays.toString(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()));
		// the last week of the course's range (weeks 1-16) still lists it
		while (t.pageIndex < 16) {
			Object shown = lv.getAdapter();
			t.findViewById(R.id.imgAppSchTimetableNext).performClick();
			waitFor(() -> lv.getAdapter() != shown);
		}
		assertTrue(text(t.currentTimeText), lv.getCount() > 1);
		assertEquals("课程：操作系统", text(lv.getAdapter().getView(1, null, lv).findViewById(R.id.tvAppSchTBListName)));
	}

	/** A semester that opens on a Wednesday has that week as its week 1. */
	@Test
	public void semesterOpeningMidWeekStartsAtWeekOne() throws Exception {
		CacheType.semester = "2015-2016学年第二学期";
		CacheType.startDate = "2016-03-02";
		CacheType.endDate = "2016-07-08";
		try {
			AppSchTimetableActivity t = Robolectric.buildActivity(AppSchTimetableActivity.class).setup().get();
			waitFor(() -> text(t.currentTimeText).contains("周"));
			assertTrue(text(t.currentTimeText), text(t.currentTimeText).endsWith("第1周"));
		} finally {
			CacheType.semester = CacheType.startDate = CacheType.endDate = "";
		}
	}

	@Test
	public void pickDateReturnsIt() throws Exception {
		CommonCalenderActivity c = Robolectric.buildActivity(CommonCalenderActivity.class).setup().visible().get();
		String day = DateUtils.formatDate(new Date(), "yyyy-MM") + "-15";
		tapDay(c.currentGrid, day);
		assertTrue(c.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
		assertEquals(day, c.getSharedPreferences("CommonCalender", 0).getString("selectedDate", null));
	}

	@Test
	public void imagePagerShowsGivenImages() throws Exception {
		ArrayList<String> images = new ArrayList<String>();
		images.add("/sdcard/a.png");
		images.add("/sdcard/b.png");
		Intent i = new Intent();
		i.putExtra("Images", images);
		i.putExtra("position", 1);
		ImagePagerActivity p = Robolectric.buildActivity(ImagePagerActivity.class, i).setup().get();
		assertEquals(2, p.viewPager.getAdapter().getCount());
		assertEquals(1, p.viewPager.getCurrentItem());
	}

	@Test
	public void courseVideoStartsPlayer() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		CourseFile cf = new CourseFile();
		cf.name = "lesson1.mp4";
		cf.createTime = "2016-03-01";
		cf.size = "1024";
		File f = new File(ImageUtil.getLocalSavePath() + cf.name);
		f.getParentFile().mkdirs();
		f.createNewFile();
		List files = new ArrayList();
		files.add(cf);
		CourseFileAdapter adapter = new CourseFileAdapter(host, files, new android.media.MediaPlayer());
		View row = adapter.getView(0, null, new ListView(host));
		row.findViewById(R.id.btnFileDL).performClick();
		Intent play = shadowOf(host).getNextStartedActivity();
		assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
		VideoPlayerActivity v = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
		assertEquals("lesson1.mp4", text(v.findViewById(R.id.tvVideoPlayerTitle)));
		assertEquals(f.getPath(), shadowOf((android.widget.VideoView) v.findViewById(R.id.vvVideoPlayer)).getVideoPath());
	}
}

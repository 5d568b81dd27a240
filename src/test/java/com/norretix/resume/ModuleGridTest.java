package com.norretix.resume;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** Each entry of the module grid that a user's functions show opens its module's main screen. */
@RunWith(RobolectricTestRunner.class)
public class ModuleGridTest extends CampusTestBase {

	private void openEach(String userId, String type, Map<Integer, Class<? extends Activity>> entries) throws Exception {
		session(userId, "user" + userId, "用户" + userId, type);
		AppMainActivity grid = Robolectric.buildActivity(AppMainActivity.class).setup().get();
		View first = grid.findViewById(entries.keySet().iterator().next());
		waitFor(() -> first.getVisibility() == View.VISIBLE);
		for (Map.Entry<Integer, Class<? extends Activity>> e : entries.entrySet()) {
			View tile = grid.findViewById(e.getKey());
			assertEquals(View.VISIBLE, tile.getVisibility());
			tile.performClick();
			Intent next = nextStarted(grid);
			assertEquals(grid.getResources().getResourceEntryName(e.getKey()), e.getValue().getName(),
					next == null ? null : next.getComponent().getClassName());
		}
	}

	@Test
	public void studentEntries() throws Exception {
		Map<Integer, Class<? extends Activity>> m = new LinkedHashMap<>();
		m.put(R.id.rlAppMainCourse, MyClassCourseActivity.class);
		m.put(R.id.rlAppMainSign, SignMainActivity.class);
		m.put(R.id.rlAppMainLeave, LeaveStuMainActivity.class);
		m.put(R.id.rlAppMainProblemMy, ProblemMySelfActivity.class);
		m.put(R.id.rlAppMainCalendar, AppSchCalendarActivity.class);
		m.put(R.id.rlAppMainTimetable, AppSchTimetableActivity.class);
		m.put(R.id.rlAppMainJY, JYMainActivity.class);
		m.put(R.id.rlAppMainJYPersonal, JYPersonalMainActivity.class);
		m.put(R.id.rlAppMainNews, BroadMainActivity.class);
		openEach("1001", "1", m);
	}

	@Test
	public void teacherEntries() throws Exception {
		Map<Integer, Class<? extends Activity>> m = new LinkedHashMap<>();
		m.put(R.id.rlAppMainCourse, TeacherClassCourseActivity.class);
		m.put(R.id.rlAppMainCourseSign, ClassCourseActivity.class);
		openEach("2001", "2", m);
	}

	@Test
	public void managerEntries() throws Exception {
		Map<Integer, Class<? extends Activity>> m = new LinkedHashMap<>();
		m.put(R.id.rlAppMainSignManage, SignManageActivity.class);
		m.put(R.id.rlAppMainSignControl, SignControlOrgActivity.class);
		m.put(R.id.rlAppMainClassSign, ClassSignControlOrgActivity.class);
		m.put(R.id.rlAppMainLeaveManage, LeaveManagerActivity.class);
		m.put(R.id.rlAppMainProblem, ProblemListActivity.class);
		openEach("3001", "3", m);
	}
}

package com.norretix.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.model.CourseInfo2;
import app.model.UniversityInfo;
import app.model.UserSession;
import slidemenu.FragmentTCCGroup;
import widget.refresh.PullDownListView;

@RunWith(RobolectricTestRunner.class)
public class TeacherCourseTest extends CampusTestBase {

	@Before
	public void loginAsTeacher() {
		UserSession.userId = "2001";
		UserSession.userName = "teacher";
		UserSession.realName = "王老师";
		UserSession.userType = "2";
		UserSession.role = "2";
		UserSession.university = new UniversityInfo();
		UserSession.university.id = "1";
	}

	/** Starts the screen without the looper run of setup(), which would spin on the list's refresh-bar animation. */
	private static <T extends Activity> T start(Class<T> type, Intent intent) throws InterruptedException {
		T activity = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume().get();
		waitFor(() -> true);
		return activity;
	}

	/** Course list from the server, then a click opens the course with its overview of classes. */
	private TeacherClassCourseMainActivity openCourse(String courseName) throws Exception {
		TeacherClassCourseActivity list = start(TeacherClassCourseActivity.class, null);
		waitFor(() -> list.courses.size() == 2);
		int pos = -1;
		for (int i = 0; i < list.courses.size(); i++)
			if (courseName.equals(((CourseInfo2) list.courses.get(i)).courseName)) pos = i;
		assertTrue(pos >= 0);
		ListView lv = ((PullDownListView) list.findViewById(R.id.lpTeacherClassCourse)).listView;
		lv.performItemClick(null, pos + 1, 0);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(TeacherClassCourseMainActivity.class.getName(), open.getComponent().getClassName());
		return start(TeacherClassCourseMainActivity.class, open);
	}

	@Test
	public void courseListOpensCourseOverview() throws Exception {
		TeacherClassCourseMainActivity main = openCourse("数据结构");
		assertEquals("501", main.classId);
		ListView classes = (ListView) main.findViewById(R.id.lvTCCHWDefault);
		waitFor(() -> classes.getAdapter() != null && classes.getAdapter().getCount() == 1);
		assertEquals(1, classes.getAdapter().getCount());
		android.view.View row = classes.getAdapter().getView(0, null, classes);
		assertEquals("计科1501班", ((android.widget.TextView) row.findViewById(R.id.tvTCCClassName)).getText().toString());
	}

	/** Groups page → "+" → name, pick the ungrouped student → send: the group is created on the server. */
	@Test
	public void createGroup() throws Exception {
		TeacherClassCourseMainActivity main = openCourse("数据结构");
		main.switchFragment(new FragmentTCCGroup());
		waitFor(() -> FragmentTCCGroup.instance != null && FragmentTCCGroup.instance.classes.size() == 1);
		main.findViewById(R.id.btnTCCMainAdd).performClick();
		TCCGroupAddActivity add = start(TCCGroupAddActivity.class, nextStarted(main));
		((EditText) add.findViewById(R.id.edtTCCGroupName)).setText("第二组");
		add.findViewById(R.id.btnTCCGroupMember).performClick();
		Intent selIntent = nextStarted(add);
		TCCGroupSelMemberActivity sel = start(TCCGroupSelMemberActivity.class, selIntent);
		ListView members = (ListView) ((widget.refresh.PullDownListView) sel.findViewById(R.id.lpTCCGMMember)).listView;
		waitFor(() -> members.getAdapter() != null && members.getAdapter().getCount() > 0);
		assertEquals(1, sel.members.size()); // only 李四 is not in a group
		((android.widget.HeaderViewListAdapter) members.getAdapter()).getWrappedAdapter().getView(0, null, members).findViewById(R.id.chbTCCGMMember).performClick();
		sel.findViewById(R.id.btnTCCGMOK).performClick();
		shadowOf(add).receiveResult(selIntent, Activity.RESULT_OK, null);
		add.findViewById(R.id.btnTCCGroupSend).performClick();
		waitFor(() -> server.state.find("courseGroups", "name", "第二组") != null);
		Map<String, Object> g = server.state.find("courseGroups", "name", "第二组");
		assertEquals("601", g.get("classID"));
		assertEquals("[1002]", String.valueOf(g.get("memberIDs")));
	}
}

package com.norretix.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.amap.api.location.LocationManagerProxy;

import app.model.AppConfig2;
import app.model.Contact;
import app.model.UserSession;
import campus.State;
import socket.udp.CommonBGService;
import socket.udp.ServiceController;
import utility.DateUtils;

@RunWith(RobolectricTestRunner.class)
public class AttendanceTest extends CampusTestBase {
	private static void as(String id, String type) {
		session(id, "", "", type);
	}

	/** All texts shown in the views under v. */
	private static String texts(View v) {
		if (v instanceof TextView) return ((TextView) v).getText() + " ";
		StringBuilder b = new StringBuilder();
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
		return b.toString();
	}

	/** The texts of all rows the list shows (headers and footers included). */
	private static String rows(ListView list) {
		ListAdapter a = list.getAdapter();
		StringBuilder b = new StringBuilder();
		for (int i = 0; a != null && i < a.getCount(); i++) b.append(texts(a.getView(i, null, list))).append('|');
		return b.toString();
	}

	private static int count(ListView list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static List<Map<String, Object>> table(String name) {
		return server.state.t(name);
	}

	/** J1: a student at a location signs in to today's task over UDP. */
	@Test
	public void studentSignsInAtLocation() throws Exception {
		ServiceController.startService(RuntimeEnvironment.getApplication()); // as AppStart does
		Robolectric.buildService(CommonBGService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
				.create().startCommand(0, 1);
		MainLoginActivity login = loginScreen(null);
		((EditText) login.findViewById(R.id.edtMainLoginAccount)).setText("student");
		((EditText) login.findViewById(R.id.edtMainLoginPassword)).setText("123456");
		login.findViewById(R.id.btnMainLogin).performClick();
		nextStarted(login);
		assertEquals("1001", UserSession.userId);

		LocationManagerProxy.latitude = 39.99;
		LocationManagerProxy.longitude = 116.31;
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		SignMainActivity activity = Robolectric.buildActivity(SignMainActivity.class).setup().get();
		TextView desc = (TextView) activity.findViewById(R.id.tvSignDesc);
		waitFor(() -> desc.getText().toString().equals("签到正在进行中，您还未签到") && !activity.latitude.isEmpty());
		assertEquals("签到正在进行中，您还未签到", desc.getText().toString());

		activity.findViewById(R.id.btnSignMainSign).performClick();
		waitFor(() -> desc.getText().toString().contains("安卓客户端"));
		assertEquals("签到成功!在该时间段内，你还可以重新签到!", ShadowToast.getTextOfLatestToast());
		String today = DateUtils.getCurrentDate("yyyy-MM-dd");
		Map<String, Object> rec = null;
		for (Map<String, Object> r : table("signRecords"))
			if (State.s(r, "userID").equals("1001") && State.s(r, "signTime").startsWith(today)) rec = r;
		assertNotNull(rec);
		assertEquals("116.31", State.s(rec, "longitude"));
		assertEquals(activity.selectedItem.id, State.s(rec, "taskID"));
	}

	/** J2: a student's history lists the seeded, signed task with where it was signed. */
	@Test
	public void studentSeesSignHistory() throws Exception {
		as("1001", "1");
		SignMainStuActivity activity = Robolectric.buildActivity(SignMainStuActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lvSignMainStu);
		AppConfig2.baseUrl = server.baseUrl() + "gone/"; // the server answers with an error: the pull ends and says so
		activity.onRefresh();
		waitFor(() -> "获取签到列表失败".equals(ShadowToast.getTextOfLatestToast()));
		AppConfig2.baseUrl = server.baseUrl();
		activity.onRefresh(); // pulled down again: fetch from the server
		waitFor(() -> rows(list).contains("2016-03-07"));
		assertTrue(rows(list), rows(list).contains("晚自习签到"));
	}

	/** J1 with the server answering an error: refreshing the tasks ends and says so. */
	@Test
	public void signTasksRefreshEndsOnServerError() throws Exception {
		as("1001", "1");
		AppConfig2.baseUrl = server.baseUrl() + "gone/";
		SignMainActivity activity = Robolectric.buildActivity(SignMainActivity.class).setup().get();
		waitFor(() -> !activity.progressDialog.isShowing());
		activity.findViewById(R.id.btnSignMainRefresh).performClick();
		waitFor(() -> !activity.progressDialog.isShowing());
		assertFalse(activity.progressDialog.isShowing());
		assertEquals("获取签到列表失败", ShadowToast.getTextOfLatestToast());
	}

	/** J3: the manager sees the orgs he manages with their sign-ins of today. */
	@Test
	public void managerSeesOrgSignIns() throws Exception {
		as("3001", "3");
		SignManageActivity activity = Robolectric.buildActivity(SignManageActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lvSignManage);
		waitFor(() -> rows(list).contains("计科1501班"));
		assertTrue(rows(list), rows(list).contains("计算机学院"));
	}

	/** J4 + J5: org's tasks of today → task detail → remark on an unsigned student, kept by the stand-in. */
	@Test
	public void managerRemarksOnUnsignedStudent() throws Exception {
		as("3001", "3");
		Intent intent = new Intent().putExtra("orgName", "计科1501班").putExtra("orgId", "12");
		SignManageDetailActivity detail = Robolectric.buildActivity(SignManageDetailActivity.class, intent).setup().get();
		ListView tasks = (ListView) detail.findViewById(R.id.lvSignMngDetDetail);
		waitFor(() -> count(tasks) > 0 && rows(tasks).contains("晚自习签到"));
		int pos = tasks.getHeaderViewsCount();
		tasks.performItemClick(tasks.getAdapter().getView(pos, null, tasks), pos, pos);
		Intent next = nextStarted(detail);
		assertEquals(SignManageDetailStaActivity.class.getName(), next.getComponent().getClassName());

		SignManageDetailStaActivity sta = Robolectric.buildActivity(SignManageDetailStaActivity.class, next).setup().get();
		ListView students = (ListView) sta.findViewById(R.id.lvSignMngDetStaList);
		waitFor(() -> rows(students).contains("student2") || rows(students).contains("1002") || count(students) > 0);
		View row = students.getAdapter().getView(students.getHeaderViewsCount(), null, students);
		row.findViewById(R.id.tvSignMngDetLstRemark).performClick();
		Intent remarkIntent = nextStarted(sta);
		SignManageRemarkActivity remark = Robolectric.buildActivity(SignManageRemarkActivity.class, remarkIntent).setup().get();
		((EditText) remark.findViewById(R.id.edtSignManRemark)).setText("病假");
		remark.findViewById(R.id.btnSignManRemarkSend).performClick();
		waitFor(() -> !table("signRemarks").isEmpty());
		Map<String, Object> rm = table("signRemarks").get(0);
		assertEquals("病假", State.s(rm, "remark"));
		assertEquals(remarkIntent.getStringExtra("userID"), State.s(rm, "userID"));
	}

	/** J6: a plan for all orgs on every weekday reaches the stand-in. */
	@Test
	public void managerCreatesSignPlan() throws Exception {
		as("3001", "3");
		SignPlanCreateActivity activity = Robolectric.buildActivity(SignPlanCreateActivity.class).setup().get();
		ListView orgs = (ListView) activity.findViewById(R.id.lvSignPlanOrgs);
		waitFor(() -> count(orgs) >= 2);
		((EditText) activity.findViewById(R.id.edtSignPlanDesc)).setText("早读签到");
		((EditText) activity.findViewById(R.id.edtSignPlanBeginDate)).setText("2099-01-01");
		((EditText) activity.findViewById(R.id.edtSignPlanEndDate)).setText("2099-06-30");
		((EditText) activity.findViewById(R.id.edtSignPlanStartTime)).setText("07:00");
		((EditText) activity.findViewById(R.id.edtSignPlanEndTime)).setText("08:00");
		activity.findViewById(R.id.btnSignPlanCreate).performClick();
		assertEquals("请选择星期", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.tvSignPlanWeekAll).performClick();
		activity.findViewById(R.id.tvSignPlanOrgsAll).performClick();
		activity.findViewById(R.id.btnSignPlanCreate).performClick();
		waitFor(() -> server.state.where("signPlans", "desc", "早读签到").size() == 2);
		Map<String, Object> plan = server.state.find("signPlans", "orgID", "12");
		plan = server.state.where("signPlans", "desc", "早读签到").get(1);
		assertEquals("1111111", State.s(plan, "dayOfWeek"));
		assertEquals("2099-01-01", State.s(plan, "beginDate"));
		assertEquals("07:00", State.s(plan, "beginTime"));
	}

	/** J7: the manager lists his plans and stops one. */
	@Test
	public void managerStopsSignPlan() throws Exception {
		as("3001", "3");
		Map<String, Object> p = new HashMap<>();
		for (String[] kv : new String[][]{{"orgID", "12"}, {"desc", "待终止计划"}, {"beginDate", "2090-01-01"}, {"endDate", "2099-12-31"},
				{"beginTime", "07:00"}, {"endTime", "08:00"}, {"dayOfWeek", "1000000"}, {"creatorID", "3001"}, {"stopped", "0"}})
			p.put(kv[0], kv[1]);
		Map<String, Object> plan = server.state.insert("signPlans", p);
		SignPlanManageActivity activity = Robolectric.buildActivity(SignPlanManageActivity.class).setup().get();
		ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.exlvSignPlanManage);
		waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
		int group = -1, child = -1;
		for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++)
			for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(g); c++)
				if (texts(list.getExpandableListAdapter().getChildView(g, c, false, null, list)).contains("待终止计划")) { group = g; child = c; }
		assertTrue(group >= 0);
		list.expandGroup(group);
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
		list.performItemClick(null, flat, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> State.s(plan, "stopped").equals("1"));
		assertEquals("1", State.s(plan, "stopped"));
	}

	/** J8: the manager picks an org, and sees the sign rates of the picked orgs, per org with its manager and rate. */
	@Test
	public void managerSeesSignRates() throws Exception {
		as("3001", "3");
		SignControlOrgActivity orgs = Robolectric.buildActivity(SignControlOrgActivity.class).setup().get();
		waitFor(() -> !orgs.progressDialog.isShowing() && orgs.contacts != null && orgs.contacts.size() > 0);
		orgs.listView.getAdapter().getView(0, null, orgs.listView).findViewById(R.id.llNext).performClick(); // down into 计算机学院
		waitFor(() -> !orgs.progressDialog.isShowing() && orgs.contacts != null && orgs.contacts.size() > 0);
		int pos = 0;
		while (!((Contact) orgs.contacts.get(pos)).name.contains("计科1501班")) pos++;
		View row = orgs.listView.getAdapter().getView(pos, null, orgs.listView);
		row.findViewById(R.id.llCheckBox).performClick();
		row = orgs.listView.getAdapter().getView(pos, row, orgs.listView); // scrolled away and back: the row is bound again
		assertTrue(((CheckBox) row.findViewById(R.id.chbMsgConDetListItem)).isChecked());
		assertEquals(View.GONE, row.findViewById(R.id.llNext).getVisibility());
		orgs.findViewById(R.id.btnMsgContactDetailConfirm).performClick();
		Intent intent = nextStarted(orgs);
		assertEquals("12", intent.getStringExtra("orgIDs"));
		SignControlActivity activity = Robolectric.buildActivity(SignControlActivity.class, intent).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lvSignControlList);
		waitFor(() -> rows(list).contains("计科1501班"));
		assertTrue(rows(list), rows(list).contains("%"));
		assertEquals(View.GONE, activity.findViewById(R.id.llSignControlProgress).getVisibility());
		activity.findViewById(R.id.btnSignControlPublish).performClick();
		SignControlStasticActivity stats = Robolectric.buildActivity(SignControlStasticActivity.class, nextStarted(activity)).setup().get();
		waitFor(() -> stats.listView.getAdapter() != null);
		assertEquals(View.GONE, stats.findViewById(R.id.llSignConStaProgress).getVisibility());
	}

	/** J10 + J9: the teacher picks a course, marks its first student late, submits; the course detail lists the mark. */
	@Test
	public void teacherTakesClassAttendance() throws Exception {
		as("2001", "2");
		ClassCourseActivity courses = Robolectric.buildActivity(ClassCourseActivity.class).setup().get();
		ListView list = courses.pullDownList.listView;
		waitFor(() -> { // the seed's term is over: "本周" is empty, pick "全部" once the courses are in
			courses.filterSpinner.getOnItemSelectedListener().onItemSelected(courses.filterSpinner, null, 2, 2);
			return count(list) == 2;
		});
		int pos = list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
		Intent next = nextStarted(courses);
		ClassAttendanceActivity att = Robolectric.buildActivity(ClassAttendanceActivity.class, next).setup().get();
		ExpandableListView ex = att.attendanceList;
		waitFor(() -> att.adapter != null && att.adapter.getGroupCount() > 0 && att.adapter.getChildrenCount(0) > 0);
		Contact student = (Contact) ((List) att.groupChildren.get(0)).get(0);
		ex.expandGroup(0);
		int flat = ex.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
		ex.performItemClick(att.adapter.getChildView(0, 0, false, null, ex), flat, 0);
		Intent remarkIntent = nextStarted(att);
		ClassAttendanceRemarkActivity remark = Robolectric.buildActivity(ClassAttendanceRemarkActivity.class, remarkIntent).setup().get();
		remark.findViewById(R.id.btnLate).performClick();
		shadowOf(att).receiveResult(remarkIntent, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
		assertEquals("迟到：1", att.lateText.getText().toString());

		att.findViewById(R.id.btnClassAttendanceSubmit).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		String day = DateUtils.formatDate(att.selectedDate, "yyyyMMdd");
		String table = ((Contact) att.course.classes.get(0)).id;
		waitFor(() -> "同步成功!".equals(ShadowToast.getTextOfLatestToast()));
		Map<String, Object> rec = null;
		for (Map<String, Object> r : server.state.where("classAttendances", "day", day))
			if (State.s(r, "studentID").equals(student.id) && State.s(r, "courseTableID").equals(table)) rec = r;
		assertNotNull(rec);
		assertEquals("2", State.s(rec, "absenceType"));

		att.findViewById(R.id.btnClassAttendanceDetail).performClick();
		ClassAttenCourseDetailActivity detail = Robolectric.buildActivity(ClassAttenCourseDetailActivity.class, nextStarted(att)).setup().get();
		ListView records = detail.lvCourseDetail;
		waitFor(() -> rows(records).contains(student.name));
		assertTrue(rows(records), rows(records).contains("迟到"));
	}


	/** Opens the class attendance of the teacher's course table from the course list, as ClassCourseActivity does. */
	private static ClassAttendanceActivity openAttendance(String tableId) throws Exception {
		as("2001", "2");
		ClassCourseActivity courses = Robolectric.buildActivity(ClassCourseActivity.class).setup().get();
		ListView list = courses.pullDownList.listView;
		waitFor(() -> {
			courses.filterSpinner.getOnItemSelectedListener().onItemSelected(courses.filterSpinner, null, 2, 2);
			return count(list) == 2;
		});
		int pos = 0;
		while (!((Contact) ((app.model.CourseInfo2) courses.records.get(pos)).classes.get(0)).id.equals(tableId)) pos++;
		pos += list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
		ClassAttendanceActivity att = Robolectric.buildActivity(ClassAttendanceActivity.class, nextStarted(courses)).setup().get();
		waitFor(() -> att.adapter != null && att.adapter.getGroupCount() > 0 && att.adapter.getChildrenCount(0) > 0);
		return att;
	}

	/** J9: the record-time screen picks the seeded day; its late mark (synced once) and the time it was taken show; "全勤" records the day anew. */
	@Test
	public void teacherPicksRecordTime() throws Exception {
		ClassAttendanceActivity att = openAttendance("601");
		att.findViewById(R.id.btnbtnClassAttendanceDate).performClick();
		Intent rtIntent = nextStarted(att);
		ClassAttendanceRecordTimeActivity rt = Robolectric.buildActivity(ClassAttendanceRecordTimeActivity.class, rtIntent).setup().get();
		waitFor(() -> rt.recordList.getAdapter() != null);
		int pos = -1;
		for (int i = 0; i < rt.records.size(); i++) if ("2016-03-07".equals(((Map) rt.records.get(i)).get("recordTime"))) pos = i;
		assertTrue(rt.records.toString(), pos >= 0);
		rt.recordList.performItemClick(null, pos, pos);
		rt.okView.performClick();
		shadowOf(att).receiveResult(rtIntent, shadowOf(rt).getResultCode(), shadowOf(rt).getResultIntent());
		waitFor(() -> att.recordTime.startsWith("2016-03-07 08:10") && "有缺勤".equals(att.titleStatusText.getText().toString()));
		assertEquals("2016-03-07 08:10:00", att.recordTime);
		assertEquals("迟到：1", att.lateText.getText().toString()); // the server's record once, though synced twice

		Map<String, Object> duty = server.state.find("dutyRecords", "courseTableID", "601");
		att.findViewById(R.id.btnClassAttendanceAll).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> !State.s(duty, "recordTime").equals("2016-03-07 08:10:00"));
		assertEquals("2016-03-07", State.s(duty, "recordDate"));
		assertEquals(DateUtils.getCurrentDate("yyyy-MM-dd"), State.s(duty, "recordTime").substring(0, 10));
	}

	/** J9: the teacher opens a student's own attendance in the course from the mark dialog. */
	@Test
	public void teacherSeesStudentDetail() throws Exception {
		ClassAttendanceActivity att = openAttendance("601");
		List kids = (List) att.groupChildren.get(0);
		int child = 0;
		while (!((Contact) kids.get(child)).id.equals("1002")) child++;
		att.attendanceList.expandGroup(0);
		int flat = att.attendanceList.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, child));
		att.attendanceList.performItemClick(att.adapter.getChildView(0, child, false, null, att.attendanceList), flat, 0);
		Intent remarkIntent = nextStarted(att);
		ClassAttendanceRemarkActivity remark = Robolectric.buildActivity(ClassAttendanceRemarkActivity.class, remarkIntent).setup().get();
		remark.findViewById(R.id.btnDetail).performClick();
		shadowOf(att).receiveResult(remarkIntent, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
		Intent next = nextStarted(att);
		assertEquals(ClassAttenStuDetailActivity.class.getName(), next.getComponent().getClassName());
		ClassAttenStuDetailActivity detail = Robolectric.buildActivity(ClassAttenStuDetailActivity.class, next).setup().get();
		int late = 0; // the seed's mark, and any other test's mark of this student
		for (Map<String, Object> r : server.state.where("classAttendances", "studentID", "1002"))
			if (State.s(r, "courseTableID").equals("601") && State.s(r, "absenceType").equals("2")) late++;
		String expected = "迟到：" + late;
		waitFor(() -> expected.equals(detail.tvLate.getText().toString()));
		assertEquals(expected, detail.tvLate.getText().toString());
		assertTrue(rows(detail.lvStudentDetail), rows(detail.lvStudentDetail).contains("2016"));
	}

	/** J12: the manager opens KQJK on the grid, goes down to his class and sees its attendance counts. */
	@Test
	public void managerSeesOrgAttendance() throws Exception {
		session("3001", "manager", "管理员", "3");
		AppMainActivity grid = Robolectric.buildActivity(AppMainActivity.class).setup().get();
		View tile = grid.findViewById(R.id.rlAppMainClassSign);
		waitFor(() -> tile.getVisibility() == View.VISIBLE);
		tile.performClick();
		ClassSignControlOrgActivity orgs = Robolectric.buildActivity(ClassSignControlOrgActivity.class, nextStarted(grid)).setup().get();
		for (String name : new String[]{"计算机学院", "计科1501班"}) {
			waitFor(() -> !orgs.progressDialog.isShowing() && rows(orgs.orgList).contains(name)); // the top list holds both orgs
			int pos = 0;
			while (!((Contact) orgs.selectedItems.get(pos)).name.contains(name)) pos++;
			pos += orgs.orgList.getHeaderViewsCount();
			orgs.orgList.performItemClick(orgs.orgList.getAdapter().getView(pos, null, orgs.orgList), pos, pos);
		}
		Intent next = nextStarted(orgs);
		assertEquals(ClassAttenControlStuActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("12", next.getStringExtra("orgId"));
		ClassAttenControlStuActivity stu = Robolectric.buildActivity(ClassAttenControlStuActivity.class, next).setup().get();
		TextView late = (TextView) stu.findViewById(R.id.tvCACLate);
		String expected = "迟到：" + server.state.where("classAttendances", "absenceType", "2").size(); // the class's students are all seeded students
		waitFor(() -> expected.equals(late.getText().toString()));
		assertEquals(expected, late.getText().toString());
		String student = State.s(server.state.byId("users", "1002"), "number") + " 李四";
		waitFor(() -> rows(stu.listView).contains(student));
		assertTrue(rows(stu.listView), rows(stu.listView).contains(student));
	}
}

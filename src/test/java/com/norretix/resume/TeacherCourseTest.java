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
import slidemenu.FragmentTCCGroup;
import slidemenu.FragmentTCCScore;
import slidemenu.FragmentTCCHomeWork;
import slidemenu.FragmentTCCAssistant;
import slidemenu.FragmentTCCFileManage;
import slidemenu.FragmentTCCKnowledge;
import app.db.RecordDao;
import app.model.ScoreGroup;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import app.model.ScoreRecord;
import org.robolectric.shadows.ShadowAlertDialog;
import android.widget.TextView;
import widget.refresh.PullDownListView;

@RunWith(RobolectricTestRunner.class)
public class TeacherCourseTest extends CampusTestBase {

	@Before
	public void loginAsTeacher() {
		session("2001", "teacher", "王老师", "2");
	}

	private static <T extends Activity> T start(Class<T> type, Intent intent) throws InterruptedException {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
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
		waitFor(() -> FragmentTCCGroup.instance != null && FragmentTCCGroup.instance.classes.size() > 0);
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

	/** Scores page, students: the list shows 张三's score from the server; editing it changes that score, no second one. */
	@Test
	public void editStudentScore() throws Exception {
		TeacherClassCourseMainActivity main = openCourse("数据结构");
		main.switchFragment(new FragmentTCCScore());
		waitFor(() -> FragmentTCCScore.instance != null && main.spinner.getOnItemSelectedListener() != null);
		main.spinner.getOnItemSelectedListener().onItemSelected(main.spinner, new TextView(main), 0, 0);
		FragmentTCCScore f = FragmentTCCScore.instance;
		ListView lv = (ListView) main.findViewById(R.id.lvTCCScore);
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
		int pos = -1;
		for (int i = 0; i < f.scores.size(); i++) if ("1001".equals(f.scores.get(i).id)) pos = i;
		final int p = pos;
		lv.getAdapter().getView(p, null, lv);
		waitFor(() -> f.scores.get(p).records != null && f.scores.get(p).records.size() == 1);
		assertEquals("90", ((ScoreRecord) f.scores.get(p).records.get(0)).score);
		f.showItemMenu(p, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		TCCScoreSubmitActivity submit = start(TCCScoreSubmitActivity.class, nextStarted(main));
		((EditText) submit.findViewById(R.id.edtTCCScoreScore)).setText("95");
		submit.findViewById(R.id.btnTCCScoreSend).performClick();
		waitFor(() -> submit.isFinishing());
		assertEquals("95", server.state.byId("courseScores", "1").get("score"));
		assertEquals(1, server.state.where("courseScores", "studentID", "1001").size());
		assertEquals(1, f.scores.get(p).records.size());
		// group scores, then back to students: the list now comes from the local cache
		main.spinner.getOnItemSelectedListener().onItemSelected(main.spinner, new TextView(main), 1, 1);
		waitFor(() -> f.scores.size() > 0 && f.scores.get(0).id.equals("1"));
		assertEquals("85", ((ScoreRecord) f.scores.get(0).records.get(0)).score);
		main.spinner.getOnItemSelectedListener().onItemSelected(main.spinner, new TextView(main), 0, 0);
		waitFor(() -> f.scores.size() > 1);
		for (Object o : RecordDao.queryScoreUsers(main, "501", "601", 0))
			if ("1001".equals(((ScoreGroup) o).id)) assertEquals("95", ((ScoreRecord) ((ScoreGroup) o).records.get(0)).score);
	}

	/** Groups page with the group of the given id loaded; returns the row's view. */
	private View groupRow(TeacherClassCourseMainActivity main, String id) throws Exception {
		main.switchFragment(new FragmentTCCGroup());
		waitFor(() -> FragmentTCCGroup.instance != null && groupPos(id) >= 0 && main.findViewById(R.id.lpMyClassCourseGroup) != null
				&& ((ExpandableListView) ((PullDownListView) main.findViewById(R.id.lpMyClassCourseGroup)).listView).getExpandableListAdapter() != null);
		ExpandableListView elv = (ExpandableListView) ((PullDownListView) main.findViewById(R.id.lpMyClassCourseGroup)).listView;
		return elv.getExpandableListAdapter().getGroupView(groupPos(id), false, null, elv);
	}

	private static int groupPos(String id) {
		for (int i = 0; i < FragmentTCCGroup.instance.classes.size(); i++)
			if (id.equals(FragmentTCCGroup.instance.classes.get(i).id)) return i;
		return -1;
	}

	@Test
	public void groupDetailShowsMembers() throws Exception {
		TeacherClassCourseMainActivity main = openCourse("数据结构");
		groupRow(main, "1").findViewById(R.id.btnTCCGroupListDetail).performClick();
		TCCGroupDetailActivity d = start(TCCGroupDetailActivity.class, nextStarted(main));
		ListView lv = ((PullDownListView) d.findViewById(R.id.lpTCCGroupDetail)).listView;
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 1);
		assertEquals("团结协作", ((TextView) d.findViewById(R.id.tvTCCGroupDetailSlogan)).getText().toString());
		View row = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getView(0, null, lv);
		assertTrue(((TextView) row.findViewById(R.id.tvTCCGroupDListName)).getText().toString().startsWith("张三"));
	}

	@Test
	public void editGroupName() throws Exception {
		TeacherClassCourseMainActivity main = openCourse("数据结构");
		groupRow(main, "1").findViewById(R.id.btnTCCGroupListOption).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent edit = nextStarted(main);
		TCCGroupAddActivity add = start(TCCGroupAddActivity.class, edit);
		waitFor(() -> add.members != null && add.members.size() > 0);
		((EditText) add.findViewById(R.id.edtTCCGroupName)).setText("第一组A");
		add.findViewById(R.id.btnTCCGroupSend).performClick();
		waitFor(() -> "第一组A".equals(server.state.byId("courseGroups", "1").get("name")));
		assertEquals("第一组A", server.state.byId("courseGroups", "1").get("name"));
		assertEquals("[1001]", String.valueOf(server.state.byId("courseGroups", "1").get("memberIDs")));
		// back on the groups page, the edited group (reread from the cache) still counts its member
		waitFor(() -> add.isFinishing());
		shadowOf(main).receiveResult(edit, Activity.RESULT_OK, null);
		ExpandableListView elv = (ExpandableListView) ((PullDownListView) main.findViewById(R.id.lpMyClassCourseGroup)).listView;
		View row = elv.getExpandableListAdapter().getGroupView(groupPos("1"), false, null, elv);
		assertEquals("1人", ((TextView) row.findViewById(R.id.tvTCCGroupListCount)).getText().toString());
	}

	@Test
	public void deleteGroup() throws Exception {
		Map<String, Object> g = new java.util.HashMap<>();
		g.put("courseID", "501"); g.put("classID", "601"); g.put("name", "待删组"); g.put("memberIDs", new java.util.ArrayList<>());
		String id = (String) server.state.insert("courseGroups", g).get("ID");
		TeacherClassCourseMainActivity main = openCourse("数据结构");
		groupRow(main, id).findViewById(R.id.btnTCCGroupListOption).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> server.state.byId("courseGroups", id) == null);
		assertEquals(null, server.state.byId("courseGroups", id));
		waitFor(() -> groupPos(id) < 0);
		assertEquals(-1, groupPos(id));
	}

	/** Homework page → the class row of 链表练习 → 张三's submission → score and comment sent. */
	@Test
	public void remarkHomeworkSubmission() throws Exception {
		TeacherClassCourseMainActivity main = openCourse("数据结构");
		main.switchFragment(new FragmentTCCHomeWork());
		waitFor(() -> main.findViewById(R.id.exlvTeacherHomeWork) != null);
		ExpandableListView elv = (ExpandableListView) main.findViewById(R.id.exlvTeacherHomeWork);
		waitFor(() -> elv.getExpandableListAdapter() != null && elv.getExpandableListAdapter().getGroupCount() > 0);
		elv.expandGroup(0);
		waitFor(() -> elv.getExpandableListAdapter().getChildrenCount(0) > 0);
		View child = elv.getExpandableListAdapter().getChildView(0, 0, false, null, elv);
		assertTrue(((TextView) child.findViewById(R.id.tvTCCHWListClass)).getText().toString().contains("计科1501班"));
		elv.performItemClick(child, elv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
		TCCHWSubmitActivity sub = start(TCCHWSubmitActivity.class, nextStarted(main));
		ListView lv = ((PullDownListView) sub.findViewById(R.id.lpTCCHWSubmit)).listView;
		waitFor(() -> sub.submissions.size() > 0);
		lv.performItemClick(null, 1, 0);
		TCCHWCommentActivity c = start(TCCHWCommentActivity.class, nextStarted(sub));
		((EditText) c.findViewById(R.id.edtTCCHWCommentScore)).setText("88");
		((EditText) c.findViewById(R.id.edtTCCHWComments)).setText("思路清晰");
		c.findViewById(R.id.tvTCCHWCommentSubmit).performClick();
		waitFor(() -> "思路清晰".equals(server.state.byId("homeworkSubmissions", "1").get("comments")));
		assertEquals("88", server.state.byId("homeworkSubmissions", "1").get("score"));
		assertEquals("2001", server.state.byId("homeworkSubmissions", "1").get("commenterID"));
	}

	/** Course files: delete a file through its options dialog; the server no longer has it. */
	@Test
	public void deleteCourseFile() throws Exception {
		Map<String, Object> f = new java.util.HashMap<>();
		f.put("courseID", "501"); f.put("name", "待删资料.doc"); f.put("typeID", "1"); f.put("downloadTimes", "0");
		f.put("createTime", "2016-03-02 09:00:00"); f.put("creatorID", "2001"); f.put("url", "/upload/course/x.doc"); f.put("knowledgePointIDs", new java.util.ArrayList<>());
		String id = (String) server.state.insert("courseFiles", f).get("ID");
		TeacherClassCourseMainActivity main = openCourse("数据结构");
		FragmentTCCFileManage fm = new FragmentTCCFileManage();
		main.switchFragment(fm);
		waitFor(() -> filePos(fm, id) >= 0);
		((PullDownListView) main.findViewById(R.id.lpMyClassCourseFD)).listView.performItemClick(null, filePos(fm, id) + 1, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> server.state.byId("courseFiles", id) == null && filePos(fm, id) < 0);
		assertEquals(null, server.state.byId("courseFiles", id));
		assertEquals(-1, filePos(fm, id));
	}

	private static int filePos(FragmentTCCFileManage fm, String id) {
		for (int i = 0; i < fm.displayedFiles.size(); i++) if (id.equals(fm.displayedFiles.get(i).id)) return i;
		return -1;
	}

	/** Knowledge points: the right menu lists the course's points; picking 绪论 lists its course file. */
	@Test
	public void knowledgePointResources() throws Exception {
		TeacherClassCourseMainActivity main = openCourse("数据结构");
		main.switchFragment(new FragmentTCCKnowledge());
		waitFor(() -> main.findViewById(R.id.lpMCCKnowledge) != null
				&& ((PullDownListView) main.findViewById(R.id.lpMCCKnowledge)).listView.getCount() > 2);
		ListView points = ((PullDownListView) main.findViewById(R.id.lpMCCKnowledge)).listView;
		points.performItemClick(null, 1, 0);
		assertTrue(((TextView) main.findViewById(R.id.tvKnowDetailName)).getText().toString().startsWith("绪论"));
		main.findViewById(R.id.tvKnowTypeCourseFile).performClick();
		ListView files = ((PullDownListView) main.findViewById(R.id.lpKnowTypeList)).listView;
		waitFor(() -> files.getAdapter() != null && files.getAdapter().getCount() > 2);
		View row = ((HeaderViewListAdapter) files.getAdapter()).getWrappedAdapter().getView(0, null, files);
		assertTrue(row.toString(), hasText(row, "第一章 绪论.ppt"));
		// 作业 and 讨论 of 线性表 (its 链表 holds a homework and a thread with one reply)
		main.findViewById(R.id.tvKnowTypeHomeWork).performClick();
		int p = 1;
		while (!hasText(points.getAdapter().getView(p, null, points), "线性表")) p++;
		points.performItemClick(null, p, 0);
		ExpandableListView hws = (ExpandableListView) main.findViewById(R.id.exlvTeacherHomeWork);
		waitFor(() -> hws.getExpandableListAdapter() != null && hws.getExpandableListAdapter().getGroupCount() > 0);
		View hw = hws.getExpandableListAdapter().getGroupView(0, false, null, hws);
		assertEquals("作业性质：课后作业", ((TextView) hw.findViewById(R.id.tvTCCHWHWType)).getText().toString());
		main.findViewById(R.id.tvKnowTypeThread).performClick();
		waitFor(() -> files.getAdapter() instanceof HeaderViewListAdapter
				&& ((HeaderViewListAdapter) files.getAdapter()).getWrappedAdapter() instanceof adapter.ThreadAdapter && files.getAdapter().getCount() > 2);
		View thread = ((HeaderViewListAdapter) files.getAdapter()).getWrappedAdapter().getView(0, null, files);
		assertEquals("(1)", ((TextView) thread.findViewById(R.id.tvForumListReplies)).getText().toString());
	}

	private static boolean hasText(View v, String text) {
		if (v instanceof TextView) return ((TextView) v).getText().toString().contains(text);
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
				if (hasText(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
		return false;
	}

	/** Assistants of 操作系统: delete the assistant through the row's action menu; the server drops it. */
	@Test
	public void deleteAssistant() throws Exception {
		TeacherClassCourseMainActivity main = openCourse("操作系统");
		main.switchFragment(new FragmentTCCAssistant());
		waitFor(() -> FragmentTCCAssistant.instance != null && FragmentTCCAssistant.instance.items.size() > 0);
		assertEquals("1", FragmentTCCAssistant.instance.items.get(0).id);
		((PullDownListView) main.findViewById(R.id.lpTCCAssistant)).listView.performItemClick(null, 1, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> server.state.byId("courseAssistants", "1") == null);
		assertEquals(null, server.state.byId("courseAssistants", "1"));
	}

	/** Assistants page → "+" → search 张三, class 计科1501班, function 资料 → save: the server and the list hold the new assistant. */
	@Test
	public void addAssistant() throws Exception {
		TeacherClassCourseMainActivity main = openCourse("数据结构");
		main.switchFragment(new FragmentTCCAssistant());
		waitFor(() -> FragmentTCCAssistant.instance != null);
		main.findViewById(R.id.btnTCCMainAdd).performClick();
		Intent addIntent = nextStarted(main);
		TCCAssistantAddActivity add = Robolectric.buildActivity(TCCAssistantAddActivity.class, addIntent).setup().get();
		add.findViewById(R.id.ivTCCAssUser).performClick();
		Intent userIntent = nextStarted(add);
		TCCAssSelUserActivity user = Robolectric.buildActivity(TCCAssSelUserActivity.class, userIntent).setup().get();
		((EditText) user.findViewById(R.id.etTCCGMName)).setText("2015010101");
		user.findViewById(R.id.btnTCCGMSearch).performClick();
		waitFor(() -> user.adapter != null && user.users.size() > 0);
		((PullDownListView) user.findViewById(R.id.lpTCCGMMember)).listView.performItemClick(null, 1, 0);
		returnResult(add, userIntent, user);
		assertEquals("张三", ((EditText) add.findViewById(R.id.edtTCCAssUser)).getText().toString());
		add.findViewById(R.id.btnTCCAssManClass).performClick();
		Intent classIntent = nextStarted(add);
		TCCAssSelClassActivity cls = Robolectric.buildActivity(TCCAssSelClassActivity.class, classIntent).setup().get();
		waitFor(() -> cls.adapter != null && cls.adapter.getCount() > 0);
		cls.adapter.getView(0, null, cls.listView).findViewById(R.id.chbSignPlanOrgItem).performClick();
		cls.findViewById(R.id.btnTCCGMOK).performClick();
		returnResult(add, classIntent, cls);
		pickFunctions(add, "5");
		add.findViewById(R.id.btnTCCAssSend).performClick();
		waitFor(() -> add.isFinishing());
		Map<String, Object> a = null;
		for (Map<String, Object> x : server.state.where("courseAssistants", "userID", "1001")) if ("501".equals(x.get("courseID"))) a = x;
		assertEquals("[601]", String.valueOf(a.get("classIDs")));
		assertEquals("[5]", String.valueOf(a.get("functionIDs")));
		returnResult(main, addIntent, add);
		assertTrue(assistantPos(String.valueOf(a.get("ID"))) >= 0);
	}

	/** An assistant's detail shows its functions from the server; "修改" with other functions updates the server. */
	@Test
	public void assistantDetailAndEditFunctions() throws Exception {
		Map<String, Object> a = new java.util.HashMap<>();
		a.put("courseID", "501"); a.put("teacherID", "2001"); a.put("userID", "1002");
		a.put("classIDs", new java.util.ArrayList<>(java.util.Arrays.asList("601"))); a.put("functionIDs", new java.util.ArrayList<>(java.util.Arrays.asList("1", "2")));
		String id = (String) server.state.insert("courseAssistants", a).get("ID");
		TeacherClassCourseMainActivity main = openCourse("数据结构");
		main.switchFragment(new FragmentTCCAssistant());
		waitFor(() -> FragmentTCCAssistant.instance != null && assistantPos(id) >= 0);
		ListView lv = ((PullDownListView) main.findViewById(R.id.lpTCCAssistant)).listView;
		lv.performItemClick(null, assistantPos(id) + 1, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		TCCAssistantDetailActivity d = Robolectric.buildActivity(TCCAssistantDetailActivity.class, nextStarted(main)).setup().get();
		ListView fl = (ListView) d.findViewById(R.id.lvTCCADManFunction);
		waitFor(() -> fl.getAdapter() != null && fl.getAdapter().getCount() == 2);
		assertEquals("李四", ((TextView) d.findViewById(R.id.tvTCCADUserName)).getText().toString());
		assertEquals("录入成绩", fl.getAdapter().getItem(1));
		lv.performItemClick(null, assistantPos(id) + 1, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		TCCAssistantAddActivity add = Robolectric.buildActivity(TCCAssistantAddActivity.class, nextStarted(main)).setup().get();
		waitFor(() -> add.functionList.size() == 2);
		pickFunctions(add, "1", "3"); // 成绩 off (with 录入成绩), 作业 on (with 批改作业)
		add.findViewById(R.id.btnTCCAssSend).performClick();
		waitFor(() -> add.isFinishing());
		assertEquals("[3, 4]", String.valueOf(server.state.byId("courseAssistants", id).get("functionIDs")));
		assertEquals("[601]", String.valueOf(server.state.byId("courseAssistants", id).get("classIDs")));
	}

	/** Function picker of the add/edit screen: clicks the check boxes of the given function ids, then OK. */
	private void pickFunctions(TCCAssistantAddActivity add, String... ids) throws Exception {
		add.findViewById(R.id.btnTCCAssFunction).performClick();
		Intent fIntent = nextStarted(add);
		TCCAssSelFunctionActivity fn = Robolectric.buildActivity(TCCAssSelFunctionActivity.class, fIntent).setup().get();
		waitFor(() -> fn.adapter != null && fn.adapter.getCount() > 0);
		for (String id : ids)
			for (int i = 0; i < fn.adapter.getCount(); i++)
				if (id.equals(((app.model.CourseNode) fn.adapter.getItem(i)).getId())) {
					fn.adapter.getView(i, null, fn.listView).findViewById(R.id.chbMCCKnowledgeList).performClick();
					break;
				}
		fn.findViewById(R.id.btnMCCKnowledgeOK).performClick();
		returnResult(add, fIntent, fn);
	}

	private static void returnResult(Activity to, Intent started, Activity finished) throws InterruptedException {
		assertTrue(finished.isFinishing());
		shadowOf(to).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		waitFor(() -> true);
	}

	private static int assistantPos(String id) {
		for (int i = 0; i < FragmentTCCAssistant.instance.items.size(); i++)
			if (id.equals(FragmentTCCAssistant.instance.items.get(i).id)) return i;
		return -1;
	}
}

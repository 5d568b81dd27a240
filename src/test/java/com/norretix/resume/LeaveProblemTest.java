package com.norretix.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.model.CacheType;
import app.model.UserSession;

@RunWith(RobolectricTestRunner.class)
public class LeaveProblemTest extends CampusTestBase {

	@Before
	public void resetCaches() {
		CacheType.semester = "";
		CacheType.startDate = "";
		CacheType.endDate = "";
	}

	/** Sets UserSession as login fills it for a seed account. */
	private static void loginAs(String id, String account, String name, String type) {
		session(id, account, name, type);
		UserSession.phone = "13800000001";
	}

	private static List<Map<String, Object>> rows(String table) {
		return server.state.t(table);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Clicks a list row as the user would (position counts the pull-down header). */
	private static void clickRow(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static void chooseDialogItem(int which) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(dialog).clickOnItem(which);
	}

	@Test
	public void studentSeesLeavesAndDetail() throws Exception {
		loginAs("1001", "student", "张三", "1");
		LeaveStuMainActivity main = Robolectric.buildActivity(LeaveStuMainActivity.class).setup().get();
		ListView list = main.findViewById(R.id.lvLeaveStuMainList);
		waitFor(() -> main.leaves.size() > 0 && list.getAdapter() != null);
		int row = 0;
		while (!((app.model.LeaveRecord) main.leaves.get(row)).id.equals("1")) row++;
		clickRow(list, row + 1);
		chooseDialogItem(0); // 查看详细
		Intent detail = nextStarted(main);
		assertEquals(LeaveStuDetailActivity.class.getName(), detail.getComponent().getClassName());

		LeaveStuDetailActivity d = Robolectric.buildActivity(LeaveStuDetailActivity.class, detail).setup().get();
		waitFor(() -> text(d, R.id.tvLMDetailParent).length() > 0 && ((ListView) d.findViewById(R.id.lvLMDetailCourse)).getAdapter() != null);
		assertEquals("感冒发烧，需要就医", text(d, R.id.tvLMDetailReason));
		assertEquals("张建国", text(d, R.id.tvLMDetailParent));
		assertEquals(1, ((ListView) d.findViewById(R.id.lvLMDetailCourse)).getAdapter().getCount());
	}

	@Test
	public void studentDeletesPendingLeave() throws Exception {
		loginAs("1001", "student", "张三", "1");
		Map<String, Object> l = new java.util.LinkedHashMap<>(server.state.byId("leaves", "1"));
		l.remove("ID");
		String id = server.state.insert("leaves", l).get("ID").toString();
		LeaveStuMainActivity main = Robolectric.buildActivity(LeaveStuMainActivity.class).setup().get();
		ListView list = main.findViewById(R.id.lvLeaveStuMainList);
		waitFor(() -> main.leaves.size() > 1 && list.getAdapter() != null);
		int row = 0;
		while (!((app.model.LeaveRecord) main.leaves.get(row)).id.equals(id)) row++;
		clickRow(list, row + 1);
		chooseDialogItem(1); // 删除
		waitFor(() -> server.state.byId("leaves", id) == null && "删除成功!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, server.state.byId("leaves", id));
		assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
	}

	private static void pickDate(Activity a, int imageId, int y, int m, int d) {
		a.findViewById(imageId).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(y, m - 1, d);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void studentCreatesLeaveWithCourse() throws Exception {
		loginAs("1001", "student", "张三", "1");
		LeaveStuMainActivity main = Robolectric.buildActivity(LeaveStuMainActivity.class).setup().get();
		main.findViewById(R.id.btnLeaveStuMainCreate).performClick();
		Intent create = nextStarted(main);
		LeaveStudentCreateActivity a = Robolectric.buildActivity(LeaveStudentCreateActivity.class, create).setup().get();

		a.findViewById(R.id.imgLeaveStuCreateType).performClick();
		chooseDialogItem(0); // 病假
		pickDate(a, R.id.imgLeaveStuCreateBeginDate, 2016, 3, 14);
		pickDate(a, R.id.imgLeaveStuCreateEndDate, 2016, 3, 15);
		ListView courses = a.findViewById(R.id.lvLeaveClassCourse);
		waitFor(() -> courses.getAdapter() != null && courses.getAdapter().getCount() > 0);
		assertEquals(1, courses.getAdapter().getCount()); // 601, Mondays
		clickRow(courses, 0);
		((EditText) a.findViewById(R.id.edtLeaveStuCreateParentsName)).setText("张建国");
		((EditText) a.findViewById(R.id.edtLeaveStuCreateParentsTel)).setText("13700000001");
		((EditText) a.findViewById(R.id.edtLeaveStuCreateReason)).setText("复诊");
		a.findViewById(R.id.btnLeaveStuCreate).performClick();

		waitFor(a::isFinishing);
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		Map<String, Object> leave = rows("leaves").get(rows("leaves").size() - 1);
		assertEquals("2016-03-14", leave.get("beginTime"));
		assertEquals("2016-03-15", leave.get("endTime"));
		assertEquals("1", leave.get("leaveType"));
		assertEquals("复诊", leave.get("reason"));
		assertEquals("张建国", leave.get("parentName"));
		assertEquals("13800000001", leave.get("studentPhone"));
		List<Map<String, Object>> lc = server.state.where("leaveCourses", "leaveId", leave.get("ID").toString());
		assertEquals(1, lc.size());
		assertEquals("601", lc.get(0).get("courseTableId"));
	}

	/** The camera (its file:// output Uri trips Robolectric's MediaStore) leaves an 8x8 PNG at the app's camera path. */
	private static void cameraShot(String path) throws Exception {
		utility.ImageUtil.getImageDir();
		org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 100000, 100000, 100000); // free space the cache asks for
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", new java.io.File(path));
	}

	@Test
	public void studentCreatesLeaveWithPhoto() throws Exception {
		loginAs("1001", "student", "张三", "1");
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED); // an SD card with no space: the cache trims its empty folder
		LeaveStudentCreateActivity a = Robolectric.buildActivity(LeaveStudentCreateActivity.class).setup().get();
		a.findViewById(R.id.imgLeaveStuCreateType).performClick();
		chooseDialogItem(1); // 事假
		pickDate(a, R.id.imgLeaveStuCreateBeginDate, 2016, 3, 21);
		pickDate(a, R.id.imgLeaveStuCreateEndDate, 2016, 3, 21);
		waitFor(() -> a.courseListView.getAdapter() != null); // the dialogs' buttons answer through the looper
		((EditText) a.findViewById(R.id.edtLeaveStuCreateReason)).setText("带病历照片");
		cameraShot(utility.ImageUtil.cameraTempPath); // 拍照 (request 3 of openCamera)
		a.onActivityResult(3, Activity.RESULT_OK, null);
		android.widget.GridView grid = a.findViewById(R.id.grdvMultiSelectedImages);
		assertEquals(1, grid.getAdapter().getCount());
		String[] picked = {utility.ImageUtil.imageDir + "/a1.png", utility.ImageUtil.imageDir + "/a2.png"};
		for (String p : picked) cameraShot(p);
		Intent album = new Intent().putStringArrayListExtra("SelectedImages", new java.util.ArrayList<>(java.util.Arrays.asList(picked)));
		PhotoMultiAblumSelActivity sel = Robolectric.buildActivity(PhotoMultiAblumSelActivity.class, album).setup().get();
		sel.btnChoosePhotosClick(null); // 确定: two pictures of the album take the photo's place (request 6)
		a.onActivityResult(6, Activity.RESULT_OK, shadowOf(sel).getResultIntent());
		assertEquals(2, grid.getAdapter().getCount());
		int before = rows("leaves").size();
		a.findViewById(R.id.btnLeaveStuCreate).performClick();
		waitFor(a::isFinishing);
		assertEquals(before + 1, rows("leaves").size());
		Map<String, Object> leave = rows("leaves").get(before);
		assertEquals("带病历照片", leave.get("reason"));
		List<?> files = (List<?>) leave.get("files");
		assertEquals(2, files.size());
		for (Object f : files) assertTrue(server.state.files.containsKey(((Map<?, ?>) f).get("Url")));
	}

	@Test
	public void createRefusesMissingType() {
		loginAs("1001", "student", "张三", "1");
		LeaveStudentCreateActivity a = Robolectric.buildActivity(LeaveStudentCreateActivity.class).setup().get();
		a.findViewById(R.id.btnLeaveStuCreate).performClick();
		assertEquals("请选择请假类型!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void counsellorApprovesLeave() throws Exception {
		loginAs("3001", "manager", "赵辅导员", "3");
		LeaveManagerActivity main = Robolectric.buildActivity(LeaveManagerActivity.class).setup().get();
		waitFor(() -> main.leaves.size() > 0 && main.innerListView.getAdapter() != null);
		int row = 0;
		while (!((app.model.LeaveRecord) main.leaves.get(row)).id.equals("1")) row++;
		clickRow(main.innerListView, row + 1);
		Intent detail = nextStarted(main);
		assertEquals(0, detail.getIntExtra("flag", -1));
		LeaveManagerDetailActivity d = Robolectric.buildActivity(LeaveManagerDetailActivity.class, detail).setup().get();
		waitFor(() -> text(d, R.id.tvLMDetailStuName).length() > 0);
		assertEquals("张三", text(d, R.id.tvLMDetailStuName));
		((EditText) d.findViewById(R.id.edtLMDetailComment)).setText("同意，注意休息");
		d.findViewById(R.id.tvLMDetailAgree).performClick();
		waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(d.findViewById(R.id.tvLMDetailAgree).isShown());
		assertTrue(d.findViewById(R.id.tvLMDetailComment).isShown());
		Map<String, Object> leave = server.state.byId("leaves", "1");
		assertEquals("1", leave.get("managerState"));
		assertEquals("同意，注意休息", leave.get("managerComment"));
	}

	@Test
	public void teacherRefusesCourseLeave() throws Exception {
		loginAs("2001", "teacher", "王老师", "2");
		Intent open = new Intent().putExtra("courseID", "501");
		LeaveTeacherActivity main = Robolectric.buildActivity(LeaveTeacherActivity.class, open).setup().get();
		waitFor(() -> main.filteredItems != null && main.filteredItems.size() > 0);
		clickRow(main.listView, 1);
		Intent detail = nextStarted(main);
		assertEquals(1, detail.getIntExtra("flag", -1));
		LeaveManagerDetailActivity d = Robolectric.buildActivity(LeaveManagerDetailActivity.class, detail).setup().get();
		waitFor(() -> text(d, R.id.tvLMDetailStuName).length() > 0);
		((EditText) d.findViewById(R.id.edtLMDetailComment)).setText("请补交证明");
		d.findViewById(R.id.tvLMDetailUnAgree).performClick();
		waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
		Map<String, Object> course = server.state.byId("leaveCourses", "1");
		assertEquals("2", course.get("teacherState"));
		assertEquals("请补交证明", course.get("comment"));
	}

	@Test
	public void studentReportsProblemWithType() throws Exception {
		loginAs("1001", "student", "张三", "1");
		ProblemSendActivity send = Robolectric.buildActivity(ProblemSendActivity.class).setup().get();
		send.findViewById(R.id.imgProSendSelect).performClick();
		Intent pick = nextStarted(send);
		assertEquals(ProblemTypeActivity.class.getName(), pick.getComponent().getClassName());
		ProblemTypeActivity types = Robolectric.buildActivity(ProblemTypeActivity.class, pick).setup().get();
		ListView list = types.findViewById(R.id.lvProblemType);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
		int row = 0;
		while (!((app.model.ProblemType) types.adapter.items.get(row)).name.equals("宿舍安全")) row++;
		clickRow(list, row + 1);
		assertTrue(types.isFinishing());
		shadowOf(send).receiveResult(pick, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
		assertEquals("宿舍安全", text(send, R.id.tvProSendType));

		((EditText) send.findViewById(R.id.edtProSendContent)).setText("宿舍走廊灯坏了");
		int before = rows("problems").size();
		send.findViewById(R.id.btnProDetailSend).performClick();
		waitFor(() -> rows("problems").size() > before && send.isFinishing());
		Map<String, Object> p = rows("problems").get(before);
		assertEquals("2", p.get("typeID"));
		assertEquals("宿舍走廊灯坏了", p.get("content"));
		assertEquals("1001", p.get("creatorID"));
	}

	@Test
	public void studentReportsProblemWithPhoto() throws Exception {
		loginAs("1001", "student", "张三", "1");
		ProblemSendActivity send = Robolectric.buildActivity(ProblemSendActivity.class).setup().get();
		send.problemTypeId = 1; // as ProblemTypeActivity hands it back (covered above)
		send.typeEdit.setText("教学设备故障");
		((EditText) send.findViewById(R.id.edtProSendContent)).setText("黑板裂了，见照片");
		cameraShot(utility.ImageUtil.cameraPhotoPath); // 拍照 (request 1 of PhotoPickDialogListener)
		send.onActivityResult(1, Activity.RESULT_OK, null);
		int before = rows("problems").size();
		send.findViewById(R.id.btnProDetailSend).performClick();
		waitFor(() -> rows("problems").size() > before && send.isFinishing());
		Map<String, Object> p = rows("problems").get(before);
		assertEquals("黑板裂了，见照片", p.get("content"));
		assertTrue(server.state.files.containsKey(p.get("imageURL")));
	}

	@Test
	public void problemWithoutTypeIsRefused() {
		loginAs("1001", "student", "张三", "1");
		ProblemSendActivity send = Robolectric.buildActivity(ProblemSendActivity.class).setup().get();
		((EditText) send.findViewById(R.id.edtProSendContent)).setText("x");
		send.findViewById(R.id.btnProDetailSend).performClick();
		assertEquals("请选择事故类型!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void managerRepliesToProblem() throws Exception {
		loginAs("3001", "manager", "赵辅导员", "3");
		ProblemListActivity main = Robolectric.buildActivity(ProblemListActivity.class).setup().get();
		ListView list = main.findViewById(R.id.lvProblemMainList);
		waitFor(() -> main.visibleProblems != null && main.visibleProblems.size() > 0);
		clickRow(list, 1);
		Intent detail = nextStarted(main);
		ProblemDetailActivity d = Robolectric.buildActivity(ProblemDetailActivity.class, detail).setup().get();
		waitFor(() -> d.createUserText.getText().toString().contains("("));
		assertEquals("上报人：张三(2015010101)计科1501班", d.createUserText.getText().toString());
		((EditText) d.findViewById(R.id.edtProDetailReplyContent)).setText("已安排维修");
		d.findViewById(R.id.btnProDetailReplySend).performClick();
		waitFor(() -> d.replies.size() > 0);
		Map<String, Object> reply = rows("problemReplies").get(0);
		assertEquals("已安排维修", reply.get("content"));
		assertEquals("3001", reply.get("userID"));
		assertTrue(d.replies.size() > 0);
	}

	@Test
	public void reporterMarksOwnProblemDone() throws Exception {
		loginAs("1001", "student", "张三", "1");
		ProblemMySelfActivity main = Robolectric.buildActivity(ProblemMySelfActivity.class).setup().get();
		ListView list = main.findViewById(R.id.lvProblemMySelfList);
		waitFor(() -> main.visibleProblems != null && main.visibleProblems.size() > 0);
		clickRow(list, 1);
		Intent detail = nextStarted(main);
		ProblemDetailActivity d = Robolectric.buildActivity(ProblemDetailActivity.class, detail).setup().get();
		assertEquals("教学楼A101的投影仪无法开机", d.contentText.getText().toString());
		d.dealText.performClick();
		waitFor(() -> "2".equals(server.state.byId("problems", "1").get("resolved")));
		assertEquals("2", server.state.byId("problems", "1").get("resolved"));
	}
}

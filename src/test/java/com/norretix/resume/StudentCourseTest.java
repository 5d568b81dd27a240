package com.norretix.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.model.CourseInfo2;
import app.model.Homework;
import app.model.UniversityInfo;
import app.model.UserSession;
import slidemenu.FragmentMCCDefaultMain;
import slidemenu.FragmentMCCHomeWork;

@RunWith(RobolectricTestRunner.class)
public class StudentCourseTest extends CampusTestBase {

	@Before
	public void loginAsStudent() {
		UserSession.userId = "1001";
		UserSession.userName = "student";
		UserSession.realName = "张三";
		UserSession.userType = "1";
		UserSession.role = "1";
		UserSession.university = new UniversityInfo();
		UserSession.university.id = "1";
		MyClassCourseActivity.instance = null;
		FragmentMCCHomeWork.instance = null;
		FragmentMCCDefaultMain.instance = null;
	}

	/** A text homework of 数据结构 still open, for class 601. */
	private static String addOpenHomework() {
		Map<String, Object> h = new LinkedHashMap<>();
		h.put("courseID", "501");
		h.put("name", "栈的应用");
		h.put("type", "1");
		h.put("studentType", "0");
		h.put("fullScore", "100");
		h.put("content", "用栈实现括号匹配。");
		h.put("createTime", "2016-03-21 10:00:00");
		h.put("creatorID", "2001");
		h.put("deadline", "2099-12-31 23:59:00");
		h.put("homeworkType", "1");
		h.put("classIDs", new ArrayList<>(Arrays.asList("601")));
		h.put("files", new ArrayList<>());
		h.put("knowledgePointIDs", new ArrayList<>());
		h.put("allowUploadCount", "1");
		h.put("uploadFileSize", "10");
		synchronized (server.state) {
			return server.state.insert("homeworks", h).get("ID").toString();
		}
	}

	/** My courses (from the server) → open one → course home shows its homework. */
	private MyClassCourseMainActivity openCourse() throws Exception {
		MyClassCourseActivity list = Robolectric.buildActivity(MyClassCourseActivity.class).setup().get();
		waitFor(() -> list.courses.size() == 2 && list.pullDownList.listView.getAdapter() != null);
		assertEquals(2, list.courses.size());
		CourseInfo2 first = (CourseInfo2) list.courses.get(0);
		ListView lv = list.pullDownList.listView;
		lv.performItemClick(null, 1, 1); // row 0 under the pull header
		Intent open = nextStarted(list);
		assertEquals(MyClassCourseMainActivity.class.getName(), open.getComponent().getClassName());
		MyClassCourseMainActivity main = Robolectric.buildActivity(MyClassCourseMainActivity.class, open).setup().get();
		assertEquals("数据结构", first.courseName);
		assertEquals("601", first.courseId);
		assertEquals(first.courseName, ((TextView) main.findViewById(R.id.tvMyClassCourseName)).getText().toString());
		return main;
	}

	@Test
	public void courseListOpensCourseWithItsHomework() throws Exception {
		MyClassCourseMainActivity main = openCourse();
		waitFor(() -> FragmentMCCDefaultMain.instance != null && FragmentMCCDefaultMain.instance.homeworks.size() > 0);
		Homework hw = null;
		for (Object o : FragmentMCCDefaultMain.instance.homeworks) {
			if ("链表练习".equals(((Homework) o).name)) hw = (Homework) o;
		}
		assertEquals("已提交", hw.state); // the seed holds 1001's submission
		synchronized (server.state) {
			Map<String, Object> log = server.state.find("courseAccessLogs", "userID", "1001");
			assertEquals("501", log.get("courseID"));
			assertEquals("601", log.get("courseTableID"));
		}
	}

	@Test
	public void homeworkListDetailAndSubmit() throws Exception {
		String hwId = addOpenHomework();
		MyClassCourseMainActivity main = openCourse();
		main.findViewById(R.id.tvClassCourseHomeWork).performClick();
		waitFor(() -> FragmentMCCHomeWork.instance != null && FragmentMCCHomeWork.instance.homeWorks.size() == 2);
		FragmentMCCHomeWork work = FragmentMCCHomeWork.instance;
		assertEquals(hwId, ((Homework) work.homeWorks.get(0)).id);
		assertEquals("未提交", ((Homework) work.homeWorks.get(0)).state);

		((widget.refresh.PullDownListView) main.findViewById(R.id.lpMyClassCourseHomeWork)).listView.performItemClick(null, 1, 1);
		Intent detailIntent = nextStarted(main);
		MyClassCourseHWDetailActivity detail = Robolectric.buildActivity(MyClassCourseHWDetailActivity.class, detailIntent).setup().get();
		waitFor(() -> detail.findViewById(R.id.btnHWDetailSubmit).isEnabled() && detail.homeWork.type != null && detail.homeWork.type.equals("在线文本"));
		detail.findViewById(R.id.btnHWDetailSubmit).performClick();
		Intent submitIntent = nextStarted(detail);
		assertEquals(MyClassCourseHWSubmitActivity.class.getName(), submitIntent.getComponent().getClassName());

		MyClassCourseHWSubmitActivity submit = Robolectric.buildActivity(MyClassCourseHWSubmitActivity.class, submitIntent).setup().get();
		submit.findViewById(R.id.btnHWSubmit).performClick();
		assertNotNull(((EditText) submit.findViewById(R.id.edtHWContent)).getError()); // empty text refused
		((EditText) submit.findViewById(R.id.edtHWContent)).setText("用数组模拟栈");
		submit.findViewById(R.id.btnHWSubmit).performClick();
		waitFor(submit::isFinishing);
		assertEquals("作业提交成功!", ShadowToast.getTextOfLatestToast());
		synchronized (server.state) {
			Map<String, Object> x = server.state.find("homeworkSubmissions", "homeworkID", hwId);
			assertNotNull(x);
			assertEquals("1001", x.get("studentID"));
			assertEquals("601", x.get("classID"));
			assertEquals("用数组模拟栈", x.get("content"));
		}
	}
}

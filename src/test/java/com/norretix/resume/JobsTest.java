package com.norretix.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.model.UniversityInfo;
import app.model.UserSession;
import campus.State;
import slidemenu.FragmentJYMyResume;
import slidemenu.FragmentJYRecruit;
import widget.refresh.PullDownListView;

@RunWith(RobolectricTestRunner.class)
public class JobsTest extends CampusTestBase {

	@Before
	public void loginAsStudent() {
		UserSession.userId = "1001";
		UserSession.userName = "student";
		UserSession.realName = "张三";
		UserSession.userType = "1";
		UserSession.role = "1";
		UserSession.university = new UniversityInfo();
		UserSession.university.id = "1";
	}

	/** The jobs module opens on "my resumes", listed from the server. */
	private JYMainActivity openResumes(int count) throws Exception {
		JYMainActivity main = Robolectric.buildActivity(JYMainActivity.class).setup().get();
		ListView list = ((PullDownListView) main.findViewById(R.id.lpJYMyResume)).listView;
		waitFor(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == count);
		return main;
	}

	/** Clicks row i of my resumes and picks the option (0 view, 1 delete) of the dialog it shows. */
	private void resumeOption(JYMainActivity main, int i, int option) {
		ListView list = ((PullDownListView) main.findViewById(R.id.lpJYMyResume)).listView;
		int row = i + list.getHeaderViewsCount();
		list.performItemClick(null, row, row);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
	}

	private JYMyResumeDetailActivity openDetail() throws Exception {
		JYMainActivity main = openResumes(1);
		resumeOption(main, 0, 0);
		Intent detail = nextStarted(main);
		assertEquals("1", detail.getStringExtra("id"));
		JYMyResumeDetailActivity activity = Robolectric.buildActivity(JYMyResumeDetailActivity.class, detail).setup().get();
		TextView name = (TextView) activity.findViewById(R.id.tvJYMRDNameT);
		waitFor(() -> name.getText().length() > 0);
		return activity;
	}

	@Test
	public void deleteResume() throws Exception {
		Map<String, Object> old = new LinkedHashMap<>();
		old.put("UserId", "1001");
		old.put("Name", "旧简历");
		old.put("CreateTime", "2016-03-01 10:00:00");
		old.put("UpdateTime", "2016-03-01 10:00:00");
		server.state.insert("jyResumes", old);
		JYMainActivity main = openResumes(2);
		resumeOption(main, 1, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> FragmentJYMyResume.instance.items.size() == 1);
		assertEquals(1, server.state.where("jyResumes", "UserId", "1001").size());
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void detailShowsResumeWithItems() throws Exception {
		JYMyResumeDetailActivity activity = openDetail();
		assertEquals(State.s(server.state.byId("jyResumes", "1"), "Name"), ((TextView) activity.findViewById(R.id.tvJYMRDNameT)).getText().toString());
		assertEquals("6000", ((TextView) activity.findViewById(R.id.tvJYMRDExSal)).getText().toString());
		assertEquals(1, ((ListView) activity.findViewById(R.id.lvJYMRDPractice)).getAdapter().getCount());
		assertEquals(1, ((ListView) activity.findViewById(R.id.lvJYMRDEducationP)).getAdapter().getCount());
	}

	@Test
	public void editResumeName() throws Exception {
		JYMyResumeDetailActivity detail = openDetail();
		detail.findViewById(R.id.tvJYMRDNameUpdate).performClick();
		Intent edit = nextStarted(detail);
		JYMyResumeUpdateActivity activity = Robolectric.buildActivity(JYMyResumeUpdateActivity.class, edit).setup().get();
		((EditText) activity.findViewById(R.id.edtSetNewValue)).setText("后端开发简历");
		activity.findViewById(R.id.btnSetUpdateSave).performClick();
		waitFor(() -> "后端开发简历".equals(State.s(server.state.byId("jyResumes", "1"), "Name")));
		assertEquals("后端开发简历", State.s(server.state.byId("jyResumes", "1"), "Name"));
	}

	@Test
	public void createResumeWithoutNameIsRefused() throws Exception {
		JYMyResumeCreateActivity activity = Robolectric.buildActivity(JYMyResumeCreateActivity.class).setup().get();
		activity.findViewById(R.id.btnJYRCSend).performClick();
		assertEquals("请先输入简历名称", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void searchPositionAndApply() throws Exception {
		JYMainActivity main = openResumes(1);
		main.switchFragment(new FragmentJYRecruit());
		shadowOf(android.os.Looper.getMainLooper()).idle();
		View recruit = FragmentJYRecruit.instance.getView();
		((EditText) recruit.findViewById(R.id.etJYRecruitName)).setText("Java");
		recruit.findViewById(R.id.btnJYRecruitSearch).performClick();
		waitFor(() -> FragmentJYRecruit.instance.positionItems.size() == 1);
		ListView list = ((PullDownListView) recruit.findViewById(R.id.lpJYRecruit)).listView;
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		row.findViewById(R.id.ivJYRPDetail).performClick();
		Intent detail = nextStarted(main);
		JYRecruitDetailActivity activity = Robolectric.buildActivity(JYRecruitDetailActivity.class, detail).setup().get();
		View apply = activity.findViewById(R.id.btnJYRPFApply);
		waitFor(() -> apply.getVisibility() == View.VISIBLE);
		assertEquals("Java开发工程师", ((TextView) activity.findViewById(R.id.tvJYRPFName)).getText().toString());
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		apply.performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> server.state.where("jyApplications", "PositionId", "1").size() == 1);
		Map<String, Object> app = server.state.find("jyApplications", "PositionId", "1");
		assertEquals("1", State.s(app, "ResumeId"));
	}
}

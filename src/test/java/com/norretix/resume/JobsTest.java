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

import campus.State;
import slidemenu.FragmentJYMyResume;
import slidemenu.FragmentJYRecruit;
import widget.refresh.PullDownListView;

@RunWith(RobolectricTestRunner.class)
public class JobsTest extends CampusTestBase {

	@Before
	public void loginAsStudent() {
		session("1001", "student", "张三", "1");
	}

	/** The jobs module opens on "my resumes", listed from the server. */
	private JYMainActivity openResumes() throws Exception {
		int count = server.state.where("jyResumes", "UserId", "1001").size();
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
		JYMainActivity main = openResumes();
		resumeOption(main, 0, 0);
		Intent detail = nextStarted(main);
		assertEquals("1", detail.getStringExtra("id"));
		JYMyResumeDetailActivity activity = Robolectric.buildActivity(JYMyResumeDetailActivity.class, detail).setup().get();
		TextView name = (TextView) activity.findViewById(R.id.tvJYMRDNameT);
		waitFor(() -> name.getText().length() > 0);
		return activity;
	}

	/** Clicks an entry of the sliding menu and returns the view of the fragment it shows. */
	private View menu(android.app.Activity main, int id) {
		main.findViewById(id).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
	}

	/** Waits for a pull-down list to show n rows and clicks row i. */
	private ListView listRows(View fragment, int listId, int n) throws Exception {
		ListView list = ((PullDownListView) fragment.findViewById(listId)).listView;
		waitFor(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == n);
		assertEquals(n, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		return list;
	}

	private void clickRow(ListView list, int i) {
		int row = i + list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
	}

	/** Waits for a new dialog after the click and returns it. */
	private AlertDialog dialogAfter(View clicked) throws Exception {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		clicked.performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Clicks the dialog's positive button and lets its listener (posted by the dialog) run. */
	private void confirm(AlertDialog d) {
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** Selects an item of a spinner as a user would, and lets its listener run. */
	private void select(android.widget.Spinner spinner, int i) throws Exception {
		waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > i);
		spinner.setSelection(i);
		for (int k = 0; k < 3; k++) waitFor(() -> true);
	}

	@Test
	public void deleteResume() throws Exception {
		Map<String, Object> old = new LinkedHashMap<>();
		old.put("UserId", "1001");
		old.put("Name", "旧简历");
		old.put("CreateTime", "2016-03-01 10:00:00");
		old.put("UpdateTime", "2016-03-01 10:00:00");
		server.state.insert("jyResumes", old);
		int count = server.state.where("jyResumes", "UserId", "1001").size();
		JYMainActivity main = openResumes();
		resumeOption(main, count - 1, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> FragmentJYMyResume.instance.items.size() == count - 1);
		assertEquals(null, server.state.find("jyResumes", "Name", "旧简历"));
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deleteInternshipOnDetail() throws Exception {
		Map<String, Object> p = new LinkedHashMap<>();
		p.put("ResumeId", "1");
		p.put("Company", "待删公司");
		p.put("Position", "实习生");
		p.put("BeginDate", "2015-07-01");
		p.put("EndDate", "2015-08-31");
		p.put("Description", "");
		server.state.insert("jyPractices", p);
		JYMyResumeDetailActivity detail = openDetail();
		int i = 0;
		while (!"待删公司".equals(((app.model.PracticeItem) detail.resume.practiceList.get(i)).company)) i++;
		ListView list = (ListView) detail.findViewById(R.id.lvJYMRDPractice);
		int rows = list.getAdapter().getCount();
		list.performItemClick(null, i, i);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		confirm(ShadowAlertDialog.getLatestAlertDialog());
		waitFor(() -> list.getAdapter().getCount() == rows - 1);
		assertEquals(rows - 1, list.getAdapter().getCount());
		assertEquals(null, server.state.find("jyPractices", "Company", "待删公司"));
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void detailShowsResumeWithItems() throws Exception {
		JYMyResumeDetailActivity activity = openDetail();
		assertEquals(State.s(server.state.byId("jyResumes", "1"), "Name"), ((TextView) activity.findViewById(R.id.tvJYMRDNameT)).getText().toString());
		assertEquals(State.s(server.state.byId("jyResumes", "1"), "ExpectedSalary"), ((TextView) activity.findViewById(R.id.tvJYMRDExSal)).getText().toString());
		assertEquals(server.state.where("jyPractices", "ResumeId", "1").size(), ((ListView) activity.findViewById(R.id.lvJYMRDPractice)).getAdapter().getCount());
		assertEquals(server.state.where("jyEducations", "ResumeId", "1").size(), ((ListView) activity.findViewById(R.id.lvJYMRDEducationP)).getAdapter().getCount());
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
		((EditText) activity.findViewById(R.id.edtSetNewValue)).setText("R&D 简历"); // a space and an ampersand reach the server as typed
		activity.findViewById(R.id.btnSetUpdateSave).performClick();
		waitFor(() -> "R&D 简历".equals(State.s(server.state.byId("jyResumes", "1"), "Name")));
		assertEquals("R&D 简历", State.s(server.state.byId("jyResumes", "1"), "Name"));
	}

	@Test
	public void createResumeWithoutNameIsRefused() throws Exception {
		JYMyResumeCreateActivity activity = Robolectric.buildActivity(JYMyResumeCreateActivity.class).setup().get();
		activity.findViewById(R.id.btnJYRCSend).performClick();
		assertEquals("请先输入简历名称", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void searchPositionAndApply() throws Exception {
		JYMainActivity main = openResumes();
		View recruit = menu(main, R.id.tvJYPositionInfo);
		((EditText) recruit.findViewById(R.id.etJYRecruitName)).setText("Java");
		recruit.findViewById(R.id.btnJYRecruitSearch).performClick();
		ListView list = ((PullDownListView) recruit.findViewById(R.id.lpJYRecruit)).listView;
		waitFor(() -> FragmentJYRecruit.instance.positionItems.size() == 1 && list.getAdapter() != null);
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
		// the company tab counts the company's positions and opens them
		activity.findViewById(R.id.tvJYRPDCompany).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		TextView count = (TextView) activity.findViewById(R.id.tvJYRCDPosCount);
		waitFor(() -> count.getText().toString().startsWith("("));
		assertEquals("(" + server.state.where("jyPositions", "CompanyId", "1").size() + ")", count.getText().toString());
		activity.findViewById(R.id.llJYRCDPosition).performClick();
		assertEquals("1", nextStarted(activity).getStringExtra("companyid"));
	}

	@Test
	public void createResume() throws Exception {
		JYMainActivity main = openResumes();
		main.findViewById(R.id.btnJYRight).performClick();
		JYMyResumeCreateActivity a = Robolectric.buildActivity(JYMyResumeCreateActivity.class, nextStarted(main)).setup().get();
		((EditText) a.findViewById(R.id.etJYRCName)).setText("测试简历");
		AlertDialog d = dialogAfter(a.btnExPro);
		select(a.positionSpinner, 0);
		select(a.subPositionSpinner, 1);
		confirm(d);
		d = dialogAfter(a.btnExIndustry);
		select(a.industrySpinner, 1);
		confirm(d);
		d = dialogAfter(a.btnExSite);
		select(a.siteSpinner, 0);
		select(a.childSiteSpinner, 0);
		confirm(d);
		((EditText) a.findViewById(R.id.etJYRCExSalary)).setText("7000");
		((EditText) a.findViewById(R.id.etJYRCDesc)).setText("认真负责");
		a.btnSend.performClick();
		waitFor(() -> server.state.find("jyResumes", "Name", "测试简历") != null);
		Map<String, Object> r = server.state.find("jyResumes", "Name", "测试简历");
		assertEquals("103", State.s(r, "ExpectedProfession"));
		assertEquals("112", State.s(r, "ExpectedIndustry"));
		assertEquals("7000", State.s(r, "ExpectedSalary"));
	}

	@Test
	public void editSelfEvaluation() throws Exception {
		JYMyResumeDetailActivity detail = openDetail();
		detail.findViewById(R.id.tvJYMRDDescUpdate).performClick();
		JYMyResumeUpdateActivity a = Robolectric.buildActivity(JYMyResumeUpdateActivity.class, nextStarted(detail)).setup().get();
		((EditText) a.findViewById(R.id.edtSetNewValue)).setText("善于合作");
		a.findViewById(R.id.btnSetUpdateSave).performClick();
		waitFor(() -> "善于合作".equals(State.s(server.state.byId("jyResumes", "1"), "SelfIntroduction")));
		assertEquals("善于合作", State.s(server.state.byId("jyResumes", "1"), "SelfIntroduction"));
	}

	@Test
	public void editExpectations() throws Exception {
		JYMyResumeDetailActivity detail = openDetail();
		detail.findViewById(R.id.tvJYMRDExUpdate).performClick();
		JYMyResumeExUpdateActivity a = Robolectric.buildActivity(JYMyResumeExUpdateActivity.class, nextStarted(detail)).setup().get();
		EditText salary = (EditText) a.findViewById(R.id.etJYRCExSalary);
		assertEquals("6000", salary.getText().toString());
		salary.setText("8000");
		a.findViewById(R.id.btnJYRCSend).performClick();
		waitFor(() -> "8000".equals(State.s(server.state.byId("jyResumes", "1"), "ExpectedSalary")));
		assertEquals("8000", State.s(server.state.byId("jyResumes", "1"), "ExpectedSalary"));
		assertEquals("102", State.s(server.state.byId("jyResumes", "1"), "ExpectedProfession"));
	}

	/** Opens the editor a link of the resume detail starts. */
	private <T extends android.app.Activity> T editor(Class<T> type, int link) throws Exception {
		JYMyResumeDetailActivity detail = openDetail();
		detail.findViewById(link).performClick();
		return Robolectric.buildActivity(type, nextStarted(detail)).setup().get();
	}

	private static void type(android.app.Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	@Test
	public void addInternship() throws Exception {
		JYMyResumePraUpdateActivity a = editor(JYMyResumePraUpdateActivity.class, R.id.tvJYMRDPraAdd);
		type(a, R.id.etJYRCPraCompany, "实习公司");
		type(a, R.id.etJYRCPraPosition, "测试实习生");
		type(a, R.id.edtJYRCPraBT, "2016-07-01");
		type(a, R.id.edtJYRCPraET, "2016-08-31");
		type(a, R.id.etJYRCPraDesc, "功能测试");
		a.findViewById(R.id.btnJYRCSend).performClick();
		waitFor(() -> server.state.find("jyPractices", "Company", "实习公司") != null);
		Map<String, Object> p = server.state.find("jyPractices", "Company", "实习公司");
		assertEquals("1", State.s(p, "ResumeId"));
		assertEquals("测试实习生", State.s(p, "Position"));
		assertEquals("2016-07-01", State.s(p, "BeginDate"));
	}

	@Test
	public void addEducation() throws Exception {
		JYMyResumeEduUpdateActivity a = editor(JYMyResumeEduUpdateActivity.class, R.id.tvJYMRDEduAdd);
		type(a, R.id.etJYRCEduSchool, "第二大学");
		type(a, R.id.edtJYRCEduBT, "2019-09");
		type(a, R.id.edtJYRCEduET, "2022-07");
		shadowOf(dialogAfter(a.findViewById(R.id.imgJYRCEduLevel))).clickOnItem(0);
		type(a, R.id.etJYRCEduDesc, "硕士研究生");
		a.findViewById(R.id.btnJYRCSend).performClick();
		waitFor(() -> server.state.find("jyEducations", "SchoolName", "第二大学") != null);
		Map<String, Object> e = server.state.find("jyEducations", "SchoolName", "第二大学");
		assertEquals("1", State.s(e, "ResumeId"));
		assertEquals("131", State.s(e, "EducationLevel"));
		assertEquals("201909", State.s(e, "BeginDate"));
	}

	@Test
	public void addWorks() throws Exception {
		JYMyResumeWorkUpdateActivty a = editor(JYMyResumeWorkUpdateActivty.class, R.id.tvJYMRDProAdd);
		type(a, R.id.etJYRCWorName, "毕业设计");
		type(a, R.id.etJYRCWorDesc, "校园应用");
		a.findViewById(R.id.btnJYRCSend).performClick();
		waitFor(() -> server.state.find("jyWorks", "Name", "毕业设计") != null);
		assertEquals("1", State.s(server.state.find("jyWorks", "Name", "毕业设计"), "ResumeId"));
	}

	@Test
	public void addForeignLanguage() throws Exception {
		JYMyResumeForUpdateActivty a = editor(JYMyResumeForUpdateActivty.class, R.id.tvJYMRDFroAdd);
		shadowOf(dialogAfter(a.findViewById(R.id.imgJYRCForType))).clickOnItem(0);
		type(a, R.id.etJYRCForDesc, "日语二级");
		a.findViewById(R.id.btnJYRCSend).performClick();
		waitFor(() -> server.state.find("jyForeigns", "Description", "日语二级") != null);
		Map<String, Object> f = server.state.find("jyForeigns", "Description", "日语二级");
		assertEquals("1", State.s(f, "ResumeId"));
		assertEquals("141", State.s(f, "ForeignId"));
	}

	@Test
	public void companyDetail() throws Exception {
		JYMainActivity main = openResumes();
		View recruit = menu(main, R.id.tvJYPositionInfo);
		recruit.findViewById(R.id.tvJYRecruitCompany).performClick();
		((EditText) recruit.findViewById(R.id.etJYRecruitName)).setText("软件");
		recruit.findViewById(R.id.btnJYRecruitSearch).performClick();
		clickRow(listRows(recruit, R.id.lpJYRecruit, 1), 0);
		JYRecruitCompanyDetailActivity a = Robolectric.buildActivity(JYRecruitCompanyDetailActivity.class, nextStarted(main)).setup().get();
		TextView name = (TextView) a.findViewById(R.id.tvJYRCDName);
		waitFor(() -> name.getText().length() > 0);
		assertEquals("北方软件有限公司", name.getText().toString());
		assertEquals("010-12345678", ((TextView) a.findViewById(R.id.tvJYRCDCompTel)).getText().toString());
	}

	@Test
	public void myApplications() throws Exception {
		View apply = menu(openResumes(), R.id.tvJYPositionRecord);
		ListView list = listRows(apply, R.id.lpJYAppPosition, 1);
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("测试工程师", ((TextView) row.findViewById(R.id.tvJYApplyPosTitle)).getText().toString());
		assertEquals("软件开发简历", ((TextView) row.findViewById(R.id.tvJYApplyResume)).getText().toString());
	}

	@Test
	public void externalPositions() throws Exception {
		JYMainActivity main = openResumes();
		clickRow(listRows(menu(main, R.id.tvJYExternalPositionInfo), R.id.lpJYExPosition, 1), 0);
		JYExPositionDetailActivity a = Robolectric.buildActivity(JYExPositionDetailActivity.class, nextStarted(main)).setup().get();
		TextView title = (TextView) a.findViewById(R.id.tvJYExPoTitle);
		waitFor(() -> title.getText().length() > 0);
		assertEquals("暑期实习生招聘", title.getText().toString());
		assertEquals("东方教育集团", ((TextView) a.findViewById(R.id.tvJYExPoCompany)).getText().toString());
	}

	@Test
	public void policyDetail() throws Exception {
		JYMainActivity main = openResumes();
		clickRow(listRows(menu(main, R.id.tvJYPolicy), R.id.lpJYPolicy, 1), 0);
		JYPolicyDetailActivity a = Robolectric.buildActivity(JYPolicyDetailActivity.class, nextStarted(main)).setup().get();
		TextView creator = (TextView) a.findViewById(R.id.tvPDCreator);
		waitFor(() -> creator.getText().length() > 0);
		assertEquals("关于做好毕业生就业工作的通知", ((TextView) a.findViewById(R.id.tvPDName)).getText().toString());
		assertEquals("就业指导中心", creator.getText().toString());
		assertEquals(1, ((ListView) a.findViewById(R.id.lvPDFile)).getAdapter().getCount());
		clickRow((ListView) a.findViewById(R.id.lvPDFile), 0);
		confirm(ShadowAlertDialog.getLatestAlertDialog()); // 确定下载该文件?
		assertEquals(200, status(downloadUri(a)));
	}

	private JYPersonalMainActivity openPersonal() {
		return Robolectric.buildActivity(JYPersonalMainActivity.class).setup().get();
	}

	@Test
	public void personalBaseInfoConfirm() throws Exception {
		JYPersonalMainActivity main = openPersonal();
		View base = menu(main, R.id.tvJYPersonalBase);
		TextView name = (TextView) base.findViewById(R.id.tvJYPerBaseName);
		waitFor(() -> name.getText().length() > 0);
		assertEquals("张三", name.getText().toString());
		assertEquals("13800000001", ((TextView) base.findViewById(R.id.tvJYPerBasePhone)).getText().toString());
		dialogAfter(base.findViewById(R.id.btnJYPerBaseConfirm)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "1".equals(State.s(server.state.find("jyGraduates", "UserId", "1001"), "CheckState")));
		assertEquals("1", State.s(server.state.find("jyGraduates", "UserId", "1001"), "CheckState"));
	}

	@Test
	public void dispatchInfoConfirm() throws Exception {
		View send = menu(openPersonal(), R.id.tvJYPersonalManagement);
		TextView number = (TextView) send.findViewById(R.id.tvJYSendInfoBDZBH);
		waitFor(() -> number.getText().length() > 0);
		assertEquals("201911001", number.getText().toString());
		dialogAfter(send.findViewById(R.id.btnJYSendInfoConfirm)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "1".equals(State.s(server.state.find("jyDispatches", "UserId", "1001"), "CheckState")));
		assertEquals("1", State.s(server.state.find("jyDispatches", "UserId", "1001"), "CheckState"));
	}

	@Test
	public void jobInfoShownAndEdited() throws Exception {
		Map<String, Object> j = new LinkedHashMap<>();
		j.put("UserId", "1001");
		j.put("byqxdm", "151");
		j.put("dwxzdm", "161");
		j.put("dwhydm", "111");
		j.put("gzzwlbdm", "171");
		j.put("dwmc", "北方软件有限公司");
		j.put("dwszddm", "123");
		j.put("SalaryType", "月薪");
		j.put("Salary", "6000");
		j.put("CheckState", "0");
		Map<String, Object> row = server.state.insert("jyJobInfos", j);
		JYPersonalMainActivity main = openPersonal();
		View info = menu(main, R.id.tvJYPersonalInfo);
		TextView company = (TextView) info.findViewById(R.id.tvJYJIDWMC);
		waitFor(() -> company.getText().length() > 0);
		assertEquals("北方软件有限公司", company.getText().toString());
		assertTrue(((TextView) info.findViewById(R.id.tvJYJIDWSZD)).getText().toString().contains("海淀区"));
		info.findViewById(R.id.btnJYJIEdit).performClick();
		JYPersonalJobInfoUpdateActivity a = Robolectric.buildActivity(JYPersonalJobInfoUpdateActivity.class, nextStarted(main)).setup().get();
		type(a, R.id.etJYJISalary, "7000");
		a.findViewById(R.id.btnJYJIInfoSend).performClick();
		waitFor(() -> "7000".equals(State.s(row, "Salary")));
		assertEquals("7000", State.s(row, "Salary"));
		assertEquals("月薪", State.s(row, "SalaryType"));
		assertEquals("123", State.s(row, "dwszddm"));
	}
}

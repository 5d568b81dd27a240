package com.norretix.resume;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.db.UserDao;
import app.model.ReadRecord;
import app.model.UniversityInfo;
import app.model.UserSession;
import socket.udp.CommonBGService;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends CampusTestBase {

	/** Splash → login screen (with the UDP service started) → login over UDP → home. */
	@Test
	public void splashThenLoginReachesHome() throws Exception {
		AppStart start = Robolectric.buildActivity(AppStart.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent service = shadowOf(start).getNextStartedService();
		assertEquals(CommonBGService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(CommonBGService.class, service).create().startCommand(0, 1);
		Intent login = nextStarted(start);
		assertEquals(MainLoginActivity.class.getName(), login.getComponent().getClassName());

		MainLoginActivity activity = Robolectric.buildActivity(MainLoginActivity.class, login).setup().get();
		((EditText) activity.findViewById(R.id.edtMainLoginAccount)).setText("student");
		((EditText) activity.findViewById(R.id.edtMainLoginPassword)).setText("123456");
		activity.findViewById(R.id.btnMainLogin).performClick();

		Intent home = nextStarted(activity);
		assertEquals(MainHomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("1001", UserSession.userId);
	}

	@Test
	public void emptyAccountIsRefused() throws Exception {
		MainLoginActivity activity = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.edtMainLoginPassword)).setText("123456");
		activity.findViewById(R.id.btnMainLogin).performClick();
		assertEquals("请输入用户名....", ShadowToast.getTextOfLatestToast());
	}

	/** Wrong password: the stand-in answers IR 2, the login screen stays and says so. */
	@Test
	public void wrongPasswordStaysOnLogin() throws Exception {
		Intent afterLogout = new Intent(RuntimeEnvironment.getApplication(), MainLoginActivity.class).putExtra("isLogout", "1");
		MainLoginActivity activity = Robolectric.buildActivity(MainLoginActivity.class, afterLogout).setup().get();
		Robolectric.buildService(CommonBGService.class, shadowOf(activity).getNextStartedService()).create().startCommand(0, 1);
		((EditText) activity.findViewById(R.id.edtMainLoginAccount)).setText("student");
		((EditText) activity.findViewById(R.id.edtMainLoginPassword)).setText("654321");
		activity.findViewById(R.id.btnMainLogin).performClick();
		waitFor(() -> "用户名或密码错误!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("用户名或密码错误!", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	/** Module grid: shows the modules of api/apiuser/getfunctions (also from tb_authority offline); a tap opens one. */
	@Test
	public void moduleGridShowsFunctionsAndOpensModule() throws Exception {
		session("1001", "student", "张三");
		AppMainActivity activity = Robolectric.buildActivity(AppMainActivity.class).setup().get();
		View leave = activity.findViewById(R.id.rlAppMainLeave);
		waitFor(() -> leave.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, leave.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.rlAppMainLeaveManage).getVisibility());

		activity.showFunctions(new java.util.ArrayList<String>());
		new AppFunctionLoadTask(activity).execute("0");
		waitFor(() -> leave.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, leave.getVisibility());

		leave.performClick();
		assertEquals(LeaveStuMainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
	}

	/** User info → edit QQ: saved on the stand-in and in the session. */
	@Test
	public void editUserFieldUpdatesServer() throws Exception {
		session("1001", "student", "张三");
		SetUserinfoActivity info = Robolectric.buildActivity(SetUserinfoActivity.class).setup().get();
		info.findViewById(R.id.rlSetUserinfoQQ).performClick();
		SetUserUpdateActivity edit = Robolectric.buildActivity(SetUserUpdateActivity.class, nextStarted(info)).setup().get();
		((EditText) edit.findViewById(R.id.edtSetNewValue)).setText("123456789");
		edit.findViewById(R.id.btnSetUpdateSave).performClick();
		waitFor(edit::isFinishing);
		assertEquals("123456789", server.state.user("1001").get("qq"));
		assertEquals("123456789", UserSession.qq);
	}

	/** Change password: a wrong old one is refused with the server's message, the right one is saved. */
	@Test
	public void changePassword() throws Exception {
		session("1002", "student2", "李四");
		SetUserinfoActivity info = Robolectric.buildActivity(SetUserinfoActivity.class).setup().get();
		info.findViewById(R.id.btnSetUserinfoUpdatePassword).performClick();
		SetUserUpdatePasswordActivity pwd = Robolectric.buildActivity(SetUserUpdatePasswordActivity.class, nextStarted(info)).setup().get();
		((EditText) pwd.findViewById(R.id.edtMoreUpdatePasswordOld)).setText("000000");
		((EditText) pwd.findViewById(R.id.edtMoreUpdatePasswordNew1)).setText("abc123");
		((EditText) pwd.findViewById(R.id.edtMoreUpdatePasswordNew2)).setText("abc123");
		pwd.findViewById(R.id.btnMoreUpdatePasswordSave).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("原密码不正确", ShadowToast.getTextOfLatestToast());
		assertEquals("123456", server.state.user("1002").get("password"));

		((EditText) pwd.findViewById(R.id.edtMoreUpdatePasswordOld)).setText("123456");
		pwd.findViewById(R.id.btnMoreUpdatePasswordSave).performClick();
		waitFor(pwd::isFinishing);
		assertEquals("密码修改成功!", ShadowToast.getTextOfLatestToast());
		assertEquals("abc123", server.state.user("1002").get("password"));
	}

	/** Settings → log out: the saved login is no longer valid and the login screen opens with isLogout=1. */
	@Test
	public void logoutReturnsToLogin() throws Exception {
		session("1001", "student", "张三");
		ReadRecord saved = new ReadRecord();
		saved.userId = "1001";
		saved.account = "student";
		saved.isValid = 1;
		UserDao.saveUserLogin(RuntimeEnvironment.getApplication(), saved);
		MoreMainActivity more = Robolectric.buildActivity(MoreMainActivity.class).setup().get();
		more.findViewById(R.id.btnMoreManiExit).performClick();
		ExitLogoutActivity exit = Robolectric.buildActivity(ExitLogoutActivity.class, nextStarted(more)).setup().get();
		exit.findViewById(R.id.btnExitLogoutLogout).performClick();
		Intent login = nextStarted(exit);
		assertEquals(MainLoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("1", login.getStringExtra("isLogout"));
		assertEquals(0, UserDao.getUserLogin(RuntimeEnvironment.getApplication()).isValid);
	}

	/** The session as login fills it. */
	static void session(String id, String account, String name) {
		UserSession.userId = id;
		UserSession.userName = account;
		UserSession.realName = name;
		UserSession.userType = "1";
		UserSession.role = "1";
		UserSession.orgName = "";
		UserSession.phone = UserSession.qq = UserSession.email = UserSession.address = "";
		UserSession.sex = UserSession.idCard = UserSession.imageUrl = "";
		UserSession.university = new UniversityInfo();
		UserSession.university.id = "1";
	}
}

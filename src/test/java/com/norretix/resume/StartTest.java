package com.norretix.resume;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.db.UserDao;
import app.model.ReadRecord;
import app.model.UserSession;
import socket.udp.CommonBGService;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends CampusTestBase {

	/** Splash → login screen (with the UDP service started) → login over UDP → home, on its module tab. */
	@Test
	public void splashThenLoginReachesHome() throws Exception {
		AppStart start = Robolectric.buildActivity(AppStart.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent service = shadowOf(start).getNextStartedService();
		assertEquals(CommonBGService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(CommonBGService.class, service).create().startCommand(0, 1);
		Intent login = nextStarted(start);
		assertEquals(MainLoginActivity.class.getName(), login.getComponent().getClassName());

		MainLoginActivity activity = loginScreen(login);
		((EditText) activity.findViewById(R.id.edtMainLoginAccount)).setText("student");
		((EditText) activity.findViewById(R.id.edtMainLoginPassword)).setText("123456");
		activity.findViewById(R.id.btnMainLogin).performClick();

		Intent home = nextStarted(activity);
		assertEquals(MainHomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("1001", UserSession.userId);
		MainHomeActivity homeActivity = Robolectric.buildActivity(MainHomeActivity.class, home).setup().get();
		assertEquals("应用", homeActivity.tabHost.getCurrentTabTag());
		assertEquals("设置", ((TextView) homeActivity.findViewById(R.id.btnMainHomeSettings)).getText().toString());
		MainHomeActivity.instance = null;
	}

	/** Leaving the app during the splash and coming back still goes on to the login screen. */
	@Test
	public void splashLeftAndResumedGoesOnToLogin() throws Exception {
		ActivityController<AppStart> splash = Robolectric.buildActivity(AppStart.class).setup();
		ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(manager).setProcesses(new ArrayList<>()); // the app is in the background
		splash.pause().stop();
		splash.restart().start().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(MainLoginActivity.class.getName(), nextStarted(splash.get()).getComponent().getClassName());
	}

	@Test
	public void emptyAccountIsRefused() throws Exception {
		MainLoginActivity activity = loginScreen(null);
		((EditText) activity.findViewById(R.id.edtMainLoginPassword)).setText("123456");
		activity.findViewById(R.id.btnMainLogin).performClick();
		assertEquals("请输入用户名....", ShadowToast.getTextOfLatestToast());
	}

	/** Wrong password: the stand-in answers IR 2, the login screen stays and says so. */
	@Test
	public void wrongPasswordStaysOnLogin() throws Exception {
		Intent afterLogout = new Intent(RuntimeEnvironment.getApplication(), MainLoginActivity.class).putExtra("isLogout", "1");
		MainLoginActivity activity = loginScreen(afterLogout);
		Robolectric.buildService(CommonBGService.class, shadowOf(activity).getNextStartedService()).create().startCommand(0, 1);
		((EditText) activity.findViewById(R.id.edtMainLoginAccount)).setText("student");
		((EditText) activity.findViewById(R.id.edtMainLoginPassword)).setText("654321");
		activity.findViewById(R.id.btnMainLogin).performClick();
		waitFor(() -> "用户名或密码错误!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("用户名或密码错误!", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	/** Module grid: shows the modules of api/apiuser/getfunctions (also from tb_authority offline) (ModuleGridTest opens each). */
	@Test
	public void moduleGridShowsFunctionsOnlineAndOffline() throws Exception {
		session("1001", "student", "张三", "1");
		AppMainActivity activity = Robolectric.buildActivity(AppMainActivity.class).setup().get();
		View leave = activity.findViewById(R.id.rlAppMainLeave);
		waitFor(() -> leave.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, leave.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.rlAppMainLeaveManage).getVisibility());

		activity.showFunctions(new java.util.ArrayList<String>());
		new AppFunctionLoadTask(activity).execute("0");
		waitFor(() -> leave.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, leave.getVisibility());
	}

	/** User info → edit QQ: saved on the stand-in and in the session; edit sex: the saved login keeps the ID card number. */
	@Test
	public void editUserFieldUpdatesServer() throws Exception {
		session("1001", "student", "张三", "1");
		UserSession.idCard = "110101199701010011";
		ReadRecord saved = new ReadRecord();
		saved.userId = "1001";
		saved.idCardNo = UserSession.idCard;
		UserDao.saveUserLogin(RuntimeEnvironment.getApplication(), saved);
		SetUserinfoActivity info = Robolectric.buildActivity(SetUserinfoActivity.class).setup().get();
		assertEquals(View.GONE, info.findViewById(R.id.llSetUserinfoProgress).getVisibility());
		info.findViewById(R.id.rlSetUserinfoQQ).performClick();
		SetUserUpdateActivity edit = Robolectric.buildActivity(SetUserUpdateActivity.class, nextStarted(info)).setup().get();
		((EditText) edit.findViewById(R.id.edtSetNewValue)).setText("123456789");
		edit.findViewById(R.id.btnSetUpdateSave).performClick();
		waitFor(edit::isFinishing);
		assertEquals("123456789", server.state.user("1001").get("qq"));
		assertEquals("123456789", UserSession.qq);

		info.findViewById(R.id.tvSetUserInfoSex).performClick();
		SetUserTitleUpdateActivity sex = Robolectric.buildActivity(SetUserTitleUpdateActivity.class, nextStarted(info)).setup().get();
		sex.findViewById(R.id.btnSetSecondValue).performClick();
		waitFor(sex::isFinishing);
		assertEquals("女", server.state.user("1001").get("sex"));
		assertEquals("110101199701010011", UserDao.getUserLogin(RuntimeEnvironment.getApplication()).idCardNo);
	}

	/** Change password: a wrong old one is refused with the server's message, the right one is saved. */
	@Test
	public void changePassword() throws Exception {
		session("1002", "student2", "李四", "1");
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
		session("1001", "student", "张三", "1");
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

	/** Find password: ID card + account + name → the security question → its answer → a new password set on the stand-in. */
	@Test
	public void findPasswordByQuestion() throws Exception {
		MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
		login.findViewById(R.id.tvMainLoginFindPassword).performClick();
		MainFindPasswordActivity find = Robolectric.buildActivity(MainFindPasswordActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
		find.idCardEdit.setText("110101199701010011");
		find.accountEdit.setText("student");
		find.nameEdit.setText("张三");
		find.okButton.performClick();
		waitFor(() -> find.secondStepLayout.getVisibility() == View.VISIBLE);
		assertEquals("我的小学叫什么名字？", find.questionView.getText().toString());
		find.answerEdit.setText("实验小学");
		find.okButton.performClick();
		waitFor(() -> find.thirdStepLayout.getVisibility() == View.VISIBLE);
		String pwd = (String) server.state.user("1001").get("password");
		server.state.user("1001").put("password", "123456");
		assertEquals(pwd, find.newPasswordView.getText().toString());
		assertEquals(View.GONE, find.questionTipView.getVisibility());
	}

	/** Settings → check version: a newer version on the stand-in shows the red dot and opens the update screen. */
	@Test
	public void newerVersionOffersUpdate() throws Exception {
		session("1001", "student", "张三", "1");
		server.state.t("softwareUpdates").get(0).put("version", "1.1");
		MainHomeActivity.instance = Robolectric.buildActivity(MainHomeActivity.class).get(); // the tab's host
		MoreMainActivity more = Robolectric.buildActivity(MoreMainActivity.class).setup().get();
		more.findViewById(R.id.rlMoreMainCheckVersion).performClick();
		Intent update = nextStarted(more);
		MainHomeActivity.instance = null;
		assertEquals(CommonUpdateActivity.class.getName(), update.getComponent().getClassName());
		assertEquals(View.VISIBLE, more.newVersionView.getVisibility());
		CommonUpdateActivity screen = Robolectric.buildActivity(CommonUpdateActivity.class, update).setup().get();
		assertEquals("版  本  号：1.1", ((android.widget.TextView) screen.findViewById(R.id.tvVersionName)).getText().toString());
	}

	/** User info → avatar → take a photo → leave and come back → upload: the stand-in keeps it, the session holds its URL. */
	@Test
	public void uploadAvatar() throws Exception {
		session("1001", "student", "张三", "1");
		SetUserinfoActivity info = Robolectric.buildActivity(SetUserinfoActivity.class).setup().get();
		info.findViewById(R.id.imgSetUserInfoView).performClick();
		org.robolectric.android.controller.ActivityController<SetUploadUserImageActivity> screen =
				Robolectric.buildActivity(SetUploadUserImageActivity.class, nextStarted(info)).setup();
		SetUploadUserImageActivity up = screen.get();
		assertEquals(View.GONE, up.findViewById(R.id.btnSetUserImgUpload).getVisibility()); // no photo yet
		// the camera (its file:// output Uri trips Robolectric's MediaStore) leaves a photo at cameraPhotoPath
		utility.ImageUtil.getImageDir();
		org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 100000, 100000, 100000); // free space the cache asks for
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png",
				new java.io.File(utility.ImageUtil.cameraPhotoPath));
		up.onActivityResult(1, android.app.Activity.RESULT_OK, null);
		assertEquals(View.VISIBLE, up.findViewById(R.id.btnSetUserImgUpload).getVisibility());
		screen.pause().stop().restart().start().resume(); // the user leaves the app a moment; the photo is still uploaded
		up.findViewById(R.id.btnSetUserImgUpload).performClick();
		waitFor(up::isFinishing);
		String url = (String) server.state.user("1001").get("imageURL");
		assertEquals("上传成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(true, url.length() > 0);
		assertEquals(url, UserSession.imageUrl);
	}

	/** Settings → reset sign-in phone: the period is shown, the password given, this device (its id read at login) becomes the sign-in phone. */
	@Test
	public void resetSignInPhone() throws Exception {
		Robolectric.buildActivity(MainLoginActivity.class).setup();
		session("3001", "manager", "赵辅导员", "1");
		MoreMainActivity more = Robolectric.buildActivity(MoreMainActivity.class).setup().get();
		more.findViewById(R.id.rlMoreMainResetPhone).performClick();
		SetResetPhoneActivity reset = Robolectric.buildActivity(SetResetPhoneActivity.class, nextStarted(more)).setup().get();
		waitFor(reset.okButton::isEnabled);
		assertEquals("可重置手机时间段为：01-01 至 12-31", reset.periodText.getText().toString());
		reset.pwdEdit.setText("123456");
		reset.okButton.performClick();
		waitFor(reset::isFinishing);
		assertEquals("重置签到手机成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(DEVICE_ID, server.state.find("signDevices", "userID", "3001").get("deviceId"));
	}

	/** Settings → reset security question: a wrong password is refused, the right one stores question and answer. */
	@Test
	public void resetSecurityQuestion() throws Exception {
		session("2001", "teacher", "王老师", "1");
		MoreMainActivity more = Robolectric.buildActivity(MoreMainActivity.class).setup().get();
		more.findViewById(R.id.rlMoreMainResetSQ).performClick();
		SetResetSQActivity sq = Robolectric.buildActivity(SetResetSQActivity.class, nextStarted(more)).setup().get();
		sq.questionEdit.setText("我的家乡？");
		sq.answerEdit.setText("北京");
		sq.pwdEdit.setText("000000");
		sq.okButton.performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("重置安全问题失败，请确认输入信息是否正确!", ShadowToast.getTextOfLatestToast());
		sq.pwdEdit.setText("123456");
		sq.okButton.performClick();
		waitFor(sq::isFinishing);
		assertEquals("重置安全问题成功!", ShadowToast.getTextOfLatestToast());
		java.util.Map<String, Object> q = server.state.find("securityQA", "userID", "2001");
		assertEquals("我的家乡？", q.get("question"));
		assertEquals("北京", q.get("answer"));
	}

	/** Home's back key → exit dialog: the UDP service stopped (ExitWorker sends OC first); its button returns to login with isLogout=1. */
	@Test
	public void exitAppReturnsToLogin() throws Exception {
		Intent afterLogout = new Intent(RuntimeEnvironment.getApplication(), MainLoginActivity.class).putExtra("isLogout", "1");
		MainLoginActivity activity = loginScreen(afterLogout);
		Robolectric.buildService(CommonBGService.class, shadowOf(activity).getNextStartedService()).create().startCommand(0, 1);
		((EditText) activity.findViewById(R.id.edtMainLoginAccount)).setText("student2");
		((EditText) activity.findViewById(R.id.edtMainLoginPassword)).setText("123456");
		activity.findViewById(R.id.btnMainLogin).performClick();
		MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class, nextStarted(activity)).setup().get();
		home.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
		CommonExitActivity exit = Robolectric.buildActivity(CommonExitActivity.class, nextStarted(home)).setup().get();
		Intent[] stopped = new Intent[1];
		waitFor(() -> (stopped[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null);
		assertEquals(CommonBGService.class.getName(), stopped[0].getComponent().getClassName());
		exit.findViewById(R.id.exitBtn0).performClick();
		Intent login = nextStarted(exit);
		MainHomeActivity.instance = null;
		assertEquals(MainLoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("1", login.getStringExtra("isLogout"));
	}

	/** Settings → about / QR code: each WebView loads its page under AppConfig2.baseUrl; the stand-in serves both and the QR image. */
	@Test
	public void aboutAndQrCodePages() throws Exception {
		session("1001", "student", "张三", "1");
		MoreMainActivity more = Robolectric.buildActivity(MoreMainActivity.class).setup().get();
		more.findViewById(R.id.rlMoreMainAbout).performClick();
		SetAboutActivity about = Robolectric.buildActivity(SetAboutActivity.class, nextStarted(more)).setup().get();
		assertEquals(server.baseUrl() + "about/index", shadowOf((android.webkit.WebView) about.findViewById(R.id.wvAbout)).getLastLoadedUrl());
		assertEquals(true, get(server.baseUrl() + "about/index").contains("首个版本"));
		more.findViewById(R.id.rlMoreMainQRCode).performClick();
		SetQRCodeActivity qr = Robolectric.buildActivity(SetQRCodeActivity.class, nextStarted(more)).setup().get();
		assertEquals(server.baseUrl() + "Public/About/TwoDimensionalCode",
				shadowOf((android.webkit.WebView) qr.findViewById(R.id.wvAbout)).getLastLoadedUrl());
		String image = get(server.baseUrl() + "Public/About/TwoDimensionalCode").replaceFirst("(?s).*<img src=\"/([^\"]+)\".*", "$1");
		assertEquals(true, get(server.baseUrl() + image).length() > 0);
	}

	/** The page at url, as a WebView would fetch it (a missing page throws). */
	private static String get(String url) throws Exception {
		try (java.io.InputStream in = new java.net.URL(url).openStream()) {
			return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
		}
	}
}

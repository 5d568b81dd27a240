package com.norretix.resume;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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
}

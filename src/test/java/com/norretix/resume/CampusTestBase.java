package com.norretix.resume;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import app.model.AppConfig2;
import app.model.CacheType;
import app.model.DisplayScale;
import app.model.UniversityInfo;
import app.model.UserSession;
import campus.CampusServer;
import socket.udp.UdpConfig;

/** Starts the server stand-in on loopback and points the app's settings at it. */
public abstract class CampusTestBase {
	protected static CampusServer server;
	/** The device's id (ANDROID_ID), which every phone has and Robolectric's device lacks. */
	protected static final String DEVICE_ID = "5f2c9e1a7b3d4c60";

	@BeforeClass
	public static void startServer() throws Exception {
		server = CampusServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void pointAppAtServer() {
		AppConfig2.baseUrl = server.baseUrl();
		UdpConfig.host = "127.0.0.1";
		UdpConfig.port = server.udpPort;
		CacheType.semester = CacheType.startDate = CacheType.endDate = ""; // as in a new process
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
	}

	/**
	 * Runs the main looper until the condition holds, for at most ten seconds. The clock moves 16 ms a step and
	 * each step runs a bounded number of tasks, so a runnable that re-posts itself until an animation ends
	 * (PullDownListView's scroller) sees time pass instead of spinning at one instant.
	 */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		do {
			Thread.sleep(10);
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			for (int i = 0; i < 200 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
				shadowOf(Looper.getMainLooper()).runOneTask();
			}
		} while (!condition.getAsBoolean() && System.currentTimeMillis() < end);
	}

	/** Sets UserSession as the login fills it for a seeded account. */
	protected static void session(String id, String account, String name, String type) {
		UserSession.userId = id;
		UserSession.userName = account;
		UserSession.realName = name;
		UserSession.userType = type;
		UserSession.role = type;
		UserSession.orgName = "";
		UserSession.phone = UserSession.qq = UserSession.email = UserSession.address = "";
		UserSession.sex = UserSession.idCard = UserSession.imageUrl = "";
		UserSession.university = new UniversityInfo();
		UserSession.university.id = "1";
	}

	/** The address of the one download the activity handed to DownloadManager. */
	protected static String downloadUri(Activity activity) {
		DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(1, shadowOf(dm).getRequestCount());
		DownloadManager.Request req = null;
		for (long id = 0; req == null && id < 10; id++) req = shadowOf(dm).getRequest(id);
		return shadowOf(req).getUri().toString();
	}

	/** The HTTP status the stand-in answers for a GET of the URL. */
	protected static int status(String url) throws Exception {
		return ((java.net.HttpURLConnection) new java.net.URL(url).openConnection()).getResponseCode();
	}

	/**
	 * Opens the login screen and waits, as a user's first tap does, until its LoginDisplayInitRunnable has read the
	 * saved login and its message has run; a tap before that lets the saved login, read later, log in a second time.
	 */
	protected static MainLoginActivity loginScreen(Intent intent) throws InterruptedException {
		DisplayScale.width = 0;
		MainLoginActivity activity = Robolectric.buildActivity(MainLoginActivity.class, intent).setup().get();
		waitFor(() -> DisplayScale.width > 0);
		waitFor(() -> shadowOf(Looper.getMainLooper()).isIdle());
		return activity;
	}

	/** Waits for the activity to start another one and returns its Intent. */
	protected static Intent nextStarted(Activity activity) throws InterruptedException {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}
}

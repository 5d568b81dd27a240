// Start command host: runs the app under Robolectric from its launcher against the server stand-in, printing each screen.
package campus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.model.AppConfig2;
import com.norretix.resume.MainLoginActivity;
import com.norretix.resume.R;
import socket.udp.UdpConfig;

/** Run: mvn -B -q test -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false [-Daccount=student -Dpassword=123456] */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
	private final Application app = RuntimeEnvironment.getApplication();
	private Intent next;

	@Test
	public void run() throws Exception {
		CampusServer server = CampusServer.start();
		AppConfig2.baseUrl = server.baseUrl();
		UdpConfig.host = "127.0.0.1";
		UdpConfig.port = server.udpPort;
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2c9e1a7b3d4c61"); // the device's id, which every phone has
		String account = System.getProperty("account"), password = System.getProperty("password", "");
		next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		ActivityController<? extends Activity> shown = null;
		while (next != null) { // start the next screen as Android would: pause the old one, show the new, stop the old
			if (shown != null) shown.pause();
			ActivityController<? extends Activity> started = start(next);
			if (shown != null) { shown.stop(); if (shown.get().isFinishing()) shown.destroy(); }
			Activity a = (shown = started).get();
			print(a);
			if (a instanceof TabActivity) { // the home: Robolectric keeps a tab's Intent unlaunched, so the host shows it
				TabHost.TabSpec tab = shadowOf(((TabActivity) a).getTabHost()).getCurrentTabSpec();
				if (tab != null && shadowOf(tab).getContentAsIntent() != null) print(start(shadowOf(tab).getContentAsIntent()).get());
				break;
			}
			if (a instanceof MainLoginActivity) {
				if (account == null) break;
				((EditText) a.findViewById(R.id.edtMainLoginAccount)).setText(account);
				((EditText) a.findViewById(R.id.edtMainLoginPassword)).setText(password);
				System.out.println("   (typed account " + account + ", clicked login)");
				a.findViewById(R.id.btnMainLogin).performClick();
			}
			next = null;
			waitFor(() -> (next = startedActivity()) != null);
		}
		if (next == null && ShadowToast.getTextOfLatestToast() != null) System.out.println("-- toast " + ShadowToast.getTextOfLatestToast());
		server.stop();
	}

	private static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
	}

	/** The next activity the app started; services it started meanwhile are created and started as Android would. */
	private Intent startedActivity() {
		Intent s;
		while ((s = shadowOf(app).getNextStartedService()) != null) {
			try {
				Robolectric.buildService(Class.forName(s.getComponent().getClassName()).asSubclass(Service.class), s)
						.create().startCommand(0, 1);
				System.out.println("-- service " + s.getComponent().getClassName());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
		return shadowOf(app).getNextStartedActivity();
	}

	/** Lets the screen's background work settle (texts unchanged for a second, at most ten), then prints its texts. */
	private void print(Activity a) throws InterruptedException {
		List<String> last = new ArrayList<>();
		long[] stableSince = { System.currentTimeMillis() };
		waitFor(() -> {
			List<String> now = texts(a.getWindow().getDecorView(), new ArrayList<>());
			if (!now.equals(last)) { last.clear(); last.addAll(now); stableSince[0] = System.currentTimeMillis(); }
			return System.currentTimeMillis() - stableSince[0] > 1000;
		});
		System.out.println("== " + a.getClass().getName());
		for (String t : last) System.out.println("   " + t);
	}

	/** Visible, non-empty TextView/Button texts, in view-tree order. */
	private static List<String> texts(View v, List<String> out) {
		if (!v.isShown()) return out;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString().replace('\n', ' '));
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
		return out;
	}

	/** Runs the main looper until the condition holds, for at most ten seconds (as CampusTestBase.waitFor). */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}

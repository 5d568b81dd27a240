// Stands in for the XG push SDK's XGPushManager: registration makes a token locally (kept per install, no network) and hands it to the app's XGPushBaseReceiver.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class XGPushManager {
	private static final Map<Integer, XGBasicPushNotificationBuilder> builders = new HashMap<Integer, XGBasicPushNotificationBuilder>();

	private interface ReceiverCall {
		void call(XGPushBaseReceiver receiver);
	}

	public static void registerPush(Context context) {
		final Context app = context.getApplicationContext();
		SharedPreferences prefs = app.getSharedPreferences("XGPush", Context.MODE_PRIVATE);
		String token = prefs.getString("token", null);
		if (token == null) {
			token = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("token", token).commit();
		}
		final XGPushRegisterResult result = new XGPushRegisterResult(token);
		deliver(app, receiver -> receiver.onRegisterResult(app, 0, result));
	}

	public static void unregisterPush(Context context) {
		final Context app = context.getApplicationContext();
		deliver(app, receiver -> receiver.onUnregisterResult(app, 0));
	}

	public static void setPushNotificationBuilder(Context context, int id, XGBasicPushNotificationBuilder builder) {
		builders.put(id, builder);
	}

	// the stand-in shows no notifications, so no activity is started by a click
	public static XGPushClickedResult onActivityStarted(Activity activity) {
		return null;
	}

	public static void onActivityStoped(Activity activity) {
	}

	// hands the result, on the main thread, to each receiver of the app that extends XGPushBaseReceiver
	private static void deliver(final Context context, final ReceiverCall call) {
		new Handler(Looper.getMainLooper()).post(() -> {
			ActivityInfo[] receivers = null;
			try {
				receivers = context.getPackageManager().getPackageInfo(context.getPackageName(),
						PackageManager.GET_RECEIVERS).receivers;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			if (receivers == null) {
				return;
			}
			for (ActivityInfo info : receivers) {
				try {
					Class<?> type = Class.forName(info.name);
					if (XGPushBaseReceiver.class.isAssignableFrom(type)) {
						call.call((XGPushBaseReceiver) type.newInstance());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}

// Stands in for the XG push SDK's XGBasicPushNotificationBuilder: keeps the notification settings.
package com.tencent.android.tpush;

import android.net.Uri;

public class XGBasicPushNotificationBuilder {
	private int icon;
	private Uri sound;
	private long[] vibrate;
	private int flags;

	public XGBasicPushNotificationBuilder setIcon(int icon) {
		this.icon = icon;
		return this;
	}

	public XGBasicPushNotificationBuilder setSound(Uri sound) {
		this.sound = sound;
		return this;
	}

	public XGBasicPushNotificationBuilder setVibrate(long[] vibrate) {
		this.vibrate = vibrate;
		return this;
	}

	public XGBasicPushNotificationBuilder setFlags(int flags) {
		this.flags = flags;
		return this;
	}
}

// Stands in for the XG push SDK's XGPushConfig.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
	private static boolean debug;

	public static void enableDebug(Context context, boolean enabled) {
		debug = enabled;
	}
}

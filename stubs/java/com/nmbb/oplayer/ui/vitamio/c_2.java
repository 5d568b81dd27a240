// Stands in for OPlayer's Vitamio LibsChecker (obfuscated c_2): the stand-in player has no decoders to unpack.
package com.nmbb.oplayer.ui.vitamio;

import android.app.Activity;

public class c_2 {
	// checkVitamioLibs(activity, messageId)
	public static boolean a(Activity activity, int messageId) {
		return true;
	}
}

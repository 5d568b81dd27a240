/*
 * Confirm button of the download dialog: closes it and asks the policy screen to download the file
 * into the save directory under the file's base name.
 */
package com.norretix.resume;

import android.content.DialogInterface;

import java.io.File;

import app.model.PolicyFile;
import utility.ImageUtil;

class PolicyDownloadConfirmListener implements
		DialogInterface.OnClickListener {
	final PolicyItemClickListener listener;
	private final PolicyFile policyFile;

	PolicyDownloadConfirmListener(
			PolicyItemClickListener listener,
			PolicyFile file) {
		this.listener = listener;
		policyFile = file;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		String savePath = (new StringBuilder()).append(
				ImageUtil.getSaveDirectory()).append(baseName(policyFile.name))
				.toString();
		listener.activity.downloadFile(savePath, policyFile.url,
				policyFile.name);
	}

	private static String baseName(String name) {
		if (name == null)
			return null;
		// Backslashes become slashes so that only the last segment survives: a\b\c.pdf gives
		// c.pdf, while "." and ".." become empty.
		String base = new File(name.replace('\\', '/')).getName();
		if (base.equals(".") || base.equals(".."))
			return "";
		return base;
	}
}

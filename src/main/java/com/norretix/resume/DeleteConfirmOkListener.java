/*
 * Handles the OK button of a delete confirmation. It closes the dialog, installs a
 * DeleteResultHandler as the activity's load handler, and then runs a DeleteItemTask for the
 * stored type and position on a background thread.
 */
package com.norretix.resume;

import android.content.DialogInterface;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class DeleteConfirmOkListener implements DialogInterface.OnClickListener {
	final DeleteConfirmListener parent;
	private final int type;
	private final int position;

	DeleteConfirmOkListener(DeleteConfirmListener parent, int type, int position) {
		super();
		this.parent = parent;
		this.type = type;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		parent.activity.loadHandler = new DeleteResultHandler(parent.activity);
		ExecutorService executor = Executors.newFixedThreadPool(10);
		executor.submit(new DeleteItemTask(parent.activity, type, position));
		// After shutdown the submitted task still finishes, and then the pool's threads are
		// released.
		executor.shutdown();
	}
}

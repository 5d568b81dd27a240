/*
 * Acts on the download dialog's choice: index 0 passes the project's url and file name to
 * ProjectAdapter.downloadFile, reached through the parent click listener, and every other index
 * does nothing.
 */
package adapter;

import android.content.DialogInterface;

import app.model.ProjectItem;

class DownloadDialogListener implements DialogInterface.OnClickListener {
	final DownloadClickListener clickListener;
	private final ProjectItem project;

	DownloadDialogListener(DownloadClickListener clickListener,
			ProjectItem item) {
		this.clickListener = clickListener;
		this.project = item;
	}

	@Override
	public void onClick(DialogInterface dialog, int i) {
		switch (i) {
		case 0:
			String fileUrl = project.url;
			String fileName = project.fileName;
			clickListener.adapter.downloadFile(fileUrl, fileName);
			break;
		default:

			break;
		}
	}
}

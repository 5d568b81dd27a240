/*
 * Opens a two-entry dialog built on the adapter's activity when a project file is tapped. The
 * choice goes to a DownloadDialogListener carrying the same ProjectItem, which reaches
 * ProjectAdapter.downloadFile through this listener.
 */
package adapter;

import android.app.AlertDialog;
import android.view.View;

import app.model.ProjectItem;

import com.norretix.resume.R;

class DownloadClickListener implements View.OnClickListener {
	final ProjectAdapter adapter;
	private final ProjectItem project;

	DownloadClickListener(ProjectAdapter adapter, ProjectItem item) {
		this.adapter = adapter;
		this.project = item;
	}

	@Override
	public void onClick(View v) {

		String[] menuItems = { "下载", "取消" };

		AlertDialog.Builder ab = new AlertDialog.Builder(adapter.activity);
		ab.setIcon(R.drawable.logo);
		ab.setTitle("下载文件");
		ab.setItems(menuItems, new DownloadDialogListener(this, project));
		AlertDialog aboutDialog = ab.create();
		aboutDialog.show();
	}
}

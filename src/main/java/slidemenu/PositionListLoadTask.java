/*
 * Fetches the resume list from StudentApi in the background, unless the fragment already holds a
 * non-empty list. On the UI thread it then shows the selection dialog if any entries exist.
 */
package slidemenu;

import android.os.AsyncTask;

import app.api.StudentApi;

import java.util.ArrayList;

class PositionListLoadTask extends AsyncTask<Void, String, Void> {
	final FragmentJYRecruitPositionDetail detail;	// 宿主碎片
	
	PositionListLoadTask(FragmentJYRecruitPositionDetail detail) {
		this.detail = detail;
	}

	@Override
	protected Void doInBackground(Void... params) {
		if (detail.positions == null || detail.positions.size() == 0) {
			detail.positions = StudentApi.getResumeList();
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(String... values) {
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// A null result becomes an empty list, so later reads of positions never see null; an
		// empty list shows no dialog.
		if (detail.positions == null) {
			detail.positions = new ArrayList<>();
		}
		if (detail.positions.size() > 0) {
			detail.showPositionDialog();
		}
	}	
}

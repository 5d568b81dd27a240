/*
 * Runs the fragment's load with argument 1 off the UI thread. Back on the UI thread it refreshes
 * the counts and rebinds the adapter.
 */
package slidemenu;

import android.os.AsyncTask;

class AttendanceTask extends AsyncTask<Void, String, Void> {
	final FragmentMCCAttendance attendance;													// 考勤碎片
	
	AttendanceTask(FragmentMCCAttendance attendance) {
		this.attendance = attendance;
	}

	@Override
	protected Void doInBackground(Void... params) {
		attendance.loadAttendance(1);
		return null;
	}

	@Override
	protected void onProgressUpdate(String... values) {
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		attendance.updateCounts();																// 更新详情数据后刷新统计数据显示
		attendance.bindAdapter();
		// The pull refresh is completed only when refreshMode is 1, which AttendanceHandler sets
		// before starting this task.
		if (attendance.refreshMode == 1) {
			attendance.pullList.onRefreshComplete();																// 完成下拉列表刷新操作
		}
	}	
}

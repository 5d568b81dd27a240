/*
 * Fetches score records for one ScoreGroup in the background and, on a match, stores them in the
 * group and in RecordDao, then redraws the owning adapter on the UI thread. doInBackground hands
 * off to syncScores, which queries CourseApi3 with the adapter's courseId and classId and the
 * group's id. onPostExecute hands off to onSyncResult.
 */
package adapter;

import android.os.AsyncTask;

import java.util.List;

import app.api.CourseApi3;
import app.db.RecordDao;
import app.model.ScoreGroup;

class ScoreLoadTask extends AsyncTask<ScoreGroup, String, Boolean> {
	final ScoreGroupAdapter owner;

	ScoreLoadTask(ScoreGroupAdapter o) {
		owner = o;
	}

	@Override
	protected Boolean doInBackground(ScoreGroup... params) {
		// 真实任务
		return syncScores(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// 返回主线程显示数据
		onSyncResult(result);
	}

	@Override
	protected void onProgressUpdate(String... values) {
		onSyncProgress(values);
	}

	protected Boolean syncScores(ScoreGroup... params) {
		boolean result = false;

		// Only params[0] is used; an empty array would throw.
		if (params != null) {
			// 同步
			String groupName = params[0].id;
			// groupName is the group's id, not its display name; the API result is scanned for a
			// group with that id.
			List listItems = CourseApi3.getStudentCourseScores(owner.courseId, owner.classId, groupName);
			if (listItems != null) {
				for (Object item : listItems) {
					ScoreGroup g = (ScoreGroup) item;
					// Only the first returned group whose id matches is used, and the loop stops
					// there.
					if (g.id.equals(groupName)) {
						// The shared ScoreGroup object is mutated on the background thread before
						// it is saved.
						params[0].records = g.records;
						// 获取成功，保存到数据库
						RecordDao.saveListWithTwoKeysAndIndex(owner.fragment.getActivity(), g.records, owner.courseId, owner.classId,
								groupName, owner.type);
						// The result is true only after a match has been found and its records
						// saved.
						result = true;
						break;
					}
				}
			}
		}

		return result;
	}

	protected void onSyncResult(Boolean result) {
		// Calls the base onPostExecute before handling the result.
		super.onPostExecute(result);
		
		if (result) {
			// The redraw lets getView show the new records; on failure nothing redraws, and the
			// position stays marked as requested until setData resets it.
			owner.notifyDataSetChanged();
		}
	}

	protected void onSyncProgress(String... values) {
	}
}

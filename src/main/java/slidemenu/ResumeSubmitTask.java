/*
 * Submits the fragment's selected resume for its position on a background thread. Back on the main
 * thread it either marks the position as applied, records success in the ApplyPosition preferences
 * and closes the activity, or shows a failure dialog.
 */
package slidemenu;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import app.api.StudentApi;
import com.norretix.resume.R;
import utility.DialogUtils;

class ResumeSubmitTask extends AsyncTask<Void, String, String> {
	final FragmentJYRecruitPositionDetail detail;	// 宿主碎片
	
	ResumeSubmitTask(FragmentJYRecruitPositionDetail detail) {
		this.detail = detail;
	}

	@Override
	protected String doInBackground(Void... params) {
		// The API value is turned into text, so only a value that prints as "1" counts as success
		// in onPostExecute.
		String result;
		// 未选中简历时结果为0
		result = String.valueOf(detail.selectedItem != null && detail.selectedItem.id != null
				? StudentApi.putResume(detail.selectedItem.id, detail.positionId) : 0);
		return result;
	}

	@Override
	protected void onProgressUpdate(String... values) {
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		
		if (result.equals("1")) {
			// 投递成功之后，更新本地状态
			detail.positionItem.isPutResume = "1";
			Toast.makeText(detail.activity, "投递简历成功!", Toast.LENGTH_SHORT).show();
			SharedPreferences preferences = detail.activity.getSharedPreferences("ApplyPosition", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("isSuccess", "1");
			boolean done = editor.commit();
			// RESULT_OK is set only if the preference write succeeds, but the activity finishes
			// after any successful submit.
			if (done) {
				detail.activity.setResult(Activity.RESULT_OK);																		// 返回结果
			}
			detail.activity.finish();
		} else {
			DialogUtils.showAlertDialog(detail.activity, "提示信息", "投递简历失败！", R.drawable.logo);
		}
	}	
}

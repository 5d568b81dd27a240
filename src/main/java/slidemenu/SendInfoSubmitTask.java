/*
 * Sends the dispatch-info confirmation check on a background thread. On the main thread it hides
 * the progress dialog, then either stores the confirmed state locally and relabels the button, or
 * re-enables the button and shows a failure dialog.
 */
package slidemenu;

import android.os.AsyncTask;
import android.widget.Toast;

import app.api.StudentApi;
import app.db.RecordDao2;
import com.norretix.resume.R;
import utility.DialogUtils;

class SendInfoSubmitTask extends AsyncTask<Void, String, String> {
	final FragmentJYSendInfo info;																// 宿主碎片
	
	SendInfoSubmitTask(FragmentJYSendInfo info) {
		this.info = info;
	}

	@Override
	protected String doInBackground(Void... params) {
		String result;
		result = String.valueOf(StudentApi.checkDispatchInfo());
		return result;
	}

	@Override
	protected void onProgressUpdate(String... values) {
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		info.progressDialog.dismiss();
		if (result.equals("1")) {
			RecordDao2.setGraduateSendCheckState(info.activity);
			Toast.makeText(info.activity, "提交数据成功!", Toast.LENGTH_SHORT).show();
			info.confirmButton.setText("已确认");
		} else {
			// Only the failure path re-enables the button, so the user can submit again.
			info.confirmButton.setEnabled(true);
			DialogUtils.showAlertDialog(info.activity, "提示信息", "确认信息提交失败！", R.drawable.logo);
		}
	}	
}

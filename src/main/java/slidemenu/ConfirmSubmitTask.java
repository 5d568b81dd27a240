/*
 * Runs a base-info check on a background thread and then updates the owning fragment's progress
 * dialog, confirm button and context-based messages with the outcome. Success is decided only by
 * the text "1".
 */
package slidemenu;

import android.os.AsyncTask;
import android.widget.Toast;

import app.api.StudentApi;
import app.db.RecordDao2;

import com.norretix.resume.R;

import utility.DialogUtils;

class ConfirmSubmitTask extends AsyncTask<Void, String, String> {

	final FragmentJYPersonalBase personalBaseFragment;
	ConfirmSubmitTask(FragmentJYPersonalBase f){
		this.personalBaseFragment = f;
	}
	
	@Override
	protected String doInBackground(Void... arg0) {
		// String.valueOf turns the API result into text, so onPostExecute compares the string
		// form, and only "1" counts as success.
		return String.valueOf(StudentApi.checkBaseInfo());
	}

	@Override
	protected void onProgressUpdate(String... message) {
		
	}
	   @Override
	   protected void onPostExecute(String result) {
			   super.onPostExecute(result);
			   // The dialog is dismissed before branching, so it closes on both outcomes.
			   personalBaseFragment.progressDialog.dismiss();
			   if (result.equals("1")) {
				   // On success the check state is recorded locally, a toast is shown and the
				   // button is relabelled but not re-enabled.
				   RecordDao2.setGraduateCheckState(personalBaseFragment.context);	
				   Toast.makeText(personalBaseFragment.context, "提交数据成功!", Toast.LENGTH_SHORT).show();
				   personalBaseFragment.confirmButton.setText("已确认");
			   } else {
				   // Only the failure branch re-enables the button, so the user can retry after a
				   // failed submit.
				   personalBaseFragment.confirmButton.setEnabled(true);
				   DialogUtils.showAlertDialog(personalBaseFragment.context, "提示信息", "确认信息提交失败！", R.drawable.logo);
			   }
	   }



}

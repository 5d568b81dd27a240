/*
 * Opens the job-info update screen when the view is clicked, launching it through the fragment
 * with request code 0 so the fragment receives the result.
 */
package slidemenu;

import android.content.Intent;
import android.view.View;

import com.norretix.resume.JYPersonalJobInfoUpdateActivity;

class JobInfoEditClickListener implements View.OnClickListener {
	final FragmentJYJobInfo outer;

	JobInfoEditClickListener(FragmentJYJobInfo outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(outer.context, JYPersonalJobInfoUpdateActivity.class);
		outer.startActivityForResult(intent, 0);
	}
}

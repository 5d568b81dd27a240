/*
 * Deletes one resume through the student API and reports to the fragment's refreshHandler, with
 * the API result in arg1 and the position in arg2.
 */
package slidemenu;

import android.os.Message;

import app.api.StudentApi;

class ResumeDeleteRunnable implements Runnable {
	int position;
	final FragmentJYMyResume resume;

	public ResumeDeleteRunnable(FragmentJYMyResume resume,int position) {
		this.resume = resume;
		this.position = position;
	}

	@Override
	public void run() {
		Message message = resume.refreshHandler.obtainMessage();
		// Stays 0 when position is out of range, e.g. -1 or items.size(); no API call is made, but
		// the handler still gets a message.
		int result = 0;
		if (this.position > -1
				&& this.position < resume.items.size()) {
			result = StudentApi.deleteResume(resume.items
					.get(this.position).id);
		}
		message.arg2 = this.position;
		message.arg1 = result;
		message.sendToTarget();
		
	}

}

/*
 * Click handler on the poll voters button. It starts the voter activity from the adapter's
 * activity, with the adapter's thread id under the "threadID" extra.
 */
package adapter;

import android.content.Intent;
import android.view.View;

import com.norretix.resume.MyClassCoursePollVoterActivity;

class PollVoterClickListener implements View.OnClickListener {
	final PostListAdapter2 adapter;

	PollVoterClickListener(final PostListAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(final View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.activity, MyClassCoursePollVoterActivity.class);
		intent.putExtra("threadID", adapter.threadId);
		adapter.activity.startActivity(intent);
	}
}

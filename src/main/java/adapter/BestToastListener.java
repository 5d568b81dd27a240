/*
 * Click handler for a row already marked as best answer. If that row's post carries best-answer
 * data, it shows a long, centred toast built from that data; otherwise the click does nothing.
 */
package adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import app.model.ForumPost;

class BestToastListener implements View.OnClickListener {
	final PostListAdapter2 adapter;
	private final int position;

	BestToastListener(final PostListAdapter2 adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
		if(((ForumPost) adapter.posts.get(position)).bestAnswer!=null){
			// The message is the best-answer user name followed by its create time in parentheses.
			String msg = ((ForumPost) adapter.posts.get(position)).bestAnswer.userName+"("+((ForumPost) adapter.posts.get(position)).bestAnswer.createTime+")";
			Toast to = Toast.makeText(adapter.activity, msg, Toast.LENGTH_LONG);
			to.setGravity(Gravity.CENTER, 0, 0);
			to.show();
		}
	}
}

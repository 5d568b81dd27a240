/*
 * Opens MyClassCourseHWDetailActivity for one homework group, passing the group position as
 * "position" and the adapter's flag as "flag" extras.
 */
package adapter;

import android.content.Intent;
import android.view.View;

import com.norretix.resume.MyClassCourseHWDetailActivity;

class HomeWorkDetailClickListener implements View.OnClickListener {
	final HomeWorkAdapter owner;
	private final int position;

	HomeWorkDetailClickListener(HomeWorkAdapter adapter, int pos) {
		owner = adapter;
		position = pos;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(owner.context, MyClassCourseHWDetailActivity.class);
		// position is fixed when the listener is built, at the row's group index from its latest
		// bind.
		intent.putExtra("position", position);
		intent.putExtra("flag", owner.flag);

		owner.context.startActivity(intent);
	}
}

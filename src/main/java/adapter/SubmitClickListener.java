/*
 * Opens TCCScoreSubmitActivity for one group, passing its position, the load mode, the course id
 * and the class id as the "groupposition", "type", "courseid" and "classid" extras.
 */
package adapter;

import android.content.Intent;
import android.view.View;

import com.norretix.resume.TCCScoreSubmitActivity;

class SubmitClickListener implements View.OnClickListener {
	final ScoreGroupAdapter owner;
	private final int position;

	SubmitClickListener(ScoreGroupAdapter adapter, int pos) {
		owner = adapter;
		position = pos;
	}

	@Override
	public void onClick(View view) {
		// 跳转到成绩提交页面
		Intent intent = new Intent();
		intent.setClass(owner.fragment.getActivity(), TCCScoreSubmitActivity.class);
		intent.putExtra("groupposition", position);
		intent.putExtra("type", owner.type);
		intent.putExtra("courseid", owner.courseId);
		intent.putExtra("classid", owner.classId);

		// Started from the fragment with request code 1, so the result is delivered to
		// FragmentTCCScore's onActivityResult with that code.
		owner.fragment.startActivityForResult(intent, 1);
	}
}

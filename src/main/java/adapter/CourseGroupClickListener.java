package adapter;

import android.view.View;

import com.norretix.resume.R;

/**
 * 分组的详细、操作按钮
 */
class CourseGroupClickListener implements View.OnClickListener {
	final CourseGroupAdapter owner;
	private final int position;

	CourseGroupClickListener(CourseGroupAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.btnTCCGroupListDetail) {
			owner.fragment.openGroupDetail(position);
		} else {
			owner.fragment.showItemOptions(position);
		}
	}
}

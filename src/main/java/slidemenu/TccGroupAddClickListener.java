/*
 * Handles taps on the group list's add button by casting the fragment's context to the course main
 * activity and opening its class picker.
 */
package slidemenu;

import android.view.View;

import com.norretix.resume.TeacherClassCourseMainActivity;

/**
 * 添加按钮点击事件
 */
class TccGroupAddClickListener implements View.OnClickListener {
    final FragmentTCCGroup owner;

    TccGroupAddClickListener(FragmentTCCGroup owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        TeacherClassCourseMainActivity activity = (TeacherClassCourseMainActivity) owner.context;
        activity.openClassPicker();
    }
}

/*
 * Click handler that asks the host activity to open its class picker; because it casts the
 * context, the fragment must sit in TeacherClassCourseMainActivity.
 */
package slidemenu;

import android.view.View;

import com.norretix.resume.TeacherClassCourseMainActivity;

class ScoreSettingsClickListener implements View.OnClickListener {
    final FragmentTCCScore score;

    ScoreSettingsClickListener(FragmentTCCScore host) {
        this.score = host;
    }

    @Override
    public void onClick(View v) {
        ((TeacherClassCourseMainActivity) this.score.context).openClassPicker();
    }
}

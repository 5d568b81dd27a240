/*
 * Handles a choice in the option list for one score record, identified by its group and child
 * position. Option 0 opens TCCScoreSubmitActivity for that record, and option 1 asks for
 * confirmation before deleting it.
 */
package slidemenu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.norretix.resume.R;
import com.norretix.resume.TCCScoreSubmitActivity;

class ScoreItemClickListener implements DialogInterface.OnClickListener {
    final FragmentTCCScore score;
    private final int groupPosition;
    private final int childPosition;

    ScoreItemClickListener(FragmentTCCScore host, int groupPosition, int childPosition) {
        this.score = host;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Option 0 sends both positions plus the score type, course id and class id, and waits for
        // a result under request code 1.
        if (which == 0) {
            Intent intent = new Intent();
            intent.setClass(this.score.context, TCCScoreSubmitActivity.class);
            intent.putExtra("groupposition", this.groupPosition);
            intent.putExtra("childposition", this.childPosition);
            intent.putExtra("type", this.score.scoreType);
            intent.putExtra("courseid", this.score.courseId);
            // classInfo has to be non-null here, since its classId is read directly.
            intent.putExtra("classid", this.score.classInfo.classId);
            this.score.startActivityForResult(intent, 1);
        } else if (which == 1) {
            AlertDialog.Builder builder2 = new AlertDialog.Builder(this.score.context);
            builder2.setIcon(R.drawable.logo);
            builder2.setMessage("确定删除此次评分?删除后不可恢复!");
            builder2.setTitle("消息");
            builder2.setPositiveButton("确认",
                    new ScoreDeleteConfirmListener(this, this.groupPosition, this.childPosition));
            builder2.setNegativeButton("取消",
                    new ScoreDeleteCancelListener(this));
            builder2.create().show();
        }
    }
}

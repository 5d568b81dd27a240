/*
 * Completes a score delete on the UI thread, using msg.arg1 as the group index and msg.arg2 as the
 * record index into the host's scores. With isLoading set, it deletes the record from the database
 * and the list, then refreshes the adapter; otherwise it shows a failure alert.
 */
package slidemenu;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.db.RecordDao;

import com.norretix.resume.R;

import utility.DialogUtils;

class ScoreDeleteHandler extends Handler {
    final FragmentTCCScore score;

    ScoreDeleteHandler(FragmentTCCScore host) {
        this.score = host;
    }

    @Override
    public void handleMessage(Message msg) {
        if (this.score.isLoading) {
            Toast.makeText(this.score.context, "删除成功", Toast.LENGTH_LONG).show();
            try {
                // The record's id is read here, before the record is removed from its group below.
                RecordDao.deleteScore(this.score.context, this.score.courseId, this.score.classInfo.classId,
                        this.score.scores.get(msg.arg1).records.get(msg.arg2).id, this.score.scoreType);
            } catch (Exception e) {
                // A failed database delete is only logged, and the record still leaves the list.
                e.printStackTrace();
            }
            this.score.scores.get(msg.arg1).records.remove(msg.arg2);
            this.score.scoreAdapter.setData(this.score.scores, this.score.scoreType, this.score.classInfo.classId);
        } else {
            DialogUtils.showAlertDialog(this.score.context, "提示信息", "删除失败！", R.drawable.logo);
        }
    }
}

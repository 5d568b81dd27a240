/*
 * Rebuilds the score list on the handler's thread. A new ScoreGroupAdapter is given the host's
 * scores, the current score type and the class id, is attached to scoreList, and then the progress
 * dialog is closed.
 */
package slidemenu;

import adapter.ScoreGroupAdapter;

import android.os.Handler;
import android.os.Message;

class ScoreListHandler2 extends Handler {
    final FragmentTCCScore score;

    ScoreListHandler2(FragmentTCCScore host) {
        this.score = host;
    }

    @Override
    public void handleMessage(Message msg) {
        this.score.scoreAdapter = new ScoreGroupAdapter(this.score, this.score.courseId);
        this.score.scoreAdapter.setData(this.score.scores, this.score.scoreType, this.score.classInfo.classId);
        this.score.scoreList.setAdapter(this.score.scoreAdapter);
        this.score.progressDialog.dismiss();
    }
}

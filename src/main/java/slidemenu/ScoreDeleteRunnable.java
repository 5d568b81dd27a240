/*
 * Background job that deletes one score record, picked by group and child position from the host's
 * scores, and then always sends a message to uiHandler.
 */
package slidemenu;

import android.os.Message;

import app.api.CourseApi3;

class ScoreDeleteRunnable implements Runnable {
    final FragmentTCCScore score;
    int groupPosition;
    int childPosition;

    public ScoreDeleteRunnable(FragmentTCCScore host, int groupPosition, int childPosition) {
        this.score = host;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void run() {
        // isLoading is reset first, so it reads false unless a delete call is made.
        this.score.isLoading = false;
        Message message = this.score.uiHandler.obtainMessage();
        // Both indices are bounds-checked. With an invalid pair, such as group -1, no request is
        // sent and arg1 and arg2 stay 0.
        if (this.groupPosition > -1 && this.childPosition > -1
                && this.groupPosition < this.score.scores.size()
                && this.childPosition < this.score.scores.get(this.groupPosition).records.size()) {
            this.score.isLoading = CourseApi3.deleteScore(this.score.scores.get(this.groupPosition).records.get(this.childPosition).id);
            message.arg1 = this.groupPosition;
            message.arg2 = this.childPosition;
        }
        message.sendToTarget();
    }
}

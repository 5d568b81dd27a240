/*
 * Refresh button handler: it marks the current score type as loaded, shows a progress dialog, and
 * starts a ScoreLoadTask that closes that dialog when done.
 */
package slidemenu;

import android.view.View;

import utility.DialogUtils;

class ScoreRefreshClickListener implements View.OnClickListener {
    final FragmentTCCScore score;

    ScoreRefreshClickListener(FragmentTCCScore host) {
        this.score = host;
    }

    @Override
    public void onClick(View v) {
        // scoreType 0 sets regularLoaded; any other type sets finalLoaded.
        if (this.score.scoreType == 0) {
            this.score.regularLoaded = 1;
        } else {
            this.score.finalLoaded = 1;
        }
        this.score.progressDialog = DialogUtils.showProgressDialog(this.score.context, "请稍后", "正在读取数据中...");
        new ScoreLoadTask(this.score).execute(new Void[0]);
    }
}

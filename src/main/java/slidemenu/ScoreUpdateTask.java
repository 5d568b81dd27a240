/*
 * Runs owner.loadScores() on a background thread, then on the UI thread closes the refresh or
 * load-more indicator of owner.pullDownList, sets whether more pages follow, and redraws through
 * owner.refreshAdapter(). The raw AsyncTask overrides forward to computeScore, showScoreResult and
 * onScoreProgress. loadMode, hasMore, loadedFromNetwork, loadedCount and pageSize are read from
 * the owner only after loadScores has returned.
 */
package slidemenu;

import android.os.AsyncTask;
import android.widget.Toast;

class ScoreUpdateTask extends AsyncTask {
    final FragmentMCCScore owner;


    protected void onScoreProgress(String... progress) {
    }

    ScoreUpdateTask(FragmentMCCScore owner) {
        this.owner = owner;
    }

    protected Void computeScore(Void... params) {
        owner.loadScores();
        return null;
    }

    protected void showScoreResult(Void result) {
        super.onPostExecute(result);

        // A loadMode of 1 is a pull-down refresh. Every other value takes the load-more branch.
        if (owner.loadMode == 1) {
            //下拉刷新
            owner.pullDownList.onRefreshComplete();

            // When hasMore is 0 nothing is redrawn. The "already latest" toast shows only if
            // loadedFromNetwork is 1.
            if (owner.hasMore == 0) {
                if (owner.loadMode == 1 && owner.loadedFromNetwork == 1) {
                    Toast.makeText(owner.context, "当前评分信息已是最新", Toast.LENGTH_SHORT).show();
                }
            } else {

                // Fewer rows than pageSize means the last page was reached. For example, 3 rows
                // against pageSize 10 gives setMore(false).
                if (owner.loadedCount < owner.pageSize) {
                    owner.pullDownList.setMore(false);
                } else {
                    owner.pullDownList.setMore(true);
                }

                owner.refreshAdapter();
            }
        } else {
            //更多
            owner.pullDownList.onLoadMoreComplete();

            if (owner.loadedCount < owner.pageSize) {
                owner.pullDownList.setMore(false);
            } else {
                owner.pullDownList.setMore(true);
            }

            owner.refreshAdapter();
        }
    }

    protected Object doInBackground(Object... params) {
        // Any execute arguments are dropped.
        return this.computeScore();
    }

    protected void onPostExecute(Object result) {
        this.showScoreResult((Void) result);
    }

    protected void onProgressUpdate(Object[] values) {
        this.onScoreProgress((String[]) values);
    }
}

/*
 * Loads homework on a background thread through the host fragment's loadHomeWorks, then on the UI
 * thread updates the pull-down list and adapter from the fields that load left on the host. A
 * loadMode of 1 takes the refresh path, and any other value is treated as a finished load-more.
 */
package slidemenu;

import android.os.AsyncTask;
import android.widget.Toast;

class HomeWorkLoadTask extends AsyncTask<Void, String, Void> {
    final FragmentTCCHomeWork work;

    HomeWorkLoadTask(FragmentTCCHomeWork host) {
        this.work = host;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Runs off the UI thread, and onPostExecute reads the results only after this returns.
        this.work.loadHomeWorks();
        return null;
    }

    @Override
    protected void onProgressUpdate(String... values) {
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (this.work.loadMode == 1) {
            if (this.work.hasData == 0) {
                if (this.work.loadMode == 1 && this.work.firstPage == 1) {
                    Toast.makeText(this.work.context, "当前作业信息已是最新", Toast.LENGTH_SHORT).show();
                }
            } else {
                // A short page means there are no further pages: with pageSize 10 and totalCount
                // 7, load-more is turned off.
                if (this.work.totalCount < this.work.pageSize) {
                    this.work.pullDownListView.setMore(false);
                } else {
                    this.work.pullDownListView.setMore(true);
                }
                this.work.refreshAdapter();
            }
        } else {
            this.work.pullDownListView.onLoadMoreComplete();
            if (this.work.totalCount < this.work.pageSize) {
                this.work.pullDownListView.setMore(false);
            } else {
                this.work.pullDownListView.setMore(true);
            }
            this.work.refreshAdapter();
        }
        // Reached on every path, so the refresh indicator stops even when nothing new arrived.
        this.work.pullDownListView.onRefreshComplete();
    }
}

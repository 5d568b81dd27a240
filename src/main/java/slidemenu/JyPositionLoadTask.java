/*
 * Runs owner.fetchPage() on a background thread, then on the UI thread closes whichever indicator
 * of owner.pullList is active, decides whether more pages can follow, and redraws the list with
 * owner.updateList(). The raw AsyncTask overrides at the bottom only forward to the typed methods
 * computeRecord, showRecordResult and onRecordProgress. The owner's loadMode, hasLoaded, hasMore,
 * resultCount and pageSize are read only after fetchPage has returned.
 */
package slidemenu;

import android.os.AsyncTask;
import android.widget.Toast;

class JyPositionLoadTask extends AsyncTask {
    final FragmentJYDynamicPosition owner;


    protected void onRecordProgress(String... progress) {
    }


    JyPositionLoadTask(FragmentJYDynamicPosition owner) {
        this.owner = owner;
    }

    protected Void computeRecord(Void... params) {
        owner.fetchPage();
        return null;
    }

    protected void showRecordResult(Void result) {
        super.onPostExecute(result);

        // A loadMode of 1 is the pull-down refresh path. Any other value is handled as load-more.
        if (owner.loadMode == 1) {
            //下拉刷新
            owner.pullList.onRefreshComplete();

            // When hasLoaded is 0 the list is not redrawn. The toast appears only if hasMore is
            // also 1.
            if (owner.hasLoaded == 0) {
                if (owner.loadMode == 1 && owner.hasMore == 1) {
                    Toast.makeText(owner.context, "当前记录已是最新", Toast.LENGTH_SHORT).show();
                }
            } else {

                // A page shorter than pageSize ends paging. For example, with pageSize 10, a
                // resultCount of 7 gives setMore(false) and a resultCount of 10 gives
                // setMore(true).
                if (owner.resultCount < owner.pageSize) {
                    owner.pullList.setMore(false);
                } else {
                    owner.pullList.setMore(true);
                }

                owner.updateList();
            }
        } else {
            //更多
            owner.pullList.onLoadMoreComplete();

            if (owner.resultCount < owner.pageSize) {
                owner.pullList.setMore(false);
            } else {
                owner.pullList.setMore(true);
            }

            owner.updateList();
        }
    }

    protected Object doInBackground(Object... params) {
        // The execute arguments are ignored and computeRecord is called with none.
        return this.computeRecord();
    }

    protected void onPostExecute(Object result) {
        this.showRecordResult((Void) result);
    }

    protected void onProgressUpdate(Object[] values) {
        this.onRecordProgress((String[]) values);
    }
}

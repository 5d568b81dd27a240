/*
 * Raw AsyncTask that loads files off the main thread and then updates the pull-down list; the
 * overridden hooks only cast and forward to the typed methods. The fragment's loadMode decides how
 * results are shown: 1 takes the refresh path, and any other value takes the load-more path.
 */
package slidemenu;

import android.os.AsyncTask;
import android.widget.Toast;

class TccFileManageLoadTask extends AsyncTask {
    final FragmentTCCFileManage owner;

    protected void onFileProgress(String... progress) {

    }

    TccFileManageLoadTask(FragmentTCCFileManage owner) {
        this.owner = owner;
    }

    protected Void loadFiles(Void... params) {
        // An empty class filter skips loading, but the post-execute step still runs.
        if (owner.filterClassId.length() > 0) {
            owner.loadFiles();
        }
        return null;
    }

    protected void showFiles(Void result) {
        super.onPostExecute(result);

        if (owner.loadMode == 1) {
            if (owner.importedCount > 0) {
                owner.showImportToast();
            }

            // With hasMoreData at 0, the list is not redrawn, and only a server-loaded result
            // shows the up-to-date toast.
            if (owner.hasMoreData == 0) {
                if (owner.loadMode == 1 && owner.loadedFromServer == 1) {
                    Toast.makeText(owner.context, "当前资料是最新", Toast.LENGTH_SHORT).show();
                }
            } else {

                // Fewer files than one page means no further page: 8 files with pageSize 20 turns
                // load-more off.
                if (owner.totalFiles < owner.pageSize) {
                    owner.pullDownListView.setMore(false);
                } else {
                    owner.pullDownListView.setMore(true);
                }
                owner.refreshDisplayedList();
            }
        } else {
            owner.pullDownListView.onLoadMoreComplete();

            if (owner.totalFiles < owner.pageSize) {
                owner.pullDownListView.setMore(false);
            } else {
                owner.pullDownListView.setMore(true);
            }


            owner.refreshDisplayedList();
        }

        // Runs on both paths, so the refresh indicator always stops.
        owner.pullDownListView.onRefreshComplete();
    }

    protected Object doInBackground(Object... params) {
        return this.loadFiles((Void[]) params);
    }

    protected void onPostExecute(Object result) {
        this.showFiles((Void) result);
    }

    protected void onProgressUpdate(Object[] values) {
        this.onFileProgress((String[]) values);
    }
}

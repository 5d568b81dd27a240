/*
 * Second step after RefreshTask: it loads sub-items off the main thread through loadSubItems, then
 * refreshes the group adapter again on the main thread so the groups show them.
 */
package slidemenu;

import android.os.AsyncTask;

class SecondaryRefreshTask extends AsyncTask<Void, String, Void> {
    final FragmentTCCGroup group;

    SecondaryRefreshTask(FragmentTCCGroup host) {
        this.group = host;
    }

    @Override
    protected Void doInBackground(Void... params) {
        this.group.loadSubItems();
        return null;
    }

    @Override
    protected void onProgressUpdate(String... values) {
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        this.group.refreshGroupAdapter();
    }
}

/*
 * Loads group data off the main thread through loadGroups and refreshes the group adapter on the
 * main thread. It then chains a SecondaryRefreshTask, so sub-items load only after the groups are
 * shown.
 */
package slidemenu;

import android.os.AsyncTask;

class RefreshTask extends AsyncTask<Void, String, Void> {
    final FragmentTCCGroup group;

    RefreshTask(FragmentTCCGroup host) {
        this.group = host;
    }

    @Override
    protected Void doInBackground(Void... params) {
        this.group.loadGroups();
        return null;
    }

    @Override
    protected void onProgressUpdate(String... values) {
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        this.group.refreshGroupAdapter();
        new SecondaryRefreshTask(this.group).execute(new Void[0]);
    }
}

/*
 * Loads scores off the main thread through loadScores, then calls updateAdapter and closes
 * progressDialog on the main thread. The dialog has to exist already; ScoreRefreshClickListener
 * sets it before starting this task.
 */
package slidemenu;

import android.os.AsyncTask;

class ScoreLoadTask extends AsyncTask<Void, String, Void> {
    final FragmentTCCScore score;

    ScoreLoadTask(FragmentTCCScore host) {
        this.score = host;
    }

    @Override
    protected Void doInBackground(Void... params) {
        this.score.loadScores();
        return null;
    }

    @Override
    protected void onProgressUpdate(String... values) {
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        this.score.updateAdapter();
        this.score.progressDialog.dismiss();
    }
}

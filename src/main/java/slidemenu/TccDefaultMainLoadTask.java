/*
 * Raw AsyncTask that loads students off the main thread and then redraws the courses. The
 * overridden hooks only cast their arguments and forward to the typed methods.
 */
package slidemenu;

import android.os.AsyncTask;

class TccDefaultMainLoadTask extends AsyncTask {
    final FragmentTCCDefaultMain owner;

    protected void onDefaultMainProgress(String... progress) {
    }

    TccDefaultMainLoadTask(FragmentTCCDefaultMain owner) {
        this.owner = owner;
    }

    protected Void loadDefaultMain(Void... params) {
        owner.loadStudents();
        return null;
    }

    protected void showDefaultMain(Void result) {
        super.onPostExecute(result);
        owner.showCourses();
    }

    /**
     * Runs on a worker thread, while onPostExecute runs on the main thread after it returns.
     */
    protected Object doInBackground(Object... params) {
        return this.loadDefaultMain((Void[]) params);
    }

    protected void onPostExecute(Object result) {
        this.showDefaultMain((Void) result);
    }

    protected void onProgressUpdate(Object[] values) {
        this.onDefaultMainProgress((String[]) values);
    }
}

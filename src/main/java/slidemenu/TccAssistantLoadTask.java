/*
 * Calls owner.fetchAssistants() on a background thread, then owner.displayAssistants() on the UI
 * thread once the fetch has returned. The raw AsyncTask overrides only forward to the typed
 * loadAssistants, showAssistants and onAssistantProgress.
 */
package slidemenu;

import android.os.AsyncTask;

/**
 * 加载助理异步任务
 */
class TccAssistantLoadTask extends AsyncTask {
    final FragmentTCCAssistant owner;

    protected void onAssistantProgress(String... progress) {
    }

    TccAssistantLoadTask(FragmentTCCAssistant owner) {
        this.owner = owner;
    }

    /**
     * 查询助理信息
     */
    protected Void loadAssistants(Void... params) {
        owner.fetchAssistants();
        return null;
    }

    /**
     * 更新助理界面
     */
    protected void showAssistants(Void result) {
        // AsyncTask's own onPostExecute does nothing, so this call has no effect beyond keeping
        // the chain.
        super.onPostExecute(result);

        owner.displayAssistants();
    }

    protected Object doInBackground(Object... params) {
        // Any execute arguments are ignored.
        return this.loadAssistants();
    }

    protected void onPostExecute(Object result) {
        this.showAssistants((Void) result);
    }

    protected void onProgressUpdate(Object[] values) {
        this.onAssistantProgress((String[]) values);
    }
}

package slidemenu;

import android.os.AsyncTask;

/**
 * Loads knowledge data off the main thread with requestData and keeps the result in a field. Then,
 * on the main thread, it ends the pull-list animation and rebuilds the list from that result.
 */
class KnowledgeLoadTask extends AsyncTask<Void, String, Void> {
    final FragmentTCCKnowledge knowledge;
    private Object result;

    KnowledgeLoadTask(FragmentTCCKnowledge host) {
        this.knowledge = host;
    }

    @Override
    protected Void doInBackground(Void... params) {
        this.result = this.knowledge.requestData();
        return null;
    }

    @Override
    protected void onProgressUpdate(String... values) {
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // loadMode 1 ends a pull-to-refresh and any other value ends a load-more; type 3 selects
        // homeWorkList, and any other type selects knowTypeList.
        if (this.knowledge.loadMode == 1) {
            if (this.knowledge.type == 3) {
                this.knowledge.homeWorkList.onRefreshComplete();
            } else {
                this.knowledge.knowTypeList.onRefreshComplete();
            }
        } else if (this.knowledge.type == 3) {
            this.knowledge.homeWorkList.onLoadMoreComplete();
        } else {
            this.knowledge.knowTypeList.onLoadMoreComplete();
        }
        // createItem runs first so that refreshAdapter sees the items built from the result; the
        // footer is then set to state 1, where KnowledgeRefreshHandler uses 0.
        this.knowledge.createItem(this.result);
        this.knowledge.refreshAdapter();
        this.knowledge.updateFooter(1);
    }
}

package slidemenu;

import android.os.AsyncTask;

class KnowledgeLoadTask extends AsyncTask<Void, String, Void> {
    final FragmentTCCKnowledge knowledge;

    KnowledgeLoadTask(FragmentTCCKnowledge host) {
        this.knowledge = host;
    }

    @Override
    protected Void doInBackground(Void... params) {
        this.knowledge.fetchByType();
        return null;
    }

    @Override
    protected void onProgressUpdate(String... values) {
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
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
        this.knowledge.setAdapterByType();
        this.knowledge.updateLoadState(1);
    }
}

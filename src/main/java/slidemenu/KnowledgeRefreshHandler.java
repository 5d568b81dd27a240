/*
 * Receives loaded data in msg.obj, builds items from it and refreshes the adapter, sets footer
 * state 0, and ends homeWorkList's refresh and the progress dialog.
 */
package slidemenu;

import android.os.Handler;
import android.os.Message;

class KnowledgeRefreshHandler extends Handler {
    final FragmentTCCKnowledge knowledge;

    KnowledgeRefreshHandler(FragmentTCCKnowledge host) {
        this.knowledge = host;
    }

    @Override
    public void handleMessage(Message msg) {
        this.knowledge.createItem(msg.obj);
        this.knowledge.refreshAdapter();
        this.knowledge.updateFooter(0);
        this.knowledge.homeWorkList.onRefreshComplete();
        this.knowledge.progressDialog.dismiss();
    }
}

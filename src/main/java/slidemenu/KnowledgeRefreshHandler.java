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
        this.knowledge.handleData(msg.obj);
        this.knowledge.setAdapterByType();
        this.knowledge.updateLoadState(0);
        this.knowledge.homeWorkList.onRefreshComplete();
        this.knowledge.progressDialog.dismiss();
    }
}

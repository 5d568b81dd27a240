/*
 * Background job that calls the host's requestData and delivers the result as message.obj to
 * loadHandler, which handles it on the handler's thread.
 */
package slidemenu;

import android.os.Message;

class KnowledgeLoadRunnable2 implements Runnable {
    final FragmentTCCKnowledge knowledge;

    KnowledgeLoadRunnable2(FragmentTCCKnowledge host) {
        this.knowledge = host;
    }

    @Override
    public void run() {
        Object result = this.knowledge.requestData();
        Message message = this.knowledge.loadHandler.obtainMessage();
        message.obj = result;
        message.sendToTarget();
    }
}

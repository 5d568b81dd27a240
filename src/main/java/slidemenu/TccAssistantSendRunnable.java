/*
 * Posts an empty message to the fragment's handler, so the handler's work runs on that handler's
 * thread.
 */
package slidemenu;

import android.os.Message;

/**
 * 发送异步任务
 */
class TccAssistantSendRunnable implements Runnable {
    final FragmentTCCAssistant owner;

    TccAssistantSendRunnable(FragmentTCCAssistant owner) {
        this.owner = owner;
    }

    public void run() {
        Message msg = owner.handler.obtainMessage();
        msg.sendToTarget();
    }
}

/*
 * Background step that loads the groups, then signals the fragment's loadHandler so the results
 * are shown on that handler's thread.
 */
package slidemenu;

import android.os.Message;

/**
 * 加载分组任务
 */
class TccGroupLoadRunnable implements Runnable {
    final FragmentTCCGroup owner;

    TccGroupLoadRunnable(FragmentTCCGroup owner) {
        this.owner = owner;
    }

    public void run() {
        owner.loadGroups();
        Message msg = owner.loadHandler.obtainMessage();
        msg.sendToTarget();
    }
}

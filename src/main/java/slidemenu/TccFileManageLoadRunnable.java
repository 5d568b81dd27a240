/*
 * Loads local files through owner.loadFiles() on whatever thread runs it. It then posts an empty
 * message to owner.loadHandler so that handler reacts after loading has finished.
 */
package slidemenu;

import android.os.Message;

/**
 * 资料加载任务
 */
class TccFileManageLoadRunnable implements Runnable {
    final FragmentTCCFileManage owner;

    TccFileManageLoadRunnable(FragmentTCCFileManage owner) {
        this.owner = owner;
    }

    public void run() {
        //加载本地资料
        owner.loadFiles();
        // obtainMessage binds the message to loadHandler, so sendToTarget delivers it there.
        Message msg = owner.loadHandler.obtainMessage();
        msg.sendToTarget();
    }
}

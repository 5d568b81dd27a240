/*
 * Background step that loads top courses with argument 1, then signals the fragment's handler so
 * the display work runs on that handler's thread.
 */
package slidemenu;

import android.os.Message;

class TccDefaultMainRunnable implements Runnable {
    final FragmentTCCDefaultMain owner;

    TccDefaultMainRunnable(FragmentTCCDefaultMain owner) {
        this.owner = owner;
    }

    public void run() {
        owner.loadTopCourses(1);
        Message msg = owner.handler.obtainMessage();
        msg.sendToTarget();
    }
}

/*
 * Redraws the group list and closes the progress dialog, then starts exactly one of two refresh
 * tasks.
 */
package slidemenu;

import android.os.Handler;
import android.os.Message;

/**
 * 刷新分组列表回调
 */
class TccGroupRefreshHandler extends Handler {
    final FragmentTCCGroup owner;

    TccGroupRefreshHandler(FragmentTCCGroup owner) {
        this.owner = owner;
    }

    public void handleMessage(Message msg) {
        owner.refreshGroupAdapter();
        owner.progressDialog.dismiss();
        // RefreshTask runs only when groups exist and loadState is 0; in every other case
        // SecondaryRefreshTask runs.
        if (owner.classes.size() > 0 && owner.loadState == 0) {
            new RefreshTask(owner).execute(new Void[0]);
        } else {
            new SecondaryRefreshTask(owner).execute(new Void[0]);
        }
    }
}

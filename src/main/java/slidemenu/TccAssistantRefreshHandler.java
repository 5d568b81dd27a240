/*
 * When a refresh message arrives, redraws the assistant list and stops the pull-to-refresh and
 * progress indicators, then starts a new load task for every message handled.
 */
package slidemenu;

import android.os.Handler;
import android.os.Message;

/**
 * 刷新助理列表回调
 */
class TccAssistantRefreshHandler extends Handler {
    final FragmentTCCAssistant owner;

    TccAssistantRefreshHandler(FragmentTCCAssistant owner) {
        this.owner = owner;
    }

    public void handleMessage(Message msg) {
        owner.displayAssistants();
        owner.pullDownList.onRefreshComplete();
        owner.progressDialog.dismiss();
        TccAssistantLoadTask task = new TccAssistantLoadTask(owner);
        task.execute(new Void[0]);
    }
}

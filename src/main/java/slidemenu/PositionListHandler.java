/*
 * Runs after a page of dynamic positions has been fetched into the host. It builds a new adapter
 * over the host's items, attaches it to the list, and ends the refresh and progress UI.
 */
package slidemenu;

import adapter.DynamicPositionAdapter;

import android.os.Handler;
import android.os.Message;

class PositionListHandler extends Handler {
    final FragmentJYDynamicPosition position;

    PositionListHandler(FragmentJYDynamicPosition host) {
        this.position = host;
    }

    @Override
    public void handleMessage(Message msg) {
        FragmentJYDynamicPosition fragment = this.position;
        fragment.adapter = new DynamicPositionAdapter(fragment.context);
        // Fewer items than pageSize means no further page, so load-more is off; with pageSize 10,
        // a page of 10 items keeps it on.
        if (this.position.items.size() < this.position.pageSize) {
            this.position.pullList.setMore(false);
        } else {
            this.position.pullList.setMore(true);
        }
        this.position.adapter.setItems(this.position.items);
        this.position.listView.setAdapter(this.position.adapter);
        this.position.pullList.onRefreshComplete();
        this.position.progressDialog.dismiss();
        // While hasLoaded is 0 and items exist, a JyPositionLoadTask is started next.
        if (this.position.items.size() > 0 && this.position.hasLoaded == 0) {
            new JyPositionLoadTask(this.position).execute(new Void[0]);
        }
    }
}

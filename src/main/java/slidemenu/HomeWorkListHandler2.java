/*
 * Runs on the handler's thread after a homework page has been loaded into the host. It builds a
 * fresh adapter over the host's list, attaches it to the expandable list, and ends the refresh and
 * progress UI.
 */
package slidemenu;

import adapter.HomeWorkAdapter;

import android.os.Handler;
import android.os.Message;

class HomeWorkListHandler2 extends Handler {
    final FragmentTCCHomeWork work;

    HomeWorkListHandler2(FragmentTCCHomeWork host) {
        this.work = host;
    }

    @Override
    public void handleMessage(Message msg) {
        this.work.adapter = new HomeWorkAdapter(this.work.context, 4);
        this.work.adapter.setGroups(this.work.homeWorks);
        // A page shorter than pageSize means there is nothing more to fetch, so load-more is
        // turned off; 7 items with pageSize 10 disables it.
        if (this.work.homeWorks.size() < this.work.pageSize) {
            this.work.pullDownListView.setMore(false);
        } else {
            this.work.pullDownListView.setMore(true);
        }
        this.work.expandableListView.setAdapter(this.work.adapter);
        if (this.work.homeWorks.size() > 0) {
            this.work.expandableListView.expandGroup(0);
        }
        this.work.pullDownListView.onRefreshComplete();
        this.work.progressDialog.dismiss();
        // Only while firstPage is 0 and some items came back does a follow-up HomeWorkLoadTask
        // run, with loadMode 1.
        if (this.work.homeWorks.size() > 0 && this.work.firstPage == 0) {
            this.work.loadMode = 1;
            new HomeWorkLoadTask(this.work).execute(new Void[0]);
        }
    }
}

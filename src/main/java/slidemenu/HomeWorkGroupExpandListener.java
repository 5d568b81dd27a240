package slidemenu;

import android.widget.ExpandableListView;

/**
 * Keeps at most one group of the host's homework list expanded: when a group opens, every other
 * group index the adapter reports is collapsed.
 */
class HomeWorkGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final FragmentTCCHomeWork work;

    HomeWorkGroupExpandListener(FragmentTCCHomeWork host) {
        this.work = host;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        for (int i = 0; i < this.work.adapter.getGroupCount(); ++i) {
            if (groupPosition != i) {
                this.work.expandableListView.collapseGroup(i);
            }
        }
    }
}

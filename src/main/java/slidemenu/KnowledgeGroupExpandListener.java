package slidemenu;

import android.widget.ExpandableListView;

/**
 * Keeps only one group of the knowledge fragment's expandable list open: expanding group N
 * collapses every other index from 0 up to the homework adapter's group count.
 */
class KnowledgeGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final FragmentTCCKnowledge knowledge;

    KnowledgeGroupExpandListener(FragmentTCCKnowledge host) {
        this.knowledge = host;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        for (int i = 0; i < this.knowledge.homeWorkAdapter.getGroupCount(); ++i) {
            if (groupPosition != i) {
                this.knowledge.expandableList.collapseGroup(i);
            }
        }
    }
}

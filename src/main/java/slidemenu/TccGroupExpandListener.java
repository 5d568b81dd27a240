/*
 * Keeps at most one group open: expanding a group collapses every other one, and a group whose
 * member list is null or empty shows a loading toast.
 */
package slidemenu;

import android.widget.ExpandableListView;
import android.widget.Toast;

class TccGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final FragmentTCCGroup owner;

    TccGroupExpandListener(FragmentTCCGroup owner) {
        this.owner = owner;
    }

    public void onGroupExpand(int groupPosition) {
        for (int i = 0; i < owner.groupAdapter.getGroupCount(); i++) {
            if (groupPosition != i) {// 关闭其他分组
                owner.expandableListView.collapseGroup(i);
            }
        }

        // Expects groupPosition to index the fragment's classes list the same way the adapter
        // does.
        if (owner.classes.get(groupPosition).members == null || owner.classes.get(groupPosition).members.size() == 0) {
            Toast.makeText(owner.context, "正在加载数据,请稍后....", Toast.LENGTH_LONG).show();
        }
    }
}

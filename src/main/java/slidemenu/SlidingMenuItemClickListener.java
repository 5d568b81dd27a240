/*
 * Handles a tap in the right sliding menu's course-node list. It highlights the node, builds a
 * label from the node and its ancestors, closes the menu and passes the id and label to the
 * knowledge fragment for the user type.
 */
package slidemenu;

import android.view.View;
import android.widget.AdapterView;

import app.model.CourseNode;
import app.model.UserSession;

class SlidingMenuItemClickListener implements AdapterView.OnItemClickListener {
    final RightSlidingMenuFragment fragment;

    SlidingMenuItemClickListener(RightSlidingMenuFragment host) {
        this.fragment = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Position 0 maps to no node, and position n picks index n - 1.
        if (this.fragment.items != null && this.fragment.items.size() != 0 && position > 0) {
            CourseNode node = this.fragment.items.get(position - 1);

            this.fragment.adapter.setSelectedId(node.getId());
            // Invalidating the data set redraws the rows so the new selection shows.
            this.fragment.adapter.notifyDataSetInvalidated();

            // Label is the node name followed by its ancestors' names in parentheses
            String point = node.getName();
            CourseNode parent2 = node.getParent();
            if (parent2 != null) {
                StringBuilder sb = new StringBuilder(String.valueOf(point)).append("(");
                String suffix = "";
                // Each ancestor is prepended, so the root comes first: for node C under B under A,
                // the label is C(AB).
                for (CourseNode n = parent2; n != null; n = n.getParent()) {
                    suffix = n.getName() + suffix;
                }
                point = sb.append(suffix).append(")").toString();
            }

            this.fragment.activity.getSlidingMenu().showContent();

            // User type "2" goes to FragmentTCCKnowledge and any other type to
            // FragmentMCCKnowledge, each through its static instance.
            if (UserSession.userType.equals("2")) {
                FragmentTCCKnowledge.instance.changeKnowledge(node.getId(), point);
            } else {
                FragmentMCCKnowledge.instance.setPoint(node.getId(), point);
            }
        }
    }
}

/*
 * Handles a tap on a course node's check box. If needed it expands the node inline, then passes
 * the new checked state to the adapter's applyCheck and refreshes the list.
 */
package adapter;

import android.view.View;
import android.widget.CheckBox;

import app.model.CourseNode;

import java.util.ArrayList;
import java.util.Iterator;

class CheckClickListener
    implements android.view.View.OnClickListener
{

    /**
     * The list from getItems must be an ArrayList because of the cast. The position is fixed when
     * the row is bound.
     */
    public CheckClickListener(CourseKnowledgeAdapter courseknowledgeadapter,CourseKnowledgeAdapter adr, int posi)
    {
        this.courseknowledgeadapter = courseknowledgeadapter;
        adpter = adr;
        data = (ArrayList)adpter.getItems();
        position = posi;
    }

    private CourseKnowledgeAdapter adpter;
    private ArrayList data;
    private int position;

    public void onClick(View view)
    {
        CheckBox checkBox = (CheckBox)view;
        CourseNode node = (CourseNode)data.get(position);
        boolean flag = checkBox.isChecked();
        // A collapsed node with children is expanded first, and its children are inserted directly
        // after it, one level deeper and collapsed. For example, a node at position 3 with two
        // children puts them at 4 and 5.
        if(!node.isExpanded() && node.hasChildren())
        {
            node.setExpanded(true);
            int lev = node.getLevel() + 1;
            int i = 0;
            for(Iterator iterator = node.getChildren().iterator(); iterator.hasNext();)
            {
                CourseNode courseNode = (CourseNode)iterator.next();
                i++;
                courseNode.setLevel(lev);
                courseNode.setExpanded(false);
                data.add(position + i, courseNode);
            }

        }
        // A checked box maps to 1 and an unchecked one to 0.
        courseknowledgeadapter.applyCheck(node, flag ? 1 : 0);
        adpter.notifyDataSetChanged();
    }

    final CourseKnowledgeAdapter courseknowledgeadapter;
}

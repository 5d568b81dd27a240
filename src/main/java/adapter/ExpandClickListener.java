/*
 * Expands or collapses one row of a flattened tree of CourseNode items when that row is clicked.
 * The click handler edits the list returned by the adapter's getItems, inserting or removing the
 * node's descendants directly after it, and then calls notifyDataSetChanged. Rows whose node has
 * no children ignore the click.
 */
package adapter;

import android.view.View;

import app.model.CourseNode;

import java.util.ArrayList;
import java.util.Iterator;

class ExpandClickListener
    implements android.view.View.OnClickListener
{

    public ExpandClickListener(CourseKnowledgeAdapter courseknowledgeadapter, CourseKnowledgeAdapter adapter,int posi)
    {
        this.courseknowledgeadapter = courseknowledgeadapter;
        data = (ArrayList)adapter.getItems();
        adaptr = adapter;
        position = posi;
    }

    final CourseKnowledgeAdapter courseknowledgeadapter;
	private CourseKnowledgeAdapter adaptr;
    private ArrayList data;
    private int position;

    public void onClick(View view)
    {
		CourseNode node;
        if(((CourseNode)data.get(position)).hasChildren())
        {
            if(((CourseNode)data.get(position)).isExpanded())
            {
            CourseNode courseNode;
                ((CourseNode)data.get(position)).setExpanded(false);
                 courseNode = (CourseNode)data.get(position);
                ArrayList arraylist = new ArrayList();
                // Collects only the contiguous run of deeper rows after the node. For example, a
                // level-1 node at position 3 followed by levels 2, 2, 1 removes positions 4 and 5
                // and stops at 6.
                for(int i = position + 1; i < data.size() && courseNode.getLevel() < ((CourseNode)data.get(i)).getLevel(); i++)
                    arraylist.add((CourseNode)data.get(i));

                data.removeAll(arraylist);
                adaptr.notifyDataSetChanged();
            } else
            {
                node = (CourseNode)data.get(position);
                node.setExpanded(true);
                int level = node.getLevel() + 1;
                int i = 0;
                // Children are inserted in iteration order right after the parent. Each child is
                // marked collapsed, so grandchildren stay hidden until their own row is clicked.
                for(Iterator iterator = node.getChildren().iterator(); iterator.hasNext();)
                {
                    CourseNode child =(CourseNode)iterator.next();
                    i++;
                    child.setLevel(level);
                    child.setExpanded(false);
                    data.add(position + i, child);
                }

                adaptr.notifyDataSetChanged();
            }
        }
    }
}

/*
 * Shows a tree of CourseNode items as a flat list. The indent grows with node level, each row has
 * an expand icon, and in mode 1 each row also has a check box whose state comes from checkedIds.
 * applyCheck keeps those entries and the nodes' checked flags in step, cascading down to all
 * children and up one step to the parent. CheckClickListener calls applyCheck and inserts child
 * nodes into the shared data list, and an ExpandClickListener is attached to each icon with its
 * row position.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.norretix.resume.R;

import app.model.CourseNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CourseKnowledgeAdapter extends BaseAdapter
{

    /**
     * checkedIds starts as a shallow clone of ckdlSel, which must be an ArrayList when non-null,
     * so toggling leaves the caller's list unchanged; null gives an empty list. Mode 0 sets the
     * static indentStep to 10 for every instance; other modes keep its current value, which is 20
     * unless changed.
     */
    public CourseKnowledgeAdapter(Context context,List data,List ckdlSel,int mode)
    {
        expandIcon = 0;
        foldedIcon = 0;
        selectedId = "-1";
        this.context = context;
        this.data = data;
        checkedIds = ckdlSel != null ? (List)((ArrayList)ckdlSel).clone() : ((List) (new ArrayList()));
        this.mode = mode;
        if(this.mode == 0)
        {
            indentStep = 10;
            expandIcon = R.drawable.lv_expandable_expand;
            foldedIcon = R.drawable.lv_expandable_folded;
        } else
        {
            expandIcon = R.drawable.expandable_expand;
            foldedIcon = R.drawable.expandable_folded;
        }
    }

    // checkedIds holds entries of the form "id#name"
    void applyCheck(CourseNode node, int check)
    {
      // Starts true; both branches that read it assign it first.
      boolean flag=true;
        // The node is unchecked and its first matching entry removed before anything else, so the
        // steps below never see it as checked. The loop breaks right after the remove, so the
        // iterator is never advanced after the list changes.
        node.setChecked(false);
        for(Iterator iterator = checkedIds.iterator(); iterator.hasNext();)
        {
            String item =  (String)iterator.next();
            if(!item.split("#")[0].equals(node.getId()))
                continue;
            checkedIds.remove(item);
            break;
        }

        // Checking adds this node's entry. If the parent is unchecked, it also checks the parent
        // and adds the parent's entry; grandparents are not touched.
        if(check == 1)
        {
            node.setChecked(true);
            checkedIds.add((new StringBuilder(String.valueOf(node.getId()))).append("#").append(node.getName()).toString());
            if(node.hasParent() && !node.getParent().isChecked())
            {
                node.getParent().setChecked(true);
                checkedIds.add((new StringBuilder(String.valueOf(node.getParent().getId()))).append("#").append(node.getParent().getName()).toString());
            }
        } else
        if(node.hasParent())
        {
            // On uncheck, the parent stays checked only if some sibling is still checked. Expanded
            // nodes test the siblings' isChecked flags, while collapsed ones look for the
            // siblings' ids in checkedIds. This node was already cleared above, so it never
            // counts.
            if(node.isExpanded())
            {
                boolean flag1 = false;
                for(Iterator iterator1 = node.getParent().getChildren().iterator(); iterator1.hasNext();)
                {
                    CourseNode child =(CourseNode) iterator1.next();
                    if(!child.isChecked())
                        continue;
                    flag1 = true;
                    break;
                }

                flag = flag1;
            } else
            {
                flag = false;
                for(Iterator iterator2 = node.getParent().getChildren().iterator(); iterator2.hasNext();)
                {
                    CourseNode child = (CourseNode)iterator2.next();
                    for(Iterator iterator3 = checkedIds.iterator(); iterator3.hasNext();)
                    {
                        String item = (String) iterator3.next();
                        if(!item.split("#")[0].equals(child.getId()))
                            continue;
                        flag = true;
                        break;
                    }

                }

            }
            // No checked sibling is left, so the parent is unchecked and its first entry removed.
            if(!flag)
            {
                node.getParent().setChecked(false);
                for(Iterator iterator4 = checkedIds.iterator(); iterator4.hasNext();)
                {
                    String item = (String) iterator4.next();
                    if(!item.split("#")[0].equals(node.getParent().getId()))
                        continue;
                    checkedIds.remove(item);
                    break;
                }

            }
        }
        // Children get the same check value recursively; each child's own call also re-examines
        // this node as its parent.
        if(node.hasChildren())
            applyCheckAll(node.getChildren(), check);
    }

    private void applyCheckAll(List allCourseNode, int check)
    {
        CourseNode item ;
        // applyCheck runs in the loop's update clause, after each item is read, so it is called
        // once per child.
        for(Iterator iterator = allCourseNode.iterator(); iterator.hasNext(); applyCheck(item, check))
            item = (CourseNode)iterator.next();

    }

    /**
     * Returns the live list, which CheckClickListener casts to ArrayList and inserts into.
     */
    public List getItems()
    {
        return data;
    }

    public void setSelectedId(String id)
    {
        selectedId = id;
    }

    public int getCount()
    {
        return data.size();
    }

    public Object getItem(int position)
    {
        return data.get(position);
    }

    public long getItemId(int position)
    {
        return (long)position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ExpandClickListener neclclk;
        CheckClickListener checkClickListener;
        KnowledgeViewHolder holder;
        CourseNode node;
        int level;

        boolean flag=false;
        // A new row is inflated on every call; convertView is not reused.
        View view = View.inflate(context, R.layout.my_class_course_knowledge_list, null);
        holder = new KnowledgeViewHolder(this);
        holder.setNameView((TextView)view.findViewById(R.id.tvMCCKnowledgeListName));
        holder.setIconView((ImageView)view.findViewById(R.id.ivMCCKnowledgeListIcon));
        holder.setCheckBox((CheckBox)view.findViewById(R.id.chbMCCKnowledgeList));
        view.setTag(holder);
        node = (CourseNode)getItem(position);
        // The row whose id equals selectedId gets the colour int -256, and every other row gets 0,
        // which is fully transparent.
        if(node.getId().equals(selectedId))
        {
            view.setBackgroundColor(-256);
        } else
        {
            view.setBackgroundColor(0);
        }
        level = node.getLevel();

        // The left padding is indentStep*(level+1); with indentStep 10, level 2 gives 30.
        holder.getIconView().setPadding(indentStep * (level + 1), holder.iconView.getPaddingTop(), 0, holder.iconView.getPaddingBottom());
        holder.getNameView().setText(node.getName());
        if(mode == 0 && level > 1)
        {
            holder.getNameView().setTextSize(10F);
        }
        // In mode 1 the check box mirrors checkedIds, and the node's checked flag is overwritten
        // to match on every bind. Other modes hide the box.
        if(mode == 1)
        {
            Iterator iterator = checkedIds.iterator();

            do
            {
                if(!iterator.hasNext())
                    break;
                String item1 = (String) iterator.next();
                if(item1.split("#")[0].equals(node.getId()))
                {
                    flag = true;
                    break;
                }
            } while(true);
            holder.getCheckBox().setChecked(flag);
            node.setChecked(flag);
            checkClickListener = new CheckClickListener(this, this, position);
            holder.getCheckBox().setOnClickListener(checkClickListener);
        } else
        {
            holder.getCheckBox().setVisibility(View.GONE);
        }
        // Leaves get INVISIBLE rather than GONE, which keeps the icon's space in the layout.
        if(node.hasChildren() && !node.isExpanded())
        {
            holder.getIconView().setImageResource(foldedIcon);
            holder.getIconView().setVisibility(View.VISIBLE);
        } else
        if(node.hasChildren() && node.isExpanded())
        {
            holder.getIconView().setImageResource(expandIcon);
            holder.getIconView().setVisibility(View.VISIBLE);
        } else
        if(!node.hasChildren())
        {
            holder.getIconView().setImageResource(foldedIcon);
            holder.getIconView().setVisibility(View.INVISIBLE);
        }
        // Built like CheckClickListener, with the same adapter passed twice and the position from
        // bind time.
        neclclk = new ExpandClickListener(this, this, position);
        holder.getIconView().setOnClickListener(neclclk);
        return view;
    }

    private Context context;
    private List data;
    /**
     * Entries are compared by the text before the first '#', so an id containing '#' never
     * matches.
     */
    public List checkedIds;
    /**
     * Static and shared by all instances; the mode 0 constructor changes it.
     */
    private static int indentStep = 20;
    private int expandIcon;
    private int foldedIcon;
    private int mode;
    private String selectedId;

}

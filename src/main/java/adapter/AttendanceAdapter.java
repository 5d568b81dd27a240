/*
 * Feeds an expandable list in which each group is a String from groupNames and its children are
 * the Contact entries in the inner list at the same index of childLists. Each child row shows the
 * contact's name and number, a photo, four counters and a summary label, all taken from a scan of
 * statusRecords (AttendanceRecord2 items) for the contact's id. The summary's status code also
 * becomes the row view's tag, so code holding the view can read the status from it. The three
 * lists are kept by reference and must stay parallel: group i's children sit at childLists index
 * i.
 */
package adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norretix.resume.R;

import app.model.AttendanceRecord2;
import app.model.Contact;

import imagehandler.CommonImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import utility.StringUtils2;

public class AttendanceAdapter extends BaseExpandableListAdapter
{

    /**
     * The fields are first set to empty values and then overwritten by the arguments, so a null
     * argument still leaves a null field. getGroupCount and getChildrenCount return 0 in that case
     * by catching the exception.
     */
    public AttendanceAdapter(Context context, List gnm, List lchl, List data, String nodeId)
    {
        statusRecords = new ArrayList();
        groupNames = new ArrayList();
        childLists = new ArrayList();
        selectedId = "";
        resources = context.getResources();
        this.context = context;
        groupNames = gnm;
        childLists = lchl;
        statusRecords = data;
        selectedId = nodeId;
    }

    /**
     * Size of the child list for group posi, used for the group subtitle. Unlike getChildrenCount
     * it has no fallback, so an index outside childLists throws.
     */
    public int getChildSize(int posi)
    {
        List list = (List)childLists.get(posi);
        return list.size();
    }

    public Object getChild(int groupPosition, int childPosition)
    {
        List temp = (List)childLists.get(groupPosition);
        return temp.get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition)
    {
        return (long)childPosition;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        // Every call inflates a fresh row and ignores convertView, so nothing carries over from
        // recycled rows. The holder set as the tag is replaced by a status code string further
        // down.
        AttendanceRowHolder holder = new AttendanceRowHolder(this);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.class_attendance_list, null);
        holder.titleView = (TextView)view.findViewById(R.id.tvCAListTitle);
        holder.absenceView = (TextView)view.findViewById(R.id.tvCAListAbsence);
        holder.lateView = (TextView)view.findViewById(R.id.tvCAListLate);
        holder.earlyView = (TextView)view.findViewById(R.id.tvCAListEarly);
        holder.leaveView = (TextView)view.findViewById(R.id.tvCAListBegOff);
        holder.summaryView = (TextView)view.findViewById(R.id.tvCAListSummary);
        holder.photoView = (CommonImageView)view.findViewById(R.id.imgCAListUserPhoto);
        holder.statusView = (TextView)view.findViewById(R.id.tvCAStatus);
        view.setTag(holder);
        Contact child = (Contact)((List)childLists.get(groupPosition)).get(childPosition);
        holder.titleView.setText((new StringBuilder(String.valueOf(child.name))).append(" ").append(child.no).toString());
        // A blank photo path skips loading; otherwise the path is passed without its first
        // character.
        if(!child.photo.trim().equals(""))
        {
            holder.photoView.load(child.photo.substring(1), context, 0x4000, 1);
        }
        // Hidden by default and shown only when the deciding record's flag is "0".
        holder.statusView.setVisibility(View.GONE);

        // Each counter ends as 0 or 1, since a single record decides. For example, if the
        // contact's first matching record has type "2" and a later one has "4", the result is late
        // 1 and absence 0.
        int absence = 0;
        int late = 0;
        int early = 0;
        int leave = 0;
        int normal = 0;
		AttendanceRecord2 asr;
        // Records of other students are skipped by comparing studentId with child.id; if none
        // match, every counter stays 0.
        Iterator iterator = statusRecords.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            asr = (AttendanceRecord2)iterator.next();
            if(!asr.studentId.equals(child.id))
                continue;
            // the first record of this student with a known status decides the counts
            if(asr.absenceType.equals("1"))
                leave = 1;
            else if(asr.absenceType.equals("2"))
                late = 1;
            else if(asr.absenceType.equals("3"))
                early = 1;
            else if(asr.absenceType.equals("4"))
                absence = 1;
            else if(asr.absenceType.equals("5"))
                normal = 1;
            else
                continue;
            // Only the flag of the deciding record is read; any later record is never reached
            // because of the break.
            if(asr.flag.equals("0"))
            {
                holder.statusView.setText("\u672A\u540C\u6B65");
                holder.statusView.setVisibility(View.VISIBLE);
            }
            break;
        } while(true);
        // Each label is a fixed prefix followed by its counter.
        holder.absenceView.setText((new StringBuilder("\u65F7\u8BFE\uFF1A")).append(absence).toString());
        holder.lateView.setText((new StringBuilder("\u8FDF\u5230\uFF1A")).append(late).toString());
        holder.earlyView.setText((new StringBuilder("\u65E9\u9000\uFF1A")).append(early).toString());
        holder.leaveView.setText((new StringBuilder("\u8BF7\u5047\uFF1A")).append(leave).toString());
        holder.summaryView.setVisibility(View.GONE);
        // The summary picks one status in the fixed priority absence, late, early, leave, normal.
        // It colours the status from its matching resource and replaces the view tag with its code
        // ("4", "2", "3", "1", "5"), the same codes absenceType uses.
        if(absence > 0)
        {
            view.setTag("4");
            holder.summaryView.setVisibility(View.VISIBLE);
            holder.summaryView.setText("\u65F7\u8BFE");
            holder.summaryView.setTextColor(resources.getColor(R.color.common_absence_title));
        } else
        if(late > 0)
        {
            view.setTag("2");
            holder.summaryView.setVisibility(View.VISIBLE);
            holder.summaryView.setText("\u8FDF\u5230");
            holder.summaryView.setTextColor(resources.getColor(R.color.common_late_title));
        } else
        if(early > 0)
        {
            view.setTag("3");
            holder.summaryView.setVisibility(View.VISIBLE);
            holder.summaryView.setText("\u65E9\u9000");
            holder.summaryView.setTextColor(resources.getColor(R.color.common_early_title));
        } else
        if(leave > 0)
        {
            view.setTag("1");
            holder.summaryView.setVisibility(View.VISIBLE);
            holder.summaryView.setText("\u8BF7\u5047");
            holder.summaryView.setTextColor(resources.getColor(R.color.common_begoff_title));
        } else
        if(normal > 0)
        {
            view.setTag("5");
            holder.summaryView.setVisibility(View.VISIBLE);
            holder.summaryView.setText("\u6B63\u5E38");
            holder.summaryView.setTextColor(resources.getColor(R.color.common_normal_title));
        } else
        {
            // With no deciding record, the row still shows the normal label when selectedId is
            // neither "-1" nor empty. Its tag becomes "0" rather than "5" either way, so tag
            // readers can tell this default apart from a record-backed normal.
            if(!selectedId.equals("-1") && selectedId.length() != 0)
            {
                holder.summaryView.setVisibility(View.VISIBLE);
                holder.summaryView.setText("\u6B63\u5E38");
                holder.summaryView.setTextColor(resources.getColor(R.color.common_normal_title));
            }
            view.setTag("0");
        }
        return view;
    }

    /**
     * Returns 0 instead of throwing when childLists is null or groupPosition is out of range,
     * since any exception is swallowed.
     */
    public int getChildrenCount(int groupPosition)
    {
        int i = 0;
        try
        {
            i = ((List)childLists.get(groupPosition)).size();
        }
        catch(Exception exception) { }
        return i;
    }

    /**
     * Elements of groupNames must be Strings, because of the cast.
     */
    public Object getGroup(int groupPosition)
    {
        return ((String)groupNames.get(groupPosition)).toString();
    }

    /**
     * Returns 0 when groupNames is null.
     */
    public int getGroupCount()
    {
        int i = 0;
        try
        {
            i = groupNames.size();
        }
        catch(Exception exception) { }
        return i;
    }

    public long getGroupId(int groupPosition)
    {
        return (long)groupPosition;
    }

    /**
     * Group rows, unlike child rows, are recycled through a GroupHolder2 stored as the view tag.
     */
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        GroupHolder2 holder = null;
        if(convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.common_listview_header, null);
            holder = new GroupHolder2(this);
            holder.titleView = (TextView)convertView.findViewById(R.id.tvCommonListTitle);
            holder.subtitleView = (TextView)convertView.findViewById(R.id.tvCommonListText);
            holder.iconView = (ImageView)convertView.findViewById(R.id.ivCommonListImage);
            convertView.setTag(holder);
        } else
        {
            holder = (GroupHolder2)convertView.getTag();
        }
        holder.titleView.setText(getGroup(groupPosition).toString());
        // Titles longer than 20 by StringUtils2.getGbkLength get text size 10.
        if(StringUtils2.getGbkLength(getGroup(groupPosition).toString()) > 20)
        {
            holder.titleView.setTextSize(10F);
        }
        // The subtitle is the child count followed by a fixed suffix. The icon then reflects
        // whether the group is expanded.
        holder.subtitleView.setText((new StringBuilder(String.valueOf(getChildSize(groupPosition)))).append("\u4E2A\u5B66\u751F").toString());
        if(isExpanded)
        {
            holder.iconView.setImageResource(R.drawable.expandable_expand);
        } else
        {
            holder.iconView.setImageResource(R.drawable.expandable_folded);
        }
        return convertView;
    }

    public boolean hasStableIds()
    {
        return true;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }

    Resources resources;
    private Context context;
    private List statusRecords;
    private List groupNames;
    private List childLists;
    /**
     * Compared only against "-1" and the empty string; any other value turns on the default normal
     * label for rows with no deciding record.
     */
    private String selectedId;

}

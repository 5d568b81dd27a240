/*
 * Puts the group-editing activity's members into list rows. Each row shows the name with the
 * student number, the sex and the phone, plus either a set-leader button or a header icon.
 * refresh() copies activity.members into the adapter's own list and redraws, so the list stays
 * empty until refresh() first runs with non-null members. activity.selectedId decides which row is
 * the leader, and each leader button carries its member id for GroupMemberClickListener.
 */
package com.norretix.resume;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.GroupMember;

import java.util.ArrayList;

public class GroupMemberAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * This is a shallow copy of activity.members taken in refresh(), so later changes to the
     * activity's list only appear after another refresh().
     */
    private ArrayList items;
	final TCCGroupAddActivity activity;

    public GroupMemberAdapter(TCCGroupAddActivity tccgroupaddactivity, Context context)
    {
    	activity = tccgroupaddactivity;
        items = new ArrayList();
        inflater = LayoutInflater.from(context);
    }

    public void refresh()
    {
        // When members is null, both the current items and the view are left unchanged.
        if(activity.members != null)
        {
            items = (ArrayList)activity.members.clone();
            notifyDataSetChanged();
        }
    }

    public int getCount()
    {
        int i;
        if(items == null)
            i = 0;
        else
            i = items.size();
        return i;
    }

    @SuppressWarnings("unused")
	public Object getItem(int i)
    {
        return null;
    }

    @SuppressWarnings("unused")
	public long getItemId(int i)
    {
        return 0L;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        MemberViewHolder memberviewHolder;
        // A recycled row keeps its MemberViewHolder in the view tag, so findViewById runs only
        // when the row is first inflated.
        if(view == null)
        {
            memberviewHolder = new MemberViewHolder(this);
            view = inflater.inflate(R.layout.teacher_class_course_group_d_list, null);
            memberviewHolder.nameView = (TextView)view.findViewById(R.id.tvTCCGroupDListName);
            memberviewHolder.sexView = (TextView)view.findViewById(R.id.tvTCCGroupDListSex);
            memberviewHolder.phoneView = (TextView)view.findViewById(R.id.tvTCCGroupDListPhone);
            memberviewHolder.leaderView = (TextView)view.findViewById(R.id.tvTCCGroupDListLeader);
            memberviewHolder.headerView = (ImageView)view.findViewById(R.id.ivTCCGroupDListHeader);
            view.setTag(memberviewHolder);
        } else
        {
            memberviewHolder = (MemberViewHolder)view.getTag();
        }
        memberviewHolder.leaderView.setVisibility(View.VISIBLE);
        GroupMember groupmember = (GroupMember)items.get(i);
        // The name and number are joined as name(studentNo); for example, name Ann with number 42
        // shows as Ann(42).
        memberviewHolder.nameView.setText((new StringBuilder(String.valueOf(groupmember.name))).append("(").append(groupmember.studentNo).append(")").toString());
        memberviewHolder.sexView.setText(groupmember.sex);
        memberviewHolder.phoneView.setText(groupmember.phone);
        // The member id is stored on the button itself, and the listener attached below receives
        // that button as its clicked view.
        memberviewHolder.leaderView.setTag(groupmember.id);
        // the current leader shows the header icon instead of the "set leader" button
        if(activity.selectedId.equals(groupmember.id))
        {
            memberviewHolder.leaderView.setVisibility(View.GONE);
            memberviewHolder.headerView.setVisibility(View.VISIBLE);
        } else
        {
            memberviewHolder.leaderView.setVisibility(View.VISIBLE);
            memberviewHolder.headerView.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind, which replaces the one left from the row's
        // earlier use.
        memberviewHolder.leaderView.setOnClickListener(new GroupMemberClickListener(this));
        return view;
    }
}

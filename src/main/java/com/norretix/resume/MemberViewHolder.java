/*
 * Holds the name, phone, sex, header image and leader views of one GroupMemberAdapter row, so the
 * row's child views are kept together with the adapter that created it.
 */
package com.norretix.resume;

import android.widget.ImageView;
import android.widget.TextView;

public class MemberViewHolder
{
    public TextView nameView;
    public TextView phoneView;
    public TextView sexView;
    final GroupMemberAdapter adapter;
    public ImageView headerView;
    public TextView leaderView;
    
    public MemberViewHolder(GroupMemberAdapter groupmemberadapter)
    {
    	adapter = groupmemberadapter;
    }
}

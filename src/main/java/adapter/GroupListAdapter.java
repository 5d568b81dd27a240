/*
 * Shows groups as list rows with name, slogan, avatar, leader name and member names. getView packs
 * the members into a "leader#members" string through buildMemberSummary and splits it apart again.
 * The edit view appears only when the leader id matches UserSession.userId. A click on it goes
 * through GroupItemClickListener to showActionDialog, and the chosen item goes to
 * GroupActionListener, which starts the edit screens from the fragment. The items list is kept by
 * reference, not copied.
 */
package adapter;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norretix.resume.R;

import app.model.GroupInfo;
import app.model.GroupMember;
import app.model.UserSession;

import imagehandler.CommonImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import slidemenu.FragmentMCCGroup;

public class GroupListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	FragmentMCCGroup fragment;
	private List items = new ArrayList();
	
	public GroupListAdapter(FragmentMCCGroup fragment, List items){
		inflater = LayoutInflater.from(fragment.getActivity());
		this.items = items;
		this.fragment = fragment;
	}
	
	// Returns "leaderName,leaderId#member1,member2,..." or "" when there is nothing to show
	private String buildMemberSummary(List members){
	  	// If several members have isLeader "1", the last one wins. Leader A with id 7 plus members
	  	// B and C gives "A,7#B,C". Member B alone gives "#B". A null or empty list gives "".
	  	String  result = "", grouper = "", member = "";
	  	if(members != null && members.size() > 0)
	  	{
			for(Iterator it = members.iterator();it.hasNext();)
			{
				GroupMember item = (GroupMember)it.next();
				if(item.isLeader.equals("1")){
					grouper = item.name + "," + item.id;
				}else{
					member += item.name + ",";
				}
			}
			// Drops the trailing comma left by the loop: "B,C," becomes "B,C".
			if(member.length() > 0){
				member = member.substring(0, member.length()-1);
			}
			if(member.length() > 0 || grouper.length() > 0){
				result = grouper + "#" + member;
			}
	  	}
	  	return result;
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GroupHolder holder;
		if(convertView == null){
			holder = new GroupHolder(this);
			convertView = inflater.inflate(R.layout.my_class_course_group_list, null);
            holder.grouperView = (TextView)convertView.findViewById(R.id.tvMCCGroupListGrouper);
            holder.nameView = (TextView)convertView.findViewById(R.id.tvMCCGroupListName);
            holder.headerImage = (CommonImageView)convertView.findViewById(R.id.imgMCCGroupListHeader);
            holder.sloganView = (TextView)convertView.findViewById(R.id.tvMCCGroupListSlogan);
            holder.memberView = (TextView)convertView.findViewById(R.id.tvMCCGroupListMember);
            holder.updateView = (TextView)convertView.findViewById(R.id.tvMCCGroupListUpdate);
			convertView.setTag(holder);
		}else{
			holder = (GroupHolder)convertView.getTag();
		}
		GroupInfo item = (GroupInfo)this.items.get(position);
		String summary = buildMemberSummary(item.members);
	
		String grouperInfo = "";
		// The limit -1 keeps a trailing empty part, so "A,7#" gives an empty member text instead
		// of an array with one element and a failing index 1.
		if(summary.length() > 0 && summary.contains("#")){
			grouperInfo = summary.split("#", -1)[0];
			summary = summary.split("#", -1)[1];
		}
		
		holder.nameView.setText(item.name);
		holder.sloganView.setText(item.slogan);
		holder.memberView.setText(summary);
		// A blank image path falls back to the default avatar; otherwise the first character of
		// the path is dropped before the image is loaded.
		if(item.headImg.trim().equals("")){
			holder.headerImage.setResourceId(R.drawable.default_avatar);
		}
		else{
			holder.headerImage.load(item.headImg.substring(1), fragment.getActivity(), 0, 1);
		}
		
		// Reset first because a recycled row may still show the previous group's leader name and
		// visible edit view.
		holder.updateView.setVisibility(View.GONE);
		holder.grouperView.setText("");
		if(grouperInfo.length() > 0){
			// "A,7" gives leader name A and id 7; without a comma both are empty, so the edit view
			// stays hidden.
			String grouperName = grouperInfo.contains(",") ? grouperInfo.split(",")[0] : "";
			String grouperId = grouperInfo.contains(",") ? grouperInfo.split(",")[1] : "";

			holder.grouperView.setText(grouperName);
			// only the group leader may edit the group
			if(grouperId.trim().equals(UserSession.userId.trim())){
				holder.updateView.setVisibility(View.VISIBLE);
				holder.updateView.setOnClickListener(new GroupItemClickListener(this,position)); 
			}
		}
		return convertView;
	}
	
	/**
	 * The order of the items must match the indices that GroupActionListener checks: 0 for the
	 * info screen, 1 for the avatar screen, 2 for cancel.
	 */
	void showActionDialog(final int position){
		String[] items = {"补充组信息", "修改组头像", "取消"};  
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());  
		builder.setIcon(R.drawable.logo);  
		builder.setTitle("操作");    
		builder.setItems(items, new GroupActionListener(this, position));  
		builder.create().show();
	}
}

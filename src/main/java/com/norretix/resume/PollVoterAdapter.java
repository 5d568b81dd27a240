/*
 * Feeds an expandable list of poll voters. The groups come from the activity's groupNames and the
 * children from the matching lists in groupedVoters, so both lists must stay in step by index.
 * Each header shows the option name, its voter count, and its share of all voters as a percentage
 * and as a progress bar. Children are plain rows showing a voter's name and time. Group and child
 * ids are their positions.
 */
package com.norretix.resume;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.model.IndexItem;
import utility.StringUtils2;

import java.text.DecimalFormat;
import java.util.List;

class PollVoterAdapter extends BaseExpandableListAdapter {
	final MyClassCoursePollVoterActivity activity;
	private LayoutInflater inflater;
	private Context context;

	public PollVoterAdapter(MyClassCoursePollVoterActivity activity,Context context) {
		super();
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	/**
	 * Sums the sizes of all voter lists. A missing list or a null entry throws, is swallowed, and
	 * returns whatever was counted so far, possibly 0.
	 */
	public int getTotalChildCount() {
		int count = 0;

		try {
			for (List<IndexItem> voters : activity.groupedVoters) {
				count += voters.size();
			}
		} catch (Exception e) {
		}

		return count;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return activity.groupedVoters.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Position-based ids are reported as stable, so the lists must not be reordered while they
		// are shown.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertview, ViewGroup parent) {
		IndexItem indexItem = activity.groupedVoters.get(groupPosition).get(childPosition);
		
		PollOptionViewHolder holder;
		
		// Inflates and tags a new row only when no recycled view is offered; otherwise the holder
		// comes back from the tag.
		if (convertview == null) {
			holder = new PollOptionViewHolder(activity);
			
			convertview = inflater.inflate(R.layout.message_contactor_list, null);
			holder.checkBox = (CheckBox)convertview.findViewById(R.id.chbMsgContactorListItem);
			holder.contentText = (TextView)convertview.findViewById(R.id.tvMsgContactorListContent);
			holder.checkBoxLayout = (LinearLayout)convertview.findViewById(R.id.llCheckBox);
			holder.nextLayout = (LinearLayout)convertview.findViewById(R.id.llNext);
			convertview.setTag(holder);
		}
		else {
			holder = (PollOptionViewHolder)convertview.getTag();
		}
		
		holder.contentText.setText(indexItem.name + "  " + indexItem.createTime);
		// Rebinding sets padding and visibility on every call, so a recycled row never keeps
		// another state.
		holder.contentText.setPadding(45, 0, 0, 0);
		
		// The contact row layout is reused here with its checkbox and arrow hidden, which leaves a
		// plain text row.
		holder.checkBox.setVisibility(View.GONE);
		holder.nextLayout.setVisibility(View.GONE);
		
		return convertview;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		int count = 0;

		try {
			// Returns 0 when the group's list is absent, rather than throwing inside the list
			// widget.
			count = activity.groupedVoters.get(groupPosition).size();
		} catch (Exception e) {
		}

		return count;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Requires groupNames to have an entry at every group position, since this call has no
		// guard.
		return activity.groupNames.get(groupPosition).toString();
	}

	@Override
	public int getGroupCount() {
		int count = 0;

		try {
			count = activity.groupNames.size();
		} catch (Exception e) {
		}

		return count;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertview, ViewGroup parent) {
		PollGroupViewHolder holder;

		if (convertview == null) {
			// The holder gets this adapter, not the activity.
			holder = new PollGroupViewHolder(this);
			
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertview = inflater.inflate(R.layout.my_class_course_pv_header,
					null);
			holder.pollName = (TextView)convertview.findViewById(R.id.tvMCCPVPollName);
			holder.pollCount = (TextView)convertview.findViewById(R.id.tvMCCPVPollCount);
			holder.progressText = (TextView)convertview.findViewById(R.id.tvMCCPVProgress);
			holder.progressBar = (ProgressBar)convertview.findViewById(R.id.pbMCCPVProgress);
			holder.expandIcon = (ImageView)convertview.findViewById(R.id.ivMCCPVImage);
			
			convertview.setTag(holder);
		}
		else {
			holder = (PollGroupViewHolder)convertview.getTag();
		}

		String pollName = getGroup(groupPosition).toString();
		// Names longer than 30 characters are cut and given the "..." suffix by StringUtils2.
		holder.pollName.setText(StringUtils2.truncateWithSuffix(pollName, 30, "..."));
		holder.pollCount.setText(String.valueOf(getChildrenCount(groupPosition)));
		
		// 投票进度
		double progress = 0;
		
		try {
			int childTotal = getTotalChildCount();
			if (childTotal > 0) {
				// With 3 voters in this group and 12 in all, progress is 0.25, shown as "25.00%"
				// with a bar at 25. With no voters at all it stays 0, which avoids dividing by
				// zero.
				progress = getChildrenCount(groupPosition) * 1.0 / childTotal;
			}
		} catch (Exception e) {
		}
		
		DecimalFormat f = new DecimalFormat("0.00%");
		holder.progressText.setText(f.format(progress));
		f = new DecimalFormat("0");
		// The bar value is rounded through DecimalFormat, whose default is half-even, so 12.5
		// becomes 12. The result is parsed back to an int.
		holder.progressBar.setProgress(Integer.parseInt(f.format(progress * 100)));
		
		// 图标展开收起
		if (isExpanded) {
            holder.expandIcon.setImageResource(R.drawable.expandable_expand);
        } else {
            holder.expandIcon.setImageResource(R.drawable.expandable_folded);
        }
		
		return convertview;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
	}

}

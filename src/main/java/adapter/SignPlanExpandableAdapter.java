/*
 * Backs an expandable list of sign plans: each group is a heading string, and the children at the
 * same index in a parallel list are that group's ScheduleSummary rows. Group headers show the
 * heading, the child count as "N个记录" and an expanded or folded icon; child rows show the
 * description, begin and end dates, weekday and time span. Both kinds of row are recycled through
 * holder objects stored as view tags. Group and child ids are their positions, and children must
 * have an entry for every group index.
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

import app.model.ScheduleSummary;

import com.norretix.resume.R;

import java.util.ArrayList;
import java.util.List;

public class SignPlanExpandableAdapter extends BaseExpandableListAdapter {

	private List<String> groups = new ArrayList<String>();
	private List<List<ScheduleSummary>> children = new ArrayList<List<ScheduleSummary>>();
	private Context context;
	
	Resources resources;

	public SignPlanExpandableAdapter(Context context, List<String> mainItems,
			List<List<ScheduleSummary>> subItems) {
		resources = context.getResources();
		this.context = context;
		this.groups = mainItems;
		this.children = subItems;
	}

	/**
	 * Unlike getChildrenCount, an index without a child list throws here; the group header uses
	 * this method for its count.
	 */
	public int getChildCountOf(int groupPosition) {
		return children.get(groupPosition).size();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View view, ViewGroup parent) {
		ExpandableChildHolder holder = null;
		if (view == null) {
			holder = new ExpandableChildHolder(this);
			view = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.sign_plan_manage_list, null);
			holder.titleView = (TextView) view
					.findViewById(R.id.tvSignPlanMngLstTitle);
			holder.beginDateView = (TextView) view
					.findViewById(R.id.tvSignPlanMngLstBeginDate);
			holder.endDateView = (TextView) view
					.findViewById(R.id.tvSignPlanMngLstEndDate);
			holder.weekView = (TextView) view
					.findViewById(R.id.tvSignPlanMngLstWeek);
			holder.timeView = (TextView) view
					.findViewById(R.id.tvSignPlanMngLstTime);
			view.setTag(holder);
		} else {
			holder = (ExpandableChildHolder) view.getTag();
		}
		ScheduleSummary item = children.get(groupPosition).get(childPosition);
		holder.titleView.setText(item.desc);
		holder.beginDateView.setText(item.beginDate);
		holder.endDateView.setText(item.endDate);
		holder.weekView.setText(item.dayOfWeek);
		holder.timeView.setText(item.beginTime + " 至 " + item.endTime);
		return view;
	}

	/**
	 * Any exception, such as a missing or null child list for this index, is swallowed and the
	 * count falls back to 0, so that group expands to nothing.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		int count = 0;
		try {
			count = this.children.get(groupPosition).size();
		} catch (Exception e) {

		}
		return count;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.groups.get(groupPosition).toString();
	}

	/**
	 * A null groups list is reported as 0 groups instead of throwing.
	 */
	@Override
	public int getGroupCount() {
		int count = 0;
		try {
			count = this.groups.size();
		} catch (Exception e) {

		}
		return count;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View view,
			ViewGroup parent) {
		ExpandableGroupHolder holder = null;
		if (view == null) {
			holder = new ExpandableGroupHolder(this);
			view = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.common_listview_header, null);
			holder.titleView = (TextView) view
					.findViewById(R.id.tvCommonListTitle);
			holder.textView = (TextView) view
					.findViewById(R.id.tvCommonListText);
			holder.iconView = (ImageView) view
					.findViewById(R.id.ivCommonListImage);
			view.setTag(holder);
		} else {
			holder = (ExpandableGroupHolder) view.getTag();
		}
		holder.titleView.setText(getGroup(groupPosition).toString());
		// A group with three children shows "3个记录".
		holder.textView.setText(this.getChildCountOf(groupPosition) + "个记录");
		if (isExpanded) {
			holder.iconView.setImageResource(R.drawable.expandable_expand);
		} else {
			holder.iconView.setImageResource(R.drawable.expandable_folded);
		}
		return view;
	}

	/**
	 * Ids are the positions returned by getGroupId and getChildId, so they stay stable only as
	 * long as the lists are not reordered.
	 */
	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}

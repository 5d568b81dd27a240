package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norretix.resume.R;

import java.util.ArrayList;

import app.model.GroupInfo;
import app.model.GroupMember;

import slidemenu.FragmentTCCGroup;

/**
 * 教师端班级分组适配器：分组为一级，组员为二级
 */
public class CourseGroupAdapter extends BaseExpandableListAdapter {
	private LayoutInflater inflater;
	final FragmentTCCGroup fragment;
	private ArrayList groups = new ArrayList();

	public CourseGroupAdapter(FragmentTCCGroup f) {
		inflater = LayoutInflater.from(f.getActivity());
		fragment = f;
	}

	/**
	 * 清空数据
	 */
	public void clearGroups() {
		groups.clear();
		notifyDataSetChanged();
	}

	/**
	 * 重置数据
	 */
	public void setGroups(ArrayList array) {
		if (array != null) {
			groups = (ArrayList) array.clone();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		GroupInfo group = (GroupInfo) groups.get(groupPosition);
		return group.members == null ? 0 : group.members.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((GroupInfo) groups.get(groupPosition)).members.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.teacher_class_course_group_list, null);
		}
		GroupInfo group = (GroupInfo) groups.get(groupPosition);
		((TextView) view.findViewById(R.id.tvTCCGroupListName)).setText(group.name);
		((TextView) view.findViewById(R.id.tvTCCGroupListCreator)).setText(group.creator);
		((TextView) view.findViewById(R.id.tvTCCGroupListCount)).setText(
				(group.members == null ? 0 : group.members.size()) + "人");
		Button detailButton = (Button) view.findViewById(R.id.btnTCCGroupListDetail);
		detailButton.setFocusable(false);
		detailButton.setOnClickListener(new CourseGroupClickListener(this, groupPosition));
		Button optionButton = (Button) view.findViewById(R.id.btnTCCGroupListOption);
		optionButton.setFocusable(false);
		optionButton.setOnClickListener(new CourseGroupClickListener(this, groupPosition));
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.teacher_class_course_group_d_list, null);
		}
		GroupMember item = (GroupMember) getChild(groupPosition, childPosition);
		((TextView) view.findViewById(R.id.tvTCCGroupDListName)).setText(item.name
				+ "(" + (item.studentNo == null ? "" : item.studentNo) + ")");
		((TextView) view.findViewById(R.id.tvTCCGroupDListSex)).setText(item.sex);
		((TextView) view.findViewById(R.id.tvTCCGroupDListPhone)).setText(item.phone);
		view.findViewById(R.id.tvTCCGroupDListLeader).setVisibility(View.GONE);
		((ImageView) view.findViewById(R.id.ivTCCGroupDListHeader))
				.setVisibility("1".equals(item.isLeader) ? View.VISIBLE : View.GONE);
		return view;
	}
}

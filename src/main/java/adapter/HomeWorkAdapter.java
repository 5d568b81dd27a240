/*
 * Feeds an ExpandableListView in which each group is a Homework and its children are that
 * Homework's classes, read as CourseClass entries. A group row shows the name, publish and
 * deadline dates, category, submit type, a status label, an individual/group icon and an
 * expand-state icon. A child row shows the class name and a submitted/total count. Both kinds of
 * row are inflated once and reused through HomeWorkGroupHolder and HomeWorkChildHolder tags. Each
 * group's detail text gets a HomeWorkDetailClickListener, which reads context and flag from this
 * adapter to open the detail screen.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norretix.resume.R;

import java.util.ArrayList;
import java.util.List;

import app.model.CourseClass;
import app.model.Homework;

import utility.DateUtils;
import utility.StringUtils2;

/**
 * ExpandableListView的BaseExpandableListAdapter
 */
public class HomeWorkAdapter extends BaseExpandableListAdapter {
	/**
	 * Package-private so that HomeWorkDetailClickListener can start the detail activity from this
	 * context.
	 */
	Context context;
	private LayoutInflater inflater;

	// 作业列表数据
	private List groups = new ArrayList();
	// 传给作业详情页的标识
	int flag;

	public HomeWorkAdapter(Context c, int f) {
		inflater = LayoutInflater.from(c);
		context = c;
		flag = f;
	}

	/**
	 * A null argument leaves groups unchanged; otherwise the list is shallow-copied and the view
	 * redraws.
	 */
	public void setGroups(ArrayList array) {
		if (array != null) {
			groups = (ArrayList) array.clone();
			notifyDataSetChanged();
		}
	}

	/**
	 * 获取子元素
	 * 
	 * @param groupPosition
	 *            组节点位置
	 * @param childPosition
	 *            子元素位置
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Has no bounds check, so an out-of-range index throws; getChildView checks both indices
		// before calling it.
		Homework g = (Homework) groups.get(groupPosition);
		return g.classes.get(childPosition);
	}

	/**
	 * 取得用于一个子元素的ID
	 * 
	 * @param groupPosition
	 *            组节点位置
	 * @param childPosition
	 *            子元素位置
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The child id is simply its position within the group, and getGroupId likewise returns
		// the group position.
		return childPosition;
	}

	/**
	 * 获取显示指定组中的指定子元素数据
	 * 
	 * @param groupPosition
	 *            组节点位置
	 * @param childPosition
	 *            子元素位置
	 * @param isLastChild
	 *            子元素是否处于组中的最后一个
	 * @param view
	 *            重用已有的视图对象
	 * @param parent
	 *            返回的视图对象始终依附于的视图组
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
		HomeWorkChildHolder holder;

		// 老的view值为空
		if (view == null) {
			// 新建holder，从LayoutInflater获取new出view
			holder = new HomeWorkChildHolder(this);
			view = inflater.inflate(R.layout.teacher_class_course_home_work_list, null);
			holder.classView = (TextView) view.findViewById(R.id.tvTCCHWListClass);
			holder.submitCountView = (TextView) view.findViewById(R.id.tvTCCHWListSubmitCount);

			// 设置数据到view，也就是将holder保存到view中
			view.setTag(holder);
		} else {
			// 获取holder，将view中的holder取出来即可
			holder = (HomeWorkChildHolder) view.getTag();
		}

		// 防止getChild越界出错
		if (groupPosition < groups.size() && childPosition < getChildrenCount(groupPosition) && getChild(groupPosition, childPosition) != null) {
			// Reached only when both indices are in range and the child is non-null; otherwise the
			// reused view keeps its old texts.
			CourseClass c = (CourseClass) getChild(groupPosition, childPosition);

			// The class name is passed to StringUtils2.truncateWithSuffix with a limit of 20 and
			// the suffix "..".
			holder.classView.setText(StringUtils2.truncateWithSuffix(c.name, 20, ".."));
			// For example, submissionCount 12 and studentOrGroupCount 30 give "已交（12/30)".
			holder.submitCountView.setText("已交（" + c.submissionCount + "/" + c.studentOrGroupCount + ")");
		}

		return view;
	}

	/**
	 * 获取指定组中的子元素个数
	 * 
	 * @param groupPosition
	 *            组节点位置
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		// Any exception, such as an out-of-range index or a null classes list, is swallowed and
		// the method reports 0 children.
		int result = 0;

		try {
			Homework g = (Homework) groups.get(groupPosition);
			result = g.classes.size();
		} catch (Exception e) {
		}

		return result;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// Uses the same guard as getChildrenCount and falls back to 0 on any exception.
		int result = 0;

		try {
			result = groups.size();
		} catch (Exception e) {
		}

		return result;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
		HomeWorkGroupHolder holder;

		// 老的view值为空
		if (view == null) {
			// 新建holder，从LayoutInflater获取new出view
			holder = new HomeWorkGroupHolder(this);
			// This inflater is fetched from the context's system service rather than taken from
			// the one stored in the constructor.
			LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = li.inflate(R.layout.teacher_class_course_home_work_header, null);

			holder.nameView = (TextView) view.findViewById(R.id.tvTCCHWName);
			holder.createTimeView = (TextView) view.findViewById(R.id.tvTCCHWCreateTime);
			holder.deadLineView = (TextView) view.findViewById(R.id.tvTCCHWDeadLine);
			holder.expandIcon = (ImageView) view.findViewById(R.id.ivTCCHWImage);
			holder.typeIcon = (ImageView) view.findViewById(R.id.ivTCCHWHeader);
			holder.detailView = (TextView) view.findViewById(R.id.tvTCCHWDetail);
			holder.typeView = (TextView) view.findViewById(R.id.tvTCCHWType);
			holder.hwTypeView = (TextView) view.findViewById(R.id.tvTCCHWHWType);
			holder.statusView = (TextView) view.findViewById(R.id.tvTCCHWStatus);

			// 设置数据到view，也就是将holder保存到view中
			view.setTag(holder);
		} else {
			// 获取holder，将view中的holder取出来即可
			holder = (HomeWorkGroupHolder) view.getTag();
		}

		// A group position past the end returns the view unfilled.
		if (groups.size() > groupPosition) {
			Homework g = (Homework) getGroup(groupPosition);

			holder.nameView.setText(StringUtils2.truncateWithSuffix(g.name, 40, ".."));
			// createTime and deadline are parsed with the pattern "yyyy-MM-dd" by DateUtils and
			// reformatted as "yyyy年MM月dd日".
			holder.createTimeView.setText("发布于：" + DateUtils.formatDate(DateUtils.parseDate("yyyy-MM-dd", g.createTime), "yyyy年MM月dd日"));
			holder.deadLineView.setText("截止于：" + DateUtils.formatDate(DateUtils.parseDate("yyyy-MM-dd", g.deadline), "yyyy年MM月dd日"));

			holder.hwTypeView.setText("作业性质：" + g.homeworkCategoryName);
			holder.typeView.setText("提交方式：" + g.typeName);

			// State "1" hides the status label and any other value shows it; state must be
			// non-null, since equals is called on it.
			if (g.state.equals("1")) {
				holder.statusView.setVisibility(View.GONE);
			} else {
				holder.statusView.setVisibility(View.VISIBLE);
			}

			// The constant comes first, so a null studentTypeName gets the personal icon; only
			// exactly "小组" selects the group icon.
			if (!"小组".equals(g.studentTypeName)) {
				holder.typeIcon.setImageResource(R.drawable.my_class_course_hw_personal);
			} else {
				holder.typeIcon.setImageResource(R.drawable.my_class_course_hw_group);
			}

			// The icon follows the isExpanded value passed in by the list, so it changes on the
			// redraw after each expand or collapse.
			if (isExpanded) {
				holder.expandIcon.setImageResource(R.drawable.expandable_expand);
			} else {
				holder.expandIcon.setImageResource(R.drawable.expandable_folded);
			}

			// A new listener is created on every bind and carries this row's current
			// groupPosition, so a recycled view never keeps a stale position.
			holder.detailView.setOnClickListener(new HomeWorkDetailClickListener(this, groupPosition));
		}

		return view;
	}

	/**
	 * ID是否稳定
	 */
	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * 子项是否可选中，如果需要设置子项的点击事件，需要返回true
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets the ExpandableListView deliver child click events.
		return true;
	}
}

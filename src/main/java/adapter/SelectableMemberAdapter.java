package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norretix.resume.R;

import java.util.ArrayList;
import java.util.List;

import app.model.GroupMember;

/**
 * 选择小组成员的适配器：小组原有成员及未分组的学生，勾选结果保存在选中列表中
 */
public class SelectableMemberAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/** 小组原有成员 */
	private List groupMembers;
	/** 显示的全部学生 */
	private List items = new ArrayList();
	/** 当前勾选的学生 */
	List checkedMembers = new ArrayList();

	public SelectableMemberAdapter(Activity activity, List members) {
		inflater = LayoutInflater.from(activity);
		groupMembers = members;
	}

	/**
	 * 设置数据：all 未分组的学生，temp 勾选的学生
	 */
	public void setMembers(List all, List temp) {
		items = new ArrayList();
		if (groupMembers != null)
			items.addAll(groupMembers);
		if (all != null) {
			for (int i = 0; i < all.size(); i++) {
				if (indexOf(items, ((GroupMember) all.get(i)).id) < 0)
					items.add(all.get(i));
			}
		}
		if (temp != null)
			checkedMembers = temp;
		notifyDataSetChanged();
	}

	static int indexOf(List list, String id) {
		for (int i = 0; i < list.size(); i++) {
			if (((GroupMember) list.get(i)).id.equals(id))
				return i;
		}
		return -1;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int pos) {
		return items.get(pos);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int pos, View view, ViewGroup viewGroup) {
		if (view == null) {
			view = inflater.inflate(R.layout.teacher_class_course_gm_select_list, null);
		}
		GroupMember item = (GroupMember) items.get(pos);
		((TextView) view.findViewById(R.id.tvTCCGMMemberName)).setText(item.name
				+ "(" + (item.studentNo == null ? "" : item.studentNo) + ")");
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.chbTCCGMMember);
		checkBox.setChecked(indexOf(checkedMembers, item.id) >= 0);
		checkBox.setOnClickListener(new MemberCheckListener(this, item));
		return view;
	}
}

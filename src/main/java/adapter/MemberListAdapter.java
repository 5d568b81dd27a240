package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norretix.resume.R;

import java.util.ArrayList;

import app.model.GroupMember;

/**
 * 小组成员列表适配器，组长显示组长标志
 */
public class MemberListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList items = new ArrayList();

	public MemberListAdapter(Activity activity) {
		inflater = LayoutInflater.from(activity);
	}

	/**
	 * 重置数据
	 */
	public void setMembers(ArrayList array) {
		if (array != null) {
			items = (ArrayList) array.clone();
			notifyDataSetChanged();
		}
	}

	/**
	 * 清空数据
	 */
	public void clear() {
		items.clear();
		notifyDataSetChanged();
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
			view = inflater.inflate(R.layout.teacher_class_course_group_d_list, null);
		}
		GroupMember item = (GroupMember) items.get(pos);
		((TextView) view.findViewById(R.id.tvTCCGroupDListName)).setText(item.name
				+ "(" + (item.studentNo == null ? "" : item.studentNo) + ")");
		((TextView) view.findViewById(R.id.tvTCCGroupDListSex)).setText(item.sex);
		((TextView) view.findViewById(R.id.tvTCCGroupDListPhone)).setText(item.phone);
		// 组长显示组长图标
		view.findViewById(R.id.tvTCCGroupDListLeader).setVisibility(View.GONE);
		((ImageView) view.findViewById(R.id.ivTCCGroupDListHeader))
				.setVisibility("1".equals(item.isLeader) ? View.VISIBLE : View.GONE);
		return view;
	}
}

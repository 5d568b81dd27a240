package adapter;

import android.content.Context;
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
 * 选择助教的用户列表适配器，当前选中的用户显示为选中状态
 */
public class UserListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private GroupMember selectedUser;
	private ArrayList items = new ArrayList();

	public UserListAdapter(Context c, GroupMember selected) {
		inflater = LayoutInflater.from(c);
		selectedUser = selected;
	}

	/**
	 * 重置数据
	 */
	public void setItems(ArrayList array) {
		if (array != null) {
			items = (ArrayList) array.clone();
			notifyDataSetChanged();
		}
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
			view = inflater.inflate(R.layout.teacher_class_course_ass_list, null);
		}
		GroupMember item = (GroupMember) items.get(pos);
		((TextView) view.findViewById(R.id.tvTCCAssStuName)).setText(item.name
				+ "(" + (item.studentNo == null ? "" : item.studentNo) + ")");
		((TextView) view.findViewById(R.id.tvTCCAssStuSex)).setText(item.sex);
		((TextView) view.findViewById(R.id.tvTCCAssStuPhone)).setText(item.phone);
		((ImageView) view.findViewById(R.id.ivTCCAssLine))
				.setVisibility(pos == items.size() - 1 ? View.GONE : View.VISIBLE);
		view.setSelected(selectedUser != null && item.id != null && item.id.equals(selectedUser.id));
		return view;
	}
}

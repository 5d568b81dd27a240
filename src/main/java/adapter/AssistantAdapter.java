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

import app.model.AssistantInfo;

/**
 * 课程助教列表适配器
 */
public class AssistantAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	public ArrayList items = new ArrayList();

	public AssistantAdapter(Context c) {
		inflater = LayoutInflater.from(c);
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
			view = inflater.inflate(R.layout.teacher_class_course_ass_list, null);
		}
		AssistantInfo item = (AssistantInfo) items.get(pos);
		((TextView) view.findViewById(R.id.tvTCCAssStuName)).setText(item.name
				+ "(" + (item.studentNo == null ? "" : item.studentNo) + ")");
		((TextView) view.findViewById(R.id.tvTCCAssStuSex)).setText(item.sex);
		((TextView) view.findViewById(R.id.tvTCCAssStuPhone)).setText(item.phone);
		((ImageView) view.findViewById(R.id.ivTCCAssLine))
				.setVisibility(pos == items.size() - 1 ? View.GONE : View.VISIBLE);
		return view;
	}
}

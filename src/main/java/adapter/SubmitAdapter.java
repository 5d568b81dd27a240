package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norretix.resume.R;

import java.util.ArrayList;

import app.model.HomeworkSubmission;
import utility.DateUtils;

/**
 * 作业提交列表适配器
 */
public class SubmitAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList items = new ArrayList();

	public SubmitAdapter(Activity activity) {
		inflater = LayoutInflater.from(activity);
	}

	/**
	 * 重置数据
	 */
	public void setData(ArrayList array) {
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
			view = inflater.inflate(R.layout.teacher_class_course_hw_submit_list, null);
		}
		HomeworkSubmission item = (HomeworkSubmission) items.get(pos);
		// 小组提交显示组名
		String name = item.studentName + "(" + item.studentNo + ")";
		if ("1".equals(item.studentType))
			name = item.groupName + " " + name;
		((TextView) view.findViewById(R.id.tvTCCHWSubmitListName)).setText(name);
		((TextView) view.findViewById(R.id.tvTCCHWSubmitListTime)).setText(
				DateUtils.convertDateFormat("yyyy-MM-dd HH:mm", item.createTime));
		((TextView) view.findViewById(R.id.tvTCCHWSubmitListScore)).setText(
				item.score == null || item.score.equals("-1.0") ? "未评阅"
						: (item.score.replace(".0", "") + "分"));
		return view;
	}
}

package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norretix.resume.R;

import java.util.ArrayList;
import java.util.List;

import app.model.CourseInfo2;

/**
 * 我的班课-课程列表适配器
 */
public class CourseAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List items = new ArrayList();

	/**
	 * 构造函数，初始化maps
	 * 
	 * @param maps
	 *            课程列表
	 */
	public CourseAdapter(Context c, List maps) {
		inflater = LayoutInflater.from(c);
		items = maps;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CourseHolder holder;

		// There is no view at this position, we create a new one.
		// In this case by inflating an xml layout
		if (convertView == null) {
			// Creates a ViewHolder and store references to the child views
			holder = new CourseHolder(this);

			convertView = inflater.inflate(R.layout.my_class_course_list, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tvMCCListCourseName);

			// Bind the data efficiently with the holder
			convertView.setTag(holder);
		} else {
			// Get the holder that holds references to the child views.
			holder = (CourseHolder) convertView.getTag();
		}

		CourseInfo2 c = (CourseInfo2) items.get(position);
		holder.nameView.setText(c.courseName);
		return convertView;
	}
}

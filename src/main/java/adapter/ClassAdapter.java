/*
 * Lists the classes of a course, one row per CourseInfo2, showing className and, when the class
 * has assistants, a nested ListView backed by a fresh AssistantAdapter2. Rows use the same
 * inflate-once holder pattern, with a ClassHolder kept as the view tag. setItems copies the
 * caller's list and redraws; the last row hides its divider.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norretix.resume.R;

import java.util.ArrayList;
import java.util.List;

import app.model.CourseInfo2;

/**
 * 我的班课（老师版）-班级列表适配器
 */
public class ClassAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Must hold CourseInfo2 objects; any other element type fails the cast in getView.
	 */
	public List items = new ArrayList();
	
	public ClassAdapter(Context c) {
		inflater = LayoutInflater.from(c);
		context = c;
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
		return  null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int pos, View view, ViewGroup viewGroup) {
		ClassHolder holder;

		// 初始化控件
		if (view == null) {
			// Creates a ViewHolder and store references to the child views
			holder = new ClassHolder(this);

			view = inflater.inflate(R.layout.teacher_class_course_class_list, null);
			holder.nameView = (TextView) view.findViewById(R.id.tvTCCClassName);
			holder.assistantLayout = (LinearLayout) view.findViewById(R.id.llTCCClassAssistant);
			holder.assistantList = (ListView) view.findViewById(R.id.lvTCCClassAssistant);
			// The divider id matches the one in the assistant row layout, but it is looked up only
			// inside this row's inflated view.
			holder.lineView =  (ImageView)view.findViewById(R.id.ivTCCAssLine);

			view.setTag(holder);
		} else {
			// Get the holder that holds references to the child views.
			holder = (ClassHolder) view.getTag();
		}

		// A position past the end returns the row unfilled instead of throwing.
		if (pos >= items.size()) {
			return view;
		}
		
		CourseInfo2 item = (CourseInfo2) items.get(pos);
		holder.nameView.setText(item.className);
		
		// A null or empty assistants list hides the whole assistant section.
		if (item.assistants == null || item.assistants.size() <= 0) {
			holder.assistantLayout.setVisibility(View.GONE);
		} else {
			holder.assistantLayout.setVisibility(View.VISIBLE);
			// A new adapter is built on every bind, so a recycled row never shows the assistants
			// of the class it displayed before.
			AssistantAdapter2 aa = new AssistantAdapter2(context);
			holder.assistantList.setAdapter(aa);
			// Set after setAdapter; setItems clones item.assistants and notifies, so the nested
			// list draws the new rows.
			aa.setItems(item.assistants);
		}
		
		// Divider visibility is set in both branches so recycled rows lose their previous state.
		if (pos == items.size() - 1) {
			holder.lineView.setVisibility(View.GONE);
		} else {
			holder.lineView.setVisibility(View.VISIBLE);
		}
		
		return view;
	}
}

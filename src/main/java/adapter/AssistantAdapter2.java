/*
 * Shows a list of assistant rows in the assistant list layout, each row built from a Map that may
 * hold "name", "no", "sex" and "phone" string entries. setItems swaps in a shallow copy of the
 * caller's list and asks the list view to redraw. getView then inflates a row once, keeps its
 * child views in an AssistantHolder stored as the view's tag, and refills them on every reuse. The
 * divider image is hidden on the last row only.
 */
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
import java.util.Map;

/**
 * 小组助手适配器
 */
public class AssistantAdapter2 extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	
	/**
	 * Raw list of Map rows; because it is public, outside code can replace it without triggering a
	 * redraw.
	 */
	public ArrayList items = new ArrayList();
	
	public AssistantAdapter2(Context c) {
		inflater = LayoutInflater.from(c);
		context = c;
	}
	
	/**
	 * 重置数据
	 */
	public void setItems(ArrayList array) {
		// A null argument keeps the current rows and sends no change notification.
		if (array != null) {
			// Shallow clone: later adds or removes on the caller's list don't affect this adapter,
			// but the Map objects themselves are shared.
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
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public View getView(int pos, View view, ViewGroup viewGroup) {
		AssistantHolder holder;

		// 初始化控件
		if (view == null) {
			// Creates a ViewHolder and store references to the child views
			holder = new AssistantHolder(this);

			view = inflater.inflate(R.layout.teacher_class_course_ass_list, null);
			holder.nameView = (TextView) view.findViewById(R.id.tvTCCAssStuName);
			holder.sexView = (TextView) view.findViewById(R.id.tvTCCAssStuSex);
			holder.phoneView = (TextView) view.findViewById(R.id.tvTCCAssStuPhone);
			holder.lineView =  (ImageView)view.findViewById(R.id.ivTCCAssLine);

			view.setTag(holder);
		} else {
			// Get the holder that holds references to the child views.
			holder = (AssistantHolder) view.getTag();
		}

		Map item = (Map) items.get(pos);
		// A missing key becomes an empty string, so name "Ann" with no "no" shows "Ann()", and
		// name "Ann" with no "12" shows "Ann(12)"; a present value that isn't a String fails the
		// cast.
		holder.nameView.setText((item.containsKey("name") ? (String) item.get("name") : "") + "(" + (item.containsKey("no") ? (String) item.get("no") : "") + ")");
		holder.sexView.setText(item.containsKey("sex") ? (String) item.get("sex") : "");
		holder.phoneView.setText(item.containsKey("phone") ? (String) item.get("phone") : "");
		
		// Both branches set visibility because a recycled row keeps whatever state it had at its
		// previous position.
		if (pos == items.size() - 1) {
			holder.lineView.setVisibility(View.GONE);
		} else {
			holder.lineView.setVisibility(View.VISIBLE);
		}
		
		return view;
	}
}

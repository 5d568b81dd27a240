/*
 * Feeds a list view with one row per MonthEvent from a caller-supplied list, each row showing the
 * event's label, a space, then its content. getView reuses recycled row views through a
 * TitleHolder kept in the view tag, so the layout is inflated only when no recycled view is
 * offered.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.holder.TitleHolder;
import app.model.MonthEvent;

import com.norretix.resume.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示单个月的日程安排情况.
 * 
 */
public class CalendarAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List items = new ArrayList();

	public CalendarAdapter(Context context, List items) {
		this.inflater = LayoutInflater.from(context);
		// Keeps the caller's list reference rather than a copy, so getCount and getView read
		// whatever that list holds when they are called.
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int item) {
		return null;
	}

	@Override
	public long getItemId(int id) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A ViewHolder keeps references to children views to avoid
		// unneccessary calls to findViewById() on each row.
		TitleHolder holder = null;
		if (convertView == null) {
			holder = new TitleHolder();
			convertView = inflater.inflate(R.layout.app_sch_calendar_list, null);
			holder.title = (TextView) convertView
					.findViewById(R.id.tvAppSchCalListContent);
			convertView.setTag(holder);
		} else {
			holder = (TitleHolder) convertView.getTag();
		}
		MonthEvent item = (MonthEvent) items.get(position);
		holder.title.setText(String.valueOf(item.label) + " " + item.content);
		return convertView;
	}
}

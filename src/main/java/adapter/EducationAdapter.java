/*
 * Shows the education entries of a resume, one row per EducationItem with school, level, start and
 * end dates and description. All fields, dates included, are set as text without conversion.
 * setItems stores a shallow clone of the caller's list and notifies the view, so later additions
 * or removals in the caller's list reach the rows only after another setItems call. Rows are
 * recycled through an EducationHolder kept in the view tag.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.EducationItem;

import com.norretix.resume.R;

import java.util.ArrayList;
import java.util.List;

public class EducationAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	public List items = new ArrayList();
	private Context context;

	public EducationAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * Null is ignored, leaving the previous rows in place.
	 */
	public void setItems(ArrayList items) {
		if (items != null) {
			this.items = (ArrayList) items.clone();
			notifyDataSetChanged();
		}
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		EducationHolder holder = null;
		if (convertView == null) {
			holder = new EducationHolder(this);
			convertView = inflater.inflate(R.layout.jy_my_resume_ed_list, null);
			holder.schoolView = (TextView) convertView
					.findViewById(R.id.tvJYMRDESchool);
			holder.descriptionView = (TextView) convertView
					.findViewById(R.id.tvJYMRDEDesc);
			holder.levelView = (TextView) convertView
					.findViewById(R.id.tvJYMRDELevel);
			holder.beginTimeView = (TextView) convertView
					.findViewById(R.id.tvJYMRDEBT);
			holder.endTimeView = (TextView) convertView
					.findViewById(R.id.tvJYMRDEET);

			convertView.setTag(holder);
		} else {
			holder = (EducationHolder) convertView.getTag();
		}

		// If position is past the list's end, a recycled row keeps its previous contents; getCount
		// returns the list size, so the list view normally asks only for positions in range.
		if (position < items.size()) {
			EducationItem item = (EducationItem) items.get(position);
			holder.schoolView.setText(item.schoolName);
			holder.beginTimeView.setText(item.beginDate);
			holder.endTimeView.setText(item.endDate);
			holder.levelView.setText(item.levelString);
			holder.descriptionView.setText(item.description);
		}
		return convertView;
	}
}

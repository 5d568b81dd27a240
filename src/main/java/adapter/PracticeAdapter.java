/*
 * Shows resume entries of type PracticeItem, one row each with company, position, description, and
 * start and end dates formatted as yyyy-MM-dd by DateUtils. setItems stores a shallow clone of the
 * caller's list and notifies the view. Rows are recycled through a PracticeHolder kept in the view
 * tag.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.PracticeItem;
import utility.DateUtils;

import com.norretix.resume.R;

import java.util.ArrayList;
import java.util.List;

public class PracticeAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	public List items = new ArrayList();
	private Context context;

	public PracticeAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * A null list is ignored and no change is signalled.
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

		PracticeHolder holder = null;
		if (convertView == null) {
			holder = new PracticeHolder(this);
			convertView = inflater.inflate(R.layout.jy_my_resume_prac_list, null);
			holder.companyView = (TextView) convertView
					.findViewById(R.id.tvJYMRDPCompany);
			holder.descriptionView = (TextView) convertView
					.findViewById(R.id.tvJYMRDPDesc);
			holder.positionView = (TextView) convertView
					.findViewById(R.id.tvJYMRDPPosition);
			holder.beginTimeView = (TextView) convertView
					.findViewById(R.id.tvJYMRDPBT);
			holder.endTimeView = (TextView) convertView
					.findViewById(R.id.tvJYMRDPE);

			convertView.setTag(holder);
		} else {
			holder = (PracticeHolder) convertView.getTag();
		}

		// Past the list's end, the row keeps whatever a recycled view last showed. Within range,
		// every field is overwritten, so no stale text remains.
		if (position < items.size()) {
			PracticeItem item = (PracticeItem) items.get(position);
			holder.companyView.setText(item.company);
			// Unlike EducationAdapter, both dates here pass through DateUtils before display.
			holder.beginTimeView.setText(DateUtils.convertDateFormat(
					"yyyy-MM-dd",
					item.beginDate));
			holder.endTimeView.setText(DateUtils.convertDateFormat(
					"yyyy-MM-dd",
					item.endDate));
			holder.positionView.setText(item.position);
			holder.descriptionView.setText(item.description);
		}
		return convertView;
	}
}

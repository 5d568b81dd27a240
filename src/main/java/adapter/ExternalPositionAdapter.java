/*
 * Lists external job postings, one row per DetailInfo with title, company and creation date
 * formatted as yyyy-MM-dd. Each row's detail icon gets a fresh ExternalDetailClickListener bound
 * to the current position, which opens the detail screen with that index. setItems swaps in a
 * shallow clone of the caller's list and notifies the view, and rows are recycled through an
 * ExternalPositionHolder in the view tag.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.DetailInfo;
import utility.DateUtils;

import com.norretix.resume.R;

import java.util.ArrayList;
import java.util.List;

public class ExternalPositionAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private int lastPosition = 0;
	public List items = new ArrayList();
	/**
	 * Package-private so ExternalDetailClickListener can start activities from it.
	 */
	Context context;
	public ExternalPositionAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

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

		ExternalPositionHolder holder = null;
		if (convertView == null) {
			holder = new ExternalPositionHolder(this);
			convertView = inflater.inflate(R.layout.jy_external_position_list,
					null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tvJYExPositionName);
			holder.companyView = (TextView) convertView
					.findViewById(R.id.tvJYExPositionCompany);
			holder.createTimeView = (TextView) convertView
					.findViewById(R.id.tvJYExPositionCT);
			holder.detailButton = (ImageView) convertView
					.findViewById(R.id.ivJYExPositionDetail);
			convertView.setTag(holder);
		} else {
			holder = (ExternalPositionHolder) convertView.getTag();
		}
		
		DetailInfo item=(DetailInfo)items.get(position);
		holder.nameView.setText(item.title);
		holder.companyView.setText(item.companyName);
		holder.createTimeView.setText(DateUtils.convertDateFormat(
				"yyyy-MM-dd",
				item.createTime));
		// The listener is replaced on every bind, not set once at inflation, because a recycled
		// row shows a different position than the one it was created for.
		holder.detailButton.setOnClickListener(new ExternalDetailClickListener(
				this,
				position));
		return convertView;
	}
}

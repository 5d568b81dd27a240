/*
 * Shows recruiting companies in a list, one row per RecruitCompanyItem with its name, industry,
 * property and scale. setItems fills it with a shallow clone of the caller's list, so adding to or
 * removing from that list afterwards does not change the rows, and clearItems empties it; both
 * notify the attached view so it redraws. getView recycles rows by keeping a CompanyHolder in each
 * row's tag.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.RecruitCompanyItem;

import com.norretix.resume.R;

import java.util.ArrayList;
import java.util.List;

public class CompanyAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	public List items = new ArrayList();
	private Context context;

	public CompanyAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public void clearItems() {
		// items is public and can be reassigned from outside, so it is checked before clearing;
		// notifyDataSetChanged runs either way.
		if (items != null) {
			items.clear();
		}

		notifyDataSetChanged();
	}

	public void setItems(ArrayList items) {
		// A null argument is ignored, so the current rows stay and no change is signalled.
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

		CompanyHolder holder = null;
		if (convertView == null) {
			holder = new CompanyHolder(this);
			convertView = inflater
					.inflate(R.layout.jy_recruit_company_list, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tvJYRCName);
			holder.industryView = (TextView) convertView
					.findViewById(R.id.tvJYRCIndustry);
			holder.propertyView = (TextView) convertView
					.findViewById(R.id.tvJYRCPropertry);
			holder.scaleView = (TextView) convertView
					.findViewById(R.id.tvJYRCScale);

			convertView.setTag(holder);
		} else {
			holder = (CompanyHolder) convertView.getTag();
		}

		RecruitCompanyItem item = (RecruitCompanyItem) items.get(position);
		holder.nameView.setText(item.companyName);
		holder.industryView.setText(item.companyIndustry);
		holder.propertyView.setText(item.companyProperty);
		holder.scaleView.setText(item.companyScale);
		return convertView;
	}
}

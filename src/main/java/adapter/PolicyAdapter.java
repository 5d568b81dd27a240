/*
 * Lists policy notices, one row per PolicyItem with its title, its creation date as yyyy-MM-dd,
 * and a file icon shown only when isFile is "1". setItems installs a shallow clone of the caller's
 * list and notifies the view, and getView recycles rows through a PolicyHolder stored in the view
 * tag.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.PolicyItem;
import utility.DateUtils;

import com.norretix.resume.R;

import java.util.ArrayList;
import java.util.List;

public class PolicyAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	public List items = new ArrayList();
	private Context context;

	public PolicyAdapter(Context context) {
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

		PolicyHolder holder = null;
		if (convertView == null) {
			holder = new PolicyHolder(this);
			convertView = inflater.inflate(R.layout.jy_policy_list, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tvJYPolicyLName);
			holder.createTimeView = (TextView) convertView
					.findViewById(R.id.tvJYPolicyLCreateTime);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.ivJYPolicyLFile);
			convertView.setTag(holder);
		} else {
			holder = (PolicyHolder) convertView.getTag();
		}

		PolicyItem item = (PolicyItem) items.get(position);
		holder.titleView.setText(item.title);
		holder.createTimeView.setText(DateUtils.convertDateFormat(
				"yyyy-MM-dd",
				item.createTime));
		// Visibility is set in both branches so a recycled row that showed the icon loses it for a
		// non-file item. isFile must be non-null for equals, and any value other than "1" hides
		// the icon.
		if (item.isFile.equals("1")) {
			holder.iconView.setVisibility(View.VISIBLE);
		}else {
			holder.iconView.setVisibility(View.GONE);
		}
		return convertView;
	}
}

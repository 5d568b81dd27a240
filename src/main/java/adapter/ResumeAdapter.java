/*
 * Lists resumes, one row per ResumeItem with name, creation and update dates as yyyy-MM-dd, the
 * putTimes text, and a shortened self-introduction. setItems stores a shallow clone of the
 * caller's list and notifies the view, and rows are recycled through a ResumeHolder in the view
 * tag.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.ResumeItem;
import utility.DateUtils;
import utility.StringUtils2;

import com.norretix.resume.R;

import java.util.ArrayList;
import java.util.List;

public class ResumeAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	public List items = new ArrayList();
	private Context context;

	public ResumeAdapter(Context context) {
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

		ResumeHolder holder = null;
		if (convertView == null) {
			holder = new ResumeHolder(this);
			convertView = inflater.inflate(R.layout.jy_my_resume_list, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tvJYMyResumeTitle);
			holder.descriptionView = (TextView) convertView
					.findViewById(R.id.tvJYMyResumePD);
			holder.practiceTimeView = (TextView) convertView
					.findViewById(R.id.tvJYMyResumePT);
			holder.createTimeView = (TextView) convertView
					.findViewById(R.id.tvJYMyResumeCT);
			holder.updateTimeView = (TextView) convertView
					.findViewById(R.id.tvJYMyResumeUT);

			convertView.setTag(holder);
		} else {
			holder = (ResumeHolder) convertView.getTag();
		}

		// An out-of-range position leaves the recycled row untouched; getCount keeps positions in
		// range in normal list use.
		if (position < items.size()) {
			ResumeItem item = (ResumeItem) items.get(position);
			holder.titleView.setText(item.name);
			holder.createTimeView.setText(DateUtils
					.convertDateFormat("yyyy-MM-dd", item.createTime));
			holder.updateTimeView.setText(DateUtils
					.convertDateFormat("yyyy-MM-dd", item.updateTime));
			// putTimes is shown as-is, with no date conversion.
			holder.practiceTimeView.setText(item.putTimes);
			// The self-introduction goes through StringUtils2.truncateWithSuffix with limit 20 and
			// suffix "...".
			holder.descriptionView.setText(StringUtils2.truncateWithSuffix(
					item.selfIntroduction, 20, "..."));
		}
		return convertView;
	}
}

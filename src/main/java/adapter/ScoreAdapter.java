package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norretix.resume.R;

import app.model.Score;

import java.util.ArrayList;
import java.util.List;

/**
 * 课堂评分列表适配器
 */
public class ScoreAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List scores = new ArrayList();

	public ScoreAdapter(Context context, List list) {
		this.inflater = LayoutInflater.from(context);
		this.scores = list;
	}

	@Override
	public int getCount() {
		return scores.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScoreHolder holder;
		if (convertView == null) {
			holder = new ScoreHolder(this);
			convertView = inflater.inflate(R.layout.my_class_course_score_list, null);
			holder.scoreView = (TextView) convertView.findViewById(R.id.tvMCCScoreListScore);
			holder.typeView = (TextView) convertView.findViewById(R.id.tvMCCScoreListType);
			holder.remarkView = (TextView) convertView.findViewById(R.id.tvMCCScoreListRemark);
			holder.creatorView = (TextView) convertView.findViewById(R.id.tvMCCScoreListCreator);
			holder.timeView = (TextView) convertView.findViewById(R.id.tvMCCScoreListTime);
			convertView.setTag(holder);
		} else {
			holder = (ScoreHolder) convertView.getTag();
		}

		Score item = (Score) scores.get(position);
		holder.scoreView.setText(item.score + "分");
		holder.typeView.setText(item.type);
		holder.remarkView.setText(item.remark);
		holder.creatorView.setText(item.creator);
		String time = item.createTime == null ? "" : item.createTime;
		holder.timeView.setText(time.length() > 10 ? time.substring(0, 10) : time);
		return convertView;
	}
}

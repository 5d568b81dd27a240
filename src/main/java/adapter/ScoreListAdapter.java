/*
 * Shows one group's ScoreRecords as items with the score text and the first ten characters of
 * recordTime, reusing inflated views through a ScoreListHolder tag. ScoreGroupAdapter creates one
 * of these per group row and fills it through setItems, which copies the list and redraws.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norretix.resume.R;

import java.util.ArrayList;
import java.util.List;

import app.model.ScoreRecord;

import slidemenu.FragmentTCCScore;

/**
 * 个人成绩适配器
 */
public class ScoreListAdapter extends BaseAdapter {
	private List items = new ArrayList();
	private LayoutInflater inflater;
	private FragmentTCCScore fragment;
	
	public ScoreListAdapter(FragmentTCCScore f) {
		inflater = LayoutInflater.from(f.getActivity());
		fragment = f;	
	}
	
	/**
	 * 重置数据
	 */
	public void setItems(ArrayList array) {
		// A null argument keeps the current items and sends no notification.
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
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int pos, View view, ViewGroup viewGroup) {
		ScoreListHolder holder;

		// 初始化控件
		if (view == null) {
			// Creates a ViewHolder and store references to the two children
			// views
			holder = new ScoreListHolder(this);

			view = inflater.inflate(R.layout.teacher_class_course_score_list, null);
			holder.scoreView = (TextView) view.findViewById(R.id.tvTCCScoreListScore);
			holder.timeView = (TextView) view.findViewById(R.id.tvTCCScoreListTime);
			
			view.setTag(holder);
		} else {
			// Get the holder that holds references to the child views.
			holder = (ScoreListHolder) view.getTag();
		}

		ScoreRecord item = (ScoreRecord) items.get(pos);
		
		// The score is a String and is shown exactly as stored.
		holder.scoreView.setText(item.score);
		String time = item.recordTime;
		// A value longer than ten characters keeps only its first ten, so text shaped like
		// "yyyy-MM-dd HH:mm" shows "yyyy-MM-dd"; shorter values show unchanged, and a null
		// recordTime throws.
		if (time.length() > 10) {
			time = time.substring(0, 10);
		}
		holder.timeView.setText(time);

		return view;
	}
}

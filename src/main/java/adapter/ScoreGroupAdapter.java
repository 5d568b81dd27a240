/*
 * Lists score groups for one course and class; each row shows the group's name, number of records,
 * summed score, a horizontal ScoreGallary of its ScoreRecords fed by a per-bind ScoreListAdapter,
 * and a create button. setData sets the load mode and class, clears the set of already-requested
 * positions and copies the groups. In mode 0, getView starts one ScoreLoadTask for a group with no
 * records; the task fills the records and calls notifyDataSetChanged so the row redraws. Click
 * listeners pass the group position back to FragmentTCCScore or to the submit activity, reading
 * courseId, classId and type from this adapter.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norretix.resume.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.ScoreGroup;
import app.model.ScoreRecord;

import slidemenu.FragmentTCCScore;

import utility.Validator;

import widget.refresh.ScoreGallary;

/**
 * 小组成绩适配器
 */
public class ScoreGroupAdapter extends BaseAdapter {
	private List groups = new ArrayList();
	private LayoutInflater inflater;
	/**
	 * This field, like courseId, classId and type, is package-private because the listeners and
	 * ScoreLoadTask read it.
	 */
	FragmentTCCScore fragment;
	// 当前小组的课程
	String courseId;
	// 当前小组所属班级
	String classId;
	// 数据加载模式
	int type;
	// 保存异步请求过的Position
	private String mPositions = ",";

	// 列表左偏移量
	private int leftOffset;

	public ScoreGroupAdapter(FragmentTCCScore f, String cId) {
		inflater = LayoutInflater.from(f.getActivity());
		fragment = f;
		courseId = cId;
		// The offset is computed once here from the display width; computeOffset is public, so
		// callers can run it again.
		computeOffset();
	}

	/**
	 * 某位组员成绩次数
	 */
	public int getStudentCount(int i) {
		// Any exception, such as an out-of-range index or a null records list, gives 0.
		int result = 0;
		try {
			ScoreGroup sg = (ScoreGroup) groups.get(i);
			result = sg.records.size();
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * Derives how far the gallery is shifted left from half the screen width, one score cell of
	 * 105 dp and a 10 dp padding.
	 */
	public void computeOffset() {
		int halfWidth = ((WindowManager) fragment.getActivity().getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getWidth() / 2;

		int scoreWidth = Validator.dpToPx(105);
		int padding = Validator.dpToPx(10);

		// With a score width of 210 px and padding of 20 px, a half width of 540 takes the second
		// branch: 540 - 210 - 40 = 290. A half width of 200 takes this branch: 100 - 105 - 20 =
		// -25.
		if (halfWidth <= scoreWidth) {
			leftOffset = halfWidth / 2 - scoreWidth / 2 - padding;
		} else {
			leftOffset = halfWidth - scoreWidth - padding * 2;
		}
	}

	/**
	 * 初始数据
	 */
	public void setData(ArrayList array, int t, String cId) {
		type = t;
		classId = cId;
		// Resetting to "," lets every position request its records again after new data arrives.
		mPositions = ",";
		// type and classId are updated even when array is null; the groups and the redraw change
		// only for non-null input.
		if (array != null) {
			groups = (ArrayList) array.clone();
			notifyDataSetChanged();
		}
	}

	/**
	 * 本组成绩
	 */
	public int getTotalScore(int i) {
		// Sums each record's score string as an int, so scores "5" and "8" give 13.
		int result = 0;
		try {
			ScoreGroup sg = (ScoreGroup) groups.get(i);
			Iterator iterator = sg.records.iterator();
			while (iterator.hasNext()) {
				// One non-numeric or null score, or a null records list, drops into the catch and
				// makes the whole total 0 rather than a partial sum.
				result += Integer.parseInt(((ScoreRecord) iterator.next()).score);
			}
		} catch (Exception e) {
			result = 0;
		}

		return result;
	}

	@Override
	public int getCount() {
		return groups.size();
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
		ScoreGroupHolder holder;

		// 初始化控件
		if (view == null) {
			// Creates a ViewHolder and store references to the child views
			holder = new ScoreGroupHolder(this);

			view = inflater.inflate(R.layout.teacher_class_course_score_stu_list, null);
			holder.nameView = (TextView) view.findViewById(R.id.tvTCCScoreStuName);
			holder.timesView = (TextView) view.findViewById(R.id.tvTCCScoreTimes);
			holder.scoreView = (TextView) view.findViewById(R.id.tvTCCScoreCount);
			holder.gallery = (ScoreGallary) view.findViewById(R.id.lvTCCScoreList);
			holder.createView = (TextView) view.findViewById(R.id.tvTCCScoreCreate);

			view.setTag(holder);
		} else {
			// Get the holder that holds references to the child views.
			holder = (ScoreGroupHolder) view.getTag();
		}

		ScoreGroup item = (ScoreGroup) groups.get(pos);

		// A null userNo shows only the name; otherwise the result looks like "Ann (12)".
		holder.nameView.setText(item.name + (item.userNo == null ? "" : " (" + item.userNo + ")"));
		// 成绩次数
		holder.timesView.setText(getStudentCount(pos) + "次");
		// 总分
		holder.scoreView.setText(getTotalScore(pos) + "分");

		// 初始数据列表
		ScoreListAdapter adapter = new ScoreListAdapter(fragment);
		// A new ScoreListAdapter is made on every bind, and records must be an ArrayList for the
		// cast that follows; null records leave the gallery empty, because setItems ignores null.
		holder.gallery.setAdapter(adapter);
		// 设置数据
		adapter.setItems((ArrayList) item.records);

		// 修改列表左侧偏移
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.gallery.getLayoutParams();
		// The margin is the negated leftOffset, so a positive offset pulls the gallery left and a
		// negative one pushes it right; the other margins are kept.
		layoutParams.setMargins(-leftOffset, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);

		// Both listeners are rebuilt on every bind so they carry the current position, not one
		// from a recycled row.
		holder.gallery.setOnItemClickListener(new ScoreItemClickListener(this, pos));
		holder.createView.setOnClickListener(new SubmitClickListener(this, pos));

		// 模式为0且没有缓存、且未请求过时，启动请求下载数据
		if (type == 0 && (item.records == null || item.records.size() == 0) && !mPositions.contains("," + pos + ",")) {
			// Positions are kept as comma-delimited text so the contains check on ",1," doesn't
			// match 13; after positions 1 and 13 the text is ",1,13,". Each position is requested
			// at most once until setData resets it, even if that load fails.
			mPositions = mPositions + pos + ",";
			// The task runs in the background and assigns item.records when a matching group is
			// returned.
			new ScoreLoadTask(this).execute(item);
		}

		return view;
	}
}

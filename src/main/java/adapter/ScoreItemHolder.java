package adapter;

import android.widget.TextView;

public class ScoreItemHolder {
	/** 得分 */
	public TextView scoreView;

	/** 日期 */
	public TextView timeView;

	final StuDetailAdapter owner;

	public ScoreItemHolder(StuDetailAdapter o) {
		owner = o;
	}
}

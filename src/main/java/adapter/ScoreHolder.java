package adapter;

import android.widget.TextView;

/**
 * ScoreAdapter：评分条目Holder
 */
public class ScoreHolder {
	public TextView scoreView;
	public TextView typeView;
	public TextView remarkView;
	public TextView creatorView;
	public TextView timeView;

	final ScoreAdapter owner;

	public ScoreHolder(ScoreAdapter o) {
		owner = o;
	}
}

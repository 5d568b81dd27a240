/*
 * Holds the score and date views of one item for the ScoreItemAdapter that owns it.
 */
package adapter;

import android.widget.TextView;

public class ScoreItemHolder {
	/** 得分 */
	public TextView scoreView;

	/** 日期 */
	public TextView timeView;

	final ScoreItemAdapter owner;

	public ScoreItemHolder(ScoreItemAdapter o) {
		owner = o;
	}
}

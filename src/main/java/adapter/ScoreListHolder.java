/*
 * Caches the score and date TextViews of one gallery item for ScoreListAdapter.
 */
package adapter;

import android.widget.TextView;

public class ScoreListHolder {
	/** 得分 */
	public TextView scoreView;

	/** 日期 */
	public TextView timeView;

	final ScoreListAdapter owner;

	public ScoreListHolder(ScoreListAdapter o) {
		owner = o;
	}
}

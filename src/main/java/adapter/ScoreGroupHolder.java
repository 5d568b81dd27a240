/*
 * Caches a score group row's name, record count, total score, gallery and create button for
 * ScoreGroupAdapter, which stores it as the row tag.
 */
package adapter;

import android.widget.TextView;

import widget.refresh.ScoreGallary;

public class ScoreGroupHolder {
	/** 组员姓名 */
	public TextView nameView;
	
	/** 成绩次数 */
	public TextView timesView;
	
	/** 成绩列表 */
	public ScoreGallary gallery;
	
	/** 当前总分 */
	public TextView scoreView;
	
	/** 新建按钮 */
	public TextView createView;
	
	final ScoreGroupAdapter owner;

	public ScoreGroupHolder(ScoreGroupAdapter o) {
		owner = o;
	}
}

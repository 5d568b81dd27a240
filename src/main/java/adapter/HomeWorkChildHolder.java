/*
 * Caches the class name and submitted/total count views of one homework child row for
 * HomeWorkAdapter.
 */
package adapter;

import android.widget.TextView;

/**
 * HomeWorkAdapter：子项Holder
 */
public class HomeWorkChildHolder {
	/** 班级 */
	public TextView classView;

	/** 已交人数/总人数 */
	public TextView submitCountView;

	final HomeWorkAdapter owner;

	public HomeWorkChildHolder(HomeWorkAdapter o) {
		owner = o;
	}
}

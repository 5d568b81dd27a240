/*
 * Caches the class row's name text, assistant section, nested assistant list and divider for
 * ClassAdapter, which stores it as the row view's tag.
 */
package adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class ClassHolder {
	/** 班级 */
	public TextView nameView;

	/** 小组助手部分 */
	public LinearLayout assistantLayout;

	/** 小组助手列表 */
	public ListView assistantList;
	
	/** 底线图片 */
	public ImageView lineView;
	
	final ClassAdapter owner;

	public ClassHolder(ClassAdapter o) {
		owner = o;
	}
}

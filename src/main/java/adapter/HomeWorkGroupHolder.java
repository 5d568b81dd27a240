package adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * HomeWorkAdapter：分组项Holder
 */
public class HomeWorkGroupHolder {
	/** 作业名称 */
	public TextView nameView;

	/** 发布时间 */
	public TextView createTimeView;

	/** 截止时间 */
	public TextView deadLineView;

	/** 展开图标 */
	public ImageView expandIcon;

	/** 个人／小组作业图标 */
	public ImageView typeIcon;

	/** 详细 */
	public TextView detailView;

	/** 提交方式 */
	public TextView typeView;

	/** 作业性质 */
	public TextView hwTypeView;

	/** 状态 */
	public TextView statusView;

	final HomeWorkAdapter owner;

	public HomeWorkGroupHolder(HomeWorkAdapter o) {
		owner = o;
	}
}

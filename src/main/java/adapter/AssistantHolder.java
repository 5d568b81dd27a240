/*
 * Caches the four child views of one assistant row so that AssistantAdapter2.getView can skip
 * findViewById when a row is reused.
 */
package adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 小组助手的Holder
 */
final class AssistantHolder {
	/** 名字 */
	public TextView nameView;
	/** 性别 */
	public TextView sexView;
	/** 电话 */
	public TextView phoneView;

	/** 底线图片 */
	public ImageView lineView;

	final AssistantAdapter2 owner;

	AssistantHolder(AssistantAdapter2 o) {
		owner = o;
	}
}

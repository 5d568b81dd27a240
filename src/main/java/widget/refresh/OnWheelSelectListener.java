package widget.refresh;

/**
 * 滚轮选中字段的回调，子类按需覆盖
 */
public class OnWheelSelectListener {
	public void onSelected(int selectedIndex, String item) {
	}
}

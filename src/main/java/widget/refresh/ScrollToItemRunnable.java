package widget.refresh;

/**
 * 滚动到指定索引的字段
 */
class ScrollToItemRunnable implements Runnable {
	final WheelView wheelView;
	final int index;

	ScrollToItemRunnable(WheelView wheelView, int index) {
		this.wheelView = wheelView;
		this.index = index;
	}

	public void run() {
		wheelView.smoothScrollTo(0, index * wheelView.itemHeight);
	}
}

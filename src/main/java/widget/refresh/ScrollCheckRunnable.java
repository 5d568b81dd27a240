package widget.refresh;

/**
 * 滚动停止后对齐到最近的字段，并通知选中
 */
class ScrollCheckRunnable implements Runnable {
	final WheelView wheelView;

	ScrollCheckRunnable(WheelView wheelView) {
		this.wheelView = wheelView;
	}

	public void run() {
		int newY = wheelView.getScrollY();
		if (wheelView.lastScrollY - newY == 0) {
			// 已停止滚动
			int remainder = wheelView.lastScrollY % wheelView.itemHeight;
			int divided = wheelView.lastScrollY / wheelView.itemHeight;
			if (remainder == 0) {
				wheelView.selectedIndex = divided + wheelView.halfCount;
			} else if (remainder > wheelView.itemHeight / 2) {
				wheelView.smoothScrollTo(0, wheelView.lastScrollY - remainder + wheelView.itemHeight);
				wheelView.selectedIndex = divided + wheelView.halfCount + 1;
			} else {
				wheelView.smoothScrollTo(0, wheelView.lastScrollY - remainder);
				wheelView.selectedIndex = divided + wheelView.halfCount;
			}
			wheelView.notifySelected();
		} else {
			wheelView.lastScrollY = newY;
			wheelView.postDelayed(this, wheelView.checkDelay);
		}
	}
}

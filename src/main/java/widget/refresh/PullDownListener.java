package widget.refresh;

/**
 * 下拉刷新、加载更多的回调
 */
public interface PullDownListener {
	void onRefresh();

	void onLoadMore();
}

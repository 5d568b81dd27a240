/*
 * Adds pull-to-refresh to a ListView by stacking a refresh bar above it inside a FrameLayout and
 * moving both together. dispatchTouchEvent feeds every touch to a GestureDetector, whose onScroll
 * drags the bar and list through moveContent, and onLayout places the bar at currentOffset with
 * the list directly below it. On release, a bar pulled past its full height starts a refresh:
 * state becomes 3, and when the smooth branch of moveContent reaches offset 0, showLoading sets
 * state 1 and calls onRefresh. onRefreshComplete sets state 2 and sends the bar back to
 * -refreshBarHeight. A footer slot (emptyView) holds the load-more footer; loadMore and
 * onLoadMoreComplete switch it between loading and idle.
 */
package widget.refresh;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norretix.resume.R;

import app.model.DisplayScale;

public class PullDownListView extends FrameLayout implements GestureDetector.OnGestureListener,
		Animation.AnimationListener {
	/**
	 * Static, so it is shared by every instance; initConfig overwrites it each time a view is
	 * built.
	 */
	public static int refreshBarHeight = 0;

	/**
	 * 外部设置的Listener
	 */
	private PullDownListener refreshListener;
	private LinearLayout refreshBarLayout;
	private FrameLayout refreshBarContent;

	private GestureDetector gestureDetector;
	private ScrollerRunnable scroller;

	private TextView refreshText;
	/**
	 * 箭头图片
	 */
	private ImageView arrowImage;
	/**
	 * 刷新时显示的ProgressBar
	 */
	private ProgressBar refreshProgress;
	/**
	 * listview 头部
	 */
	LinearLayout headerView;
	/**
	 * 刷新条View
	 */
	View refreshBar;

	/**
	 * 动画,箭头应该转动的动画
	 */
	private Animation rotateDownAnim;
	private Animation rotateUpAnim;

	/**
	 * 空头部View
	 */
	private View emptyHeaderView;

	/**
	 * PullDownListView中的Listview组件
	 */
	public ListView listView;
	/**
	 * 自动加载更多的脚布局
	 */
	LinearLayout emptyView;
	/**
	 * 手动加载更多的脚布局
	 */
	LinearLayout footerView;
	boolean footerEnabled = false;
	/**
	 * 自动加载更多
	 */
	boolean autoLoad = true;
	/**
	 * 手动加载更多，显示的文字
	 */
	private TextView footerMoreText;
	/**
	 * 加载更多时显示的ProgressBar
	 */
	private ProgressBar footerProgress;

	/*
	 * 状态：1 正在加载，2 刷新完成（滚动结束后置为 -1），3 正在滚动到刷新位置，-1 加载完成
	 */
	int state;

	/**
	 * Top of the refresh bar in pixels: -refreshBarHeight is hidden, 0 is fully shown, and
	 * positive means pulled past full height. onLayout lays out from this value.
	 */
	private int currentOffset;
	/**
	 * Stop position for the smooth branch of moveContent: 0 when moving in to refresh,
	 * -refreshBarHeight when hiding.
	 */
	private int targetOffset;
	/**
	 * Bar top recorded at the previous updateRefreshState call, so the arrow rotation starts only
	 * when the top crosses 0.
	 */
	private int lastTop;
	/**
	 * 是否在ListView的尾部
	 */
	boolean atListEnd = true;

	public PullDownListView(Context context) {
		super(context);
		gestureDetector = new GestureDetector(context, this);
		scroller = new ScrollerRunnable(this);
		initConfig();
		initRefreshBar();
	}

	public PullDownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Runs after the field initializer of useEmptyHeader, so the "useempty" attribute (null
		// namespace, default true) wins over the declared true.
		useEmptyHeader = attrs.getAttributeBooleanValue(null, "useempty", true);
		gestureDetector = new GestureDetector(this);
		scroller = new ScrollerRunnable(this);
		initConfig();
		initRefreshBar();
	}

	/**
	 * 为 true 时跳过一次松手处理
	 */
	private boolean pendingCancel = false;
	/**
	 * While true, dispatchTouchEvent returns false for every event; onLoadMoreComplete clears it.
	 */
	private boolean inputLocked = false;
	/**
	 * 按下后是否已移动
	 */
	private boolean moved = false;
	/**
	 * 长按已触发，忽略本次手势的后续事件
	 */
	boolean longPressArmed;
	Rect tmpRect = new Rect();
	MotionEvent downEvent;
	/**
	 * 长按流程
	 */
	private LongPressCheckRunnable longPressCheck = new LongPressCheckRunnable(this);
	LongPressRunnable longPressTask = new LongPressRunnable(this);

	protected void onFinishInflate() {
		super.onFinishInflate();
		// initRefreshBar already added the refresh bar as child 0 during construction, so the
		// first child declared in XML, the ListView, is at index 1.
		listView = (ListView) getChildAt(1);
		emptyView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.pull_empty_main,
				null);
		footerView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.common_footer,
				null);
		footerMoreText = (TextView) footerView.findViewById(R.id.tvCommonMore);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.pbCommonFooter);

		if (useEmptyHeader) {
			headerView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.pull_header,
					null);
			setEmptyHeaderView((LinearLayout) LayoutInflater.from(getContext()).inflate(
					R.layout.pull_empty_header_view, null));
			// In the layout editor the refresh bar was never built, so setup stops before any
			// header or footer is added to the list.
			if (isInEditMode())
				return;
			listView.addHeaderView(headerView);
		}
		footerProgress.setVisibility(View.GONE);
		// emptyView stays attached as the only footer; setFooterVisible shows or hides the
		// load-more footer by changing what it contains.
		listView.addFooterView(emptyView);

		footerView.setOnClickListener(new FooterClickListener(this));

		listView.setOnScrollListener(new ListScrollListener(this));
	}

	private void updateFooter(int drop) {
		// The count equals headers plus footers only when the adapter has no rows. In that case
		// the empty header is shown. Otherwise drop 0 (after refresh) hides it and drop 1 (after
		// load more) empties the footer slot.
		if (listView.getCount() == listView.getHeaderViewsCount() + listView.getFooterViewsCount()) {
			if (useEmptyHeader)
				showEmptyHeader();
		} else {
			if (drop == 0) {
				hideEmptyHeader();
			}
			listView.setFooterDividersEnabled(false);
			if (drop == 1) {
				emptyView.removeAllViews();
			}
		}
	}

	/**
	 * A positive distance moves the bar and list up by that many pixels and a negative one moves
	 * them down. Returns false when the bar ends at its hidden position, which tells onScroll the
	 * drag was not consumed.
	 */
	final boolean moveContent(float distance, boolean smooth) {
		// 刷新条已完全隐藏时不再上移
		if (distance > 0 && refreshBarLayout.getTop() == -refreshBarHeight) {
			// The bar is already hidden, so an upward move does nothing.
			currentOffset = -refreshBarHeight;
			return false;
		} else if (smooth) {
			// 不越过目标位置
			if (refreshBarLayout.getTop() - distance < targetOffset) {
				// Clamps so the bar stops exactly at the target. Example: top 40, target 0,
				// distance 50 gives 40 - 50 = -10 < 0, so distance becomes 40 and the top lands on
				// 0.
				distance = refreshBarLayout.getTop() - targetOffset;
			}
			refreshBarLayout.offsetTopAndBottom(-(int) distance);
			listView.offsetTopAndBottom(-(int) distance);
			currentOffset = refreshBarLayout.getTop();
			// Reaching 0 while moving in for a refresh (state 3) switches to loading; showLoading
			// sets state 1, so this fires once.
			if (targetOffset == 0 && refreshBarLayout.getTop() == 0 && state == 3) {
				showLoading();
			}
			invalidate();
			updateRefreshState();
			return true;
		}
		// 该针对下拉刷新、上滑、下滑几种状态做了些调整。
		if (state != 1 || (state == 1 && distance > 0)) {
			// 非下拉刷新状态（刚进入）无特殊要求
			// 下拉刷新中的上滑达到极限）
			refreshBarLayout.offsetTopAndBottom(-(int) distance);
			// The list is shifted by the same amount so it stays directly under the bar.
			listView.offsetTopAndBottom(-(int) distance);
			currentOffset = refreshBarLayout.getTop();
		} else if (state == 1 && distance < 0 && refreshBarLayout.getTop() <= 0) {
			// 不应该走下拉的情况（在下拉刷新中，顶部刷新条还没回到原点再被下拉）
			if (refreshBarLayout.getTop() - distance > 0) {
				// During loading the bar may be dragged down only up to 0. Example: top -20,
				// distance -30 gives -20 + 30 = 10 > 0, so distance becomes -20 and the bar moves
				// down 20 pixels to 0.
				distance = refreshBarLayout.getTop();
			}
			refreshBarLayout.offsetTopAndBottom(-(int) distance);
			listView.offsetTopAndBottom(-(int) distance);
			currentOffset = refreshBarLayout.getTop();
		}
		if (distance > 0 && refreshBarLayout.getTop() <= -refreshBarHeight) {
			currentOffset = -refreshBarHeight;
			// An upward move that overshot the hidden position is pushed back. Example: a top at
			// -refreshBarHeight - 15 gives an offset of 15.
			float offset = -refreshBarHeight - refreshBarLayout.getTop();
			refreshBarLayout.offsetTopAndBottom((int) offset);
			listView.offsetTopAndBottom((int) offset);
			currentOffset = refreshBarLayout.getTop();
			updateRefreshState();
			invalidate();
			return false;
		} else {
			updateRefreshState();
			invalidate();
			return true;
		}
	}

	private void initRefreshBar() {
		if (isInEditMode())
			return;

		rotateUpAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_up);
		rotateUpAnim.setAnimationListener(this);

		rotateDownAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_down);
		rotateDownAnim.setAnimationListener(this);

		refreshBar = LayoutInflater.from(getContext()).inflate(R.layout.pull_refresh_bar, null);
		// Added before inflation adds the XML children, which makes the bar child 0.
		this.addView(refreshBar);
		refreshBarLayout = (LinearLayout) refreshBar;
		// 顶部刷新栏的内容布局
		refreshBarContent = (FrameLayout) this.getChildAt(0).findViewById(R.id.flPullRefreshBarContent);

		// The arrow and the progress bar share the same content frame; updateRefreshState and
		// showLoading swap them by visibility.
		arrowImage = new ImageView(getContext());
		FrameLayout.LayoutParams arrowLayout = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		arrowImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		arrowImage.setLayoutParams(arrowLayout);
		arrowImage.setImageResource(R.drawable.arrow_down);
		refreshBarContent.addView(arrowImage);

		FrameLayout.LayoutParams progressLayoutParams = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		progressLayoutParams.gravity = Gravity.RIGHT;
		refreshProgress = new ProgressBar(getContext(), null,
				android.R.attr.progressBarStyleSmallInverse);
		refreshProgress.setIndeterminate(false);
		int padding = getResources().getDimensionPixelSize(R.dimen.updatebar_padding);
		refreshProgress.setPadding(padding, padding, padding, padding);
		refreshProgress.setLayoutParams(progressLayoutParams);
		refreshBarContent.addView(refreshProgress);

		refreshText = (TextView) this.findViewById(R.id.tvPullRefreshBarTitle);
	}

	private void initConfig() {
		float height = getResources().getDimensionPixelSize(R.dimen.updatebar_height);
		// getDimensionPixelSize already returns pixels, and the result is multiplied again by the
		// density (1 when it is 0) and rounded. Example: 50 px at density 2 gives 100.5, which
		// becomes 100.
		refreshBarHeight = (int) (height * (DisplayScale.density == 0 ? 1 : DisplayScale.density) + 0.5f);
		this.setDrawingCacheEnabled(false);
		this.setBackgroundColor(getResources().getColor(R.color.transparent));
		this.setClipChildren(false);
		// The detector's own long press is off; long press is instead driven by
		// LongPressCheckRunnable, which dispatchTouchEvent posts.
		gestureDetector.setIsLongpressEnabled(false);

		// The bar starts hidden, so the list initially fills the view.
		currentOffset = -refreshBarHeight;
		lastTop = -refreshBarHeight;
	}

	private void updateRefreshState() {
		// During loading (state 1) the text and arrow are left as showLoading set them.
		if (state != 1) {
			if (refreshBarLayout.getTop() < 0) {
				arrowImage.setVisibility(View.VISIBLE);
				refreshProgress.setVisibility(View.INVISIBLE);
				refreshText.setText(getResources().getString(R.string.drop_dowm));
				// The up rotation runs only when the top crosses from 0 or above to below 0, and
				// not in state 2, so the slide back after a refresh does not animate the arrow.
				if (lastTop >= 0 && state != 2) {
					arrowImage.startAnimation(rotateUpAnim);
				}
			} else if (refreshBarLayout.getTop() > 0) {
				refreshText.setText(getResources().getString(R.string.release_update) + "");
				refreshProgress.setVisibility(View.INVISIBLE);
				arrowImage.setVisibility(View.VISIBLE);
				if (lastTop <= 0) {
					arrowImage.startAnimation(rotateDownAnim);
				}
			}
		}
		// Updated on every call, including during loading, so the next crossing is measured from
		// the latest position.
		lastTop = refreshBarLayout.getTop();
	}

	private boolean onTouchRelease() {
		// A pending cancel consumes exactly one release without moving the bar.
		if (pendingCancel) {
			pendingCancel = false;
			return true;
		} else {
			// Only a bar pulled past its full height (top > 0) starts a refresh; anything less
			// slides it back to hidden.
			if (refreshBarLayout.getTop() > 0) {
				startRefresh(false);
			} else {
				resetRefreshBar();
			}
			this.invalidate();
			return false;
		}
	}

	private void resetRefreshBar() {
		// Sets the stop point for the smooth branch of moveContent before the scroll starts.
		targetOffset = -refreshBarHeight;
		scroller.startScroll(refreshBarHeight, 300);
	}

	private void showLoading() {
		// State 1 blocks the text updates in updateRefreshState, and dispatchTouchEvent passes
		// ACTION_UP straight to the children while it holds.
		state = 1;
		refreshText.setText(getResources().getString(R.string.loading));
		refreshProgress.setVisibility(View.VISIBLE);
		arrowImage.setVisibility(View.INVISIBLE);
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	public void showEmptyHeader() {
		headerView.removeAllViews();
		if (emptyHeaderView != null)
			headerView.addView(emptyHeaderView);
	}

	public void setEmptyHeaderView(View emptyHeaderView) {
		this.emptyHeaderView = emptyHeaderView;
	}

	public void onRefreshComplete(String msg) {
		// State 2 suppresses the up-arrow animation while the bar scrolls back; msg is not used.
		state = 2;
		arrowImage.setImageResource(R.drawable.arrow_down);
		footerProgress.setVisibility(View.INVISIBLE);
		updateFooter(0);
		resetRefreshBar();
	}

	public void setOnRefreshListener(PullDownListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void startRefresh(boolean simulate) {
		state = 3;
		targetOffset = 0;
		if (simulate) {
			// With simulate true, startScroll gets a fixed 50 instead of the bar's current top.
			scroller.startScroll(50, 300);
		} else {
			scroller.startScroll(refreshBarLayout.getTop(), 300);
		}
	}

	public void hideEmptyHeader() {
		if (emptyHeaderView != null)
			headerView.removeView(emptyHeaderView);
	}

	/**
	 * 是否使用空的header
	 */
	private boolean useEmptyHeader = true;

	public void onLoadMoreComplete(String msg) {
		// updateFooter(1) empties the footer slot, so the caller must call setFooterVisible(true)
		// again if more pages remain.
		state = -1;
		footerProgress.setVisibility(View.INVISIBLE);
		footerMoreText.setText(R.string.common_more);
		updateFooter(1);
		if (inputLocked) {
			inputLocked = false;
		}
		// Re-enables the footer that loadMore disabled.
		footerView.setEnabled(true);
	}

	public void setFooterVisible(boolean visible) {
		if (visible) {
			listView.setFooterDividersEnabled(true);
			// Removing first keeps footerView from being added while it already has a parent,
			// which would throw.
			emptyView.removeAllViews();
			emptyView.addView(footerView);
		} else {
			listView.setFooterDividersEnabled(false);
			emptyView.removeAllViews();
		}
	}

	public void finishRefresh() {
		onRefreshComplete(null);
	}

	public void stopRefresh() {
		finishRefresh();
	}

	public void onRefreshComplete() {
		onRefreshComplete(null);
	}

	public void onLoadMoreComplete() {
		onLoadMoreComplete(null);
	}

	public void setHasMore(boolean hasMore) {
		setFooterVisible(hasMore);
	}

	public void setMore(boolean hasMore) {
		setFooterVisible(hasMore);
	}

	public void setLoadMoreEnabled(boolean enabled) {
		setFooterVisible(enabled);
	}

	public void setHasMoreData(boolean hasMore) {
		setFooterVisible(hasMore);
	}

	public void loadMore() {
		// The footer is disabled so extra clicks cannot start a second load before
		// onLoadMoreComplete.
		footerView.setEnabled(false);
		state = 1;
		footerProgress.setVisibility(View.VISIBLE);
		footerMoreText.setText(R.string.loading);
		if (refreshListener != null) {
			refreshListener.onLoadMore();
		}
	}

	String tag = "PullDownListView";

	public boolean dispatchTouchEvent(MotionEvent e) {
		if (!inputLocked) {
			try {
				float y = e.getY();
				int action = e.getAction();
				// While longPressArmed is set, every event after the down is dropped.
				if ((longPressArmed) && (e.getAction() != MotionEvent.ACTION_DOWN)) {
					return false;
				}
				// Set before the detector sees the down, then cleared again in the ACTION_DOWN
				// case below.
				if (e.getAction() == MotionEvent.ACTION_DOWN) {
					longPressArmed = true;
				}
				boolean processed = gestureDetector.onTouchEvent(e);
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					downEvent = e;
					longPressArmed = false;
					// The long-press check runs 100 ms after the system long-press timeout; the
					// first ACTION_MOVE removes it.
					postDelayed(longPressCheck, ViewConfiguration.getLongPressTimeout() + 100);
					moved = false;
					super.dispatchTouchEvent(e);
					break;
				case MotionEvent.ACTION_MOVE:
					// d is positive when the finger moves up, matching the sign convention of
					// moveContent.
					float d = lastY - y;
					lastY = y;
					if (!moved) {
						removeCallbacks(longPressCheck);
						moved = true;
					}
					// The detector did not consume the move and the bar is hidden, so the list
					// scrolls normally.
					if (!processed && refreshBarLayout.getTop() == -refreshBarHeight) {
						return super.dispatchTouchEvent(e);
					}
					// While the list is pulled down and the finger keeps moving down, the same
					// event object is turned into ACTION_CANCEL, so the children stop tracking the
					// gesture.
					if (processed && listView.getTop() > 0 && d < 0) {
						MotionEvent cancel = e;
						cancel.setAction(MotionEvent.ACTION_CANCEL);
						super.dispatchTouchEvent(cancel);
					}
					break;
				case MotionEvent.ACTION_UP:
					// True when the up event's y lies within the list's current vertical bounds.
					boolean isTop = listView.getTop() <= e.getY() && e.getY() <= listView.getBottom();
					// && binds tighter than ||, so state 1 alone is enough to pass the up event to
					// the children.
					if (!processed && refreshBarLayout.getTop() == -refreshBarHeight && isTop
							|| state == 1) {
						super.dispatchTouchEvent(e);
					} else {
						onTouchRelease();
					}
					break;
				case MotionEvent.ACTION_CANCEL:
					onTouchRelease();
					super.dispatchTouchEvent(e);
					break;
				}
			} catch (Exception ex) {
			}
			return true;
		}
		return false;
	}

	/**
	 * 直接交给父类分发事件，不经过下拉处理
	 */
	boolean superDispatchTouchEvent(MotionEvent e) {
		return super.dispatchTouchEvent(e);
	}

	private float lastY;

	public void finishLoadMore() {
		onLoadMoreComplete(null);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// After a rotation finishes, the static arrow image is set to match the direction; at
		// exactly 0 the direction is inferred from lastTop.
		int top = refreshBarLayout.getTop();
		if (top < 0) {
			arrowImage.setImageResource(R.drawable.arrow_down);
		} else if (top > 0) {
			arrowImage.setImageResource(R.drawable.arrow_up);
		} else {
			if (top < lastTop) {
				arrowImage.setImageResource(R.drawable.arrow_down);
			} else {
				arrowImage.setImageResource(R.drawable.arrow_up);
			}
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The bar is laid out at currentOffset and the list starts right below it, with its bottom
		// pushed down by the same amount. Example: height 800, bar 100, offset -100 places the
		// list at 0..800; offset 0 places it at 100..900.
		int top = currentOffset;
		int width = getMeasuredWidth();
		if (isInEditMode()) {
			return;
		}
		refreshBarLayout.layout(0, top, width, top + refreshBarHeight);
		int height = getMeasuredHeight() + currentOffset + refreshBarHeight;
		int offset = top + refreshBarHeight;
		listView.layout(0, offset, width, height);
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		boolean isTop = false;
		// Scaling by 0.9 makes the content move slightly less than the finger.
		distanceY = (float) (distanceY * 0.9);
		if (listView.getCount() != 0) {
			if (isInEditMode()) {
				return false;
			}
			View firstChild = listView.getChildAt(0);
			// The list counts as at the top only when its first item is visible and flush with the
			// list's top edge.
			if (listView.getFirstVisiblePosition() == 0 && firstChild != null
					&& firstChild.getTop() == 0) {
				isTop = true;
			}
		}
		// Moves the content when pulling down at the top, or when the bar (child 0) is already
		// partly shown; otherwise returns false so the list scrolls itself.
		if ((distanceY < 0 && isTop) || getChildAt(0).getTop() > -refreshBarHeight) {
			return moveContent(distanceY, false);
		}
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}

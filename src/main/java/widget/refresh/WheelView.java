/*
 * Shows strings as a vertical wheel inside a ScrollView, padding the list with halfCount blank
 * entries at each end so the first and last real items can sit in the center row. setItems builds
 * one TextView per entry, and the first view measured fixes the row height and the visible height.
 * onScrollChanged recolors the centered row on every scroll, a finger lift posts
 * ScrollCheckRunnable after checkDelay, and selectItem posts ScrollToItemRunnable. setHalfCount
 * must be called before setItems, because both the padding and visibleCount use it.
 */
package widget.refresh;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import utility.DensityUtil;
import utility.ViewUtil;

/**
 * 滚轮控件
 */
public class WheelView extends ScrollView {
	public static final String TAG = WheelView.class.getSimpleName();

	private OnWheelSelectListener listener;
	/**
	 * Holds the padded list, so real item i is at index halfCount + i.
	 */
	List items;
	/**
	 * 上下两侧显示的数量
	 */
	int halfCount = 1;
	int visibleCount;
	/**
	 * 标记当前是第几个字段
	 */
	int selectedIndex = 1;
	/**
	 * 延时重载
	 */
	int checkDelay = 50;
	/**
	 * Scroll position recorded when the delayed check is posted.
	 */
	int lastScrollY;
	/**
	 * Set once from the first item created and never recomputed; highlightItem divides by it.
	 */
	int itemHeight = 0;
	private Context context;
	private LinearLayout itemContainer;
	Runnable scrollCheck;

	/**
	 * 上滑为1，下滑为0，默认为-1
	 */
	private int lastDirection = -1;
	int[] selectionRange;
	int viewWidth;
	Paint dividerPaint;

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private TextView createItemView(String item) {
		TextView itemView = new TextView(context);
		itemView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		itemView.setSingleLine(true);
		itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		itemView.setText(item);
		itemView.setGravity(Gravity.CENTER);
		int padding = DensityUtil.dpToPx(context, 15.0F);
		itemView.setPadding(padding, padding, padding, padding);
		// The first item sizes the container and this view to visibleCount rows. Example:
		// halfCount 1 gives 3 rows, so an item height of 60 gives 180. The cast requires the
		// parent to use LinearLayout.LayoutParams.
		if (0 == itemHeight) {
			itemHeight = ViewUtil.getViewHeight(itemView);
			itemContainer.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight
					* this.visibleCount));
			android.widget.LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) this
					.getLayoutParams();
			this.setLayoutParams(new LinearLayout.LayoutParams(lp.width, itemHeight * this.visibleCount));
		}
		return itemView;
	}

	private void init(Context context) {
		this.context = context;
		this.setVerticalScrollBarEnabled(false);
		itemContainer = new LinearLayout(context);
		itemContainer.setOrientation(LinearLayout.VERTICAL);
		this.addView(itemContainer);
		scrollCheck = new ScrollCheckRunnable(this);
	}

	private void populateItems() {
		visibleCount = halfCount * 2 + 1;
		itemContainer.removeAllViews();

		for (Object item : items) {
			itemContainer.addView(createItemView((String) item));
		}

		// Scroll 0 highlights index halfCount, the first real item.
		highlightItem(0);
	}

	/**
	 * 所选字段置为高亮色，其余字段置灰
	 * 
	 * @param scrollY
	 *            视图y轴
	 */
	private void highlightItem(int scrollY) {
		int shouldIndex;
		int remainder = scrollY % itemHeight;
		int scrollItems = scrollY / itemHeight;
		// 按四舍五入计算当前居中的项
		if (remainder == 0) {
			shouldIndex = halfCount + scrollItems;
		} else if (remainder > itemHeight / 2) {
			shouldIndex = halfCount + scrollItems + 1;
		} else {
			shouldIndex = halfCount + scrollItems;
		}
		int childCount = itemContainer.getChildCount();
		for (int i = 0; i < childCount; i++) {
			TextView view = (TextView) itemContainer.getChildAt(i);
			if (null == view) {
				break;
			}
			if (shouldIndex == i) {
				view.setTextColor(Color.parseColor("#0288ce"));
			} else {
				view.setTextColor(Color.parseColor("#bbbbbb"));
			}
		}
	}

	/**
	 * 获取选择区域的边界
	 * 
	 * @return 获取选择区域的位置
	 */
	final int[] getSelectionRange() {
		if (selectionRange == null) {
			// Computed once and cached. Example: itemHeight 60 and halfCount 1 give [60, 120], the
			// pixel band of the center row.
			selectionRange = new int[] { itemHeight * halfCount, itemHeight * (halfCount + 1) };
		}
		return selectionRange;
	}

	final void notifySelected() {
		if (listener != null) {
			// selectedIndex already includes the top padding, so it indexes the padded list
			// directly.
			listener.onSelected(selectedIndex, (String) items.get(selectedIndex));
		}
	}

	/**
	 * 启动定时器
	 */
	public void startScrollCheck() {
		lastScrollY = this.getScrollY();
		// Records the scroll position, then posts the check to run 50 ms later by default.
		postDelayed(scrollCheck, checkDelay);
	}

	public void setHalfCount(int halfCount) {
		this.halfCount = halfCount;
	}

	public void setItems(List list) {
		if (null == items) {
			items = new ArrayList();
		}
		items.clear();
		items.addAll(list);

		// 前后各添加 halfCount 个空字段来留出空白区域
		for (int i = 0; i < halfCount; i++) {
			// Each pass adds one blank at each end. Example: halfCount 2 turns [a, b] into ["",
			// "", a, b, "", ""].
			items.add(0, "");
			items.add("");
		}
		populateItems();
	}

	public void setOnWheelSelectListener(OnWheelSelectListener onWheelSelectListener) {
		this.listener = onWheelSelectListener;
	}

	/**
	 * 启动滚轮选择字段
	 * 
	 * @param index
	 *            位于集合中索引值的字段
	 */
	public void selectItem(int index) {
		// 加上顶部空白字段的数量
		this.selectedIndex = halfCount + index;
		// The unpadded index goes to the runnable, which runs later on the UI thread.
		post(new ScrollToItemRunnable(this, index));
	}

	/**
	 * 降低滚轮的滑动速度，只取原速率的三分之一
	 * 
	 * @param velocityY
	 *            速率
	 */
	public void fling(int velocityY) {
		// Example: a velocity of 900 becomes 300.
		super.fling(velocityY / 3);
	}

	/**
	 * 绘出当前位置的选中的颜色和字段,过程中触发次函数
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		highlightItem(t);
		// 上滑
		if (t > oldt) {
			// A change with t equal to oldt also records 0.
			lastDirection = 1;
		} else {
			lastDirection = 0; // 下滑
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		// Passing null still reaches the override below, which builds the divider drawable now
		// that viewWidth is known.
		this.setBackgroundDrawable(null);
	}

	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			startScrollCheck();
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void setBackgroundDrawable(Drawable drawable) {
		if (viewWidth == 0) {
			// Before the first size change, the display width is used, which requires the context
			// to be an Activity.
			viewWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
		}
		if (dividerPaint == null) {
			dividerPaint = new Paint();
			dividerPaint.setColor(Color.parseColor("#83cde6"));
			dividerPaint.setStrokeWidth(DensityUtil.dpToPx(context, 1.0F));
		}

		// The argument is ignored; a new WheelDividerDrawable is installed on every call.
		WheelDividerDrawable split = new WheelDividerDrawable(this);
		super.setBackgroundDrawable(split);
	}

}

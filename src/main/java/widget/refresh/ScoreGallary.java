/*
 * Gallery that takes over touch events only once the finger has moved sideways past the system
 * touch slop more than vertically. Each down event records the start point, and each move event is
 * measured against it; no other action ever intercepts.
 */
package widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Gallery;

public class ScoreGallary extends Gallery {
	public ScoreGallary(Context context) {
		super(context);
		initTouchSlop();
	}

	public ScoreGallary(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTouchSlop();
	}

	public ScoreGallary(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initTouchSlop();
	}

	/**
	 * 读取系统的滑动阈值
	 */
	private void initTouchSlop() {
		ViewConfiguration cfg = ViewConfiguration.get(getContext());
		touchSlop = cfg.getScaledTouchSlop();
	}

	private void initTouch(MotionEvent ev) {
		downX = ev.getX();
		downY = ev.getY();
	}

	private float downX;
	private float downY;
	private int touchSlop;

	/**
	 * 判断用户是否在横向拖动
	 */
	private boolean judgesSlope(MotionEvent ev) {
		boolean isDrag = false;
		int action = ev.getAction();
		float moveX = ev.getX();
		float moveY = ev.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			initTouch(ev);
		}
			break;
		case MotionEvent.ACTION_MOVE: {
			int deltaX = (int) (downX - moveX);
			int deltaY = (int) (downY - moveY);
			boolean dragX = Math.abs(deltaX) > touchSlop;// 手指在X轴的方向上滑了不少
			// 水平方向为主（斜率小于 1）时才视为横向拖动
			boolean less = dragX && Math.abs(deltaY / deltaX) < 1;
			if (dragX && less) {
				isDrag = true;
			}
		}
			break;
		}
		return isDrag;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// The base class is never consulted, so all other intercept decisions are false.
		if (judgesSlope(event)) {
			return true;
		}
		return false;
	}

}

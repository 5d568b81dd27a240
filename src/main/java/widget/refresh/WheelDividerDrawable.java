package widget.refresh;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

/**
 * 滚轮背景：在选择区域上下各画一条分割线
 */
class WheelDividerDrawable extends Drawable {
	final WheelView wheelView;

	WheelDividerDrawable(WheelView wheelView) {
		this.wheelView = wheelView;
	}

	@Override
	public void draw(Canvas canvas) {
		int[] range = wheelView.getSelectionRange();
		canvas.drawLine(wheelView.viewWidth / 6, range[0], wheelView.viewWidth * 5 / 6, range[0],
				wheelView.dividerPaint);
		canvas.drawLine(wheelView.viewWidth / 6, range[1], wheelView.viewWidth * 5 / 6, range[1],
				wheelView.dividerPaint);
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	@Override
	public int getOpacity() {
		return 0;
	}
}

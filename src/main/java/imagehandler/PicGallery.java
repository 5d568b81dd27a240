/*
 * Gallery that pans a zoomed MyImageView before letting swipes change the page. onScroll moves the
 * image until its edge reaches the DisplayScale bounds, then passes scrolling to Gallery. A drag
 * longer than a quarter of DisplayScale.width stores a D-pad key code, and onTouchEvent replays
 * that code on ACTION_UP to change the page. The same ACTION_UP step animates an oversized image
 * back when an edge has moved inside the bounds.
 */
package imagehandler;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

import app.model.DisplayScale;

public class PicGallery extends Gallery {

	float[] matrixValues = new float[9];
	MyImageView currentImage;
	private GestureDetector gestureDetector;
	int pendingKeyCode = -1;

	public PicGallery(Context context) {
		super(context);
	}

	/**
	 * Only this constructor installs PinchZoomTouchListener; the other two leave the touch
	 * listener unset.
	 */
	public PicGallery(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		setOnTouchListener(new PinchZoomTouchListener(this));
	}

	public PicGallery(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
	}

	public void setGestureDetector(GestureDetector g) {
		gestureDetector = g;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Returning false turns off Gallery's own fling paging; page changes come from
		// pendingKeyCode instead.
		return false;
	}

	private boolean isMovingRight(MotionEvent e1, MotionEvent e2) {
		return e2.getX() > e1.getX();
	}

	private float horizontalDistance(MotionEvent e1, MotionEvent e2) {
		return Math.abs(e2.getX() - e1.getX());
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		View view = this.getSelectedView();
		if (view instanceof MyImageView) {
			float startingScrollDistance = horizontalDistance(e1, e2);
			// With a width of 720, a drag longer than 180 picks the page: moving right queues
			// DPAD_LEFT, and moving left queues DPAD_RIGHT.
			float maxScrollDistance = DisplayScale.width / 4.0F;
			if (isMovingRight(e1, e2)
					&& startingScrollDistance > maxScrollDistance) {
				this.pendingKeyCode = KeyEvent.KEYCODE_DPAD_LEFT;
			} else if (!isMovingRight(e1, e2)
					&& startingScrollDistance > maxScrollDistance) {
				this.pendingKeyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
			}
			currentImage = (MyImageView) view;
			currentImage.getImageMatrix().getValues(matrixValues);
			float viewWidth = currentImage.getCurrentScale()
					* currentImage.getImageWidth();
			float viewHeight = currentImage.getCurrentScale()
					* currentImage.getImageHeight();

			// Pans only when the scaled image exceeds DisplayScale in either dimension. Positive
			// distanceX pans while the left side is at or past 0 and the right edge has not come
			// inside the width. Negative distanceX is the mirror case. Otherwise Gallery scrolls.
			if ((int) viewWidth > DisplayScale.width
					|| (int) viewHeight > DisplayScale.height) {
				float translationX = matrixValues[Matrix.MTRANS_X];
				float translationRightX = translationX + viewWidth;
				Rect viewRect = new Rect();
				currentImage.getGlobalVisibleRect(viewRect);
				if (distanceX > 0) {
					if (viewRect.left <= 0
							&& !(translationRightX < DisplayScale.width)) {
						currentImage.translateBy(-distanceX, -distanceY);
					} else {
						super.onScroll(e1, e2, distanceX, distanceY);
					}

				} else if (distanceX < 0) {
					if (viewRect.right >= DisplayScale.width
							&& !(translationX > 0)) {
						currentImage.translateBy(-distanceX, -distanceY);
					} else {
						super.onScroll(e1, e2, distanceX, distanceY);
					}
				}
			} else {
				super.onScroll(e1, e2, distanceX, distanceY);
			}
		} else {
			super.onScroll(e1, e2, distanceX, distanceY);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector gets every event before Gallery's own handling.
		if (gestureDetector != null) {
			gestureDetector.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			View v = this.getSelectedView();
			if (v instanceof MyImageView) {
				if (this.pendingKeyCode != -1) {
					// Replays the queued key once, then clears it so the next gesture starts
					// without one.
					this.onKeyDown(this.pendingKeyCode, null);
					this.pendingKeyCode = -1;
				}
				currentImage = (MyImageView) v;
				float viewWidth = currentImage.getCurrentScale()
						* currentImage.getImageWidth();
				float viewHeight = currentImage.getCurrentScale()
						* currentImage.getImageHeight();

				if ((int) viewWidth > DisplayScale.width
						|| (int) viewHeight > DisplayScale.height) {
					float[] matrixValues = new float[9];
					currentImage.getImageMatrix().getValues(matrixValues);

					float translateY = matrixValues[Matrix.MTRANS_Y];
					float translateRightY = translateY + viewHeight;
					// Example: with a height of 800, translateY of -100 and viewHeight of 600, the
					// bottom is at 500, so animateFlingX gets 300 over 200 ms.
					if (translateY < 0 && translateRightY < DisplayScale.height) {
						currentImage.animateFlingX(DisplayScale.height
								- translateRightY, 200);
					}
					if (translateY > 0 && translateRightY > DisplayScale.height) {
						currentImage.animateFlingX(-translateY, 200);
					}
					float translateX = matrixValues[Matrix.MTRANS_X];
					float translateRightX = translateX + viewWidth;

					if (translateX < 0 && translateRightX < DisplayScale.width) {
						currentImage.animateFlingY(DisplayScale.width
								- translateRightX, 200);
					}
					if (translateX > 0 && translateRightX > DisplayScale.width) {
						currentImage.animateFlingY(-translateX, 200);
					}
				}
			}

			break;
		}
		return super.onTouchEvent(event);

	}

}

/*
 * Displays a bitmap in an ImageView that can be zoomed and panned. The view's transform is built
 * from two matrices: a fit transform that computeFitMatrix rebuilds on each layout, and a user
 * transform that zoomAt, translateBy and centerImage change. getDisplayMatrix combines them each
 * time it is applied. The fit step also sets minScale and maxScale, so the zoom limits stay unset
 * until a layout happens with a bitmap present.
 */
package imagehandler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.model.ServerConfig;

public class MyImageView extends ComImageView {

	/**
	 * baseMatrix holds the fit-to-view transform; suppMatrix holds user zoom and pan, applied
	 * after it.
	 */
	protected Matrix baseMatrix = new Matrix();
	protected Matrix suppMatrix = new Matrix();
	private final Matrix displayMatrix = new Matrix();
	/**
	 * A scratch buffer reused by getMatrixValue so no array is allocated per call.
	 */
	private final float[] matrixValues = new float[9];
	protected Bitmap bitmap = null;
	protected Handler handler = new Handler();
	int viewWidth = -1;
	int viewHeight = -1;
	float minScale;
	float maxScale;
	float animStartX = 0, animStartY = 0;
	private int imageWidth;
	private int imageHeight;

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScaleType();
	}

	private void initScaleType() {
		setScaleType(ImageView.ScaleType.MATRIX);
	}

	private void computeFitMatrix(Bitmap image, Matrix matrix) {
		float viewWidth = getWidth();
		float viewHeight = getHeight();
		float imageWidth = image.getWidth();
		float imageHeight = image.getHeight();

		matrix.reset();
		// Uses the smaller ratio so the whole image fits. A 1080x1920 view and a 2160x1080 image
		// give 0.5, so maxScale is 1.0, and the 1080x540 result is shifted by (0, 690) to sit in
		// the middle.
		float minimumScale = Math.min(viewWidth / imageWidth, viewHeight
				/ imageHeight);
		minScale = minimumScale;
		maxScale = minimumScale * 2f;
		matrix.postScale(minimumScale, minimumScale);
		matrix.postTranslate((viewWidth - (imageWidth * minimumScale)) / 2F,
				(viewHeight - (imageHeight * minimumScale)) / 2F);
	}

	public float getCurrentScale() {
		// baseMatrix already scales by minScale, so this gives the total scale. A suppMatrix scale
		// of 2 with minScale 0.5 gives 1.0.
		return getMatrixScale(this.suppMatrix) * minScale;
	}

	public float getMinScale() {
		return minScale;
	}

	public float getMaxScale() {
		return maxScale;
	}

	public int getImageWidth() {
		return imageWidth;
	}

	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}

	public int getImageHeight() {
		return imageHeight;
	}

	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
	}

	protected float getMatrixScale(Matrix matrix) {
		return getMatrixValue(matrix, Matrix.MSCALE_X);
	}

	protected float getMatrixValue(Matrix matrix, int valueIndex) {
		matrix.getValues(this.matrixValues);
		return this.matrixValues[valueIndex];
	}

	public void zoomTo(float scale) {
		zoomAt(scale, getWidth() / 2F, getHeight() / 2F);
	}

	public void translateBy(float dx, float dy) {
		this.suppMatrix.postTranslate(dx, dy);
		setImageMatrix(getDisplayMatrix());
	}

	protected void zoomAt(float scale, float x, float y) {
		// Clamps the target scale into [minScale, maxScale] before it is used.
		if (scale > this.maxScale) {
			scale = this.maxScale;
		} else if (scale < this.minScale) {
			scale = this.minScale;
		}

		// Converts the absolute target into a relative factor. Going from 0.5 to 1.0 gives 2,
		// applied around (x, y).
		float f = scale / getCurrentScale();
		this.suppMatrix.postScale(f, f, x, y);
		setImageMatrix(getDisplayMatrix());
		centerImage(true, true);
	}

	public void displayImage(Context context, String imagePath,
			int displayType, ImageLoader loader, DisplayImageOptions options,
			ProgressBar progress) {
		// Type 0 loads a local path with a file scheme, type 1 joins the path to the server base
		// URL, and any other type uses imagePath unchanged.
		if (displayType != 0) {
			String url = "";
			if (displayType == 1) {
				String baseUrl = ServerConfig.getBaseUrl();
				if (baseUrl.length() > 0) {
					// Drops the last character of the base and the first of the path, so "abc/"
					// and "/x.png" become "abc/x.png". An empty base leaves url empty.
					url = baseUrl.substring(0, baseUrl.length() - 1)
							+ imagePath.substring(1, imagePath.length());
				}
			} else {
				url = imagePath;
			}
			loader.displayImage(url, this, options, new ImageLoadProgressListener(
					this, progress), new ProgressUpdateListener(this, progress));
		} else {
			loader.displayImage("file://" + imagePath, this, options,
					new ImageLoadStateListener(this, progress),
					new ProgressBarUpdateListener(this, progress));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// The first press of back is consumed and tracked, so onKeyUp can decide what the release
		// does.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			event.startTracking();
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = true;
		// Releasing back while zoomed in resets to the fit scale and consumes the key. At the fit
		// scale, the key goes to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.isTracking()
				&& !event.isCanceled()
				&& this.getCurrentScale() > this.minScale) {

			// First, undo the zoom
			zoomTo(this.minScale);
		} else {
			result = super.onKeyUp(keyCode, event);
		}

		return result;
	}

	protected void centerImage(boolean horizontal, boolean vertical) {
		if (this.bitmap == null) {
			return;
		}

		Matrix displayMatrix = getDisplayMatrix();
		RectF rectF = new RectF(0, 0, this.bitmap.getWidth(),
				this.bitmap.getHeight());
		displayMatrix.mapRect(rectF);

		// width holds the mapped height and height the mapped width, so each is compared against
		// the matching view dimension.
		float width = rectF.height();
		float height = rectF.width();
		float deltaX = 0, deltaY = 0;

		if (vertical) {
			int screenHeight = getHeight();
			// Centers content that is smaller than the view. Otherwise it closes a gap at the top
			// or bottom edge. A 540-high image at top 0 in a 1920-high view moves down 690.
			if (width < screenHeight) {
				deltaY = (screenHeight - width) / 2 - rectF.top;
			} else if (rectF.top > 0) {
				deltaY = -rectF.top;
			} else if (rectF.bottom < screenHeight) {
				deltaY = getHeight() - rectF.bottom;
			}
		}

		if (horizontal) {
			int screenWidth = getWidth();
			if (height < screenWidth) {
				deltaX = (screenWidth - height) / 2 - rectF.left;
			} else if (rectF.left > 0) {
				deltaX = -rectF.left;
			} else if (rectF.right < screenWidth) {
				deltaX = screenWidth - rectF.right;
			}
		}

		translateBy(deltaX, deltaY);
		setImageMatrix(getDisplayMatrix());
	}

	protected void animateFlingX(float distance, float duration) {
		animStartX = 0.0F;
		// The rate passed on is distance/duration, so 300 over 250 gives 1.2. The runnable is
		// posted to a handler created on the thread that built the view.
		long startTime = System.currentTimeMillis();

		handler.post(new HorizontalScrollRunnable(this, duration, startTime,
				distance / duration));
	}

	protected void animateFlingY(float distance, float duration) {
		animStartY = 0.0F;
		long startTime = System.currentTimeMillis();

		handler.post(new VerticalScrollRunnable(this, duration, startTime,
				distance / duration));
	}

	/**
	 * Returns the current image transformation matrix.
	 * 
	 * @return the current image transformation matrix.
	 */
	protected Matrix getDisplayMatrix() {
		// Rebuilds one shared instance on every call, so a returned reference changes on the next
		// call.
		this.displayMatrix.set(this.baseMatrix);
		this.displayMatrix.postConcat(this.suppMatrix);
		return this.displayMatrix;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		this.viewWidth = (right - left);
		this.viewHeight = (bottom - top);

		if (this.bitmap != null) {
			// Only the fit transform is recomputed here. User zoom and pan in suppMatrix are kept
			// across layouts.
			computeFitMatrix(this.bitmap, this.baseMatrix);
			setImageMatrix(getDisplayMatrix());
		}
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		this.bitmap = bitmap;
		// The size is stored here, but the fit transform is not computed until the next onLayout.
		setImageHeight(bitmap.getHeight());
		setImageWidth(bitmap.getWidth());
		Drawable drawable = getDrawable();
		if (drawable != null) {
			drawable.setDither(true);
		}
	}
}

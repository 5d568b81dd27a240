/*
 * Drives drag and pinch-zoom of an ImageView through matrices held on CommonImageActivity. matrix
 * keeps the transform from the start of the gesture, and savedMatrix is rebuilt from it on each
 * move and shown. touchMode is 0 when idle, 1 while dragging and 2 while zooming.
 */
package com.norretix.resume;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class ImageTouchListener implements View.OnTouchListener
{

	ImageTouchListener(
    		final CommonImageActivity arg1)
    {	
    	activity = arg1;
    }
    
    @Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		ImageView imageview = (ImageView) view;
		switch (motionevent.getAction() & MotionEvent.ACTION_MASK) {
		default:
			break;
		case MotionEvent.ACTION_DOWN:
			// Restarting from savedMatrix makes each new gesture build on the last shown
			// transform.
			activity.matrix.set(activity.savedMatrix);
			activity.startPoint.set(motionevent.getX(), motionevent.getY());
			activity.touchMode = 1;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// The finger spacing at the moment the second finger lands is stored in baseScale and
			// becomes the zoom reference.
			activity.baseScale = spacing(motionevent);
			// A spacing of 10 pixels or less is too small to measure a zoom, so the mode stays
			// unchanged.
			if (activity.baseScale > 10f) {
				activity.matrix.set(activity.savedMatrix);
				midPoint(activity.midPoint, motionevent);
				activity.touchMode = 2;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			activity.touchMode = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (activity.touchMode == 1) {
				activity.savedMatrix.set(activity.matrix);
				// The drag offset is measured from the down point. For example, a down at
				// (100,100) and a move to (130,90) translate by (30,-10).
				activity.savedMatrix.postTranslate(motionevent.getX()
						- activity.startPoint.x, motionevent.getY() - activity.startPoint.y);
				break;
			}
			if (activity.touchMode != 2)
				break;
			float f = spacing(motionevent);
			if (f > 10f) {
				activity.savedMatrix.set(activity.matrix);
				// The scale is the current spacing over the starting spacing. For example, fingers
				// 100 px apart that spread to 150 px give 1.5, centred on the midpoint.
				float f1 = f / activity.baseScale;
				activity.savedMatrix.postScale(f1, f1, activity.midPoint.x,
						activity.midPoint.y);
			}
			break;
		}
		// The matrix is applied after every event, including ones that changed nothing.
		imageview.setImageMatrix(activity.savedMatrix);
		return true;
	}
    
    /**
     * Stores the average of the first two pointers' coordinates into pointf.
     */
    private void midPoint(PointF pointf, MotionEvent motionevent) {
		float f = motionevent.getX(0) + motionevent.getX(1);
		float f1 = motionevent.getY(0) + motionevent.getY(1);
		pointf.set(f / 2f, f1 / 2f);
	}
    
    /**
     * Returns the straight-line distance between the first two pointers. For example, pointers at
     * (0,0) and (30,40) give 50.
     */
    private float spacing(MotionEvent motionevent) {
		float f = motionevent.getX(0) - motionevent.getX(1);
		float f1 = motionevent.getY(0) - motionevent.getY(1);
		return (float) Math.sqrt(f * f + f1 * f1);
	}
    
    
    
    final CommonImageActivity	activity;

}

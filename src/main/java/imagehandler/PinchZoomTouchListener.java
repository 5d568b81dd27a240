/*
 * Pinch-zooms the gallery's selected image. A press records the image's scale, the first
 * two-finger move records the finger spacing, and later moves zoom to the start scale times the
 * spacing ratio. Returns false, so the event is not consumed.
 */
package imagehandler;

import android.view.MotionEvent;
import android.view.View;

// handle pinch zooms
class PinchZoomTouchListener implements View.OnTouchListener 
{

    /**
     * start distance
     */
    float startDistance;
    /**
     * start scale
     */
    float startScale;


    final PicGallery gallery;
	
    PinchZoomTouchListener(PicGallery g) 
    {
		gallery = g;
	}

    @Override
    public boolean onTouch( View v, MotionEvent event) 
    {
        View view = gallery.getSelectedView();
        if (view instanceof MyImageView) 
        {
        	gallery.currentImage = (MyImageView)view;

                if ( event.getAction() == MotionEvent.ACTION_DOWN) 
                {
                        // Zero marks that no spacing is recorded yet, so the next two-finger move
                        // stores one instead of zooming.
                        startDistance = 0;
                        startScale = gallery.currentImage.getCurrentScale();
                }
                if ( event.getAction() == MotionEvent.ACTION_MOVE
                        && event.getPointerCount() == 2) {
                    float x = event.getX( 0) - event.getX( 1);
                    float y = event.getY( 0) - event.getY( 1);
                    float distance = (float) Math.sqrt( x * x + y * y);

                    if ( startDistance == 0.0f) {
                            startDistance = distance;
                    } else {
                            float currentScale = distance / startDistance;

                            // x and y are finger 0 minus finger 1, so the focus is finger 0;
                            // spacing 100 at first, 150 now, start scale 2 gives zoom 3.
                            gallery.currentImage.zoomAt( startScale * currentScale, event.getX( 1) + x, event.getY( 1) + y);

                    }

                }
        }
        return false;
    }
}

/*
 * A ScrollView that stops intercepting a touch gesture once the gesture has moved further
 * horizontally than vertically, which leaves horizontal swipes to its children.
 */
package utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ChangeOfScrollView extends ScrollView {
    private float lastX, lastY, totalDeltaX, totalDeltaY;

    public ChangeOfScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch(ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            	lastX = ev.getX();
                lastY = ev.getY();
                // Each down event starts a new gesture, so the running totals are reset here.
                totalDeltaY = totalDeltaX = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                // Absolute steps are summed, so back-and-forth motion adds up instead of
                // cancelling out.
                totalDeltaX += Math.abs(x - lastX);
                totalDeltaY += Math.abs(y - lastY);
                lastX = x;
                lastY = y;
                // Returning false leaves the move with the child; on a tie, ScrollView's own check
                // decides.
                if(totalDeltaX > totalDeltaY) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}

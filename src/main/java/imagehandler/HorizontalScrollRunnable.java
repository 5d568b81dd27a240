/*
 * Animates the view one frame at a time, re-posting itself to the view's handler until duration
 * milliseconds have passed since startTime.
 */
package imagehandler;

class HorizontalScrollRunnable implements Runnable {
    final MyImageView view;
    private final float duration;
    private final long startTime;
    private final float speed;
    
    HorizontalScrollRunnable(MyImageView view, float duration, long startTime, float speed) {
        this.view = view;
        this.duration = duration;
        this.startTime = startTime;
        this.speed = speed;

    }

    @Override
    public void run() {
        long t = System.currentTimeMillis();
        // Clamped to duration, so the last frame ends exactly at speed * duration.
        float currentMs = Math.min( this.duration, t - this.startTime);
        // Moves by the gap from last frame's offset, kept in animStartX; speed 0.5 gives 50 at 100
        // ms, then a move of 10 at 120 ms.
        view.translateBy(0.0f, (speed * currentMs) - view.animStartX);
        view.animStartX = speed * currentMs;


        if ( currentMs < duration) {
            view.handler.post( this);

        }
    }
}

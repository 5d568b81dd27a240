/*
 * Turns byte counts from the image loader into a percentage on a progress bar.
 */
package imagehandler;

import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class ProgressBarUpdateListener implements ImageLoadingProgressListener {
    private final ProgressBar progressBar;
    final MyImageView view;
    
    ProgressBarUpdateListener(MyImageView view, ProgressBar progressBar) {
        this.view = view;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        // Example: 512 of 2048 bytes gives round(25.0) = 25. A total of 0 makes the float quotient
        // infinite or NaN, which Math.round turns into Integer.MAX_VALUE or 0.
        progressBar.setProgress(Math.round(100.0f * current / total));
    }
}

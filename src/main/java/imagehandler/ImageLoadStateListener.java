/*
 * Tracks an image load, showing and resetting a progress bar at start and hiding it at the end. On
 * success the view gets matrix scaling, on failure centred scaling.
 */
package imagehandler;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * this.view is the MyImageView from the constructor; the callbacks' View argument is ignored.
 */
class ImageLoadStateListener extends SimpleImageLoadingListener {
    private final ProgressBar progressBar;
    final MyImageView view;

    ImageLoadStateListener(MyImageView view,
            ProgressBar progressBar) {
        this.view = view;
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // A null progress bar is allowed, and only scaling then reacts to the load.
        if (progressBar != null) {
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        this.view.setScaleType(ImageView.ScaleType.MATRIX);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        this.view.setScaleType(ImageView.ScaleType.CENTER);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}

package imagehandler;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

class ImageLoadStateListener extends com.c.a.b.a.m {
    private final ProgressBar progressBar;
    final MyImageView view;

    ImageLoadStateListener(MyImageView view,
            ProgressBar progressBar) {
        this.view = view;
        this.progressBar = progressBar;
    }

    @Override
    public void a(String imageUri, View view) {
        if (progressBar != null) {
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        this.view.setScaleType(ImageView.ScaleType.MATRIX);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void a(String imageUri, View view, com.c.a.b.a.b_2 failReason) {
        this.view.setScaleType(ImageView.ScaleType.CENTER);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}

package imagehandler;

import android.view.View;
import android.widget.ProgressBar;

class ProgressBarUpdateListener implements com.c.a.b.a.f_2 {
    private final ProgressBar progressBar;
    final MyImageView view;
    
    ProgressBarUpdateListener(MyImageView view, ProgressBar progressBar) {
        this.view = view;
        this.progressBar = progressBar;
    }

    @Override
    public void a(String imageUri, View view, int current, int total) {
        progressBar.setProgress(Math.round(100.0f * current / total));
    }
}

/*
 * Ties a progress bar to one image load for the pager adapter. The bar is shown when loading
 * starts and hidden on success or failure. A failure also raises a short toast on the adapter's
 * activity.
 */
package com.norretix.resume;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadListener extends SimpleImageLoadingListener {
	final ImagePagerAdapter adapter;
	private final ProgressBar progressBar;

	ImageLoadListener(ImagePagerAdapter adapter, ProgressBar progressBar) {
		this.adapter = adapter;
        this.progressBar = progressBar;
	}
    
    @Override
    public void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The message stays null if the failure type matches none of the cases below.
        String message = null;
        switch (failReason.getType()) {
        	case IO_ERROR:
    			message = "Input/Output error";
    			break;
    		case DECODING_ERROR:
    			message = "Image can't be decoded";
    			break;
    		case NETWORK_DENIED:
    			message = "Downloads are denied";
    			break;
    		case OUT_OF_MEMORY:
    			message = "Out Of Memory error";
    			break;
    		case UNKNOWN:
    			message = "Unknown error";
    			break;
        }
        // A listener has no context of its own, so the toast uses the activity held by the owning
        // adapter.
        Toast.makeText(adapter.activity, message, Toast.LENGTH_SHORT).show();

        // The bar is hidden after the toast, so a failed load never leaves the spinner running.
        progressBar.setVisibility(View.GONE);
    }

}

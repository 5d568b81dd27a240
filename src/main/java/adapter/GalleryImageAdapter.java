/*
 * Supplies full-size image views for a Gallery widget, one per ImageItem in photos. Each new
 * MyImageView fills its parent and displays its item's URL through the shared ImageLoader and
 * DisplayImageOptions, together with the position and progress bar given at construction. Items
 * without a usable URL show the ic_empty drawable and hide the progress bar instead.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;

import com.norretix.resume.R;

import app.model.ImageItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import imagehandler.MyImageView;

import java.util.List;

public class GalleryImageAdapter extends BaseAdapter {
    private Context context;
    private List photos;
    /**
     * Passed unchanged to every displayImage call, whatever index is being drawn.
     */
    private int position = 0;
    private ProgressBar progressBar;
    private DisplayImageOptions options;
    private ImageLoader loader;

    public GalleryImageAdapter(Context context, List photos, int position, ImageLoader loader, DisplayImageOptions options, ProgressBar progressBar) {
        this.context = context;
        this.photos = photos;
        this.position = position;
        this.loader = loader;
        this.options = options;
        this.progressBar = progressBar;
    }

    public int getCount() {
        // A null photo list counts as empty, so the gallery shows nothing.
        if (photos != null)
            return photos.size();
        return 0;
    }

    public Object getItem(int i) {
        return photos.get(i);
    }

    public long getItemId(int i) {
        return (long) i;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        // A view is filled only when it is created here, so a recycled view comes back still
        // showing its earlier image.
        if (view == null) {
            view = new MyImageView(context, null);
            MyImageView myImageView = (MyImageView) view;
            myImageView.setLayoutParams(new android.widget.Gallery.LayoutParams(
                    android.widget.Gallery.LayoutParams.FILL_PARENT, android.widget.Gallery.LayoutParams.FILL_PARENT));
            ImageItem imgItem = (ImageItem) photos.get(i);
            // A URL of spaces such as "  " trims to length 0 and takes the empty-image branch.
            if (imgItem != null && imgItem.url.trim().length() > 0) {
                try {
                    myImageView.displayImage(context, imgItem.url, position,loader,options,progressBar);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                progressBar.setVisibility(View.GONE);
                myImageView.setResource(R.drawable.ic_empty);
            }
        }
        return view;
    }
}

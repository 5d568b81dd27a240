/*
 * Shows a grid of one album's images, chosen by the "position" extra from the album list held by
 * PhotoMultiAblumSelActivity.instance. Choosing appends the adapter's picked paths to the incoming
 * "selectImages" list, sets a "MultipleImage" flag and returns the merged list for the album
 * screen's request code 1.
 */
package com.norretix.resume;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

import app.model.PhotoAlbum;

public class PhotoMultiImagesSelActivity extends BaseActivity {

	ArrayList images;
	DisplayImageOptions displayOptions;
	private PhotoImageAdapter imageAdapter;
	private int albumPosition = 0;
	ArrayList<String> selectedPaths = new ArrayList<String>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multi_image_sel_grid);
		selectedPaths = getIntent().getStringArrayListExtra("selectImages");
		albumPosition = getIntent().getIntExtra("position", 0);
		// Reads the album from the album screen's live instance, so that screen must have loaded
		// its albums first.
		PhotoAlbum album = PhotoMultiAblumSelActivity.instance.albums.get(albumPosition);
		images = album.images;
		// Images are shown with rounded corners of radius 10, decoded as RGB_565, cached in memory
		// only and rotated by their EXIF data.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_imageview)
										.showImageForEmptyUri(R.drawable.ic_empty)
										.showImageOnFail(R.drawable.ic_empty).cacheInMemory(true).cacheOnDisk(false).considerExifParams(true)
										.bitmapConfig(Bitmap.Config.RGB_565)
										.displayer(new RoundedBitmapDisplayer(10)).build();
		imageAdapter = new PhotoImageAdapter(this, this, images);	
		GridView imagesGridView = (GridView)findViewById(R.id.grdvMultiImages);
		imagesGridView.setAdapter(imageAdapter);
	}
	
	
	public void btnChoosePhotosClick(View v) {
		ArrayList<String> imagePaths = imageAdapter.getSelectedPaths();
		SharedPreferences.Editor editRandom = getSharedPreferences("MultipleImage", MODE_PRIVATE).edit();
		editRandom.putString("selected", "1");
		if(editRandom.commit()) {
			PhotoAlbum album = PhotoMultiAblumSelActivity.instance.albums.get(albumPosition);
			// The album's count is set to the size of this pick alone, while the returned list
			// also keeps paths passed in earlier.
			album.selectedCount = imagePaths.size();
			for(String path : imagePaths) 
				selectedPaths.add(path);
			Intent intent = new Intent();
			intent.putExtra("selectImages", selectedPaths);
			setResult(RESULT_OK, intent);
		}
		finish();
	}
	
	public void btnReturnClick(View v) {
		finish();
	}
	
	@Override
	protected void onStop() {
		// The image loader's pending loads are stopped when the screen leaves view.
		imageLoader.stop();
		super.onStop();
	}

}

/*
 * Pages through a list of image paths taken from the "Images" intent extra, starting on the page
 * given by the "position" extra. It also builds display options with a fade-in, disk caching and
 * fallback images.
 */
package com.norretix.resume;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

public class ImagePagerActivity extends BaseActivity {
	ViewPager viewPager;
	DisplayImageOptions displayOptions;

	public void btnReturnClick(View v){
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multi_image_pager);
		Bundle bundle = getIntent().getExtras();
		assert bundle != null;
		ArrayList<String> imagePathList = bundle.getStringArrayList("Images");
		int pagerPosition = bundle.getInt("position", 0);
		// A restored position takes precedence over the intent's, so the user stays on the same
		// page after recreation.
		if (savedInstanceState != null) {
			pagerPosition = savedInstanceState.getInt("STATE_POSITION");
		}
		displayOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.ic_empty)
		.showImageOnFail(R.drawable.ic_empty)
		.resetViewBeforeLoading(true)
		.cacheOnDisk(true)
		.imageScaleType(
				ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.considerExifParams(true)
		.displayer(new FadeInBitmapDisplayer(300))
		.build();
		viewPager = ((ViewPager) findViewById(R.id.pager));
		viewPager.setAdapter(new ImagePagerAdapter(this, imagePathList));
		viewPager.setCurrentItem(pagerPosition);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saved under the same key that onCreate reads back.
		outState.putInt("STATE_POSITION", this.viewPager.getCurrentItem());
	}
}

package com.norretix.resume;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class ImagePagerActivity extends BaseActivity {
	ViewPager viewPager;
	com.c.a.b.d_2 displayOptions;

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
		if (savedInstanceState != null) {
			pagerPosition = savedInstanceState.getInt("STATE_POSITION");
		}
		displayOptions = new com.c.a.b.e_2()
		.b(R.drawable.ic_empty)
		.c(R.drawable.ic_empty)
		.a(true)
		.c(true)
		.a(
				com.c.a.b.a.g_2.EXACTLY)
		.a(Bitmap.Config.RGB_565)
		.d(true)
		.a(new com.c.a.b.c.b_2(300))
		.a();
		viewPager = ((ViewPager) findViewById(R.id.pager));
		viewPager.setAdapter(new ImagePagerAdapter(this, imagePathList));
		viewPager.setCurrentItem(pagerPosition);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("STATE_POSITION", this.viewPager.getCurrentItem());
	}
}

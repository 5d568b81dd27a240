/*
 * Full-screen image browser. The caller passes a list of ImageItem objects, a start position and a
 * display type in the Intent. Those extras and the image-loading options are set up before the
 * gallery is built. A GalleryImageAdapter feeds the PicGallery, and selection, click, long-press,
 * gesture and button listeners are passed this activity. showPicture keeps the caption and
 * currentPosition in step with the shown image.
 */
package com.norretix.resume;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.GalleryImageAdapter;

import app.model.ImageItem;

import imagehandler.PicGallery;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BigPictureActivity extends BaseActivity {
	Random random2;
	
	private GalleryImageAdapter adapter;
	/**
	 * Static and replaced in every onCreate from the "images" extra, so it always reflects the
	 * most recently opened browser.
	 */
	public static List pictures = new ArrayList();//每次都进行赋值
	PicGallery gallery;
	RelativeLayout titleBar;
	private Button returnButton;
	private Button saveButton;
	private TextView detailText;
    private DisplayImageOptions displayOptions;
	private ProgressBar progressBar;
	//图片索引值
	private int initialPosition = 0;
	int type = 0;
	
	int currentPosition = 0;
	private void initViews()
	{
		titleBar  = (RelativeLayout) this.findViewById(R.id.rlPictureTitle);
		returnButton = (Button) this.findViewById(R.id.btnPictureReturn);
		saveButton = (Button) this.findViewById(R.id.btnPictureSave);
		gallery = (PicGallery) findViewById(R.id.pic_gallery);
		gallery.setVerticalFadingEdgeEnabled(false);
		gallery.setHorizontalFadingEdgeEnabled(false);
		gallery.setGestureDetector(new GestureDetector(this,new PictureGestureListener(this)));
		progressBar = (ProgressBar) findViewById(R.id.progress);
		adapter = new GalleryImageAdapter(this,pictures,type,imageLoader,displayOptions, progressBar);
		gallery.setAdapter(adapter);			
		gallery.setOnItemLongClickListener(new PictureLongClickListener(this));
		gallery.setOnItemClickListener(new PictureItemClickListener(this));
		gallery.setOnItemSelectedListener(new PictureSelectedListener(this));
		detailText = (TextView) findViewById(R.id.tvPictureDetail);
		gallery.setSelection(initialPosition);
	}
	/**
	 * Builds the caption as name plus a one-based counter. For i = 2 of 5 pictures named "a" it
	 * shows "a(3/5)". A null name shows just "(3/5)". i must be a valid index into pictures.
	 */
	final void showPicture(int i) {
		String title = ((ImageItem)pictures.get(i)).name;						
		if(title==null)
		{
			title = "";
		}
		detailText.setText(title+"(" + (i + 1) + "/" + pictures.size() + ")");
		currentPosition = i;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanteState) {
		super.onCreate(savedInstanteState);
		//隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		setContentView(R.layout.picture_view);
		
		
		initialPosition = this.getIntent().getIntExtra("position", 0);
		currentPosition = initialPosition;
		type = this.getIntent().getIntExtra("type", 0);
		random2 = new Random();
		pictures = (List) this.getIntent().getSerializableExtra("images");
		
		// The options must exist before initViews, because the adapter is built with them there.
		// Empty or failed loads show ic_empty, RGB_565 halves bitmap memory, and EXIF orientation
		// is applied.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.ic_empty)
		.showImageOnFail(R.drawable.ic_empty)
		.showImageOnLoading(R.drawable.default_imageview)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565).build();
		
		initViews();
		
		//加载动画
		titleBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_down));  
		titleBar.setVisibility(View.VISIBLE); 
		
		returnButton.setOnClickListener(new PictureCloseClickListener(this));
		saveButton.setOnClickListener(new SavePictureClickListener(this));
	
	}

	
	@Override
	protected void onStop() {
		super.onStop();		
	}
}

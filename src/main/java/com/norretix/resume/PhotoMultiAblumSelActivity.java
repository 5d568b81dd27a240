/*
 * Lists photo albums for picking several images. Albums are scanned on a background pool
 * (ImageScanTask with PhotoAlbumHandler) while a progress dialog shows. Tapping an album opens the
 * image grid, whose chosen paths come back through onActivityResult. The choose button sets a
 * "selected" flag in "MultipleAblum" preferences and returns the list under "Images".
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.model.PhotoAlbum;
import utility.DialogUtils;

public class PhotoMultiAblumSelActivity extends BaseActivity {

	/**
	 * The image grid activity reads the scanned albums through this static reference, so it must
	 * stay set while that screen is open.
	 */
	public static PhotoMultiAblumSelActivity instance;
	ListView albumListView;
	public List<PhotoAlbum> albums = new ArrayList<PhotoAlbum>();
    private ExecutorService executor;
    ArrayList<String> selectedImages = new ArrayList<String>();
    ProgressDialog progressDialog;
    Handler handler;
    PhotoAlbumAdapter albumAdapter;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multi_ablum_sel_list);
		instance = this;
		selectedImages = getIntent().getStringArrayListExtra("SelectedImages");
		albumListView = (ListView)findViewById(R.id.lvMultiAblumSel);
		executor = Executors.newFixedThreadPool(4);
		restartApp();
		albumListView.setOnItemClickListener(new AlbumItemClickListener(this));
	}

    private void restartApp() {
		progressDialog = DialogUtils.showProgressDialog(this, "请稍后", "正在加载相册中...");
		handler = new PhotoAlbumHandler(this);
		executor.submit(new ImageScanTask(this));
    }
    
    private void notifyAlbumChanged() {
    	albumAdapter.notifyDataSetChanged();
    }
    
    
	public void btnChoosePhotosClick(View v) {
		SharedPreferences.Editor editRandom = getSharedPreferences("MultipleAblum", MODE_PRIVATE).edit();
		editRandom.putString("selected", "1");
		// A result is set only when the flag is written, but the activity finishes either way.
		if(editRandom.commit()) {
			Intent intent = new Intent();
			intent.putExtra("Images", selectedImages);
			setResult(RESULT_OK, intent);
		}
		finish();
	}
	
	public void btnReturnClick(View v) {
		finish();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the image grid. Its "MultipleImage" flag confirms a selection before
		// the returned "selectImages" list replaces the current one.
		if(requestCode == 1) {
			if(resultCode == RESULT_OK) {
				SharedPreferences loaded = getSharedPreferences("MultipleImage", MODE_PRIVATE);
				String selected = loaded.getString("selected", null);
				if (selected.equals("1")) {
					selectedImages = data.getStringArrayListExtra("selectImages");
					notifyAlbumChanged();
				}
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		executor.shutdown();
		super.onDestroy();
	}
}

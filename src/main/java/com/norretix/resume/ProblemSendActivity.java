package com.norretix.resume;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.HttpRequest;
import app.model.ImageItem;
import imagehandler.ImageFileCache;
import utility.ImageUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

// tvProSendCharCount--用于显示文字个数
// tvProSendType--问题类型
// btnProSendReturn--返回
// btnProDetailSend--提交
public class ProblemSendActivity extends BaseActivity {
	Button returnButton;
	Button sendButton;
	ImageView selectImageView;
	Button cameraButton;
	private ImageView previewImageView;
	EditText typeEdit;
	EditText contentEdit;
	TextView charCountView;
	HttpRequest dataHolder = new HttpRequest();
	ProgressDialog progressDialog;
	Handler handler;
	ExecutorService executor;
	int problemTypeId = 0;
	int pendingFlag = 0;
	String imagePath="";
	ImageFileCache imageCache;
	int hasImage = 0;
	private Bitmap selectedBitmap;
	String responseText = new String("");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.problem_send);
		imageCache = new ImageFileCache(getApplicationContext());
		// findViewById方法，显示指定的View,btnProSendReturn按钮，(返回).
		returnButton = (Button) findViewById(R.id.btnProSendReturn);
		// btnProDetailSend按钮(发送)
		sendButton = (Button) findViewById(R.id.btnProDetailSend);
		selectImageView = (ImageView) findViewById(R.id.imgProSendSelect);
		//  btnCarema
		cameraButton = (Button) findViewById(R.id.btnCarema);
		previewImageView = (ImageView) findViewById(R.id.imageView);
		// tvProSendType,问题类型
		typeEdit = (EditText) findViewById(R.id.tvProSendType);
		// tvProSendCharCount,字数统计
		charCountView = (TextView) findViewById(R.id.tvProSendCharCount);
		// edtProSendContent,问题描述编辑框
		contentEdit = (EditText) findViewById(R.id.edtProSendContent);
		previewImageView.setOnClickListener(new ProblemSendTypeClickListener(this));
		cameraClickListener = new ProblemSendPhotoClickListener(this);
		returnButton.setOnClickListener(new ProblemSendBackClickListener(this));
		// btnCarema--相机
		cameraButton.setOnClickListener(cameraClickListener);
		sendButton.setOnClickListener(new ProblemSubmitClickListener(this));
		selectImageView.setOnClickListener(new ProblemTypeClickListener(this));
		// edtProSendContent,内容
		contentEdit.addTextChangedListener(new ProblemContentWatcher(this));
	}

	final File getCachedFile(String url, int cacheType) {
		File file = null;
		String str = null;
		if (url.length() > 0) {
			str = url;
			file = this.imageCache.getCacheFile(str, cacheType);
			if (file != null) {
				if (!file.exists()) {
					file = null;
				}	
			}
		}
		return file;
	}

	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
	}

	private void deleteImageFile(String path, int pathType) {
		if (path != null && path.length() > 0) {
			File mFile = this.imageCache.getCacheFile(path, pathType);
			if (mFile != null && mFile.exists()) {
				mFile.delete();
			}
		}
	}

	
	/**
	 * 实现拍照和选择照片,根据requestCode确定
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		int width;
		int height;
		int scale;
		switch (requestCode) {
		case 0:
			if (resultCode == Activity.RESULT_OK) {
				try {
					Options opts = new Options();
					opts.inJustDecodeBounds = true;
					Uri imgUrl = data.getData();
					String[] projection = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(imgUrl,
							projection, null, null, null);
					if (cursor != null) {
						String imgPath = null;
						try {
							int column_index = cursor
									.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
							cursor.moveToFirst();
							imgPath = cursor.getString(column_index);
							cursor.close();
						} catch (Exception e) {
							return;
						}
						 selectedBitmap = BitmapFactory.decodeFile(imgPath, opts);
						width = opts.outHeight / 400;
						height = opts.outHeight % 400;
						if (((float) height / 400) >= 0.5) {
							width++;
						}
						int scaleSize = width > 0 ? width : 1;
						opts.inSampleSize = scaleSize;
						opts.inJustDecodeBounds = false;
						 selectedBitmap = BitmapFactory.decodeFile(
								imgPath, opts);
						int angle = ImageUtil.getRotationDegree(imgPath);
						Matrix matrix = new Matrix();
						int w1 = selectedBitmap.getWidth();
						int h1 = selectedBitmap.getHeight();
						matrix.setRotate(angle);
						 selectedBitmap = Bitmap.createBitmap(
								 selectedBitmap, 0, 0, w1, h1, matrix, true);
						String selectedImagePath = UUID.randomUUID().toString()
								+ ".png";
						String newImagePath = this.imageCache.saveUploadJpeg(
								 selectedBitmap, selectedImagePath);
						this.deleteImageFile(imagePath, 1);
						imagePath = newImagePath;
						previewImageView
								.setImageBitmap( selectedBitmap);
						previewImageView
								.setVisibility(View.VISIBLE);
						 hasImage = 1;
					}
				} catch (Exception e) {
					System.out.println(e.getMessage());
				}
			}
			break;

		case 1:
			if (resultCode == Activity.RESULT_OK) {
				Options rOpts = new Options();
				rOpts.inJustDecodeBounds = true;
				 selectedBitmap = BitmapFactory.decodeFile(ImageUtil.cameraPhotoPath, rOpts);
				width = rOpts.outHeight / 400;
				height = rOpts.outHeight % 400;
				if (((float) height / 400) >= 0.5) {
					width++;
				}
				scale = width > 0 ? width : 1;
				rOpts.inSampleSize = scale;
				rOpts.inJustDecodeBounds = false;
				 selectedBitmap = BitmapFactory
						.decodeFile(ImageUtil.cameraPhotoPath, rOpts);
				if (selectedBitmap == null) {
					break;
				}
				int iRotate = ImageUtil.getRotationDegree(ImageUtil.cameraPhotoPath);
				Matrix m = new Matrix();
				int iWidth = selectedBitmap.getWidth();
				int iHeight = selectedBitmap.getHeight();
				m.setRotate(iRotate);
				 selectedBitmap = Bitmap.createBitmap(
						 selectedBitmap, 0, 0, iWidth, iHeight, m, true);
				ImageUtil.handleCapturedPhoto(ImageUtil.cameraPhotoPath);
				String imgPath = UUID.randomUUID().toString() + ".png";
				String tempImagePath = imageCache.saveUploadJpeg(
						 selectedBitmap, imgPath);
				this.deleteImageFile(imagePath, 1);
				imagePath = tempImagePath;
				previewImageView
						.setImageBitmap( selectedBitmap);
				previewImageView.setVisibility(View.VISIBLE);
				 hasImage = 1;
			}
			break;

		case 2:
			// 问题类型
			if (resultCode == Activity.RESULT_OK) {
				SharedPreferences prefs = getSharedPreferences(
						"ProblemType", Context.MODE_PRIVATE); // 步骤1：获取sp对象
				problemTypeId = prefs.getInt("ProblemTypeID",
						0); // 步骤2：通过getXxx()方法来获取到Preference对象保存的数据
				String problemTypeName = prefs.getString(
						"ProblemTypeName", "");
				typeEdit.setText(problemTypeName);
			}
			break;

		case 10:
			if (resultCode == 1) {
				this.deleteImageFile(imagePath, 1);
				this.selectedBitmap = null;
				previewImageView.setImageBitmap(selectedBitmap);
				previewImageView.setVisibility(View.INVISIBLE);
				
				imagePath = "";
				hasImage = 0;
			} else if (resultCode == 2){
				List<ImageItem> ticketList = new ArrayList<ImageItem>();         
			    ImageItem ii = new ImageItem();   
			    ii.url = (imagePath);
			    ii.type = 0;
			    
			    ticketList.add(ii);
			    
			    Intent intent = new Intent();
			    intent.setClass(ProblemSendActivity.this,BigPictureActivity.class );  
			    Bundle b = new Bundle();  
			    b.putSerializable("images",(Serializable) ticketList);
			    intent.putExtras(b);
			    intent.putExtra("type", 0);
			    startActivity(intent);
			}
			break;
		default:
		}
	}
	
	@Override
	public void onDestroy() { 
		super.onDestroy();
		this.deleteImageFile(imagePath, 1);
	}

	private View.OnClickListener cameraClickListener;
}

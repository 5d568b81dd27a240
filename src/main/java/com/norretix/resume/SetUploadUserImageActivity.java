package com.norretix.resume;

import android.app.ProgressDialog;
import android.content.Intent;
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
import android.widget.Button;
import android.widget.LinearLayout;

import app.api.HttpHelper;
import app.model.AppConfig2;
import app.model.HttpRequest;
import app.model.UserSession;
import imagehandler.BitmapEffects;
import imagehandler.CommonImageView;
import imagehandler.ImageFileCache;
import utility.ImageUtil;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

import org.apache.http.HttpResponse;

//配置-头像上传set_upload_user_image
public class SetUploadUserImageActivity extends BaseActivity{
	Button cancelButton;
	Button photoButton;
	Button cameraButton;
	Button uploadButton;
	LinearLayout infoLayout;
	CommonImageView avatarView;
	HttpResponse response;
	
	ProgressDialog progressDialog;
	Handler handler;
	ExecutorService executor;
	ImageFileCache imageCache;
	String imagePath="";
	int hasImage = 0;
	HttpRequest dataHolder = new HttpRequest();
	private Bitmap selectedBitmap;
	int uploadStatus = 0;
	String responseBody = new String("");

	final File getCachedFile(String pathUrl, int pathType) {
		File file = null;
		if (pathUrl.length() > 0) {
			file = imageCache.getCacheFile(pathUrl, pathType);
			if ((file == null) || (!file.exists())) {
				file = null;
			}
		}
		return file;
	}
	
	final void uploadImage() {
		HashMap params = new HashMap();
		File file = getCachedFile(this.imagePath, 1);
		
		String url = AppConfig2.baseUrl + "api/apiimage/UserImage?userid=" + UserSession.userId;
		this.response = HttpHelper.uploadFile(params, file, url);
		this.responseBody = HttpHelper.readResponseBody(this.response);
		if(this.response.getStatusLine().getStatusCode() == 200 ){
			this.uploadStatus = 1;	
		}else {
			this.uploadStatus = 0;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.set_upload_user_image);
		imageCache = new ImageFileCache(getApplicationContext());
		infoLayout = (LinearLayout) this.findViewById(R.id.llSetUserImgSendInfo);
		
		this.avatarView = (CommonImageView) this.findViewById(R.id.imgSetUserImgImage);
		this.uploadButton = (Button) this.findViewById(R.id.btnSetUserImgUpload);
		this.cancelButton = (Button) this.findViewById(R.id.btnSetUserImgCancelUpload);
		this.cameraButton = (Button) this.findViewById(R.id.btnSetUserImgCamera);
		this.photoButton = (Button) this.findViewById(R.id.btnSetUserImgPhoto);
		
		// 获取用户头像,先加载小图，之后加载大图。
		if(UserSession.imageUrl.trim().length()>0){
			String avatar_mini = UserSession.imageUrl.substring(1);
			//获取用户头像地址(小)
			this.avatarView.load(avatar_mini, this, 16384, 2);
			//获取用户头像地址
			String MIname = avatar_mini.substring(0,avatar_mini.lastIndexOf("."));
			String de = avatar_mini.replace(MIname, "");
			String avatar = MIname.replace("-mini", "")+de;
			this.avatarView.load(avatar, this, 0, 2);
		}

		this.cancelButton.setOnClickListener(new SetUploadImageCloseListener(this));
		this.cameraButton.setOnClickListener(new UploadCameraClickListener(this));
		this.photoButton.setOnClickListener(new UploadPhotoClickListener(this));
		// 上传
		this.uploadButton.setOnClickListener(new SetUploadImageClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.deleteImageFile(imagePath, 1);
	}

	final void deleteImageFile(String path, int pathType) {
		if (path != null && path.length() > 0) {
			File fileCache = this.imageCache.getCacheFile(path, pathType);
			if (fileCache != null && fileCache.exists()) {
				fileCache.delete();
			}
		}
	}

	/**
	 * 照相和选图后的方法处理 需要根据requestCode辨别是那个requestCode
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		int width;
		int height;
		switch (requestCode) {
		case 2:
			if (resultCode == RESULT_OK) {
				try {
					uploadButton.setVisibility(View.VISIBLE);
					Options opts = new Options();
					opts.inJustDecodeBounds = true;
					Uri imgUrl = data.getData();
					String[] projection = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(imgUrl,
							projection, null, null, null);
					if (cursor != null) {
						String imgPath = null;
						try {
							int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
							cursor.moveToFirst();
							imgPath = cursor.getString(columnIndex);
							cursor.close();
						} catch (Exception e) {
							return;
						}
						selectedBitmap = BitmapFactory.decodeFile(imgPath, opts);
						width = opts.outHeight / 200;
						height = opts.outHeight % 200;
						if ((float) height / 200 >= 0.5) {
							width += 1;
						}
						
						opts.inSampleSize = width > 0? width : 1;
						opts.inJustDecodeBounds = false;
						selectedBitmap = BitmapFactory.decodeFile(imgPath, opts);
						int iRotate = ImageUtil.getRotationDegree(imgPath);
						Matrix m = new Matrix();
						int iWidth = selectedBitmap.getWidth();
						int iHeight = selectedBitmap.getHeight();
						m.setRotate(iRotate);
						selectedBitmap = Bitmap.createBitmap(selectedBitmap, 0, 0, iWidth, iHeight, m, true);
						String selectedImagePath = UUID.randomUUID().toString() + ".png";
						String newImagePath = imageCache.saveUploadJpeg(selectedBitmap, selectedImagePath);
						deleteImageFile(this.imagePath, 1);
						this.imagePath = newImagePath;
						avatarView.setImageBitmap(BitmapEffects.applyEffect(selectedBitmap, 220));
						avatarView.setVisibility(View.VISIBLE);
						hasImage = 1;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;

		case 1:
			if (resultCode == RESULT_OK) {
				uploadButton.setVisibility(View.VISIBLE);
				Options opts = new Options();
				opts.inJustDecodeBounds = true;
				selectedBitmap = BitmapFactory.decodeFile(ImageUtil.cameraPhotoPath, opts);
				width = opts.outHeight / 400;
				height = opts.outHeight % 400;
				if ((float) height / 400 >= 0.5) {
					width += 1;
				}
				
				opts.inSampleSize = width > 0? width : 1;
				opts.inJustDecodeBounds = false;
				selectedBitmap = BitmapFactory.decodeFile(ImageUtil.cameraPhotoPath, opts);
				if (selectedBitmap == null) break;
				hasImage = 1;
				int iRotate = ImageUtil.getRotationDegree(ImageUtil.cameraPhotoPath);
				Matrix m = new Matrix();
				int iWidth = selectedBitmap.getWidth();
				int iHeight = selectedBitmap.getHeight();
				m.setRotate(iRotate);
				selectedBitmap = Bitmap.createBitmap(selectedBitmap, 0, 0, iWidth, iHeight, m, true);
				ImageUtil.handleCapturedPhoto(ImageUtil.cameraPhotoPath);
				String selectedImagePath = UUID.randomUUID().toString() + ".png";
				String newImagePath = imageCache.saveUploadJpeg(selectedBitmap, selectedImagePath);
				deleteImageFile(this.imagePath, 1);
				this.imagePath = newImagePath;
				avatarView.setImageBitmap(BitmapEffects.applyEffect(selectedBitmap, 220));
				avatarView.setVisibility(View.VISIBLE);
			}
			break;
		}
	}
}

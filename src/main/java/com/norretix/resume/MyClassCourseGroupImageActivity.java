/*
 * Lets the user set a group avatar from a gallery pick or a camera shot and shows it, keeping the
 * last saved image's file name in imagePath and flagging imageChanged. onCreate finds the group by
 * the "position" extra in FragmentMCCGroup.instance.groups, shows any existing head image and
 * attaches the button listeners. onActivityResult downsamples the chosen photo, rotates it by
 * ImageUtil.getRotationDegree and saves it through imageStore under a random name. Each newly
 * saved file replaces the previous one, and onDestroy deletes the last one.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.model.GroupInfo;
import imagehandler.CommonImageView;
import imagehandler.ImageFileCache;
import slidemenu.FragmentMCCGroup;
import utility.ImageUtil;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

/**
 * 小组头像设置界面
 *
 */
public class MyClassCourseGroupImageActivity extends BaseActivity {

	/**
	 * 头像操作面板
	 */
	LinearLayout sendInfoLayout;
	/**
	 * 图像显示控件
	 */
	CommonImageView imageView;

	/**
	 * 保存图像
	 */
	Button uploadButton;

	/**
	 * 取消
	 */
	Button cancelButton;

	/**
	 * 相机图像
	 */
	Button cameraButton;

	/**
	 * 本地图像
	 */
	Button photoButton;

	/*
	 * 带进度条的对话框
	 */
	ProgressDialog progressDialog;

	/**
	 * 文件缓存对象
	 */
	ImageFileCache imageStore;

	/**
	 * 小组信息
	 */
	public GroupInfo groupInfo;

	/**
	 * 头像图像
	 */
	private Bitmap bitmap;

	/**
	 * 连接UI线程生命周期与异步数据加载的句柄
	 */
	Handler handler;

	ExecutorService executor;

	/**
	 * 头像路径
	 */
	String imagePath = "";

	/**
	 * 图像是否改变了
	 *
	 * @param MyClassCourseGroupImageActivity.this.imageChanged
	 *          =0：不改变
	 * =1：改变
	 */
	int imageChanged = 0;

	/**
	 * 状态
	 */
	int status = 0;

	/**
	 * 获取图像文件
	 *
	 * @param fileName
	 *            文件名
	 * @param type
	 *            图像文件类型：
	 */
	final File getImageFile(String fileName, int type) {
		// Returns null when the name is empty, when the cache has no file for it, or when that
		// file is not on disk.
		File file = null;
		if (fileName.length() > 0) {
			file = this.imageStore.getCacheFile(fileName, type);
			if (file == null || !file.exists()) {
				file = null;
			}
		}
		return file;
	}

	/**
	 * 删除原有图像文件
	 *
	 * @param fileName
	 *            头像文件名
	 * @param type
	 *            图像文件类型：1：头像文件
	 */
	final void deleteImageFile(String fileName, int type) {
		// Unlike getImageFile, this tolerates a null name, so it can be called before any image
		// has been saved.
		if (fileName != null && fileName.length() > 0) {
			File file = this.imageStore.getCacheFile(fileName, type);
			if (file != null && file.exists()) {
				file.delete();
			}
		}
	}

	@Override
	protected void onActivityResult(int request, int result, Intent data) {
		// Request code 2 handles a gallery pick, whose result Intent carries the image Uri;
		// request code 1 further down handles the camera.
		if (request == 2) {
			if (result == RESULT_OK) {
				// 从相册选择照片
				try {
					this.uploadButton.setVisibility(View.VISIBLE);
					BitmapFactory.Options opts = new BitmapFactory.Options();
					// The first decode reads only the image bounds, so outHeight is known before
					// any pixels are loaded.
					opts.inJustDecodeBounds = true;
					Uri imgPath = data.getData();
					// The Uri is resolved to a file path through the media store's DATA column,
					// because BitmapFactory.decodeFile needs a path.
					String[] filePath = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(imgPath, filePath, null, null, null);
					if (cursor != null) {
						String image_path = "";
						try {
							int col_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
							cursor.moveToFirst();
							image_path = cursor.getString(col_index);
							cursor.close();
						} catch (Exception e) {
							// A cursor failure leaves bitmap, imagePath and imageChanged
							// unchanged, although the upload button was already made visible.
							return;
						}
						this.bitmap = BitmapFactory.decodeFile(image_path, opts);
						// This picks the sample size as the height divided by 200, rounded half
						// up. For example, 1100 gives 5 with a remainder of 100, and 100/200 = 0.5
						// adds one, so the result is 6.
						int scale = (int) ((float) opts.outHeight / (float) 200);
						if ((float) (opts.outHeight % 200) / (float) 200 >= 0.5) {
							scale += 1;
						}
						// Images shorter than 100 pixels give a scale of 0, which is clamped to 1
						// so the image decodes at full size.
						opts.inSampleSize = (scale > 0) ? scale : 1;
						opts.inJustDecodeBounds = false;
						this.bitmap = BitmapFactory.decodeFile(image_path, opts);
						// 图像旋转角度
						int degree = ImageUtil.getRotationDegree(image_path);
						Matrix m = new Matrix();
						int width = this.bitmap.getWidth();
						int height = this.bitmap.getHeight();
						m.setRotate(degree);
						// The rotated copy replaces bitmap, so the preview and the saved file both
						// appear upright.
						this.bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, width, height, m, true);

						// 本地保存文件名
						String filename = UUID.randomUUID().toString() + ".png";
						// 上传头像文件名
						String uploadImageFile = this.imageStore.saveUploadJpeg(this.bitmap, filename);
						// 删除已存在的头像文件
						this.deleteImageFile(this.imagePath, 1);

						// The old file is deleted before imagePath points at the new one, so only
						// one saved avatar is kept at a time.
						this.imagePath = uploadImageFile;

						this.imageView.setImageBitmap(this.bitmap);
						this.imageView.setVisibility(View.VISIBLE);

						this.imageChanged = 1;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			if (request == 1) {
				if (result == RESULT_OK) {
					// 从相机拍照
					this.uploadButton.setVisibility(View.VISIBLE);

					// The flag is set before decoding, so it stays 1 even if the decode below
					// returns null.
					this.imageChanged = 1;
					// 使用大图显示照片
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inJustDecodeBounds = true;
					// The camera is expected to have written its photo to
					// ImageUtil.cameraImagePath, not into the result Intent.
					this.bitmap = BitmapFactory.decodeFile(ImageUtil.cameraImagePath, opts);
					// Same half-up rounding as the gallery path, but against a height of 400, so
					// camera photos keep about twice the resolution. For example, 3000 gives 7
					// with a remainder of 200, and 0.5 rounds it up to 8.
					int scale = (int) ((float) opts.outHeight / (float) 400);
					if ((float) (opts.outHeight % 400) / (float) 400 >= 0.5) {
						scale += 1;
					}
					opts.inSampleSize = (scale > 0) ? scale : 1;
					opts.inJustDecodeBounds = false;
					this.bitmap = BitmapFactory.decodeFile(ImageUtil.cameraImagePath, opts);
					if (this.bitmap == null) {
						return;
					}
					// 图像旋转角度
					int degree = ImageUtil.getRotationDegree(ImageUtil.cameraImagePath);
					Matrix m = new Matrix();
					int width = this.bitmap.getWidth();
					int height = this.bitmap.getHeight();
					m.setRotate(degree);
					this.bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, width, height, m, true);

					// Asks ImageUtil to make the new camera photo visible to the gallery.
					ImageUtil.notifyGallery(ImageUtil.cameraImagePath);

					// 本地保存文件名
					String filename = UUID.randomUUID().toString() + ".png";
					// 上传头像文件名
					String uploadImageFile = this.imageStore.saveUploadJpeg(this.bitmap, filename);
					// 删除已存在的头像文件
					this.deleteImageFile(this.imagePath, 1);

					this.imagePath = uploadImageFile;

					this.imageView.setImageBitmap(this.bitmap);
					this.imageView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_upload_user_image);
		int index = this.getIntent().getIntExtra("position", -1);
		// A missing position, or a group list screen that no longer exists, closes the screen at
		// once, before any view or cache is set up.
		if (index == -1 || FragmentMCCGroup.instance == null) {
			this.finish();
		} else {
			this.groupInfo = (GroupInfo) FragmentMCCGroup.instance.groups.get(index);
			this.imageStore = new ImageFileCache(this.getApplicationContext());
			this.sendInfoLayout = (LinearLayout) findViewById(R.id.llSetUserImgSendInfo);
			this.imageView = (CommonImageView) findViewById(R.id.imgSetUserImgImage);

			this.uploadButton = (Button) findViewById(R.id.btnSetUserImgUpload);
			this.cancelButton = (Button) findViewById(R.id.btnSetUserImgCancelUpload);
			this.cameraButton = (Button) findViewById(R.id.btnSetUserImgCamera);
			this.photoButton = (Button) findViewById(R.id.btnSetUserImgPhoto);

			// 如果有头像则加载显示
			if (this.groupInfo.headImg.trim().length() > 0) {
				// The first character of headImg is dropped to form the path passed to load.
				String imgUrl = this.groupInfo.headImg.substring(1);
				this.imageView.load(imgUrl, this, 16384, 1);
				// This derives the full-size name by removing "-mini" from the part before the
				// last dot. For example, "a/b-mini.png" splits into "a/b-mini" and ".png", which
				// becomes "a/b.png".
				String pre = imgUrl.substring(0, imgUrl.lastIndexOf("."));
				String sub = imgUrl.replace(pre, "");
				pre = pre.replace("-mini", "");
				imgUrl = pre + sub;
				this.imageView.load(imgUrl, this, 0, 1);
			}

			this.cancelButton.setOnClickListener(new CancelUploadClickListener(this));

			// 通过相机拍照
			this.cameraButton.setOnClickListener(new CameraClickListener(this));

			// 从相册里面选取照片
			this.photoButton.setOnClickListener(new PhotoClickListener(this));

			this.uploadButton.setOnClickListener(new UploadClickListener(this));
		}
	}

	@Override
	protected void onDestroy() {
		// Removes the saved avatar file when the screen is destroyed; an empty imagePath deletes
		// nothing.
		super.onDestroy();
		// 删除图像文件
		this.deleteImageFile(this.imagePath, 1);
	}
}

package utility;

import android.media.ExifInterface;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * 拍照、下载用到的路径与图片旋转角度
 */
public class ImageUtil {
	/** 拍照的临时文件所在目录 */
	public static final String imageDir = Environment.getExternalStorageDirectory() + "/imutf";
	/** 下载文件保存的目录（相对于外部存储根目录，DownloadManager 只认标准目录） */
	public static final String downloadDir = Environment.DIRECTORY_DOWNLOADS;

	/** 拍照时相机写入的临时文件 */
	public static String cameraPhotoPath = imageDir + "/cameraTmp.png";
	public static String cameraImagePath = cameraPhotoPath;
	public static String cameraTempPath = cameraPhotoPath;
	public static String capturePath = cameraPhotoPath;
	public static String photoPath = cameraPhotoPath;

	public static String getImageDir() {
		new File(imageDir).mkdirs();
		return imageDir;
	}

	public static String getCacheDir() {
		return getImageDir();
	}

	public static String getTempDirectory() {
		return getImageDir();
	}

	/** DownloadManager.setDestinationInExternalPublicDir 用的目录 */
	public static String getDownloadDir() {
		return downloadDir;
	}

	public static String getPublicDownloadDir() {
		return downloadDir;
	}

	public static String getDirectory() {
		return downloadDir;
	}

	/** 下载文件所在的本地绝对路径（以 / 结尾） */
	public static String getDownloadPath() {
		return Environment.getExternalStorageDirectory() + "/" + downloadDir + "/";
	}

	public static String getLocalSavePath() {
		return getDownloadPath();
	}

	public static String getSaveDirectory() {
		return getDownloadPath();
	}

	public static String getDownloadFilePath(String fileName, String type) {
		return getDownloadPath() + fileName;
	}

	/**
	 * 读取图片的EXIF旋转角度
	 */
	public static int getRotationDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exif = new ExifInterface(path);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	public static int getRotateDegree(String path) {
		return getRotationDegree(path);
	}

	public static int getRotationAngle(String path) {
		return getRotationDegree(path);
	}

	public static int readDegree(String path) {
		return getRotationDegree(path);
	}

	/** 删除拍照的临时文件 */
	public static void deleteFile(String path) {
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
	}

	public static void handleCapturedPhoto(String path) {
		deleteFile(path);
	}

	public static void notifyGallery(String path) {
		deleteFile(path);
	}
}

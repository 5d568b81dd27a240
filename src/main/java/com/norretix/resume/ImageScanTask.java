/*
 * Scans the external image store and groups each image path into an album named after its parent
 * folder. For each album it counts how many paths are already in the activity's selectedImages.
 * Albums are added to the activity's shared albums list. Whether the scan finishes or throws, the
 * finally block posts an empty message to the activity's handler, which then shows the albums.
 */
package com.norretix.resume;

import android.database.Cursor;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;

import app.model.PhotoAlbum;

import java.util.ArrayList;

class ImageScanTask implements Runnable {
	
	final PhotoMultiAblumSelActivity activity;
	ImageScanTask(PhotoMultiAblumSelActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			// 需要返回的两列：_data 和 _id
			String projImage[] = { MediaColumns.DATA, BaseColumns._ID };
			// 获取返回的Cursor，在Images.Media.EXTERNAL_CONTENT_URI里面查询projImage字段
			Cursor cur = activity.managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					projImage, null, null, "bucket_display_name,datetaken DESC");
			for (int i = 0; i < cur.getCount(); i++) {
				// 移到第i行并取出_data，即在媒体数据库中图片存储的路径
				cur.moveToPosition(i);
				String path = cur.getString(cur
						.getColumnIndex(MediaStore.Images.Media.DATA));
				
				// For /sdcard/DCIM/Camera/a.jpg the second-to-last part, Camera, becomes the album
				// name. Paths with no slash are skipped, and different folders with the same last
				// name go into one album.
				String[] listX = path.split("/");
				boolean selected = false;
				for (String selectedPath : activity.selectedImages) {
					if (selectedPath.equals(path)) {
						selected = true;
						break;
					}
				}
				if (listX.length > 1) {
					String albumName = listX[listX.length - 2];
					int existed = -1;
					for (int i1 = 0; i1 < activity.albums.size(); i1++) {
						if (albumName.equals(activity.albums.get(i1).name)) {
							existed = i1;
							break;
						}
					}
					if (existed > -1) {
						activity.albums.get(existed).images.add(path);
						activity.albums.get(existed).selectedCount = activity.albums
								.get(existed).selectedCount + (selected ? 1 : 0);
					} else {
						PhotoAlbum model = new PhotoAlbum();
						model.name = albumName;
						model.images = new ArrayList<String>();
						model.images.add(path);
						model.selectedCount = selected ? 1 : 0;
						activity.albums.add(model);
					}
				}
			}
		} catch(Exception e) {
			// 出错时同样由 finally 通知界面
		} finally {
			activity.handler.obtainMessage().sendToTarget();		
		}		
	}
}

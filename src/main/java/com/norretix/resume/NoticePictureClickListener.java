/*
 * Click handler that reads an image name from the clicked view's tag and opens BigPictureActivity
 * showing only that image.
 */
package com.norretix.resume;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.model.ImageItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// 查看图片
class NoticePictureClickListener implements View.OnClickListener
{
	final MessageNoticeDetailActivity activity;
	NoticePictureClickListener(MessageNoticeDetailActivity ona)
	{
		activity = ona;
	}
	
	public void onClick(View v) 
	{
		// The view must carry a tag; a null tag throws on toString.
		String imgName = v.getTag().toString();
		// An empty name opens nothing.
		if(imgName.length() > 0)
		{
			// 跳转到图片浏览页面
			List<ImageItem> tps = new ArrayList<ImageItem>();
			ImageItem ti = new ImageItem();
			ti.name = imgName;
			ti.index = 0; 
			tps.add(ti);
			
			Intent intent=new Intent();
			intent.setClass(activity, BigPictureActivity.class);
			Bundle bd = new Bundle();
			// The one-item list, with index 0, is passed as a Serializable under "images", and
			// "type" is set to 1 for the viewer.
			bd.putSerializable("images", (Serializable) tps); 
			intent.putExtras(bd);
			intent.putExtra("type", 1);
			activity.startActivity(intent);
		}
	}

}

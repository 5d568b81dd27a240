/*
 * Saves the picture at the activity's currentPosition in BigPictureActivity.pictures to local
 * storage. Its url is first turned into a loadable address according to activity.type. The image
 * is then loaded synchronously through activity.imageLoader and written by ImageFileCache under a
 * generated name. The path it returns decides between the failure toast and the success toast.
 */
package com.norretix.resume;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import imagehandler.ImageFileCache;
import app.model.ImageItem;
import app.model.ServerConfig;
import utility.DateUtils;

/**
 * 保存图片按钮点击事件监听器。
 */
class SavePictureClickListener implements View.OnClickListener {

    // 引用外部 Activity
    final BigPictureActivity activity;

    // 构造函数
    SavePictureClickListener(BigPictureActivity activity) {
        this.activity = activity;
    } // end of SavePictureClickListener constructor

    // 将当前显示的图片保存到本地
    @Override
    public void onClick(View v) {
        // 获取当前图片地址
        String imgUrl = ((ImageItem) BigPictureActivity.pictures.get(activity.currentPosition)).url;

        // 类型0为本地图片，添加file://前缀；类型1拼接服务器地址
        if (activity.type == 0) {
            imgUrl = "file://" + imgUrl;
        } else if (activity.type == 1) {
            String yourAddress = ServerConfig.getBaseUrl();
            if (yourAddress.length() > 0) {
                // Drops the last character of the base URL and the first character of the image
                // url, so that a base ending in "/" and a url starting with "/" join with one
                // slash; for example, "B/" and "/p.png" give "B/p.png".
                yourAddress = yourAddress.substring(0, yourAddress.length() - 1);
                imgUrl = yourAddress + imgUrl.substring(1, imgUrl.length());
            } else {
                imgUrl = "";
            }
        }

        // Types other than 0 and 1 use the stored url unchanged, and an empty base URL leaves
        // imgUrl empty.
        Bitmap bitmap = activity.imageLoader.loadImageSync(imgUrl);
        //保存图片
        ImageFileCache fileCache = new ImageFileCache(activity.getApplicationContext());
        // nextInt can return a negative value, so the file name may contain a minus sign after the
        // timestamp.
        String imgName = "xxt" + DateUtils.getCurrentDate("yyyyMMddmmHHss") + activity.random2.nextInt() + ".png";
        String dir = fileCache.saveImageJpeg(bitmap, imgName);

        if (dir.length() == 0) {
            Toast.makeText(activity.getApplicationContext(), "保存失败!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity.getApplicationContext(), "保存成功，保存路径为：" + dir, Toast.LENGTH_LONG).show();
        }
    } // end of onClick method
}

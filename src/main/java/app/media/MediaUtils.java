/*
 * Prepares the recording folders on external storage and registers a finished audio file with the
 * Android media store, remembering its absolute path in the shared lastPath field.
 */
package app.media;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class MediaUtils {
   
   /**
    * Set by insertIntoMediaStore to the absolute path of the last registered file; null until
    * then.
    */
   public static String lastPath = null;

   public static void ensureDirs() {

      // mkdir creates a single level, so the parent folder is made before RecordFiles beneath it.
      String path = getSdCardDir() + "/imutf";
      File file = new File(path);
      if (!file.exists()) {
         file.mkdir();
      }

      path = path + "/RecordFiles";
      file = new File(path);
      if (!file.exists()) {
         file.mkdir();
      }

   }

   /**
    * 注册生成录音文件到内容提供者
    *
    * @param context
    * @param file
    */
   public static void insertIntoMediaStore(Context context, File file) {

      ContentValues cv = new ContentValues(3);
      long dateTaken = System.currentTimeMillis();

      cv.put(MediaStore.Audio.Media.TITLE, "My Audio record");
      // The column holds seconds, so the millisecond clock is divided by 1000; 5000 ms stores 5.
      cv.put(MediaStore.Audio.Media.DATE_ADDED, (int) (dateTaken / 1000));
      cv.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mp3");

      cv.put(MediaStore.Audio.Media.DATA, file.getAbsolutePath());

      ContentResolver cr = context.getContentResolver();
      Uri url = cr.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cv);

      // Asks the media scanner to scan the entry at the URI returned by the insert.
      context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, url));

      MediaUtils.lastPath = file.getAbsolutePath();

      byte[] buffer = new byte[1024];

      // Reads the whole file in 1024-byte chunks, so only the last chunk read stays in buffer;
      // read errors are printed, not thrown.
      try {
         BufferedInputStream bis = new BufferedInputStream(new FileInputStream(MediaUtils.lastPath));
         while (bis.read(buffer) > 0) {

         }
         Log.e("TestProActivity", buffer.toString());
      } catch (FileNotFoundException e) {
         e.printStackTrace();
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   /**
    * 得到sd卡的路径
    *
    * @return
    */
   private static String getSdCardDir() {
      File sdDir = null;
      // Only a mounted card yields a directory; otherwise sdDir stays null and the fallback below
      // is returned.
      boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);// 判断sd卡是否存在
      if (sdCardExist) {
         sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
      }
      if (sdDir != null) {

         return sdDir.toString();
      }
      return "";
   }

}

/*
 * Manages the folder of recorded audio on external storage: building its path, copying recordings
 * into it, testing whether a URL's file is present, and trimming it. Each new instance creates the
 * directories through MediaUtils and then trims the folder, so constructing one can delete files.
 * File names come from the last slash-separated segment of a URL, which ties copyToRecordDir,
 * isCached and the loader's local path together.
 */
package app.media;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class RecordCache {
   /* 上下文 */
   private Context context;
   /* 1M 的字节数 */
   private int limit = 1024 * 1024;
   
   public RecordCache(Context myContext) {
      super();
      context = myContext;

      MediaUtils.ensureDirs();
      clearCache(getRecordDir());
      
   }

   /**
    *
    * @return 返回录音文件存放目录
    */
   public static String getRecordDir() {
      String recordDir = getSdCardDir() + "/" + "imutf/RecordFiles";

      String strPath = recordDir.substring(0, 4);

      // A leading /mnt is stripped, e.g. /mnt/sdcard/imutf/RecordFiles becomes
      // /sdcard/imutf/RecordFiles; replace removes every occurrence, not only the first.
      if (strPath.equals("/mnt")) {
         recordDir = recordDir.replace("/mnt", "");
      }

      return recordDir;
   }

   /**
    * 将录音文件拷贝到自定义的目录
    *
    * @param audioFile
    */
   public static String copyToRecordDir(File audioFile, String url) {
      
      String output = "";
      InputStream fis = null;
      FileOutputStream fos = null;
      
      try {
         
         fis = new FileInputStream(audioFile.getPath());
         String beforePath = "/" + getFileName(url);
         String recordDir = getRecordDir();
         
         // Named after the URL's last segment, the same name isCached looks for.
         output = recordDir + beforePath;
         fos = new FileOutputStream(output);
         byte[] readByte = new byte[1444];
         int ch;
         
         while ((ch = fis.read(readByte)) != -1) {
            fos.write(readByte, 0, ch);
         }
         
         // Closing and nulling here keeps the finally block from closing them again; on any
         // IOException the caller gets "" instead of a path.
         fis.close();
         fis = null;
         fos.close();
         fos = null;
        
         
      } catch (IOException ioe) {
         ioe.printStackTrace();
         output = "";
      } finally {
         try {
            if (fis != null) {
               fis.close();
            }
         } catch (IOException ignored) {
         }
         try {
            if (fos != null) {
               fos.close();
            }
         } catch (IOException ignored) {
         }
      }
      
      return output;
   }

   /**
    * 获取内存卡剩余的空间
    * @return m单位的大小
    */
   private int getFreeMegabytes() {
      StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getPath());
      // Available bytes divided by 1048576 and truncated, e.g. 10000 blocks of 4096 bytes give 39.
      double sdFreeMB = ((double) fs.getAvailableBlocks() * (double) fs.getBlockSize()) / limit;
      return (int) sdFreeMB;
   }

   /**
    * 得到文件的名字
    *
    * @param url
    * @return audiosinawb.amr
    */
   public static String getFileName(String url) {
      // Example: "a/b/c.amr" gives "c.amr"; a string made only of slashes splits into an empty
      // array and this index throws.
      String[] ss = url.split("/");
      return ss[ss.length - 1];
   }

   /**
    * 获取sd卡的目录
    * @return 返回路径
    */
   private static String getSdCardDir() {
      File sdDir = null;
      boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);// 判断sd卡是否存在
      if (sdCardExist) {
         sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
      }
      if (sdDir != null) {

         return sdDir.toString();
      }
      return "";
   }

   // 清除掉最老的文件
   private boolean clearCache(String dirPath) {

      File dir = new File(dirPath);

      File[] files = dir.listFiles();

      // A missing or unlistable directory gives null and counts as nothing to trim.
      if (files == null) {
         return true;
      }

      if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
         return false;
      }

      int dirSize = 0;

      for (int i = 0; i < files.length; i++) {

         boolean isAmr = files[i].getName().contains(".amr");
         if (isAmr){
            dirSize += files[i].length();
         }

      }

      // Trims when .amr files total over 20 MB or less than 20 MB is free on the card.
      if (dirSize > limit * 20 || 20 > getFreeMegabytes()) {

         // Up to 40 percent plus one of all listed entries, e.g. 10 files give 5; non-.amr entries
         // in that range are skipped, not replaced.
         int removeFactor = (int) ((0.4 * files.length) + 1);

         Arrays.sort(files, new FileAgeComparator(this));

         Log.i("ImageFileCache", "清理缓存文件");

         for (int i = 0; i < removeFactor && i < files.length; i++) {
            boolean isAmr = files[i].getName().contains(".amr");
            if (isAmr) {
               files[i].delete();
            }
         }

      }

      // True only with more than 20 MB free after trimming; exactly 20 gives false.
      if (getFreeMegabytes() > 20) {
         return true;
      } else {
         return false;
      }

   }

   /**
    * 通过url 判断是否已经存在本地
    *
    * @param url
    * @return
    */
   public boolean isCached(String url) {
      if (!url.equals("")) {

         String[] ss = url.split("/");

         if (ss.length > 1) {

            String recordDir = RecordCache.getRecordDir();
            String name = recordDir + "/" + ss[ss.length - 1];

            File file = new File(name);

            if (file.exists()){
               return true;
            }else{
               return false;
            }

         }else{
            return false;
         }

      }else{
         return false;
      }

   }

}

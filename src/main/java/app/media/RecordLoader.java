/*
 * Ensures one recording exists locally: it checks the record folder and otherwise starts a
 * DownloadTask, whose completion calls fetchOrCache to check again.
 */
package app.media;

import android.content.Context;
import android.os.Environment;

import java.util.concurrent.RejectedExecutionException;

public class RecordLoader {
   
   private String lastUrl;
   private int retryCount = 0;
   RecordCache cache;
   String localPath = "";
   private Context context;
   
   private void startDownload(String url){
      
      DownloadTask  download = new DownloadTask(this);
      
      try {
         // A rejected task is dropped with no retry and no callback.
         download.execute(url);
      } catch (RejectedExecutionException e) {}
      
   }
   
   final void fetchOrCache(String url){
      
      RecordLoader.this.load(url,this.context );
      
   }
   
   public void load(String url,Context context){
      
      this.context = context ;
      
      // Consecutive loads of the same URL raise the count; from 5 on, loads of that URL do nothing
      // until another URL resets it, so one URL gets at most five attempts in a row.
      if(lastUrl != null && lastUrl.equals(url)){
         retryCount++;
      }else{
         retryCount = 0;
         lastUrl = url;
      }
      
      if (retryCount < 5){
         
         lastUrl = url;
         
         if (!isCachedLocally(url, context)) {
           
            startDownload(url);
            
         }
         
      }

   }

   public boolean isCachedLocally(String url, Context context) {
      
      // A fresh cache per check, whose constructor may delete old .amr files.
      cache = new RecordCache(context);
      
      boolean isCached = cache.isCached(url);
      
      if(!isCached){
         
         String recordDir = Environment.getExternalStorageDirectory().getPath() + "/" + "imutf/RecordFiles" +"/";
         
         String[] ss = url.split("/");
         
         // Set only when uncached; DownloadTask writes its download to this path.
         this.localPath = recordDir + ss[ss.length-1];
         
      }
      
      return isCached;
      
   }

}

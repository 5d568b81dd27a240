/*
 * Downloads one server-relative path on a background thread, streams the response byte by byte
 * into the loader's localPath, and on the main thread asks the loader to check again. localPath
 * must be set before execute, because the output file is opened from it once the response stream
 * is open. The loader's retry counter bounds how often this download-and-recheck loop repeats.
 */
package app.media;

import android.os.AsyncTask;

import app.model.ServerConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadTask extends AsyncTask {

   private String url;

   final RecordLoader myLoader;

   DownloadTask(RecordLoader loader) {
      super(); 
      this.myLoader = loader;
   }

   // 此方法用于下载
   protected String download(String... values) {

      URL myURL = null;
      HttpURLConnection conn = null;
      InputStream is = null;
      
      // Kept in a field so handleResult can check this path, not the returned value, against the
      // cache.
      this.url = values[0];
      
      String serverURL = ServerConfig.getBaseUrl();  
     
      // With an empty path or base URL nothing is fetched and the path itself is returned, so an
      // empty base URL still reports success and, if the file is uncached, leads to another load.
      if (url.length() > 0 && serverURL.length() > 0) {
         
         try {
            
            myURL = new URL(serverURL + url);
            
            conn = (HttpURLConnection) myURL.openConnection();
            
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(20000);
            
            is = conn.getInputStream();
            
            FileOutputStream os = null;
            try {
               os = new FileOutputStream(this.myLoader.localPath);
            } catch (FileNotFoundException e1) {
               e1.printStackTrace();
               return "";
            }
            
            try {
               while (true) {
                  int ch = is.read();
                  if (ch == -1){
                     break;
                  }
                  os.write(ch);
               }

            } catch (IOException e2) {
               e2.printStackTrace();
               // A failed read removes the partial file so a later cache check will not count it.
               new File(this.myLoader.localPath).delete();
               return "";
            } finally {
               if (os != null) {
                  os.close();
               }
               if (is != null) {
                  is.close();
               }
            }

         } catch (MalformedURLException e) {
            return "";
         } catch (IOException e) {
            e.printStackTrace();
            return "";
         } finally {
            if (is != null) {
               try {
                  is.close();
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }

            if(conn != null){
               conn.disconnect();
            }
         }

      }

      return url;

   }

   // 此方法在主线程中执行，下载完成后若本地仍无缓存则重新加载
   protected void handleResult(String result) {
      // Example: a failed attempt returns "" and stops here, while a success whose file is still
      // not found in the record directory calls the loader again, which raises the retry count for
      // a repeated URL.
      if ((result.length() > 0) && !this.myLoader.cache.isCached(url))
         this.myLoader.fetchOrCache(url);
      super.onPostExecute(result);

   }

   @Override
   protected Object doInBackground(Object... values) {
      return download((String) values[0]);
   }

   @Override
   protected void onPostExecute(Object results) {
      handleResult((String) results);
   }

}

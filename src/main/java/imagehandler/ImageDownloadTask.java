/*
 * Downloads one image on a background thread, decodes it, and stores it in the owner's memory and
 * file caches. It then shows the image on the UI thread, or asks the owner to retry.
 */
package imagehandler;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import app.model.ServerConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class ImageDownloadTask extends AsyncTask<String, Void, String> {
		private String url;
		final CommonImageView owner;

		ImageDownloadTask(CommonImageView commonimageview){
			owner = commonimageview;
		}

		/**
		 * Returns "" on a URL or I/O error and the path otherwise. It also returns the path when
		 * nothing was fetched because the path or base URL was blank, and showResult then treats
		 * that as a cache miss.
		 */
		protected String downloadBitmap(String args[]) {
		HttpURLConnection connection = null;
		InputStream inputStream = null;
		Bitmap bitmap = null;
			try {
				url = args[0];
				String baseurl = ServerConfig.getBaseUrl();
				if(url.trim().length() > 0 && baseurl.length() > 0){

					// Drops the base URL's last character before appending the path, so a trailing
					// slash on the base and a leading slash on the path yield a single slash.
					URL server = new URL(baseurl.substring(0,baseurl.length()-1) + url);
					connection = (HttpURLConnection) server.openConnection();
					connection.setRequestMethod( "GET" );
					connection.setConnectTimeout( 20000 );  
					inputStream = connection.getInputStream();
					byte[] bitmapConvert =  owner.readStream(inputStream);
					try {
						bitmap = BitmapFactory.decodeByteArray( bitmapConvert, 0,bitmapConvert.length);
					} catch (OutOfMemoryError e) {
						
					}
					if(bitmap!=null){
						owner.memoryCache.putCached(url, bitmap);
						owner.bitmapLoader.saveImgPng(bitmap,url);
					}else{
						owner.loadUrl(url);
					}
				
				}

			} catch (MalformedURLException e) {
				return "";
			} catch (IOException e) {
				return "";
			} finally {
				if (inputStream != null) {
					try {  
						inputStream.close();  
					} catch (IOException e) {  
						e.printStackTrace();
					} 
				}
				
				if (connection != null) {
					connection.disconnect();
				}
			}
			return url;
		}
		
		/**
		 * An empty result does nothing. For any other result, the else belongs to the inner if: a
		 * memory-cache miss triggers another loadUrl attempt.
		 */
		protected void showResult( String result ) {
			Bitmap bitmap;
			if(!result.equals(""))
			if( (bitmap=owner.memoryCache.getCached(result))!=null){
				owner.showBitmap(bitmap);
			}else{
				owner.loadUrl(url);
			}

			super.onPostExecute(result);

		}
		
		@Override
		protected String doInBackground(String... urls) {
			return downloadBitmap(urls);
		}
		
		@Override
		protected void onPostExecute(String result) {
			showResult(result);
		}
	}

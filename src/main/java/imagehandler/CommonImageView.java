/*
 * Shows a URL's image by trying the shared memory cache, then ImageFileCache, then a background
 * ImageDownloadTask. load and loadDelayed store the context, size limit and display mode and clear
 * imageUrl, so the next attempt counts as new. When a download does not decode, the task calls
 * loadUrl with the same URL, which raises retryCount and downloads again. memoryCache and
 * bitmapLoader are assigned in fetchBitmap and read by the task.
 */
package imagehandler;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.RejectedExecutionException;

/**
 * ImageView that loads an image by URL from the memory cache, the file cache
 * or the network, giving up after TRY_MAX_COUNT repeated loads of the same URL.
 */
public class CommonImageView extends ImageView {
	
	private String imageUrl;
	ImageCache memoryCache;
	private int maxSize;
	private int retryCount = 0;
	private Context context;
	ImageFileCache bitmapLoader;
	private int displayMode = 0;
	private static final int TRY_MAX_COUNT = 5;
	
	public CommonImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setResourceId(int rid) {
		this.setImageResource(rid);
	}
	
	final void loadUrl(String url){
		this.loadImageAttempt(0,url);
	}

	/**
	 * A new URL resets retryCount to 0, and only attempt 0 checks the caches. Example: a URL that
	 * never decodes downloads at counts 0 through 4, and count 5 stops.
	 */
	private void loadImageAttempt(int delayMillis, String url) {
		if (this.imageUrl != null && this.imageUrl.equals(url)) {
			retryCount++;
		}else {
			retryCount = 0;
			this.imageUrl = url;
		}
		
		// 达到最大尝试加载次数，停止再尝试加载
		if (retryCount < TRY_MAX_COUNT) {
			this.imageUrl = url;
			if(!(retryCount == 0 && fetchBitmap(url, context, delayMillis)))
				downloadImage(url);
		}
	}
	
	/**
	 * Clearing imageUrl makes even a repeat of the same URL start at retryCount 0 and check the
	 * caches again.
	 */
	public void load(String url, Context context,int maxSize, int displayMode){
		this.context = context;
		this.maxSize = maxSize;
		this.displayMode = displayMode;
		this.imageUrl = null;
		this.loadImageAttempt(0, url);
	}
	
	public void loadDelayed(String url, Context context,
			int maxSize, int displayMode, int delayMillis) {
		this.context = context;
		this.maxSize = maxSize;
		this.displayMode = displayMode;
		this.imageUrl = null;
		this.loadImageAttempt(delayMillis, url);
	}
	
	/**
	 * Returns true when an image was found and shown. delayType 0 reads through loadCachedBitmap
	 * and also stores the hit in the memory cache. Any other value uses loadUploadBitmap and skips
	 * that store.
	 */
	public boolean fetchBitmap(String url, Context context,int delayType) {
		boolean foundInCache = true;
		
		memoryCache = new ImageCache(context);
		bitmapLoader = new ImageFileCache(context);

		Bitmap cachedBitmap = memoryCache.getCached(url);	
		if (cachedBitmap != null) {  
			showBitmap(cachedBitmap);
			
		} else {
			Bitmap bitmap;
			
			if(delayType == 0)
				bitmap = bitmapLoader.loadCachedBitmap(url, context,maxSize);
			else
				bitmap = bitmapLoader.loadUploadBitmap(url, context,maxSize);
			
			if (bitmap == null) {
				foundInCache = false;
			} else {
				if (delayType == 0) {
					memoryCache.putCached(url, bitmap);
				}
				showBitmap(bitmap);	
			}		
		}
		return foundInCache;
	}
	
	void showBitmap(Bitmap bitmap) {
		if (displayMode == 0) {
			this.setImageBitmap(bitmap);
		} else if (displayMode == 2) {
			try {
				this.setImageBitmap(BitmapEffects.applyEffect(bitmap));

			} catch (Exception e) {
				this.setImageBitmap(bitmap);
			}
		} else {
			bitmap = BitmapEffects.applyEffect(bitmap, 5);
			this.setImageBitmap(bitmap);
		}
	}
	
	/**
	 * An IOException ends the loop like end of stream, so the bytes read so far are returned. The
	 * stream is closed here.
	 */
	byte[] readStream(InputStream inputStream){
		ByteArrayOutputStream byteResult = new ByteArrayOutputStream();
        byte[] byteBuffer = new byte[1024];  
        int byteRead = 0;
       
        while (byteRead != - 1) {  
            try {  
                byteRead = inputStream.read(byteBuffer);
            } catch (IOException e) {  
                e.printStackTrace();  
                byteRead = - 1;
            }  
            if (byteRead != - 1) {  
            	byteResult.write(byteBuffer, 0, byteRead);  
            }  
        }  
        
        if (inputStream != null) {  
           try {  
        	   inputStream.close();  
            } catch (IOException e) {  
                e.printStackTrace();  
            }  
        }  
        
        return byteResult.toByteArray();
	}
	
	/**
	 * A rejected task is ignored, so this attempt shows nothing.
	 */
	private void downloadImage(String url) {
		try {
			new ImageDownloadTask(this).execute(url);
		} catch (RejectedExecutionException e) {
		}
	}
}

/*
 * Sets up app-wide state when the process starts: it creates the image file cache, records the
 * instance, configures the ImageLoader singleton and creates the storage directories.
 */
package com.norretix.resume;

import android.app.Application;
import android.os.Environment;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import imagehandler.ImageFileCache;

public class ImuApplication extends Application{

    /**
     * Both paths are computed once from the external storage root; thumbDir is nested inside
     * storageDir.
     */
    public static final String storageDir = Environment.getExternalStorageDirectory() + "/imutf";
    public static final String thumbDir = storageDir + "/thumb/";
    
	private static ImuApplication instance = null;

	private void createDirectories(){  
		com.nmbb.oplayer.a.a_2.a(storageDir);
		com.nmbb.oplayer.a.a_2.a(thumbDir);
	}
	  
	@Override
	public void onCreate() 
	{
		super.onCreate();
		new ImageFileCache(this.getApplicationContext());
		instance = this;
		
		// Three loader threads, a memory cache of 1500000 bytes, one cached size per image in
		// memory, and MD5-based disk file names.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.getApplicationContext())
   			.threadPoolSize(3)
   			.threadPriority(3)
   			.memoryCacheSize(1500000)
   			.denyCacheImageMultipleSizesInMemory()
   			.diskCacheFileNameGenerator(new Md5FileNameGenerator())
   			.build();
        // The singleton must be initialised before any loader use; Application.onCreate runs
        // before any activity starts.
        ImageLoader.getInstance().init(config);
		
		this.createDirectories();
		
	}	
}

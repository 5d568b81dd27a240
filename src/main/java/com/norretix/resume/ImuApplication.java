package com.norretix.resume;

import android.app.Application;
import android.os.Environment;

import imagehandler.ImageFileCache;

public class ImuApplication extends Application{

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
		
		com.c.a.b.g_2 config = new com.c.a.b.h_2(this.getApplicationContext())
   			.a(3)
   			.b(3)
   			.c(1500000)
   			.a()
   			.a(new com.c.a.a.a.b.c_2())
   			.b();
        com.c.a.b.f_2.a().a(config);
		
		this.createDirectories();
		
	}	
}

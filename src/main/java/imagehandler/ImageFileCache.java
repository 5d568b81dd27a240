/*
 * Stores and reloads images on external storage under an imutf folder tree. Images keyed by URL go
 * in data/cache/img, named by the MD5 of the URL's last path segment. Upload images go in
 * data/cache/upload under their plain file name, and saved images go in images. The constructor
 * creates the folders and then trims the img cache. Successful loads refresh a file's modified
 * time, so the oldest-first trim spares recently used images, and every save refuses to write when
 * under 20 MB is free.
 */
package imagehandler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import app.model.CacheEntry;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class ImageFileCache {
		
	/**
	 * One megabyte in bytes (1024 × 1024); every MB figure here divides by it.
	 */
	private int bytesPerMb = 1048576;
	private Context context = null;

	
	/**
	 * The folders are created before the trim so that later saves have somewhere to write.
	 */
	public ImageFileCache(Context theContext)
	{
		context = theContext;
		createCacheDirs();
		trimCache(getImgCacheDir());
	}
	
	/**
	 * Builds imutf and, beneath it, images, data/cache/img, data/cache/upload and download.
	 * Parents come before children because mkdir does not create missing parents. These paths keep
	 * any /mnt prefix, unlike the getters below.
	 */
	private void createCacheDirs()
	{
		File imutfDir = null;
		File imagesDir = null;
		File dataDir = null;
		File cacheDir = null;
		File imgCacheDir = null;
		File uploadCacheDir = null;
		File downloadDir = null;

		String path = "";
		
		path = getExternalStoragePath() + "/imutf";
		String imutfPath = path;
		imutfDir = new File(path);
		if (! imutfDir.exists() )
		{
			imutfDir.mkdir();
		}

		path += "/images";
		imagesDir = new File(path);
		if (! imagesDir.exists() )
		{
			imagesDir.mkdir();
		}
		
		path = imutfPath + "/data";
		dataDir = new File(path);
		if (! dataDir.exists() )
		{
			dataDir.mkdir();
		}
		
		path += "/cache";
		cacheDir = new File(path);
		if (! cacheDir.exists() )
		{
			cacheDir.mkdir();
		}
		
		String imgCachePath = path + "/img";
		imgCacheDir = new File(imgCachePath);
		if (! imgCacheDir.exists() )
		{
			imgCacheDir.mkdir();
		}

		String uploadCachePath = path + "/upload";
		uploadCacheDir = new File(uploadCachePath);
		if (! uploadCacheDir.exists() )
		{
			uploadCacheDir.mkdir();
		}
		
		
		path = imutfPath + "/download";
		downloadDir = new File(path);
		if (! downloadDir.exists() )
		{
			downloadDir.mkdir();
		}
	
	}

	
	
	/**
	 * Returns true when the folder cannot be listed, and false when storage is not mounted.
	 * Otherwise it sums the sizes of names containing .jpg, trims when needed, and reports whether
	 * more than 20 MB is free afterwards.
	 */
	private boolean trimCache(String imgCacheDir)
	{
	    File dir = new File(imgCacheDir);
	    File[] dirFiles = dir.listFiles();
	    
	    if (dirFiles == null) {
	        return true;
	    }
	    
	    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) 
	    {
	        return false;
	    }
	    
	    int dirSize = 0;
	    
	    for (int i = 0; i < dirFiles.length; i++) 
	    {
	        if (dirFiles[i].getName().contains(".jpg")) 
	        {
	            dirSize += dirFiles[i].length();
	        }
	    }
	    
	    // Example: 30 files totalling 25 MB exceed 20 × 1048576 = 20971520 bytes, so removeFactor
	    // is (int)(0.4 × 30 + 1) = 13. The 13 oldest entries are checked, and only those named
	    // .jpg are deleted.
	    if (dirSize > bytesPerMb * 20 || 20 > getAvailableSpaceMb()) 
	    {
	        int removeFactor = (int) ( (.4 * dirFiles.length) + 1);
	    
	        // oldest files first
	        Arrays.sort(dirFiles, new FileModifiedComparator(this));
	        
	        Log.i("ImageFileCache", "清理缓存文件");
	    
	        for (int i = 0; i < removeFactor && i < dirFiles.length; i++) 
	        {
	            if (dirFiles[i].getName().contains(".jpg")) 
	            {
	                dirFiles[i].delete();
	            }
	        }
	    }
	    
	    if (getAvailableSpaceMb() > 20) 
	    {
	        return true;
	    } 
	    else 
	    {
	        return false;
	    }
	}
	
	/**
	 * Free bytes divided by 1048576 and truncated, e.g. 5000 blocks × 4096 bytes = 20480000 bytes
	 * gives 19.53, returned as 19.
	 */
	private int getAvailableSpaceMb()
	{
		    StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		    return (int) ((double)stat.getAvailableBlocks() * (double)stat.getBlockSize() / (double)bytesPerMb);
	}


	/**
	 * Returns the text after the last slash, e.g. a/b/c.png gives c.png. A string without a slash
	 * comes back whole.
	 */
	private String getFileName(String theURL)
	{
		
		String urlParts[] = theURL.split("/");
		
		int itemNumFinal = urlParts.length - 1;
		
		String fileName = urlParts[itemNumFinal]; 

		return fileName;

	}

	
	/**
	 * Returns null when the file is missing or BitmapFactory cannot decode it.
	 */
	private Bitmap decodeBitmapFile(String theFilePath)
	{
		Bitmap image = null;

		
		try 
		{
			image = BitmapFactory.decodeStream(new FileInputStream(theFilePath));
		} 
		catch (FileNotFoundException e) 
		{
			e.printStackTrace();
		}
		return image;
	}

	
	/**
	 * When the storage path starts with /mnt, every /mnt in the string is removed, e.g.
	 * /mnt/sdcard/imutf/data/cache/upload becomes /sdcard/imutf/data/cache/upload.
	 */
	private String getUploadDir()
	{
		String uploadDir = getExternalStoragePath() + "/" + "imutf/data/cache/upload";
		
		if (uploadDir.substring(0, 4).equals("/mnt"))
		{
			uploadDir = uploadDir.replace("/mnt", "");
		}
		
		return uploadDir;
		
	}
	
	/**
	 * Same /mnt stripping as the upload folder, applied to imutf/images.
	 */
	private String getImagesDir()
	{
		String uploadDir = getExternalStoragePath() + "/" + "imutf/images";
		
		if (uploadDir.substring(0, 4).equals("/mnt"))
		{
			uploadDir = uploadDir.replace("/mnt", "");
		}
		
		return uploadDir;
		
	}
	
	
	/**
	 * Same /mnt stripping, giving the folder that trimCache and saveImgPng use.
	 */
	private String getImgCacheDir()
	{
		String imgDir = getExternalStoragePath() + "/" + "imutf/data/cache/img";
		
		if (imgDir.substring(0, 4).equals("/mnt"))
		{
			imgDir = imgDir.replace("/mnt", "");
		}
		
		return imgDir;
		
	}
	

	
	/**
	 * imgName needs at least one slash; its last segment is hashed to find the file that
	 * saveImgPng wrote. A w of 0 decodes at full size.
	 */
	public Bitmap loadCachedBitmap(String imgName,  Context context, int w)
	{
		Bitmap b = null;

		if (!imgName.equals(""))
		{
			String urlParts[] = imgName.split("/");

			if (urlParts.length > 1)
			{
				Md5Hasher md5Hasher = new Md5Hasher();
				String hashedImgName = md5Hasher.hashString(urlParts[urlParts.length - 1]);
	
				String imgPathFinal = getImgCacheDir() + "/" + hashedImgName;
				
				File imgFile = new File(imgPathFinal);
				
				if (imgFile.exists())
				{
					
				    BitmapFactory.Options options = new BitmapFactory.Options();
				    // This first pass reads only the dimensions, so the sample size can be chosen
				    // before any pixels are allocated.
				    options.inJustDecodeBounds = true;
				  
				    BitmapFactory.decodeFile(imgPathFinal, options);
					if (w != 0)
					{
						options.inSampleSize = BitmapEffects.calculateInSampleSize(options, -1, w);
					}
					options.inJustDecodeBounds = false;

					try
					{
						b = BitmapFactory.decodeFile(imgPathFinal, options);
					}
					catch (OutOfMemoryError oe)
					{
						// Running out of memory returns null but keeps the file, since the file
						// itself may be valid.
						return null;
					}
									
					
					if (b != null)
					{
						// Refreshing the modified time moves the file to the back of trimCache's
						// oldest-first order.
						touchFile(imgPathFinal);
						
					}
					else
					{
						// A file that exists but will not decode is deleted, so later calls do not
						// retry it.
						imgFile.delete();
					}
	
					
				}
			}
		}
		
		return b;
	}

	
	/**
	 * imgLocation 1 means theURL is already a local path. Any other value maps to the upload
	 * folder under the hashed last segment, without checking that the file exists.
	 */
	public File getCacheFile(String theURL, int imgLocation)
	{
		File returnFile = null;

		try
		{
			if (imgLocation != 1)
			{

			
			Md5Hasher md5Hasher = new Md5Hasher();
			String hashedImgName = md5Hasher.hashString(getFileName(theURL));
				
			String imgPath = getUploadDir();  
			
			returnFile = new File(imgPath + "/" +  hashedImgName);
			}
			else
			{
				returnFile = new File(theURL);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		

		return returnFile;
	}
	
	/**
	 * Returns an empty string when storage is not mounted, so paths built from it then start at
	 * /imutf.
	 */
	public String getExternalStoragePath()
	{
		File externalStorage = null;
		
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{  
			externalStorage = Environment.getExternalStorageDirectory();
		}  
		
		if (externalStorage != null)
		{
			return externalStorage.toString();
		}
		
		return "";
		
	}

	
	/**
	 * Returns the written path, or an empty string when b is null, free space is under 20 MB, or
	 * the file cannot be created.
	 */
	public String saveImgPng(Bitmap b, String theURL)
	{
		CacheEntry imgCacheEntry = new CacheEntry();
		imgCacheEntry.key = theURL;
		
		if (b == null)
		{
			return "";
		}
		
		
		if (20 > getAvailableSpaceMb()) 
		{
			return "";
		} 
		
		String imgCacheDir = getImgCacheDir();
			
		String fileName = getFileName(theURL);
		Md5Hasher md5Hasher = new Md5Hasher();
		String hashedFileName = md5Hasher.hashString(fileName);
			
		imgCacheEntry.path = imgCacheDir + "/" + hashedFileName ;
		
		File file = new File(imgCacheEntry.path);
			
		try
		{
			file.createNewFile();
			
			int quality = 100;
			
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			b.compress(Bitmap.CompressFormat.PNG, 100, stream);//压缩质量为100的PNG，并写入到流中
			// Recompresses while the output is at least 201 KB (length / 1024 > 200 uses integer
			// division). Quality runs 100, 100, 90 … 10 and stops once it reaches 0, e.g. 300000
			// bytes / 1024 = 292 enters the loop.
			while( stream.toByteArray().length / 1024 > 200 && quality > 0)//循环判断压缩后的图片是否大于指定值200KB
			{
			    stream.reset();
			    b.compress(Bitmap.CompressFormat.PNG, quality, stream);
			    quality -= 10;
			}
			byte[] dat = stream.toByteArray();

			// A write failure here is only logged, so the path is still returned.
			try
			{
				FileOutputStream fout = new FileOutputStream(imgCacheEntry.path);  
				fout.write(dat);  
				fout.close(); 
				
			}  
			catch(Exception e)  
			{  
				e.printStackTrace();  
			}  
			
			
			stream.flush(); 
			stream.close();				
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
			return "";
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return "";
		}
		return imgCacheEntry.path;

	
	}
	
	/**
	 * Re-encodes any decodable file into the img cache under fullURL's hashed name; a file that
	 * will not decode returns an empty string.
	 */
	public String saveFileToCache(File fileObj, String fullURL)
	{
		Bitmap b = decodeBitmapFile(fileObj.getPath());
		if (b == null)
		{
			return new String("");
		}
		else
		{
			return saveImgPng(b, fullURL);
		}
	
	}

	/**
	 * Only the modified time changes; trimCache and the load methods rely on it as a last-used
	 * stamp.
	 */
	public void touchFile(String theFilePath)
	{
		File theFile = new File(theFilePath);
		
		theFile.setLastModified(System.currentTimeMillis());
		
		
	}
	
	
	/**
	 * Looks up the plain last segment of imgName in the upload folder, the same name
	 * saveUploadJpeg writes. Decoding, sampling and cleanup follow loadCachedBitmap.
	 */
	public Bitmap loadUploadBitmap(String imgName,  Context context, int w)
	{
		Bitmap b = null;
		
		if (!imgName.equals(""))
		{
			String urlParts[] = imgName.split("/");

			if (urlParts.length > 1)
			{
				String imgPathFinal = getUploadDir() + "/" + urlParts[urlParts.length - 1]; 
				File imgFile = new File(imgPathFinal);
				if (imgFile.exists())
				{
					
				    BitmapFactory.Options options = new BitmapFactory.Options();
				    options.inJustDecodeBounds = true;
				  
				    BitmapFactory.decodeFile(imgPathFinal, options);
					if (w != 0)
					{
						options.inSampleSize = BitmapEffects.calculateInSampleSize(options, -1, w);
					}
					options.inJustDecodeBounds = false;

					try
					{
						b = BitmapFactory.decodeFile(imgPathFinal, options);
					}
					catch (OutOfMemoryError oe)
					{
						return null;
					}
									
					
					if (b != null)
					{
						touchFile(imgPathFinal);
						
					}
					else
					{
						imgFile.delete();
					}
	
					
				}
			}
		}
		
		return b;
	}

	
	/**
	 * Stores b as JPEG in the upload folder under imgPath's last segment, shrinking quality in
	 * steps of 10 until under 201 KB. Only a null bitmap or low space returns an empty string.
	 */
	public String saveUploadJpeg(Bitmap b, String imgPath)
	{
		CacheEntry imgCacheEntry = new CacheEntry();
		imgCacheEntry.key = imgPath;
		
		if (b == null)
		{
			return new String("");
		}
		
		String cacheFileName = "";

		
		
		if (20 > getAvailableSpaceMb()) 
		{
			return new String("");
		} 

		cacheFileName = getFileName(imgPath);
		String uploadDir = getUploadDir();
		
		imgCacheEntry.path = uploadDir + "/" + cacheFileName;
		
		File file = new File(imgCacheEntry.path);
			
		try
		{
			file.createNewFile();
			int quality = 100;
			
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			b.compress(Bitmap.CompressFormat.JPEG, 100, stream);//压缩质量为100的JPEG，并写入到流中
			while( stream.toByteArray().length / 1024 > 200 && quality > 0)//循环判断压缩后的图片是否大于指定值200KB
			{
			    stream.reset();
			    b.compress(Bitmap.CompressFormat.JPEG, quality, stream);
			    quality -= 10;
			}
			byte[] dat = stream.toByteArray();

			try
			{
				FileOutputStream fout = new FileOutputStream(imgCacheEntry.path);  
				fout.write(dat);  
				fout.close(); 
				
			}  
			catch(Exception e)  
			{  
				e.printStackTrace();  
			}  
			
			
			stream.flush(); 
			stream.close();				
			
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// The path is returned even if an I/O error was caught above.
		return uploadDir + "/" + cacheFileName;

	
	}

	
	/**
	 * Writes b straight to the images folder at JPEG quality 80, with no size loop. Any I/O error
	 * returns an empty string.
	 */
	public String saveImageJpeg(Bitmap b, String imgPath)
	{
		CacheEntry imgCacheEntry = new CacheEntry();
		imgCacheEntry.key = imgPath;
		
		if (b == null)
		{
			return "";
		}
		
		
		if (20 > getAvailableSpaceMb()) 
		{
			return "";
		} 
		
		String cacheFileName = "";
		

		cacheFileName = getFileName(imgPath);
		String imagesDir = getImagesDir();
		
		imgCacheEntry.path = imagesDir + "/" + cacheFileName ;
		
		File file = new File(imgCacheEntry.path);
			
		try
		{
			file.createNewFile();

			BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file));
			b.compress(Bitmap.CompressFormat.JPEG, 80, stream);
			stream.flush();
			stream.close();
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
			return "";
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return "";
		}
		return imgCacheEntry.path;

	
	}

}

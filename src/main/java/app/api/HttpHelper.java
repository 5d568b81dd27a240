/*
 * Static helpers send GET, DELETE, URL-encoded form POST, JSON POST and multipart upload requests
 * through Apache HttpClient, and read response bodies as text. Each request method builds a fresh
 * DefaultHttpClient, sets timeouts, adds the shared identity headers through an addCommonHeaders
 * overload, then executes the request. Every request method catches any exception inside its
 * execute block and returns null instead. A caller checks for null and then passes the response to
 * readResponseBody, which sniffs for gzip and decodes with EncodingConfig.charset. The mutable
 * static timeoutMillis is the state shared across calls and supplies the default timeout.
 */
package app.api;

import android.os.Build;
import android.os.Build.VERSION;
import android.util.Log;

import app.model.EncodingConfig;
import app.model.HttpRequest;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.protocol.HTTP;

@SuppressWarnings({ "deprecation", "unchecked", "rawtypes" })
public class HttpHelper {
	// Default of 15000 ms, used by the overloads that take no timeout. It is public and static, so
	// assigning it changes every later call in the process, including the connect timeout of
	// postForm and delete.
	public static int timeoutMillis = 15 * 1000; 

	/** A value as it goes into a URL's query string. */
	public static String encode(String value) {
		// A null value is returned as null, and an unsupported charset returns the raw, unencoded
		// value.
		if (value == null)
			return value;
		try {
			return URLEncoder.encode(value, EncodingConfig.charset);
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	// Packs two bytes big-endian, masking only the second, so bytes 0x1f and 0x8b give 0x1f00 |
	// 0x8b = 0x1f8b.
	private static int readUnsignedShort(byte[] b) {
		return ((b[0] << 8) | (b[1] & 0xff));
	}
	
	public static String readResponseBody(HttpResponse response)
	{
		try {				
			InputStream instream = response.getEntity().getContent();

			BufferedInputStream bis = new BufferedInputStream(instream);

			// The two-byte mark lets reset() rewind after the peek, so the gzip stream or reader
			// still sees the magic bytes.
			bis.mark(2);

			byte[] header = new byte[2];
			// On an empty body this returns -1 and header stays {0,0}, which gives 0 and takes the
			// plain branch.
			int result = bis.read(header);

			bis.reset();

			int headerData = readUnsignedShort(header);

			// 0x1f8b is the gzip magic number
			if (result != -1 && (headerData == 0x1f8b)) {

				// Wraps the rewound buffered stream, so decompression starts at the gzip header.
				instream = new GZIPInputStream(bis);

			}
			else
			{
				instream = bis;
			}
			
			// Text is decoded with the configured charset whether or not the body was compressed.
			Reader reader = new InputStreamReader(instream, EncodingConfig.charset);  
		    char[] rawBuffer = new char[100];  
		    StringBuffer buffer = new StringBuffer();  
		     
		    int readSize;  
		    // Appends up to 100 chars per read until read() reports end of stream with -1.
		    while ((readSize = reader.read(rawBuffer)) > 0) {  
		             buffer.append(rawBuffer, 0, readSize);  
		    }  
		    
		    String responseBody = buffer.toString();
		    
		    bis.close();
		    reader.close();
		    
		    return responseBody;
		}
		
		catch (Exception e) {	
			// Any failure, including a null response or entity (NullPointerException), yields the
			// string "-1", which a caller cannot tell apart from a real body of "-1".
			Log.i("test","get data exception:" + e.getMessage());
			return "-1";
		}
	}
	
	public static HttpResponse postForm(HttpRequest request) {
		return postForm(request, timeoutMillis);
	}
	
	// The read timeout comes from the argument, while the connect timeout comes from the static
	// field.
	public static HttpResponse postForm(HttpRequest request, int timeoutMillis)
	{
		DefaultHttpClient defaultclient = new DefaultHttpClient();	
		HttpPost httppost = new HttpPost(request.url);	
		HttpResponse response = null;
		HttpEntity entity = null;

		try {
			   // If building the form entity fails, entity stays null and the POST is still sent
			   // with no body.
			   entity = new UrlEncodedFormEntity(request.params, EncodingConfig.charset);
		   }
		   catch (UnsupportedEncodingException e) {
			   response = null;
		   }	
		   catch (Exception e)
		   {
			   response = null;
		   }
		   
		try {			
			httppost.setEntity(entity);

			addCommonHeaders(httppost);	
			
			//设置读返回数据的最长等待时间
			defaultclient.getParams().setParameter("http.socket.timeout",timeoutMillis);
		    //允许连接等待的最长时间
			defaultclient.getParams().setParameter("http.connection.timeout", HttpHelper.timeoutMillis);
			
			// Any exception from execute leaves response null, which is what the caller receives.
			response=defaultclient.execute(httppost);
		  }	
		catch (ClientProtocolException e) 
		  {
			  response=null;
		  } 
		catch (IOException e) 
		  {
			response=null;
		  }
		catch (Exception e)
		{
			response=null;
		}
		 
		return response;
	}
	 
	public static HttpResponse uploadFile(Map params, File file,String YourURL) {
		return uploadFile(params, file,  YourURL, timeoutMillis);
	}
	
    //上传文件
	public static HttpResponse uploadFile(Map params, File file,String YourURL, int timeoutMillis) 
	{ 
		//创建了HttpClient对象本地化对象
		DefaultHttpClient  httpClient = new DefaultHttpClient(); 
		//创建了HTTP 协议的版本为 1.1
		httpClient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION,HttpVersion.HTTP_1_1);
		//服务器响应时间
    	httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, timeoutMillis);
    	//服务器访问后没有响应，连接超时
    	httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 40 * 1000);
		
		HttpPost httpPost = new HttpPost(YourURL);			
		HttpResponse response = null;
		
		addCommonHeaders(httpPost);		 
	
		MultipartEntity multipartEntity = new MultipartEntity();  
 		ContentBody contentBody = null;
		// The part is always declared as image/png, whatever the file holds.
		contentBody = new FileBody(file, "image/png");
 
 		// Each entry becomes a UTF-8 text part. A non-String key or value throws
 		// ClassCastException, which is not caught here and propagates to the caller.
 		if (params != null && !params.isEmpty()) { 
	 		for (Iterator iterator = params.entrySet().iterator(); iterator.hasNext();) 
	 		{
	 			Map.Entry entry=(Map.Entry)iterator.next();
				try { 
	 				multipartEntity.addPart((String)entry.getKey(), 
	 						new StringBody((String)entry.getValue(),Charset.forName("UTF-8"))); 
	 			} 
				
	 			catch (UnsupportedEncodingException e) { 
	 		 		e.printStackTrace(); 
	 			}	 		 
	 		} 
   		}
 		
 		// The file part is added after all text parts, under the field name "file".
 		multipartEntity.addPart("file", contentBody); 
        httpPost.setEntity(multipartEntity);  	
   
        try 
  		{
  			response=httpClient.execute(httpPost);
  		} 
  		
        catch (ClientProtocolException e) 
  		{
  			  response=null;
  		} 
        
  	 	catch (IOException e) 
  		{
  			  response=null;
  		}
        
  	 	catch (Exception e)
  	 	{
  	 		response=null;
  	 	}
  		
		return response;
    }  
    
    
    // There is no timeout parameter: the read timeout is fixed at 40 s and no connect timeout is
    // set.
    public static HttpResponse uploadFiles(HashMap params, 
    		List<File> files, String YourURL) { 
    	
		//创建了HttpClient对象本地化对象
    	
		DefaultHttpClient  httpClient = new DefaultHttpClient(); 
		//创建了HTTP 协议的版本为 1.1
		httpClient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION,HttpVersion.HTTP_1_1);
		//服务器响应时间
		httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 40 * 1000);
		
		HttpPost httpPost = new HttpPost(YourURL);			
		HttpResponse response = null;
		
		addCommonHeaders(httpPost);		 
	
		MultipartEntity multipartEntity = new MultipartEntity();  
 		ContentBody contentBody = null;
		
 		if (params != null && !params.isEmpty()) { 
	 		for (Iterator iterator = params.entrySet().iterator(); iterator.hasNext();) 
	 		{
	 			Map.Entry entry=(Map.Entry)iterator.next();
				try { 
	 				multipartEntity.addPart((String)entry.getKey(), 
	 						new StringBody((String)entry.getValue(),Charset.forName("UTF-8"))); 
	 			} 
				
	 			catch (UnsupportedEncodingException e) { 
	 		 		e.printStackTrace(); 
	 			}	 		 
	 		} 
   		}
 		
 		// Every file goes under the same field name "file", so the server receives repeated parts
 		// in list order. A null list throws outside the try block.
 		for( File file : files){
 	 		contentBody = new FileBody(file, "image/png");
 	 		multipartEntity.addPart("file", contentBody); 
 	 		// Only registers the file for deletion when the VM exits; the file is not removed
 	 		// after the upload.
 	 		file.deleteOnExit();
 		}
 		
        httpPost.setEntity(multipartEntity);  	
   
        try 
  		{
  			response=httpClient.execute(httpPost);
  		} 
  		
        catch (ClientProtocolException e) 
  		{
  			  response=null;
  		} 
        
  	 	catch (IOException e) 
  		{
  			  response=null;
  		}
        
  	 	catch (Exception e)
  	 	{
  	 		response=null;
  	 	}
  		
		return response;
    }  

    // DELETE requests carry the token and device headers but no Accept-Encoding or charset header.
    private static void addCommonHeaders(HttpDelete httpDelete)
	{
    	// setHeader replaces any existing header with this name.
    	httpDelete.setHeader("Authorization-Token", EncodingConfig.authToken);
    	String deviceos = "android " + VERSION.RELEASE;
    	httpDelete.setHeader("deviceos", deviceos);
    	String deviceinfo = Build.MANUFACTURER + " " + Build.MODEL;
    	httpDelete.setHeader("deviceinfo", deviceinfo);
	}
    
    // Only GET advertises EncodingConfig.acceptEncoding; readResponseBody detects gzip by its
    // magic bytes, not by a response header.
    private static void addCommonHeaders(HttpGet httpget)
	{
    	httpget.setHeader("Authorization-Token", EncodingConfig.authToken);
    	String deviceos = "android " + VERSION.RELEASE;
    	httpget.setHeader("deviceos", deviceos);
    	String deviceinfo = Build.MANUFACTURER + " " + Build.MODEL;
    	httpget.setHeader("deviceinfo", deviceinfo);
    	httpget.setHeader("Accept-Encoding", EncodingConfig.acceptEncoding);
	}
    
    // POST requests add a custom "charset" header in place of Accept-Encoding.
    private static void addCommonHeaders(HttpPost httppost)
	{
		httppost.setHeader("Authorization-Token", EncodingConfig.authToken);
		String deviceos = "android " + VERSION.RELEASE;
		httppost.setHeader("deviceos", deviceos);
		String deviceinfo = Build.MANUFACTURER + " " + Build.MODEL;
		httppost.setHeader("deviceinfo", deviceinfo);
		// addHeader appends rather than replaces, so a request that already has a "charset" header
		// ends up with two.
		httppost.addHeader("charset", EncodingConfig.charset);
	}
    	
    // Sends request.body as JSON. If the entity cannot be built, entity1 stays null and the
    // request goes out with no body.
    public static HttpResponse post(HttpRequest request)
	{
    	//http client
		DefaultHttpClient client = new DefaultHttpClient();    	
		HttpResponse response = null;
		StringEntity entity1 = null;

		try {
			   entity1 = new StringEntity(request.body, EncodingConfig.charset);
			   // The declared charset is fixed at utf-8, while the bytes were encoded with
			   // EncodingConfig.charset.
			   entity1.setContentType("application/json;charset=utf-8"); 
			   entity1.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE,"application/json;charset=utf-8"));
		   }
		   
		   catch (Exception e)
		   {
			   response = null;
		   }
		
		//封装好了json数据的请求体 
		HttpPost httppost = new HttpPost(request.url);
		
		try{
				httppost.setEntity(entity1);
				
				// Only the read timeout is set from the static field; the client's default connect
				// timeout applies.
				addCommonHeaders(httppost);
				
				//设置读返回数据的最长等待时间
		        client.getParams().setParameter("http.socket.timeout",timeoutMillis);
		        
		        response = client.execute(httppost);
			}
		   catch (ClientProtocolException e)
			 {
			     response=null;
			 }
		 
		    catch (IOException e) 
		  	{
		    	response=null;
		  	}
			   
		   catch (Exception e)
		   {
			   response = null;
		   }
		   		
		return response;
	}
    
  //HttpGet请求根据URL发送请求，如果需要发送东西的话调http.post
  	public static HttpResponse get(HttpRequest request, int timeoutMillis)
  	{
  		//HttpClient对象创建
  		DefaultHttpClient httpclient = new DefaultHttpClient();
  		
  		HttpGet httpget=new HttpGet(request.url);
  		HttpResponse response = null;
  		
  		try 
  		{
  			//设置读返回数据的最长等待时间
			//允许连接等待的最长时间
  		    httpclient.getParams().setParameter("http.socket.timeout",timeoutMillis);
  		    // Both the connect and read timeouts use the argument here.
  		    httpclient.getParams().setParameter("http.connection.timeout", timeoutMillis);
  			  			
  			addCommonHeaders(httpget);
  			
  			response=httpclient.execute(httpget);
  		} 
  		
  		catch (ClientProtocolException e) 
  		{
  			  response=null;
  		} 
  		
  		catch (IOException e) 
  		{
  			  response=null;
  		}
  		 
  		catch (Exception e)
  		{
  			response=null;
  		}
  		
  		return response;
  	}
  	
  	//HttpGet请求根据URL发送请求，如果需要发送东西的话调http.post
  	public static HttpResponse get(HttpRequest request)
  	{
  		// Uses the static default of 15000 ms unless timeoutMillis has been reassigned.
  		return get(request, timeoutMillis);
  	}
	
	public static HttpResponse delete(HttpRequest request)
	{
		 //HttpClient对象创建
		DefaultHttpClient httpclient = new DefaultHttpClient();
		
		HttpDelete httpdelete=new HttpDelete(request.url);
		HttpResponse response = null;
		
		try 
		{
			//设置读返回数据的最长等待时间
			//允许连接等待的最长时间
			httpclient.getParams().setParameter("http.socket.timeout",timeoutMillis);
			// Both timeouts come from the static field, because delete takes no timeout argument.
			httpclient.getParams().setParameter("http.connection.timeout", timeoutMillis);
			
			addCommonHeaders(httpdelete);
			
			response=httpclient.execute(httpdelete);
		} 
		
		catch (ClientProtocolException e) 
		{
			  response=null;
		} 
		
		catch (IOException e) 
		{
			  response=null;
		}
		 
		catch (Exception e)
		{
			response=null;
		}
		
		return response;
	}
}

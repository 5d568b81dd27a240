/*
 * Lists course files, each with one action button whose role depends on the file. Files whose
 * onlineWatch is "1" get "online play", which opens the online player, and a visible note button.
 * Other files are checked at a local save path. If the file is missing, the button queues a
 * DownloadManager download and runs RecordDownloadTask, which reports the download to CourseApi
 * and stores the returned count through DatabaseOps. If the file is present, the button opens it
 * by extension: audio in the shared MediaPlayer, images in the picture viewer, video in the video
 * player, anything else gets a toast. Each listener captures its file or path at bind time and
 * calls one of the adapter's methods.
 */
package adapter;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.norretix.resume.BigPictureActivity;
import com.norretix.resume.MyClassCourseFileNoteActivity;
import com.norretix.resume.OnlineViedoPlayerActivity;
import com.norretix.resume.R;
import com.norretix.resume.VideoPlayerActivity;

import app.api.CourseApi;
import app.db.DatabaseOps;
import app.model.CourseFile;
import app.model.EncodingConfig;
import app.model.ImageItem;
import utility.DateUtils;
import utility.ImageUtil;
import utility.NetworkUtils;
import utility.StringUtils2;
import utility.Validator;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CourseFileAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private List files = new ArrayList();
	/**
	 * Used to start activities, show toasts and get the download service. It must be an Activity,
	 * because openOnlinePlayer casts it to one.
	 */
	Context context;
	/**
	 * Supplied by the caller and shared by every row. Each local audio play stops and resets it
	 * before loading the new file.
	 */
	private MediaPlayer player;
	
	public CourseFileAdapter(Context context, List list, MediaPlayer player){
		this.inflater = LayoutInflater.from(context);
		this.files = list;
		this.context = context;
		this.player = player;
	}
	
	/**
	 * With no network only a toast is shown. Otherwise the whole CourseFile goes to the online
	 * player under the key "ClassCourseFile".
	 */
	private void openOnlinePlayer(final CourseFile courseFile) {
		if(!NetworkUtils.isNetworkConnected((Activity) context)){
			Toast.makeText(context, "无网络连接!", Toast.LENGTH_SHORT).show();	
        }else{
        	Intent intent = new Intent();
	    	intent.setClass(context, OnlineViedoPlayerActivity.class);
	    	Bundle bundle = new Bundle();
            //传入需要打开的文件对象 
            bundle.putSerializable("ClassCourseFile", courseFile);
            intent.putExtras(bundle);
	    	context.startActivity(intent);
        }
	}
	
	private void playLocalFile(String savePath) {
		// The extension decides the branch. Audio is checked first, then image, then video.
		String extension = Validator.getFileExtension(savePath);
		//音频
		if(Validator.isAudioExtension(extension)){
			// The player is stopped if it is playing, then reset, so setDataSource is called in
			// the idle state whatever file played before.
			if (player.isPlaying()) {
				player.stop();
			}
			player.reset();
			try {
				player.setDataSource(savePath);
				// prepare runs synchronously. Bad paths, wrong player state and IO errors are
				// printed and leave the player unprepared.
				player.prepare();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else  if(Validator.isImageExtension(extension)){
			// The picture viewer gets a one-item list whose only ImageItem has id 0 and the local
			// path as url, with type 0.
			List imageList = new ArrayList();
			ImageItem imgUrl = new ImageItem();
			imgUrl.url = savePath;
			imgUrl.id = 0;
			imageList.add(imgUrl);
			Intent intent = new Intent();
		    intent.setClass(context, BigPictureActivity.class);    	    
		    Bundle bundle = new Bundle();
		    bundle.putSerializable("images", (Serializable) imageList);
		    intent.putExtras(bundle);
		    intent.putExtra("type", 0);
		    context.startActivity(intent);
		    
		} else if(Validator.isVideoExtension(extension)){
			Intent intent = new Intent();
	    	intent.setClass(context, VideoPlayerActivity.class);
	    	intent.putExtra("url", savePath);
	    	context.startActivity(intent);
		} else
			Toast.makeText(context, "当前文件无法打开", Toast.LENGTH_LONG).show();
	}
	
	/** 下载文件 **/
	final void downloadFile(String savePath, String courseID, String fileID, String toDownloadPath, String fileName) {
		// The URL must be non-blank and contain "http". Any other value only gets the parse-error
		// toast.
		if(toDownloadPath.trim().length() > 0 && toDownloadPath.contains("http")){
			Uri resource; 
	    	try {
		    	// Only the last path segment is percent-encoded. URLEncoder turns spaces into '+',
		    	// which in a URL path would not mean a space, so '+' is replaced with %20. For
		    	// example, ".../a b.mp3" becomes ".../a%20b.mp3".
		    	int end = toDownloadPath.lastIndexOf("/");
		    	String filename = URLEncoder.encode(toDownloadPath.substring(end+1, toDownloadPath.length()), EncodingConfig.charset);
		    	filename = filename.replace("+", "%20"); 
		    	toDownloadPath = toDownloadPath.substring(0,end+1)+ filename;		    	
				resource = Uri.parse(toDownloadPath); 
				// Existence is checked at savePath. The request itself saves into ImageUtil's
				// public download directory under fileName.
				File file = new File(savePath);
				if(file == null || !file.exists()){
					DownloadManager.Request req = new DownloadManager.Request(resource);
			    	// Wi-Fi or mobile data is allowed, roaming is not. The notification shows
			    	// while downloading and after completion.
			    	req.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)  
			    	.setAllowedOverRoaming(false)   
			    	.setTitle("下载资料")   //标题
			    	.setDescription(fileName)
			    	//将文件保存到申明的public子目录中
			    	.setDestinationInExternalPublicDir(ImageUtil.getPublicDownloadDir(), fileName)    	
			    	.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			    	//添加到下载管理器队列中
			    	DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
			    	// enqueue returns right away. The download-count task starts as soon as the
			    	// request is queued, without waiting for the download to finish.
			    	downloadManager.enqueue(req);
			    	//增加文件的下载次数
			    	new RecordDownloadTask(this).execute(courseID, fileID);
		    	} else {
		    		Toast.makeText(context, "该文件已下载，保存路径为：" + savePath, Toast.LENGTH_LONG).show();
		    	}
				
	    	} catch (UnsupportedEncodingException e) {
	    		e.printStackTrace();
	    		Toast.makeText(context, "解析下载路径出错", Toast.LENGTH_LONG).show();
			}
		}else
			Toast.makeText(context, "解析下载路径出错", Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Opens the note screen with the whole CourseFile under "ClassCourseFile" and flag 1.
	 */
	final void openNoteActivity(CourseFile courseFile) {
		Intent intent = new Intent();
        intent.setClass(context, MyClassCourseFileNoteActivity.class);
		//准备Bundle对象存放要传送的数据
		Bundle bundle = new Bundle(); 
		//传入需要打开的文件对象 
		bundle.putSerializable("ClassCourseFile", courseFile);
		intent.putExtras(bundle);
		intent.putExtra("flag", 1);
	    // 启动笔记界面
        context.startActivity(intent);			
	}
	
	@Override
	public int getCount() {
		return files.size();
	}
	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {	
		
		CourseFileHolder holder = null;
		if(convertView == null){
			holder = new CourseFileHolder(this);
			convertView = inflater.inflate(R.layout.my_class_course_file_dl_list, null);			
			holder.fileName = (TextView)convertView.findViewById(R.id.tvFileDLName);
			holder.creator = (TextView)convertView.findViewById(R.id.tvFileDLCreator);
			holder.createTime = (TextView)convertView.findViewById(R.id.tvFileDLCreateTime);
			holder.downloadTimes = (TextView)convertView.findViewById(R.id.tvFileDLTimes);
			holder.fileSize = (TextView)convertView.findViewById(R.id.tvFileDLSize);
			holder.content = (TextView)convertView.findViewById(R.id.tvFileDLContent);
			holder.knowledgePoint = (TextView)convertView.findViewById(R.id.tvFileDLKnowledgePoint);
			holder.type = (TextView)convertView.findViewById(R.id.tvFileDLType);
			holder.downloadButton = (Button)convertView.findViewById(R.id.btnFileDL);	
			holder.noteButton = (Button)convertView.findViewById(R.id.btnFileNote);
			holder.knowledgePointName = (TextView)convertView.findViewById(R.id.tvFileDLKPName);
			convertView.setTag(holder);
        }else {
			holder = (CourseFileHolder)convertView.getTag();			
		}	
		
		// A position outside the list returns the row without filling it.
		if( position < files.size()){			
			CourseFile cf = (CourseFile) files.get(position);
			holder.fileName.setText(cf.name);
			holder.creator.setText(cf.creator);
			// createTime is parsed as yyyy-MM-dd and shown in the Chinese year, month, day form.
			Date date = DateUtils.parseDate("yyyy-MM-dd", cf.createTime);
			String dateStr = DateUtils.formatDate(date, "yyyy年MM月dd日");
			holder.createTime.setText(dateStr);
			// A non-null onlineWatch other than "0" hides the download count. Only "1" gives
			// online play below, so a value such as "2" takes the download branch with the count
			// hidden.
			if(cf.onlineWatch != null && !cf.onlineWatch.equals("0")){
				holder.downloadTimes.setText("");
			}else
				holder.downloadTimes.setText(cf.downloadTimes + "次下载");
			holder.fileSize.setText(StringUtils2.formatFileSize(cf.size));
			holder.content.setText(cf.content);
			// INVISIBLE rather than GONE keeps the label's space in the layout when there is no
			// knowledge point.
			if(cf.knowledgePoint == null){
				holder.knowledgePointName.setVisibility(View.INVISIBLE);
				holder.knowledgePoint.setText("");
			}else{
				holder.knowledgePointName.setVisibility(View.VISIBLE);
				holder.knowledgePoint.setText(cf.knowledgePoint);
			}
			holder.type.setText(cf.typeName);
			// Hidden on every bind. Only the online branch shows it again, so recycled rows never
			// keep a stale note button.
			holder.noteButton.setVisibility(View.INVISIBLE);
			if(cf.onlineWatch !=null && cf.onlineWatch.equals("1") ){ //预览
				//按钮名称
				holder.downloadButton.setText("在线播放");
				holder.downloadButton.setOnClickListener(new OnlinePlayClickListener(cf));
				
				holder.noteButton.setVisibility(View.VISIBLE);
				holder.noteButton.setOnClickListener(new NoteClickListener(cf));
			}else{	//下载					
				// The button's label and listener depend on whether the file existed when the row
				// was bound. They change only when the row is bound again.
				String savePath = ImageUtil.getLocalSavePath() + cf.name;
				File file = new File(savePath);
				if( file == null || !file.exists()){
					//按钮名称
					holder.downloadButton.setText("下载");
					holder.downloadButton.setOnClickListener(new DownloadClickListener2(savePath, cf));	
				} else {
					holder.downloadButton.setText("播放");
					holder.downloadButton.setOnClickListener(new LocalPlayClickListener(savePath));
				}
			}
		}         
    return convertView;
	}	
	
	class NoteClickListener implements OnClickListener {
		private final CourseFile courseFile;
		NoteClickListener(CourseFile courseFile) {
			this.courseFile = courseFile;
		}
		@Override
		public void onClick(View view) {
			openNoteActivity(courseFile);
		}
	}
	
	class OnlinePlayClickListener implements OnClickListener {
		private final CourseFile courseFile;
		OnlinePlayClickListener(CourseFile courseFile) {
			this.courseFile = courseFile;
		}
		@Override
		public void onClick(View view) {
			openOnlinePlayer(courseFile);
		}
	}

	class DownloadClickListener2 implements OnClickListener {
		
		private final String localPath;
		private final CourseFile courseFile;
		
		DownloadClickListener2(String localPath, CourseFile courseFile) {
			this.localPath = localPath;
			this.courseFile = courseFile;
		}
		@Override
		public void onClick(View view) {
			// The file's url is the download source and its name is both the notification
			// description and the saved file name.
			downloadFile(localPath, courseFile.courseId, courseFile.id, courseFile.url, courseFile.name);
		}
	}
	
	class LocalPlayClickListener implements OnClickListener {
		private final String localPath;
		LocalPlayClickListener(String localPath) {
			this.localPath = localPath;
		}
		@Override
		public void onClick(View view) {
			// The path was fixed at bind time. If the file is removed afterwards, playLocalFile
			// still dispatches on its extension.
			playLocalFile(localPath);
		}
	}	
	
	/**
	 * 增加文件下载次数。
	 */
	private class RecordDownloadTask extends AsyncTask<Object, String, String> {
		
		/**
		 * Gives onPostExecute the adapter's context for the database update.
		 */
		CourseFileAdapter adapter;
		
		/**
		 * Set in doInBackground and read in onPostExecute, which runs afterwards on the main
		 * thread.
		 */
		String courseId = "";
		String fileId = "";
		
		RecordDownloadTask (CourseFileAdapter adapter) {
			this.adapter = adapter;
		}
		@Override
		protected String doInBackground(Object... params) {
			// Stays "0" if the API call throws. That "0" is non-empty, so onPostExecute still
			// writes it to the database.
			String result="0";
			try {
				// execute gets (courseID, fileID), but CourseApi.updateFileDownloadTimes takes the
				// file id first.
				courseId = (String) params[0];
				fileId = (String) params[1];
				//调用接口
				result = CourseApi.updateFileDownloadTimes(fileId, courseId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Only a null or empty result skips the local database update.
			if(result != null && result.length() > 0){
				//更新数据库
				DatabaseOps.updateFileDownloadTimes(adapter.context, courseId, fileId, result);
			}
		}
		@Override
		protected void onProgressUpdate(String... values) {
		}
	}
}

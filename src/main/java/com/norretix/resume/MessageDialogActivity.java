/*
 * Runs the chat screen for one contact (userId) in one conversation (msgConId), both taken from
 * intent extras, a push-notification click or the contact picker. Input is typed text, a recorded
 * voice clip or a picture chosen from the gallery or taken with the camera; pictures are scaled
 * down, saved into imageCache and kept as pendingImagePath until sent or discarded. sendText
 * checks the input and calls sendMessage, which stores the message and updates the conversation
 * row, appends it to messages and queues it in pendingSends for a FileContentLoader run on
 * executor. MessageConfirmReceiver, the list listeners and MessageLoadTask share messages,
 * messageAdapter, messageList and handler with this class, so these fields must be set up in
 * onCreate before any broadcast or load completes.
 */
package com.norretix.resume;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import adapter.ChatAdapter;
import app.db.ContactDao;
import app.db.RecordRepository2;
import app.db.StudentRepository;
import app.media.MediaUtils;
import app.media.RecordCache;
import app.model.ChatMessage;
import app.model.ConversationItem;
import app.model.ImageItem;
import app.model.ReadRecord;
import app.model.GroupMember;
import app.model.RefreshFlag;
import app.model.UserSession;
import imagehandler.ImageFileCache;
import socket.udp.MessageType;
import socket.udp.UdpSender;
import utility.DateUtil;
import utility.DialogUtils;
import utility.ImageUtil;
import utility.NetworkUtils;
import utility.StringUtils2;
import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

/**
 * All buttons and the preview image share onClick, which dispatches on the view id;
 * PullDownListener supplies the pull-to-refresh callback that loads older history.
 */
public class MessageDialogActivity extends BaseActivity implements View.OnClickListener, PullDownListener{
	
	/*引用的界面控件*/
	private Button returnButton;
	Button sendButton;
	private Button cameraButton;
	private Button talkButton;
	private Button voiceButton;
	private Button keyboardButton;
	private ImageView imageView;
	private TextView headerInfo;
	private EditText contentEdit;
	
	private AudioManager audioManager;
	
	/*语音录制相关变量*/
	long lastSendTime=0;
	long lastLoadTime=0;
	
	Dialog recordDialog;                    //语音录制对话框
	private static TextView recordingTip;   //显示正在录音的提示信息
	MediaRecorder recorder;                 //声音录制对象，用于进行录音
	File recordFile=null;                   //定义当前的录音文件
	String textContent="";                  //发送的聊天的文字内容
	int recordDuration=0;                   //录制的语音的长度
	private int voiceMode=0;                // 0 表示为文本输入模式，1表示为语音输入模式
	
	/*消息界面相关的控件和列表数据	*/	
	ListView messageList;
	PullDownListView pullDownList;
	ProgressDialog loadingDialog; 
	ChatAdapter messageAdapter;
	/**
	 * Holds ChatMessage rows in display order: sendMessage appends at the end, and loadHistory
	 * uses element 0's id as the paging cursor.
	 */
	List messages=new ArrayList();
	
	/**
	 * Messages waiting to be sent; sendMessage and resendSelected add to it, and a
	 * FileContentLoader is submitted only when an addition brings the size to exactly 1.
	 */
	List pendingSends=new ArrayList();
	/**
	 * resendMessage reads element 0 of this list, so it must not be empty when that method runs.
	 */
	List recentMessages=new ArrayList();
	
	/*加载图片相关的变量	*/
	private Bitmap pictureBitmap;
	ImageFileCache imageCache;
	/**
	 * Number of records asked for per history page in loadHistory.
	 */
	private int pageSize=10;
	
	/*多线程及网络访问相关的控件*/
	Thread workerThread;
	/**
	 * Fixed pool of 10 threads, created in initViews, on which FileContentLoader tasks run.
	 */
	ExecutorService executor;
	/**
	 * exitToHome stops and releases this player, so it is not usable after leaving the screen.
	 */
	MediaPlayer player=new MediaPlayer();
	
	/*与页面传参相关的变量*/
	private String userName;
	String pageSource="0";   //页面来源
	/**
	 * "0" means no contact is chosen: sendText refuses to send and onCreate and onResume skip the
	 * history load.
	 */
	String userId="0";
	String msgConId="0";        //对话编号
	
	
	/*消息内容数据控件	*/	
	String pendingImagePath="";
	/**
	 * Set by sendText to "0" for text, or "2" when an image is attached, and copied into the
	 * message's contentType.
	 */
	String sendStatus;
	/**
	 * 1 while a picked or captured picture is waiting in pendingImagePath, 0 otherwise.
	 */
	int hasImage=0;
	private String attachedImage="";
	/**
	 * Must be set before resendSelected runs, because that method synchronizes on it.
	 */
	ChatMessage retryMessage;
	
	/*聊天内容点击时对话框控件*/
	int menuMode=1;
	boolean isBusy=false;
	/**
	 * MessageConfirmReceiver posts messages with what 0 or 2 to this handler, carrying a send
	 * time.
	 */
	Handler handler= new MessageSendHandler(this);
	
	/*公共消息分发器*/
	/*用于处理长时间加载任务的控件	*/
	MessageQueueHandler messageSender;
	Handler messageHandler;
	
	/*用于从TF文件系统读取图片	*/
	final File findImageFile(String fileName,int scaledRate){
		// Returns the cached file only when the name is non-empty and the file exists; any other
		// case yields null.
		File file = null;
		if (fileName.length() > 0) {
			file = imageCache.getCacheFile(fileName, scaledRate);
			if (null != file && file.exists()) {
				return file;
			} else {
				return null;
			}
		} else {
			return null;
		}
	}
	
	/*从TF文件系统删除	*/
	final void deleteImage(String fileName,int scaledRate){
		// A null or empty name, or a file that is not there, is skipped without error, so callers
		// may pass an unset pendingImagePath.
		if(fileName!=null)
			if(fileName.length()>0){
				File file=imageCache.getCacheFile(fileName, scaledRate);
				if(file!=null&&file.exists())
					file.delete();
			}
	}
	
	/*判断图像是否已存在	*/
	private boolean imageExists(String fileName,int scaledRate){
		// Unlike findImageFile there is no empty-name check; the name goes straight to the cache
		// lookup.
		File file = null;
		file = imageCache.getCacheFile(fileName, scaledRate);
		if (null != file && file.exists()) {
			return true;
		} else {
			return false;
		}
	}
	
	/*发送信息*/
	final void sendMessage(){
		// Expects sendStatus, textContent, attachedImage, recordDuration and recordFile to be set
		// by the caller, and clears the last four once the message is stored.
		this.hideKeyboard();
		// Stores the contact in the background the first time a message goes to someone with no
		// saved contact row.
		if(ContactDao.countContact(this.userId, this.getApplicationContext())==0){
			new ContactSaveTask(this).execute(this.userId);
		}
		// A voice recording is registered with the media store only in voice mode with a positive
		// duration and an existing file.
		if(voiceMode==1&&recordDuration>0&&recordFile!=null&&recordFile.exists()){
			MediaUtils.insertIntoMediaStore(this,recordFile);
		}
		String time =DateUtil.formatCurrent("yyyy-MM-dd HH:mm:ss");
		final ChatMessage message = new ChatMessage();
        // The message id is the current time in milliseconds.
        message.id = String.valueOf(System.currentTimeMillis());
        message.contentType= this.sendStatus;
        message.content = this.textContent;
        message.imagePath = this.attachedImage;
        message.conversationId = this.msgConId;
        message.senderId = UserSession.userId;
        message.direction = "0";
        message.receiverId= this.userId;
        message.sendTime= time;
        message.voiceTime= String.valueOf(this.recordDuration);
        message.status="1";
        message.senderName=UserSession.userName;
        message.senderIcon=UserSession.imageUrl;
        
		final ConversationItem conversation=new ConversationItem();	
    	conversation.readRecord=new ReadRecord(UserSession.userId);
    	conversation.id = message.conversationId;
    	conversation.isComMsg="0";
    	conversation.isNew="0";
    	conversation.lastContent=message.content;
    	conversation.lastContentType=message.contentType;
    	conversation.lastSendTime=time;
    	conversation.member =new GroupMember(this.userId,"");
    	conversation.imageUrl=message.imagePath;
    	conversation.voiceTime=message.voiceTime;
    	
        // First message of a new conversation: a new id is made from the clock, saved, and written
        // back to both msgConId and the message before saveRecord, so the record carries the new
        // id.
        if(this.msgConId.equals("0")){  
        	conversation.id= String.valueOf(System.currentTimeMillis());
        	StudentRepository.saveStudent(this, conversation);
        	this.msgConId=conversation.id;
        	message.conversationId=conversation.id;
        }else{
        	StudentRepository.updateStudent(this, conversation);
        }
        message.sendTime=time;    
        RecordRepository2.saveRecord(this, message);
		this.messages.add(message);
		// A single row means the list was empty and no adapter may be set yet, so one is created;
		// otherwise the existing adapter is told the data changed.
		if(this.messages.size()==1){	
			this.messageAdapter=new ChatAdapter(this, this.messages);
			this.messageList.setAdapter(this.messageAdapter);
		}else{
			this.messageAdapter.notifyDataSetChanged();
		}
		// Selecting position size, one past the last row, scrolls the list to its end.
		this.messageList.setSelection(this.messages.size());
		this.recordFile=null;
		this.recordDuration=0;
		this.attachedImage="";
		// Clears the preview and pending path but leaves the saved picture file in place, since
		// the sent message now refers to it through imagePath.
		if(this.hasImage==1){     //重置文件控件
			this.pictureBitmap=null;
			this.imageView.setImageBitmap(pictureBitmap);
			this.imageView.setVisibility(View.GONE);
			this.pendingImagePath="";
			this.hasImage=0;
			this.cameraButton.setVisibility(View.VISIBLE);
		}
		this.contentEdit.setText("");	
		// Only the transition from an empty queue to one entry submits a loader; messages added
		// while the queue is non-empty submit nothing more.
		this.pendingSends.add(message);
		if(this.pendingSends.size()==1){
			this.executor.submit(new FileContentLoader(this));
		}
		
		/*设置刷新标志	*/
		
		RefreshFlag.needRefresh = true;
		// sendText disabled the send button before calling here; this re-enables it.
		this.sendButton.setClickable(true);
	}
	
	/*从TF文件系统删除文件*/
	final void deleteFile(String fileName,int fileType){
		// fileType 1 treats fileName as a full path; any other type drops its first character and
		// maps the rest through RecordCache into the record directory.
		File recordFile=null;
		if(fileType==1){
			recordFile=new File(fileName);
		}else{
			String path = RecordCache.getRecordDir() + "/"
					+ RecordCache.getFileName(fileName.substring(1));
			recordFile=new File(path);
		}
		if(recordFile!=null&&recordFile.exists()){
			recordFile.delete();
		}
	}
	
	/*启动长时间多线程任务*/
	final void startWorker(){		
		// Each call starts a new thread running MessageRefreshRunnable; earlier threads are not
		// stopped.
		workerThread =new Thread(new MessageRefreshRunnable(this));
		workerThread.start();		
	}
	
	/*重新发送消息	*/
	final void resendMessage(){
		// Builds six entries in fixed order: userId, image url, text, voice url, voice time, send
		// time. For voice messages (contentType "1") the image and text are blank; for all others
		// the voice url is blank and the voice time is "0".
		List dataList=new ArrayList();
		dataList.add(this.userId);
        ChatMessage msg = (ChatMessage) this.recentMessages.get(0);
        if (msg.contentType.equals("1")) {
        	dataList.add("");
        	dataList.add("");
            dataList.add(msg.voiceUrl);
            dataList.add(String.valueOf(msg.voiceTime));
        } else {
        	dataList.add(msg.imageUrl);
            dataList.add(msg.content);
            dataList.add("");
            dataList.add("0");
        }
        dataList.add(msg.sendTime);
        UdpSender.send(Integer.parseInt(UserSession.userId), MessageType.MS, dataList,msg.sequence);
	}
	
	/**
	 * Must run after setContentView, because every view lookup here depends on the message_dialog
	 * layout.
	 */
	private void initViews() {
		this.audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		
		this.pullDownList = (PullDownListView) this.findViewById(R.id.lpMessageDialog);
		this.pullDownList.setOnRefreshListener(this);
		this.pullDownList.setFooterVisible(false);
		
		this.returnButton=(Button)this.findViewById(R.id.btnMsgDialogReturn);
		this.sendButton=(Button)this.findViewById(R.id.btnMsgDialogSend);
		this.talkButton=(Button)this.findViewById(R.id.btnMsgDialogTalk);
		this.voiceButton=(Button)this.findViewById(R.id.btnMsgDialogVoice);
		this.cameraButton=(Button)this.findViewById(R.id.btnMsgDialogCamera);
		this.imageView=(ImageView) this.findViewById(R.id.imgMsgDialogImage);
		this.keyboardButton=(Button) this.findViewById(R.id.btnMsgDialogKeyboard);
		this.headerInfo=(TextView) this.findViewById(R.id.tvMsgDialogHeaderInfo);
		this.contentEdit=(EditText)this.findViewById(R.id.edtMsgDialogContent);
		
		this.messageList=(ListView)this.findViewById(R.id.lvMsgDialog);		
		executor = Executors.newFixedThreadPool(10);
	}
	
	private void exitToHome(){
		// Errors from stopping or releasing the player, for example when it was already released,
		// are ignored so the exit still proceeds.
		try{
			if(this.player.isPlaying()){
				this.player.stop();
			}
			this.player.release();	
		}catch(Exception ex){
			
		}
		// With no home screen instance, the app start screen is launched as a new task; otherwise
		// the home screen is told by broadcast to update its messages.
		if(MainHomeActivity.instance==null){
			Intent home_intent = new Intent(Intent.ACTION_MAIN);
        	home_intent.addCategory(Intent.CATEGORY_HOME);
        	home_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	home_intent.setClass(this, AppStart.class);
        	this.startActivity(home_intent); 
        	this.finish();
		}else{
			Intent itern=new Intent("com.norretix.tft.UDP.MainHomeActivity");
        	itern.putExtra("MsgDataUpdate","-1");
        	this.sendBroadcast(itern);
        	try {
				// Pauses the calling thread for 100 ms after the broadcast before the refresh flag
				// is written.
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
        	SharedPreferences preferences = getSharedPreferences("MessageDialog",MODE_PRIVATE);    		
    		SharedPreferences.Editor edit=preferences.edit();
    		edit.putString("IsRefresh", "1");
    		boolean isSuccess=edit.commit();
    		// RESULT_OK is set only when the IsRefresh preference was written successfully.
    		if(isSuccess){ 
    			this.setResult(RESULT_OK);
    		}
		}
	}
	
	/*隐藏虚拟键盘*/
	private void hideKeyboard() {			
		InputMethodManager manager=(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(contentEdit.getWindowToken(),0);
	}
	
	/**
	 * A pull-down loads more history only when NetworkUtils reports a connection.
	 */
	@Override
	public void onRefresh() {    //下拉页面进行据加载动作
		if(NetworkUtils.checkNetworkOrToast(this)){
			new MessageLoadTask(this).execute();
		}
	}
	@Override
	public void onLoadMore() {   //上拉页面无动作
		
	}
	
	/**
	 * MessageDeleteListener receives an index into whichever array is shown, so index 1 means
	 * resend when menuMode is 0 and cancel otherwise.
	 */
	final void showItemMenu() {
	    String[] menuItems = { "删除", "重新发送", "取消" }; 
	    String[] menuItems2 = { "删除", "取消" }; 
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setIcon(R.drawable.logo);
        builder.setTitle("消息");
	    builder.setItems(this.menuMode==0?menuItems:menuItems2, new MessageDeleteListener(this));
	    builder.create().show();
	}
	
	/*重新发送选中的消息*/
	final void resendSelected() {
		// Refreshes the conversation row with the current time, moves the message to the end of
		// the list with status "1", updates the stored record, then queues it like a new send.
		synchronized (this.retryMessage) {
			final ConversationItem conversation=new ConversationItem();
			conversation.readRecord=new ReadRecord(UserSession.userId);
	    	conversation.id = this.retryMessage.conversationId;
	    	conversation.isComMsg="0";
	    	conversation.isNew="0";
	    	conversation.lastContent=this.retryMessage.content;
	    	conversation.lastContentType=this.retryMessage.contentType;
	        String lastTime =DateUtil.formatCurrent("yyyy-MM-dd HH:mm:ss");
	    	conversation.lastSendTime=lastTime;
	    	conversation.member =new GroupMember(this.userId,"");
	    	conversation.imageUrl=this.retryMessage.imagePath;
	    	conversation.voiceTime=this.retryMessage.voiceTime;
	    	StudentRepository.updateStudent(this, conversation);
			// Removing and adding again places the message last, so it shows as the newest row; if
			// it was not in the list, add simply appends it.
			this.messages.remove(this.retryMessage);
			this.retryMessage.status="1";
			this.messages.add(this.retryMessage);
			this.messageAdapter.notifyDataSetChanged();
			this.messageList.setSelection(this.messages.size());
			RecordRepository2.updateRecord(this.getApplicationContext(),this.retryMessage.id,"0", conversation.imageUrl,conversation.lastSendTime,
					conversation.lastContent);
			pendingSends.add(this.retryMessage);
			if(this.pendingSends.size()==1){
				this.executor.submit(new FileContentLoader(this));
			}
		}
		RefreshFlag.needRefresh=true;
	}
	
	/*分页读取历史消息*/
	final List loadHistory(){
		// Returns at most pageSize records, paged from the id of the first shown message, or from
		// "0" when the list is empty.
		List list=new ArrayList();
		String conversationId;
		try{
			String last_message_id="0";
			if(this.messages.size()>0){
				last_message_id=((ChatMessage)this.messages.get(0)).id;
			}
			// With no conversation id yet, one is looked up for userId and cached in msgConId; if
			// none exists the result stays empty.
			if(this.msgConId.equals("0")){
				ConversationItem student=StudentRepository.loadStudent(this, this.userId);
				if(student!=null){
					this.msgConId=student.id;
					conversationId=student.id;
					list=RecordRepository2.loadRecordsByStatus(this, conversationId, last_message_id,this.pageSize);
				}else{
					this.msgConId="0";
				}
			}else{
				conversationId=this.msgConId;
				list=RecordRepository2.loadRecordsByStatus(this, conversationId, last_message_id,this.pageSize);
			}
		}catch(Exception ex){
			list=new ArrayList();
		}	
		return list;
	}
	
	/*发送聊天内容*/
	private void sendText(){
    	// Resets voice state and disables the send button; every failed check below enables it
    	// again, and sendMessage enables it after a send.
    	this.voiceMode=0;
    	this.recordFile=null;
    	this.textContent="";
    	this.sendButton.setClickable(false);	
    	if (this.userId.equals("0")) {
            Toast.makeText(getApplicationContext(), "请选择联系人...",Toast.LENGTH_SHORT).show();
            this.sendButton.setClickable(true);	
    	} else {
    		this.textContent = this.contentEdit.getText().toString().trim();	
    		// An empty text is allowed when a picture is attached.
    		if (this.textContent.equals("")&&this.hasImage==0) {
                Toast.makeText(getApplicationContext(), "请输入消息内容...",Toast.LENGTH_SHORT).show();
                this.sendButton.setClickable(true);	
    		} else {	    
    			// Example: a text that StringUtils2.getGbkLength measures at 281 is rejected,
    			// while 280 passes.
    			if(  StringUtils2.getGbkLength(this.textContent)>280  ){
    				Toast.makeText(getApplicationContext(), "消息内容过长...",Toast.LENGTH_SHORT).show();
    				this.sendButton.setClickable(true);						
    			}else{
    				this.sendStatus="0";
    				// The message is marked as a picture only if the pending file still exists in
    				// the cache; otherwise it goes out as plain text.
    				if(this.hasImage==1&&this.imageExists(this.pendingImagePath,1)){
    			    	this.sendStatus="2";
    			    	this.attachedImage=this.pendingImagePath;
    			    }
    				this.sendMessage();
    				
    			}
    		}
   	}
	}
	
	/*选择图片	*/
	private void chooseImage(){	
    	// Needs mounted external storage; the gallery, camera or cancel choice is handled by
    	// MessageImagePickListener.
    	this.hideKeyboard();			    		
    	if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String[] menuItems = { "相册", "拍照", "取消" }; 	
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.logo);
            builder.setTitle("选择图片");
            builder.setItems(menuItems, new MessageImagePickListener(this));
            builder.create().show();    			
    	} else {
    		DialogUtils.showAlertDialog(this, "提示信息","手机SD卡不可用，请检查!", R.drawable.logo);
    	}
	}
	
	/*确认对已选图片的操作*/
	private void requestConfirm(){
		// Request code 10 routes the result to onActivityResult, where result 1 discards the
		// picture and 2 opens it full size.
		Intent intent=new Intent();
   		intent.setClass(this, CommonConfirmActivity.class);
   		intent.putExtra("type", 2);
   		this.startActivityForResult(intent, 10);
	}
	
	/*切换到语音聊天模式*/
	private void switchToVoice(){
		//隐藏键盘，切换为说话，隐藏文本内容、语音及文件发送按钮，显示说话、修改键盘模式按钮按钮
    	this.hideKeyboard();
    	// Entering voice mode drops the attached picture from the preview and clears any typed
    	// text.
    	this.pictureBitmap=null;                    //重置文件控件
		this.imageView.setImageBitmap(pictureBitmap);
		this.imageView.setVisibility(View.GONE);
		this.pendingImagePath="";
		this.hasImage=0;
		this.cameraButton.setVisibility(View.GONE);
    	this.textContent="";
    	this.contentEdit.setText("");	
    	this.talkButton.setVisibility(View.VISIBLE);
    	this.contentEdit.setVisibility(View.GONE);
    	this.keyboardButton.setVisibility(View.VISIBLE);
    	this.voiceButton.setVisibility(View.GONE);
    	this.sendButton.setVisibility(View.GONE);
    	// voiceMode 1 is what makes sendMessage register the recording with the media store.
    	this.voiceMode=1;
	}
	
	/*切换到文本聊天模式*/
	private void switchToKeyboard(){
		//切换为键盘，显示文本内容、发送、语音及图片按钮，隐藏说话、键盘模式按钮
		this.recordFile=null;
		// Clearing recordFile means the next recording gets a new file name.
		this.voiceMode=0;
		this.talkButton.setVisibility(View.GONE);
    	this.contentEdit.setVisibility(View.VISIBLE);
    	this.sendButton.setVisibility(View.VISIBLE);
    	this.keyboardButton.setVisibility(View.GONE);
    	this.voiceButton.setVisibility(View.VISIBLE);
    	this.cameraButton.setVisibility(View.VISIBLE);	
	}
	
	/**
	 * 开始录音
	 */
	public void startRecording() {
		// Reuses recordFile when it is already set, otherwise names a new .amr file with a random
		// UUID; a new MediaRecorder is made on each call.
		String state = android.os.Environment.getExternalStorageState();
		// 判断是否存在sd卡
		if (!state.equals(android.os.Environment.MEDIA_MOUNTED)) {
			Toast.makeText(getApplicationContext(), "SD卡不存在，请插入SD卡！", Toast.LENGTH_SHORT).show();
		} else {
			try {
				MediaUtils.ensureDirs();
				if (recordFile == null) {
					// 录音文件保存的路径
		            String recordPath = Environment.getExternalStorageDirectory().getPath() + "/" + "imutf/RecordFiles"+ "/";
					File fileDir = new File(recordPath);
					if (!fileDir.exists()) {
						fileDir.mkdirs();
						Log.i("TestProActivity", "创建录音文件！"
								+ fileDir.exists());
					}
					// 给录音文件起个名子，以随机UUID为文件名
					recordFile = new File(recordPath, UUID.randomUUID()
							+ ".amr");
				}
				// 创建录音对象
				recorder = new MediaRecorder();
				// 设置麦克风
				recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				// 音频输出格式
				recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
				// 音频编码格式
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
				// 音频输出路径
				recorder.setOutputFile(recordFile.getAbsolutePath());
				// 准备就绪
				recorder.prepare();
				// An earlier recording dialog still showing is dismissed before a new one replaces
				// it.
				if (recordDialog != null && recordDialog.isShowing()) {
					recordDialog.dismiss();
				}
				recordDialog = new Dialog(this,R.style.like_toast_dialog_style);
				recordingTip = new TextView(this);
				recordingTip.setText("正在录音...");
				recordDialog.setContentView(recordingTip, new WindowManager.LayoutParams(-1, -1));
				recordDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
				// Any exception above is only logged, so on failure no recording starts and no
				// dialog is shown.
				recorder.start();
				recordDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes: 0 contact picker, 2 gallery picture, 3 camera capture, 10 picture confirm
		// screen.
		switch (requestCode) {
		case 0:    		//选择联系人页面
			if(resultCode==RESULT_OK){	
				//设置获取的联系人信息
		    	SharedPreferences preferences = getSharedPreferences("MsgDialog",MODE_PRIVATE);    		
		    	// The picker leaves the chosen contact in the MsgDialog preferences rather than in
		    	// the result intent.
		    	this.userId = preferences.getString("UserID", null);    
		    	this.userName = preferences.getString("UserName", null);  
		    	this.headerInfo.setText(this.userName);
			}
			break;  
		case 2:             //选中图片
			if (resultCode == RESULT_OK) {
				try {
					BitmapFactory.Options bfo = new BitmapFactory.Options();
	                // With inJustDecodeBounds set, the first decode reads only the picture size.
	                bfo.inJustDecodeBounds = true;
	                Uri originalUri = data.getData();
	                String[] proj = { MediaStore.Images.Media.DATA };  
	                String img_path="";
	                Cursor cursor = this.getContentResolver().query(originalUri, proj, null, null, null);  
	                // Without a cursor the picture cannot be resolved, so the method returns and
	                // the current attachment is kept.
	                if(cursor==null)
	                	return;      
	                try{
	                	int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);  
	                	cursor.moveToFirst();  
	                	img_path = cursor.getString(column_index);  
	                	cursor.close();
	                }catch(Exception ex){
	                	return;
	                } 
	                try{
	                	this.pictureBitmap = BitmapFactory.decodeFile(img_path, bfo);
	                	// 设定缩放比例
	                	int tmpInt = (int) ((float) bfo.outHeight / (float) 400);
	                	// The sample size is the height divided by 400, rounded half up. Example:
	                	// height 1000 gives 2 plus 200/400 = 0.5, so 3; height 300 gives 0 plus
	                	// 0.75, so 1; height 100 gives 0, which is raised to 1.
	                	float tmpFloat = (float) (bfo.outHeight % 400) / (float) 400;
	                	if (tmpFloat >= 0.5) {
	                		tmpInt += 1;
	                	}
	                	bfo.inSampleSize = tmpInt > 0 ? tmpInt : 1;
	                
	                	// 进行缩放
	                	bfo.inJustDecodeBounds = false;
	                	// The second decode loads pixels at the chosen sample size.
	                	this.pictureBitmap = BitmapFactory.decodeFile(img_path, bfo);
	                	int degree=ImageUtil.readDegree(img_path);
	                	Matrix m=new Matrix();
	                	int w=this.pictureBitmap.getWidth();
	                	int h=this.pictureBitmap.getHeight();
	                	// Rotates by the angle from ImageUtil.readDegree so the saved copy has the
	                	// right orientation.
	                	m.setRotate(degree);
	                	this.pictureBitmap=Bitmap.createBitmap(this.pictureBitmap, 0,0,w, h,m,true);
	                	String imgName = UUID.randomUUID().toString() + ".png";
	                	String fileName = imageCache.saveImgPng(this.pictureBitmap, imgName);
	                	// The previous pending picture is deleted before the new path replaces it,
	                	// so only the latest one stays in the cache.
	                	this.deleteImage(this.pendingImagePath,1);
	                	this.pendingImagePath=fileName;
	                	this.imageView.setImageBitmap(this.pictureBitmap);
	                	this.imageView.setVisibility(View.VISIBLE);
	                	this.cameraButton.setVisibility(View.GONE);
	                	this.hasImage=1;	                	
	                }catch(Exception ex){
	                	ex.printStackTrace();
	                }
				}catch(Exception ex){
					ex.printStackTrace();
				}	
			}
			break;
		case 3:           //拍照完读文件
			if (resultCode == RESULT_OK) {
				// hasImage is set before decoding; if the decode fails it is reset to 1 or 0
				// depending on whether an earlier picture is still pending.
				this.hasImage=1;
				BitmapFactory.Options bfo = new BitmapFactory.Options();
                bfo.inJustDecodeBounds = true;
                String path=ImageUtil.capturePath;
                this.pictureBitmap = BitmapFactory.decodeFile(path, bfo);
                // 设定缩放比例
                int tmpInt = (int) ((float) bfo.outHeight / (float) 400);
                float tmpFloat = (float) (bfo.outHeight % 400) / (float) 400;
                if (tmpFloat >= 0.5) {
                	tmpInt += 1;
                }
                bfo.inSampleSize = tmpInt > 0 ? tmpInt : 1;
                
                // 进行缩放
                bfo.inJustDecodeBounds = false;
                this.pictureBitmap = BitmapFactory.decodeFile(path, bfo);
                if (this.pictureBitmap == null) {
                	this.hasImage = this.pendingImagePath.length() > 0 ? 1 : 0;
                	break;
                }
                int degree=ImageUtil.readDegree(path);
            	Matrix m=new Matrix();
            	int w=this.pictureBitmap.getWidth();
            	int h=this.pictureBitmap.getHeight();
            	m.setRotate(degree);
            	this.pictureBitmap=Bitmap.createBitmap(this.pictureBitmap, 0,0,w, h,m,true);
                // The camera's file is deleted once decoded; the PNG saved in the cache replaces
                // it.
                ImageUtil.deleteFile(path);
            	String imgName = UUID.randomUUID().toString() + ".png";
            	String fileName = imageCache.saveImgPng(this.pictureBitmap, imgName);
            	this.deleteImage(this.pendingImagePath,1);
            	this.pendingImagePath=fileName;
            	this.imageView.setImageBitmap(this.pictureBitmap);
            	this.imageView.setVisibility(View.VISIBLE);
            	this.cameraButton.setVisibility(View.GONE);
			}
			break;	
		case 10:
			// Result 1 discards the pending picture and its file; result 2 shows it full size and
			// keeps it.
			if(resultCode==1){
				this.deleteImage(this.pendingImagePath,1);
				this.pictureBitmap=null;
				this.imageView.setImageBitmap(this.pictureBitmap);
                this.imageView.setVisibility(View.GONE);
                this.cameraButton.setVisibility(View.VISIBLE);
                this.pendingImagePath="";
                this.hasImage=0;
			}else if(resultCode==2){   //查看大图
				List imgList=new ArrayList();
				ImageItem img=new ImageItem();
				img.url=this.pendingImagePath;
				img.type=0;
				imgList.add(img);
				Intent intent=new Intent();
				intent.setClass(this, BigPictureActivity.class);
				Bundle bundle=new Bundle();
				bundle.putSerializable("images", (Serializable)imgList);
				intent.putExtras(bundle);
				intent.putExtra("type", 0);
				this.startActivity(intent);
			}
			break;
		default:
			break;
		}		
	}
	
	@Override
	public void onClick(View v) {	
		// Returning waits 300 ms after hiding the keyboard before leaving the screen.
		switch(v.getId()){
		case R.id.btnMsgDialogReturn:       //返回页面
			this.hideKeyboard();
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}          
	        this.exitToHome();
	        // finish is called here even though exitToHome already calls it in the branch that
	        // opens the app start screen.
	        this.finish();
			break;	
		case R.id.btnMsgDialogCamera:       //选择一个图片
			this.chooseImage();
			break;	
		case R.id.imgMsgDialogImage:        //查看大图
			this.requestConfirm();
			break;	
			
		case R.id.btnMsgDialogVoice:        //切换为语音按钮
			this.switchToVoice();
			break;	
		case R.id.btnMsgDialogKeyboard:     //切换为键盘按钮
			this.switchToKeyboard();	
			break;	
		case R.id.btnMsgDialogSend:            //发送消息
			this.sendText();

			break;	
		default:
			break;
		}
	}
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Missing extras default to page source "2", contact "0", an empty name and conversation
		// "0".
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.message_dialog);
		this.pageSource=this.getIntent().hasExtra("PageSource")?this.getIntent().getExtras().getString("PageSource"):"2";
		this.userId=this.getIntent().hasExtra("UserID")?this.getIntent().getExtras().getString("UserID"):"0";
		this.userName=this.getIntent().hasExtra("UserName")?this.getIntent().getExtras().getString("UserName"):"";
		this.msgConId=this.getIntent().hasExtra("MsgConID")?this.getIntent().getExtras().getString("MsgConID"):"0";
		this.imageCache=new ImageFileCache(this.getApplicationContext());
		
		this.confirmReceiver=new MessageConfirmReceiver(this);
		IntentFilter filter = new IntentFilter();
        filter.addAction("com.norretix.tft.MessageDialogActivity");
        // On API 33 and later the receiver is registered with an export flag set to not exported,
        // so broadcasts from other apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(this.confirmReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(this.confirmReceiver, filter);
        }
		
		this.initViews();
		// initViews has to run before the receiver can receive anything, since its handling uses
		// messageList and messageAdapter.
		this.messageSender =new MessageQueueHandler(this);
		this.contentEdit.requestFocus();
		// History is loaded at start only for page sources "0" or "2" and only when a contact is
		// chosen; a progress dialog is shown meanwhile.
		if((this.pageSource.equals("0") || this.pageSource.equals("2"))&&!this.userId.equals("0")){
			this.loadingDialog=DialogUtils.showProgressDialog(this,"请稍后", "正在读取数据中...");
			this.headerInfo.setText(this.userName);
			new MessageLoadTask(this).execute();
		}
		this.returnButton.setOnClickListener(this);
		this.sendButton.setOnClickListener(this);
		this.cameraButton.setOnClickListener(this);
		this.imageView.setOnClickListener(this);		
		this.voiceButton.setOnClickListener(this);
		this.keyboardButton.setOnClickListener(this);
		this.talkButton.setOnTouchListener(new RecordTouchListener(this));
		this.messageList.setOnItemClickListener(new MessageItemClickListener2(this));
		this.messageList.setOnItemLongClickListener(new MessageItemLongClickListener2(this));		
	}
	
	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	private MessageConfirmReceiver confirmReceiver;	
	
	@Override
	protected void onDestroy() {
		// Deletes a picture that was chosen but never sent before unregistering the receiver.
		super.onDestroy();	
		this.deleteImage(this.pendingImagePath,1);
		this.unregisterReceiver(this.confirmReceiver);
	}	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//按键退出
		switch (keyCode) {        
    	// The volume keys change the music stream with the system volume bar and consume the key
    	// event.
    	case KeyEvent.KEYCODE_VOLUME_UP:             	
        	this.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_RAISE,AudioManager.FLAG_SHOW_UI);	
        	return true;    
        case KeyEvent.KEYCODE_VOLUME_DOWN:    
        	this.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_LOWER,AudioManager.FLAG_SHOW_UI);	      	
        	return true;    
        case KeyEvent.KEYCODE_BACK:   
		// Back hides the keyboard, leaves through exitToHome and finishes, returning false.
		this.hideKeyboard();
		this.exitToHome();    
        this.finish();    
        return false;  
		}
		return super.onKeyDown(keyCode, event);
	}  		
	
	@Override
	protected void onResume() {
		// When the screen was opened by tapping a push notification, its custom JSON supplies
		// userid and username; with no userid the contact becomes "0" and no history is loaded.
		super.onResume();
		XGPushClickedResult click=XGPushManager.onActivityStarted(this);
		try {
			if(click!=null){
				JSONObject json=new JSONObject(click.getCustomContent());
				this.userId = json.has("userid")?json.getString("userid"):"0";
				this.userName = json.has("username")?json.getString("username"):"";		
				if(!(this.userId.equals("0")))	{				
					this.loadingDialog=DialogUtils.showProgressDialog(this,"请稍后", "正在读取数据中...");
	    			this.headerInfo.setText(this.userName);
					new MessageLoadTask(this).execute();
				}
			}
		} catch (JSONException e) {
			// A malformed payload is only logged, so the screen stays as it was.
			e.printStackTrace();
		}
	}
	
	
}

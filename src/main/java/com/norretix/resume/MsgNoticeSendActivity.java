/*
 * Screen for composing a notice: the user picks a notice type, picks recipients in a separate
 * contact screen, types a title and content, and may attach one picture from the gallery or the
 * camera. Results come back through onActivityResult, keyed by request code. Code 0 rebuilds the
 * recipient id strings and the label from the static RecipientTable maps; codes 2 and 3 decode,
 * downscale, rotate and cache a picture; code 10 removes or previews it. imagePath holds the
 * single cached upload file, each new picture deletes the previous one, and onDestroy deletes the
 * last. Click, text and dialog listeners are separate classes that use these package-visible
 * fields.
 */
package com.norretix.resume;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.NoticeDal;
import app.db.RecordRepository;
import app.model.ImageItem;
import app.model.Notice;
import app.model.OptionItem;
import app.model.RecipientTable;
import imagehandler.ImageFileCache;
import utility.DialogUtils;
import utility.ImageUtil;
import utility.StringUtils2;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

/**发布通知*/
public class MsgNoticeSendActivity extends BaseActivity
{
	//控件
	private Bitmap bitmap;
	ExecutorService executor;
	AdapterHelper adapterHelper;
	private ImageView sendImageView;
	private ImageView receiveImageView;
	ImageView typeImageView;
	Button returnButton,sendButton,cameraButton,deleteImageButton;
	EditText contentEdit;
	EditText titleEdit;
	EditText typeEdit;
	TextView charCountView,linkerView;
	
	//变量相关
	ProgressDialog progressDialog;
	Handler handler;
	Notice recipientStoreA,recipientStoreB;//数据转存
	/**
	 * Comma-joined ids of the selected recipients whose stored model id differs from
	 * selectedModelId, rebuilt on every request-code-0 result.
	 */
	String otherRecipientIds=new String("");
	String groupIds=new String("");
	String recipientIds=new String("");
	String pendingText;
	String pendingTextTwo;
	String recipientNames=new String("");
	/**
	 * Notice type records; loadContacts fills this list the first time it is called while the list
	 * is empty.
	 */
	List contacts=new ArrayList();
	/**
	 * Course-style OptionItem copies of the selected recipients, collected instead of ids when the
	 * stored model id equals selectedModelId.
	 */
	List modelRecipients=new ArrayList();
	int pendingCount=0;
	/**
	 * Path returned by ImageFileCache.saveUploadJpeg for the attached picture; an empty string
	 * means no picture, and deleteImageFile then does nothing.
	 */
	String imagePath="";
	/**
	 * Set to 1 once a picture is attached and back to 0 when it is removed.
	 */
	int hasImage=0;//是否选图或拍照的标记
	ChoiceData choiceData=new ChoiceData(this);//选项
	String selectedModelId="0";
	String modelId;
	List spareList=new ArrayList();
	List spareListTwo=new ArrayList();
	View.OnClickListener clickListener=new MsgNoticeSendClickListener(this);
	Notice recipientBucket=new Notice();
	ImageFileCache imageHandler;
		
	//获取一个文件ＦＩＬＥ【区分大小图片】
	final File getImageFile(String url,int imageType){
		
		// Returns the cached file for url at size imageType only when it already exists on disk;
		// an empty url or a missing file gives null, and url must not be null.
		File file=null;

		if(url.length()!=0){
			file=imageHandler.getCacheFile(url, imageType);
			if(file!=null && file.exists()){
				//do nothing
			}else{
				file=null;
			}
		}
		
		return file;
	}
	
	//打开联系人选择页面
	final void restartApp(){
		
		// The chosen type's id is read from the tag on typeEdit; with no tag it becomes an empty
		// string, which blocks opening the contact screen.
		modelId=typeEdit.getTag() ==null ? "" : typeEdit.getTag().toString();

		if(modelId==null || modelId.equals("")){
			// With no type chosen, the user is asked to pick one and the send button is made
			// clickable again, so the user can try again.
			DialogUtils.showAlertDialog(MsgNoticeSendActivity.this, "提示信息","请选择通知类型！", R.drawable.logo);
			sendButton.setClickable(true);
			return ;
		}
		
		Intent intent=new Intent();
		intent.setClass(MsgNoticeSendActivity.this, MessageContactorActivity.class);
		intent.putExtra("modelID",modelId);//模板ID
		intent.putExtra("modelName",typeEdit.getText().toString().trim());//模板名称，公共通知，公告通知，作业通知
		// Request code 0 routes the contact screen's result to the recipient branch of
		// onActivityResult.
		startActivityForResult(intent, 0);
	}
	//删除缓存的图片文件
	private void deleteImageFile(String url,int imageType){
		
		File file=null;

		// A null or empty url is ignored; otherwise the cached file of that size type is deleted
		// if present, and a failed delete is not reported.
		if(url != null && url.length() !=0){
			file=imageHandler.getCacheFile(url, imageType);
			if(file!=null && file.exists()){
		    	file.delete();
			}
		}
	}
	
	//隐藏键盘
	final void hideKeyboard(){
		
		InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		// Both edit fields are cleared of the keyboard because focus may be in either one.
		imm.hideSoftInputFromWindow(contentEdit.getWindowToken(),0);//输入通知内容			
		imm.hideSoftInputFromWindow(titleEdit.getWindowToken(),0);//输入通知标题
	}
	
	//读取数据
	final void loadContacts(){
		
		// Fetches only while the list is empty, so later calls reuse the first load.
		if(contacts.size()==0 )
		{
			// A null network result skips the save, but the list is still replaced by whatever the
			// repository already holds.
			contacts=NoticeDal.getNoticeModels(5000);
			if(contacts !=null){
				RecordRepository.saveModelInfos(getApplicationContext(), contacts);
			}
			contacts=RecordRepository.loadModelInfos(getApplicationContext());
		}
	}
	
	//将一个集合的数据显示在列表上
	public void showChoiceDialog(ChoiceData choiceData,String dialogName,TextView resultTextView){
		
		// Each string in records.values becomes one row, and MsgNoticeTypeChoiceListener receives
		// the target view, the records and the same array to handle the tap.
		final ChoiceData records=choiceData;
		final String[] choices=records.values;
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.logo);//设置标题的图片
        builder.setTitle(dialogName);//设置对话框的标题
        // Any exception while building or showing the dialog is swallowed, so the dialog simply
        // does not appear.
        try {
			builder.setItems(choices,new MsgNoticeTypeChoiceListener(this, resultTextView, records, choices));
			builder.create().show();//生成一个普通的对话框
		} catch (Exception e) {}
	}

	//处理返回结果
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent i) {
		
		switch (requestCode) {
		case 0:
			if(resultCode==RESULT_OK){
				
				// The accumulators are cleared first, so each result replaces the earlier
				// recipient choice instead of adding to it.
				recipientNames="";
				groupIds="";
				otherRecipientIds="";
				modelRecipients.clear();
				
				SharedPreferences sp = getSharedPreferences("MsgSend", Context.MODE_PRIVATE);
				// The model id last stored under MsgSend decides, for every selected item, whether
				// it becomes a course-style OptionItem or just an id.
				String lastSelectedModelId=sp.getString("modelID", null);
				
				// RecipientTable.selected maps keys to lists of OptionItem, and every item's name
				// is added to recipientNames with a leading comma.
				Iterator iterator=RecipientTable.selected.entrySet().iterator();
		        while(iterator.hasNext()){
		        	Map.Entry entry=(Map.Entry) iterator.next();
		        	List contacts=(List) entry.getValue();
		            Iterator iter = contacts.iterator();
		            
		            while(iter.hasNext())
		            {
		            	OptionItem item=(OptionItem) iter.next();
		            	if(lastSelectedModelId.equals(selectedModelId)){
		            		OptionItem course=new OptionItem(item.id,item.name);
		            		course.courseName=item.id;
		            		course.className=item.name;
		            		modelRecipients.add(course);
		            	}else{
		            		otherRecipientIds+=","+item.id;
		            	}
		            	
		            	recipientNames+=","+item.name;
		            }
		        }
		        // Each id was appended with a leading comma, so dropping the first character turns
		        // ",a,b" into "a,b"; an empty string is left as it is.
		        if(otherRecipientIds.length()>0){
		        	otherRecipientIds=otherRecipientIds.substring(1);
		        }
		        
		        // Pending entries add their ids only to groupIds, and their names also to
		        // recipientNames.
		        iterator=RecipientTable.pending.entrySet().iterator();
		        while (iterator.hasNext()) {
		        	
		        	Map.Entry entry=(Map.Entry) iterator.next();
		        	
		        	List contacts=(List)entry.getValue();         
		            Iterator iter = contacts.iterator();

		            while (iter.hasNext()) {
		            	
		            	OptionItem item=(OptionItem) iter.next();
		            	groupIds+=","+item.id;
		            	recipientNames+=","+item.name;
		            }
		        }
		        if(groupIds.length()>0){
		        	groupIds=groupIds.substring(1);
		        }
		        if(recipientNames.length()>0){
		        	recipientNames=recipientNames.substring(1);
		        }
		        
		        String newRecipients="";
	        	// The label is measured with getGbkLength: a length up to 30 is shown unchanged,
	        	// and anything longer is cut by truncate to 26 with "..." added, so a length of 40
	        	// shows the truncated text plus three dots.
	        	int utf8Bytes=StringUtils2.getGbkLength(recipientNames);
	        	if(utf8Bytes<=30){
	        		newRecipients=recipientNames;
	        	}else{
	        		newRecipients=StringUtils2.truncate(recipientNames,26)+"...";
	        	}

	        	linkerView.setText(newRecipients);
			}
			break;
		case 1:
			
			break;
		case 2:
			
			//从相册选取照片
			if(resultCode==RESULT_OK){
				
				try{
					// The first decode, with inJustDecodeBounds set, only reads the image size
					// into newOpts and returns no pixels.
					BitmapFactory.Options newOpts = new BitmapFactory.Options();  
					newOpts.inJustDecodeBounds = true;

					Uri photoUri = i.getData();
			        String[] proj = {MediaStore.Images.Media.DATA};
			        // The picked Uri is resolved to a file path through the media DATA column; a
			        // null cursor or any failure while reading it abandons the attachment.
			        Cursor cursor = getContentResolver().query(photoUri,proj, null, null, null);
			        if(cursor==null ) return;
			        
			        String picPath;
			        try{
						//获得用户选择的图片的索引值
						int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						//将光标移至开头
						cursor.moveToFirst();
						//最后根据索引值获取图片路径
						picPath= cursor.getString(column_index);
						cursor.close();
			        }catch(Exception ex)
			        {
			        	return;
			        }
			        
		            //将图片显示到ImageView中
		            //打开文件  
		            bitmap = BitmapFactory.decodeFile(picPath, newOpts);  
		            // The sample size is the height divided by 400, rounded to nearest. For
		            // example, height 1000 gives 2 with remainder 200, and 200/400 = 0.5 rounds it
		            // up to 3. Heights under 200 give 0, which is clamped to 1.
		            int be = (int)((float)newOpts.outHeight/400);
		            if(((float)(newOpts.outHeight%400)/400)>=0.5) be++;
		            newOpts.inSampleSize = be>0 ? be : 1;  
		            newOpts.inJustDecodeBounds = false;
		            bitmap = BitmapFactory.decodeFile(picPath, newOpts);
		            // The picture is turned by its rotation degree through a Matrix, and
		            // createBitmap with filtering returns a new bitmap that is both saved and
		            // shown.
		            int digress=ImageUtil.getRotationDegree(picPath);
		            Matrix m = new Matrix();
					int w = bitmap.getWidth();
					int h = bitmap.getHeight();
					m.setRotate(digress);
					bitmap = bitmap.createBitmap(bitmap, 0, 0, w, h, m, true);
	
					// A random UUID file name keeps cached uploads from overwriting each other.
					String picName=UUID.randomUUID().toString();
					picName+=".png";
		            String savedPath=imageHandler.saveUploadJpeg(bitmap, picName);
					
					// The previous upload file is deleted only after the new one is saved, and
					// then imagePath takes the new path.
					deleteImageFile(imagePath, 1);
					imagePath=savedPath;
					sendImageView.setImageBitmap(bitmap);
					sendImageView.setVisibility(View.VISIBLE);
					hasImage=1;
				}
				catch(Exception ex)
				{
					// Decode or save failures are only logged, and imagePath still names the
					// earlier picture when the failure comes before it is updated.
					ex.printStackTrace();
				}
				
			}
			break;
		case 3:
			
			//适合拍摄大尺寸图片，显示小图片
			if(resultCode==RESULT_OK){
					
					
			   	// Camera shots are read from ImageUtil.photoPath with the same bounds-then-sample
			   	// decoding as the gallery branch.
			   	BitmapFactory.Options newOpts = new BitmapFactory.Options();  
	            newOpts.inJustDecodeBounds = true;	
				bitmap = BitmapFactory.decodeFile(ImageUtil.photoPath, newOpts);
			    
				int be = (int)((float)newOpts.outHeight/400);
			    if(((float)(newOpts.outHeight%400)/400)>=0.5) be++;
			    newOpts.inSampleSize = be>0 ? be : 1;  
			    newOpts.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeFile(ImageUtil.photoPath, newOpts);//从路径中生成bitmap
				// If decoding fails, the branch ends without touching the current attachment.
				if (bitmap == null) break;
			   	hasImage=1;
				Matrix m = new Matrix();

				int digress = ImageUtil.getRotationDegree(ImageUtil.photoPath);
				int w = bitmap.getWidth();
				int h = bitmap.getHeight();
				m.setRotate(digress);
				bitmap = bitmap.createBitmap(bitmap, 0, 0, w, h, m, true);
					
				ImageUtil.handleCapturedPhoto(ImageUtil.photoPath);
					
				String picName=UUID.randomUUID().toString()+".png";
				new ImageFileCache(this);
				String savedPath=imageHandler.saveUploadJpeg(bitmap, picName);

				deleteImageFile(imagePath, 1);
				imagePath=savedPath;
				sendImageView.setImageBitmap(bitmap);
				sendImageView.setVisibility(View.VISIBLE);
			}
			break;
		case 10:

			//图片显示事件
			if(resultCode==1 ){
				
				// Result code 1 removes the picture: the cached file is deleted, the preview is
				// hidden and the state is reset to no image.
				deleteImageFile(imagePath, 1);
				bitmap=null;
				sendImageView.setImageBitmap(bitmap);
				sendImageView.setVisibility(View.GONE);
				imagePath="";
				hasImage=0;
			}
			else if(resultCode==2){
				
				//查看作业图片
				List list=new ArrayList();ImageItem imageItem=new ImageItem();imageItem.url=imagePath;imageItem.type=0;list.add(imageItem);
				Intent intent=new Intent();
				intent.setClass(MsgNoticeSendActivity.this,BigPictureActivity.class);			
				Bundle bundle=new Bundle();
				bundle.putSerializable("images", (Serializable)list);
				intent.putExtras(bundle);
				intent.putExtra("type", 0);//imagePath=0;photoUrl=1；
				startActivity(intent);
			}
			
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_notice_send);
		
		// Both recipient tables are static and shared with other screens, so each creation of this
		// screen replaces them with empty maps and drops any earlier selection.
		RecipientTable.pending=new Hashtable<>();
		RecipientTable.selected=new Hashtable<>();
		// Created before the views and listeners are set up, because the image helpers read
		// imageHandler.
		imageHandler=new ImageFileCache(getApplicationContext());
		bindViews();

		//选择通知类型的监听器
		typeImageView.setOnClickListener(new MsgNoticeTypeClickListener(this));
		//监听编辑框内容的改变
		contentEdit.addTextChangedListener(new MsgNoticeLengthWatcher(this));
		//删除图片按钮默认不显示，按钮事件
		deleteImageButton.setVisibility(View.GONE);
		returnButton.setOnClickListener(new MsgNoticeCancelListener(this));
		sendButton.setOnClickListener(new MsgNoticeSubmitListener(this));
		cameraButton.setOnClickListener(new MsgNoticeImagePickListener(this));
		linkerView.setOnClickListener(clickListener);//选择接收者对象
		receiveImageView.setOnClickListener(clickListener);
		sendImageView.setOnClickListener(new MsgNoticeContactClickListener(this));
	}

	/**控件绑定*/
	private void bindViews(){
		
		returnButton=(Button) findViewById(R.id.btnMsgNoticeSendReturn);//返回按钮
		sendButton=(Button) findViewById(R.id.btnMsgNoticeSendSend);//发送按钮
		linkerView=(TextView) findViewById(R.id.tvMsgNoticeSendLinker);//获取联系人
		cameraButton=(Button) findViewById(R.id.btnMsgNoticeSendCarema);//相机按钮
		receiveImageView=(ImageView) findViewById(R.id.imgMsgNoticeSendReceive);//选择联系人目录结构
		sendImageView=(ImageView) findViewById(R.id.imgMsgNoticeSendImage);//拍照提取图像
		deleteImageButton=(Button) findViewById(R.id.btnMsgNoticeSendDelImage);//这个“x”
		charCountView=(TextView) findViewById(R.id.tvMsgNoticeSendCharCount);//输入字符的计数器
		contentEdit=(EditText) findViewById(R.id.edtMsgNoticeSendContent);//通知内容的编辑框
 		titleEdit=(EditText) findViewById(R.id.edtMsgNoticeSendTitle);//通知标题的编辑框
		typeEdit=(EditText) findViewById(R.id.edtMsgNoticeType);//通知类型的编辑框
		typeImageView=(ImageView) findViewById(R.id.imgMsgNoticeType);//通知类型的下拉箭头
	}
	
	//销毁时删除缓存的图片文件
	@Override
	public void onDestroy(){
		
		super.onDestroy();
		
		// The cached upload file is removed whenever the screen is destroyed, whether or not the
		// notice was sent.
		deleteImageFile(imagePath, 1);
	}
}

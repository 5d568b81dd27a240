/*
 * Runs a screen that adds or edits one work item of a resume: a name, a description and, when
 * adding, a picture. onCreate reads a resume id and a list position from the starting intent. A
 * position other than -1 takes the item from JYMyResumeDetailActivity.instance's works list and
 * fills both fields; otherwise the picture controls are shown and wired up. Pictures from the
 * gallery or the camera come back through onActivityResult, where they are downscaled, rotated and
 * saved into imageCache, and are then tracked by picturePath and hasImage. Saving runs submitForm,
 * which checks the network and both fields, then hands a new ProjectItem to SubmitWorkTask under a
 * progress dialog.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import imagehandler.ImageFileCache;
import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import app.model.ImageItem;
import com.norretix.tf.PhotoClickListener;
import app.model.ProjectItem;
import utility.DialogUtils;
import utility.ImageUtil;
import utility.NetworkUtils;
import utility.StringUtils2;

/*
 * 
 * 这是简历编辑模块的添加学生作品信息界面的代码。
 * 此界面和别的界面有所不同，此界面除了单行非空文本编辑框（作品名称）
 * 和一个多行非空文本编辑框（作品描述）外，还添加了一个bitmap点击浏览学生
 * 作品图片的事件。
 * 
 * */


public class JYMyResumeWorkUpdateActivty extends BaseActivity  implements View.OnClickListener{
	/*
	 * 控件声明。
	 *    2.单行非空文本编辑框：作品名称；
	 *    3.多行非空文本编辑框：作品说明；
	 *    6.按钮：选择上传作品；
	 *	  7.bitmap图片上传的配置：图片信息的显示
	 *    8.ImageView控件：作品图片的显示：imageView；
	 *	9.按钮控件：btnJYRCReturn，btnJYRCSend；
	 *简历标题文本：tvJYRCTitle；
	 *	  10.对话框：ProgressDialog progressDialog。
	 * 
	 * */
	TextView                            titleText, //标题布局
	                                    worksText; //作品上传
	EditText                            nameEdit, //作品名称
				                        descEdit; //作品描述
	Button                              worksButton; //作品上传
    ProgressDialog                      progressDialog; //progressDialog消息窗口
	ImageFileCache                      imageCache; //引入处理文件缓存的类。  
	
    Button                              saveButton, //保存按钮声明
		                                returnButton; //返回按钮声明
    /**
     * Non-null only in edit mode, when onCreate finds an item at the passed position.
     */
    ProjectItem                         project; //学生作品对象引用
    //resumeId为简历编号；picturePath表示保存的图片路径；
    //hasImage表示是否有图片上传
    String 		                        resumeId = "", picturePath="";	
    /**
     * Set to 1 once a picture is shown and back to 0 when it is removed.
     */
    int    		                        hasImage = 0;
	private Bitmap        bitmap ;  //作品图片
	private ImageView     imageView; //图片的控制
	
	/**
	 * Returns the existing cached file for imageUrl at maxWidth, or null when the url is empty or
	 * no such file exists; imageUrl must not be null, since its length is read directly.
	 */
	File findCachedFile(String imageUrl, int maxWidth)
	{
		File imageFile = null;
		if(imageUrl.length() > 0)
		{
			imageFile = this.imageCache.getCacheFile(imageUrl, maxWidth);
    	    if (imageFile == null || !imageFile.exists())
    	    {
    	    	imageFile = null;
    	    }			
		}//获取图片对应的已存在的缓存文件。
		return imageFile;
	}

	/**
	 * 初始化界面各个控件
	 * 保存按钮监听注册；返回按钮监听注册。
	 */
	private void initViews() {
		// Every view is looked up here, so this must run after setContentView and before any
		// method that touches the fields or buttons.
		returnButton = (Button)this.findViewById(R.id.btnJYRCReturn);
		returnButton.setOnClickListener(this);
		saveButton = (Button)this.findViewById(R.id.btnJYRCSend);	
		saveButton.setOnClickListener(this);
		nameEdit =  (EditText)this.findViewById(R.id.etJYRCWorName);
		descEdit =  (EditText)this.findViewById(R.id.etJYRCWorDesc);
		titleText = (TextView)this.findViewById(R.id.tvJYRCTitle);	
		worksText = (TextView)this.findViewById(R.id.tvJYRCWorks);
		worksButton = (Button)this.findViewById(R.id.btnJYRCWorks);
		imageView = (ImageView)findViewById(R.id.imageView);  //图片的布局装载。
	}	 //初始化界面各个控件。
	
    //对修改和创建的条件提交。
    private void submitWork(ProjectItem work)
    {
       // The dialog is shown and stored before the task starts, and SubmitWorkTask receives this
       // activity along with the item.
       this.progressDialog = DialogUtils.showProgressDialog(this, "请稍后", "正在提交数据...");
       new SubmitWorkTask(this).execute(work);                
    }//对修改和创建的条件进行提交。
    
	/*
	 * 	* 当修改时给两个编辑文本框填入相应的文本，否则显示作品上传控件。
	 * */
	private void fillFields()
	{
		// In edit mode the picture button and label are hidden, so only add mode can pick a
		// picture.
		if(project != null)
		{   
			descEdit.setText(project.description);
			nameEdit.setText(project.name);	
			this.worksButton.setVisibility(View.GONE);
			this.worksText.setVisibility(View.GONE);				
		}else
		{
			 worksText.setVisibility(View.VISIBLE);
			 worksButton.setVisibility(View.VISIBLE);
			 worksButton.setOnClickListener(new WorksClickListener(this));
			 imageView.setOnClickListener(new PhotoClickListener(this));
		}
	}//	 当修改时给两个编辑文本框填入相应的文本赋值。
			 
	
	private void deleteCachedFile(String imageUrl, int maxWidth)
	{
		// Null and empty urls are ignored, so calling this with the initial empty picturePath does
		// nothing.
		if(imageUrl != null && imageUrl.length() > 0)
		{
		    File imageFile = this.imageCache.getCacheFile(imageUrl, maxWidth);
    	    if (imageFile != null && imageFile.exists())
    	    {
    	    	imageFile.delete();
    	    }			
		}
	}//删除缓存的图片文件。
	
/*
 * 前提校验：前提校验是否连接到网络。
	* 文本校验：
	*  - 作品名称的非空判断；
	* 描述校验：
	*  - 对描述的非空判断；描述的输入字符（汉字）的个数。
	* 无错则提交数据。
	*/
	private void submitForm()
	{
		hideKeyboard();
		//前提校验：是否连接到网络
		if(!NetworkUtils.checkNetworkOrToast(this))
		{
			return;
		}
		// Save is disabled while checking and re-enabled by each failing check; once every check
		// passes, return is disabled too, and neither button is re-enabled in this class.
		saveButton.setClickable(false);
		/*
		 * 文本校验：
		 * - 对作品名称的非空判断。
		 */
		//作品名称的非空判断
		String nameStr = nameEdit.getText() == null ? "" :nameEdit.getText().toString().trim();      
		if(nameStr.length() == 0)
		{
			showToast(nameEdit, "请输入作品名称!");
			saveButton.setClickable(true);
			return;
		}		
		//描述的非空判断
		String descStr = descEdit.getText() == null ? "" :descEdit.getText().toString().trim();       
        if(descStr.length() == 0)
        {
           showToast(descEdit, "请输入作品说明!");
           saveButton.setClickable(true);
           return;
        }//获取描述的输入字符的个数。
        // The length comes from StringUtils2.getGbkLength rather than the character count, and any
        // value above 200 is rejected.
        int newLength = StringUtils2.getGbkLength(descStr);
        if(newLength > 200)
        {
            showToast(descEdit, "作品说明输入字符或汉字不能超过500!");
            saveButton.setClickable(true);
            return;        
        }
        returnButton.setClickable(false);
        //包装封装学生作品项目信息对象，以便数据的提交。
        ProjectItem item = new ProjectItem(); 
        item.description = descStr; //作品说明
        item.name = nameStr; //作品名称
		//提交到服务器
		this.submitWork(item);		
	}//提交界面中的数据管理。
	/**
	 * 隐藏键盘
	 */
	final void hideKeyboard(){   
	    // Both fields' window tokens are passed, so the keyboard closes whichever field holds
	    // focus.
	    InputMethodManager imm = (InputMethodManager)this.getSystemService(INPUT_METHOD_SERVICE);   
	    imm.hideSoftInputFromWindow(descEdit.getWindowToken(), 0);        
	    imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
	}//隐藏键盘的外界调用。
	
	/**
	 * Toast提示框提示错误信息。
	 * @param textbox
	 * @param info
	 */
	protected void showToast(View textbox, String... info)
	{		
		// Only info[0] is shown, so at least one message must be passed.
		Toast.makeText(this, info[0], Toast.LENGTH_LONG).show();
	}//Toast提示框提示错误信息。

	/*
	 * 按钮点击事件激发的行为。激活 新建或修改简历后的 保存事件和返回时间时，隐藏键盘的功能。
	 * 关闭键盘输入。
	 * */
	@Override
	public void onClick(View v) {
		hideKeyboard();
		
		switch(v.getId())
		{
		case R.id.btnJYRCReturn:
			hideKeyboard();
		    // Return closes the screen without submitting anything.
		    finish();
			break;
		case R.id.btnJYRCSend:
			hideKeyboard();
			this.submitForm();
			break;
		}		
	}//按钮点击事件激发的行为。
	
	/*
	 * 选择图片后的处理。
	 * 1、requestCode为0：从相册中选择的照片，缩放、旋转后保存到本地缓存。
	 * 2、requestCode为1：从照相机获取的图片，缩放、旋转后保存到本地缓存。
	 * 3、当有照片时，记录picturePath 的路径path。
	 * 4、requestCode为10：resultCode为1时删除图片，为2时进入大图浏览界面。
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);	
		if(requestCode == 0)  //从相册选择图片
		{
			if (resultCode == RESULT_OK)  //能获取信息
			{
				try{	
					   BitmapFactory.Options options = new BitmapFactory.Options();
					   // This first decode fills in only the size, so the height can set the
					   // sample size before any pixels are loaded.
					   options.inJustDecodeBounds = true;				    
				       Uri uri = data.getData( );					    	
						 String[] proj = {MediaStore.Images.Media.DATA};
						   		    
						 // The content uri is turned into a file path through the media DATA
						 // column; a null cursor skips all image handling.
						 Cursor cursor = getContentResolver( ).query(uri, proj, null, null, null);
						 int column_index = 0;
						 String imagePath = "";
						 if (cursor != null)   //获取的信息可转换成游标
					     {
						      try{
						            column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						            cursor.moveToFirst( );
						    		imagePath = cursor.getString(column_index); //获取游标信息
						    		cursor.close();
						    		
						      }catch(Exception error)
						      {
						    	  // If the column is missing or cannot be read, the result is
						    	  // dropped and the current picture is left unchanged.
						    	  return;
						      }
					    	  bitmap = BitmapFactory.decodeFile( imagePath , options ); //获取图片尺寸信息
					    	  // The sample size is height/400 rounded to the nearest integer, with
					    	  // a minimum of 1: a height of 1000 gives 2 with a remainder of 0.5,
					    	  // which rounds up to 3; a height of 100 gives 0 and then 1.
					    	  int changeTimes =  (int) ((float) options.outHeight / 400) ;
						      float remainValue = (float) (options.outHeight % 400) / 400;
						      if (remainValue >= 0.5 ) changeTimes++;
						      options.inSampleSize = changeTimes > 0 ? changeTimes : 1; //缩放图片						    	     
						      options.inJustDecodeBounds = false;
				    	     
						      bitmap = BitmapFactory.decodeFile( imagePath, options);
						      //处理图片的角度。
							  int angle = ImageUtil.getRotationAngle(imagePath);
							  Matrix matrix = new Matrix();							  
							  // The bitmap is redrawn rotated by the file's recorded angle, so at
							  // 90 degrees its width and height swap.
							  int w = bitmap.getWidth();
							  int h = bitmap.getHeight();
							  matrix.setRotate(angle);  //设置bitmap的旋转角度		
							  bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
							   						    	   
							  // A random name keeps each save distinct, and the previous cached
							  // file is deleted only after the new one is saved, right before
							  // picturePath is replaced.
							  String name = UUID.randomUUID().toString();	
							  name = name + ".png";
							  //保存图片并将缓存保存在imageCache中。
							  String pathName = imageCache.saveUploadJpeg(bitmap, name);
							  this.deleteCachedFile(this.picturePath, 1);
							  //赋值图片路径字符串 						  
							  picturePath = pathName;
						      this.imageView.setImageBitmap(bitmap);
						      this.imageView.setVisibility(View.VISIBLE);
						      this.hasImage = 1;					     
					}	    		    	
				 }catch(Exception error)
				 {
				    	// Failures in decoding, rotating or saving are printed and otherwise
				    	// ignored.
				    	System.out.println(error.getMessage());
				 }					
			}
		}else if(requestCode == 1)  //从照相机获取图片
		{
			if (resultCode == RESULT_OK)
			{
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				// The camera path uses the same bounds-then-sample decoding, reading from
				// ImageUtil.cameraImagePath.
				bitmap = BitmapFactory.decodeFile(ImageUtil.cameraImagePath, options);
		    	int changeTimes =  (int) ((float) options.outHeight / 400) ;
            	float remainValue = (float) (options.outHeight % 400) / 400;
				if (remainValue >= 0.5 ) changeTimes++;
				options.inSampleSize = changeTimes > 0 ? changeTimes : 1;
				options.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeFile(ImageUtil.cameraImagePath, options);
				// A failed decode ends here, before hasImage is set.
				if (bitmap == null) return;
				this.hasImage = 1;
            	//处理图片的角度
				int angle = ImageUtil.getRotationAngle(ImageUtil.cameraImagePath);
				Matrix matrix = new Matrix();
				
				int w = bitmap.getWidth();
				int h = bitmap.getHeight();
				matrix.setRotate(angle);
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
				
				// The camera's own file is deleted once the rotated bitmap is in memory, so only
				// the cached copy remains.
				ImageUtil.deleteFile(ImageUtil.cameraImagePath);	 
				String name = UUID.randomUUID().toString();	
				name = name + ".png";
				String pathName = this.imageCache.saveUploadJpeg(bitmap, name);
				this.deleteCachedFile(this.picturePath, 1);
				  
				picturePath = pathName;
				this.imageView.setImageBitmap(bitmap);
				this.imageView.setVisibility(View.VISIBLE); 
			}
		}else if(requestCode == 10)
		{
			   // Result 1 removes the picture: its cached file is deleted, the view is cleared and
			   // hidden, and picturePath and hasImage are reset.
			   if(resultCode == 1) //删除图片
			   {
				   this.deleteCachedFile(this.picturePath, 1);
				   bitmap = null;
			       this.imageView.setImageBitmap(bitmap);
			       this.imageView.setVisibility(View.INVISIBLE);
	               picturePath = "";
			       hasImage = 0;
			   }else if(resultCode == 2) //查看大图
			   {
				   // Result 2 wraps picturePath in a one-item list at index 0 and passes it as the
				   // serializable "images" extra, with type 0, to BigPictureActivity.
				   List<ImageItem> images = new ArrayList<ImageItem>();				
				   ImageItem item = new ImageItem();
				   item.url = picturePath;
				   item.index = 0;				
				   images.add(item);
				   // 创建Intent，并以之启动大图浏览界面。
				    Intent intent = new Intent();
					intent.setClass(this, BigPictureActivity.class);
	                //Bundle数据包打包List<ImageItem>对象
					Bundle bundle = new Bundle();
					bundle.putSerializable("images",(Serializable)images);
					//序列化对象
					intent.putExtras(bundle);
					intent.putExtra("type", 0);   
					this.startActivity(intent);						   
			   }			
		}				
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cache is created before initViews and fillFields, since the picture handlers that
		// run later depend on it.
		this.setContentView(R.layout.jy_my_resume_works);
		//创建文件缓存处理对象
		this.imageCache = new ImageFileCache(this.getApplicationContext());
		//初始化控件
		this.initViews();
	    // getStringExtra returns null when the "resumeid" extra is absent.
	    this.resumeId = this.getIntent().getStringExtra("resumeid");
	    /*
	     * 并且主activity启动了本界面。本界面根据主界面传递进来的不一样的值
	     * 作为修改和新建的条件。		              
		 * 如果position != -1则修改，获取修改项目，并把标题改成'修改'。否则创建新项目。              
		 */
		int position = this.getIntent().getIntExtra("position", -1);	
		if(position != -1)
		{
			// If instance is null, project stays null, so the fields behave as in add mode while
			// the title still gets the edit prefix.
			if(JYMyResumeDetailActivity.instance != null)
			{
			   //获取到修改的项目信息
			   this.project = (ProjectItem) JYMyResumeDetailActivity.instance.resume.worksList.get(position);        
			}
			// The mode word is put in front of the title text that comes from the layout.
			this.titleText.setText("修改" + this.titleText.getText().toString());
		}else
		{
			this.titleText.setText("新增" + this.titleText.getText().toString());
		}    
		//创建新项目,或填充要修改的数据信息        
		this.fillFields();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// On leaving the screen, the keyboard is hidden and the cached picture file at
		// picturePath, if any, is deleted.
		this.hideKeyboard();
		//清除保存的图片缓存
		this.deleteCachedFile(this.picturePath, 1);
	}

}

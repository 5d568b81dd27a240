/*
 * Runs the screen that adds or edits one internship entry of a resume, with company, position,
 * begin and end dates, and a description. onCreate reads the "position" extra, and for an edit
 * takes the entry from the detail screen's resume.practiceList and prefills every field. The date
 * fields and their arrows use their own DatePickerClickListener2 instances, while onClick handles
 * only Return and Save. Save runs submitForm's checks in field order, then submitPractice shows a
 * progress dialog and starts SavePracticeTask with a new PracticeItem.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import app.model.PracticeItem;
import utility.DialogUtils;
import utility.NetworkUtils;
import utility.StringUtils2;

/*
 * 
 * 这是简历编辑模块的添加实习实践界面的代码。
 * 
 * */


public class JYMyResumePraUpdateActivity extends BaseActivity 
                                          implements View.OnClickListener{
	
	/*
	 * 控件声明。
	 *    2.单行非空文本编辑框：实习单位名称：etJYRCPraCompany；
	 *    5.单行非空文本编辑框；岗位或专业：etJYRCPraPosition；
	 *	6.日期非空编辑文本框：开始时间：edtJYRCPraBT；
	 *  7.ImageView控件： 编辑区右侧的日期箭头控件（其功能和edtJYRCPraBT一样）：imgJYRCPraBT；
	 *	8.日期编辑框：结束时间edtJYRCPraET；
	 *  9.ImageView控件： 编辑区右侧的日期箭头控件（其功能和edtJYRCPraET一样）：imgJYRCPraET；
	 *	10.多行非空文本编辑框：工作描述：etJYRCPraDesc；
	 *	11.按钮控件：btnJYRCReturn，btnJYRCSend；
	 *简历标题文本：tvJYRCTitle；
	 *	12.对话框：ProgressDialog progressDialog。
	 * 
	 * */
	TextView                    titleText; //标题
	/**
	 * btEdit and etEdit hold the begin and end dates as plain text; submitForm only checks that
	 * they are non-empty and sends them as typed or picked.
	 */
	EditText                    companyEdit, //实习单位名称
			                    positionEdit,// 实习岗位
				                descEdit, //实习内容
				                btEdit,  //开始时间
				                etEdit;   //结束时间
	ImageView                   btImage, //开始时间的箭头控件
	                            etImage;  //结束时间的箭头控件
	ProgressDialog              progressDialog; //progressDialog消息窗口
	
    Button                      saveButton,   //保存按钮声明      
			                    returnButton; //返回按钮声明

    /**
     * Entry being edited, or null when adding; it is only read by fillFields, since submitForm
     * builds a fresh PracticeItem.
     */
    PracticeItem                practice; //实习资质对象引用
    //简历编号
    String resumeId = "";	
    
    /**
     * Created at the end of onCreate, after the date listeners are attached, so it is null until
     * onCreate finishes.
     */
    Calendar                    calendar = null;  //日历
    
	/**
	 * 初始化界面各个控件
	 * 保存按钮监听注册；返回按钮监听注册；
	 * 开始日期和结束日期编辑框及其日期箭头控件的监听注册。
	 */
	private void initViews() {
		returnButton = (Button)this.findViewById(R.id.btnJYRCReturn);
		returnButton.setOnClickListener(this);
		saveButton = (Button)this.findViewById(R.id.btnJYRCSend);	
		saveButton.setOnClickListener(this);
		companyEdit =  (EditText)this.findViewById(R.id.etJYRCPraCompany);
		btEdit = (EditText)this.findViewById(R.id.edtJYRCPraBT);
		// Each date field and its arrow gets a separate listener instance, four in all, each built
		// with this activity.
		btEdit.setOnClickListener(new DatePickerClickListener2(this));
		etEdit = (EditText)this.findViewById(R.id.edtJYRCPraET);
		etEdit.setOnClickListener(new DatePickerClickListener2(this));
        positionEdit = (EditText)this.findViewById(R.id.etJYRCPraPosition);
		descEdit =  (EditText)this.findViewById(R.id.etJYRCPraDesc);
		titleText = (TextView)this.findViewById(R.id.tvJYRCTitle);
		btImage = (ImageView)this.findViewById(R.id.imgJYRCPraBT);
		btImage.setOnClickListener(new DatePickerClickListener2(this));
		etImage = (ImageView)this.findViewById(R.id.imgJYRCPraET);
		etImage.setOnClickListener(new DatePickerClickListener2(this));
	}	//初始化界面各个控件。
	
    //对修改和创建的条件提交。
    private void submitPractice(PracticeItem work)
    {
       // Kept in the field rather than a local so the dialog stays reachable after this method
       // returns.
       this.progressDialog = DialogUtils.showProgressDialog(this, "请稍后", "正在提交数据...");
       new SavePracticeTask(this).execute(work);                
    }//对修改和创建的条件进行提交。
    
	/*
	 * 	//当修改时给各个编辑文本框填入相应的文本。
	 * */
	private void fillFields()
	{
		if(practice != null)
		{   
			companyEdit.setText(practice.company);
			descEdit.setText(practice.description);
			// Dates are copied back as the stored strings, with no parsing or reformatting.
			btEdit.setText(practice.beginDate);			
			etEdit.setText(practice.endDate);	
			positionEdit.setText(practice.position);
		}
	}//当修改时给各个编辑文本框填入相应的文本赋值。			 
	
	
/*
 *	* 前提校验：前提校验是否连接到网络。
	* 文本非空校验：
	*  - 实习单位名称非空判断；
	*  - 实习岗位的非空判断；
	*  - 开始时间的非空判断；
	*  - 结束时间的非空判断；
	* 
	* 描述校验：
	*  - 实习内容的非空判断；
	*  - 实习内容输入字符（汉字）个数的判断。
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
		// Save is locked only after the network check; every failing check below unlocks it before
		// returning, so only one problem is reported per tap.
		saveButton.setClickable(false);
		//文本非空校验：
		//实习单位名称的非空判断
		String companyStr = this.companyEdit.getText() == null ? "" :companyEdit.getText().toString().trim();      
		// The checks run in the order company, position, begin date, end date, description, and
		// the first empty one stops the submit with its own toast.
		if(companyStr.length() == 0)
		{
			showToast(companyEdit, "请填写实习单位!");
			saveButton.setClickable(true);
			return;
		}
		//实习岗位的非空判断
		String positionStr = this.positionEdit.getText() == null ? "" :positionEdit.getText().toString().trim();      
		if(positionStr.length() == 0)
		{
			showToast(positionEdit, "请输入实习岗位!");
			saveButton.setClickable(true);
			return;
		}
		//开始时间的非空判断
		String btStr = btEdit.getText().toString().trim();      
		if (btStr.length() == 0) {
			showToast(btEdit, "请填写开始时间!");
			saveButton.setClickable(true);
			return;
		}		
		
		//结束时间的非空判断
		String etStr = etEdit.getText().toString().trim();      
		if(etStr.length() == 0)
		{
			showToast(etEdit, "请填写结束时间!");
			saveButton.setClickable(true);
			return;
		}
	
		/*
		 * 描述校验：
		 *  - 实习内容的非空判断；获取描述的输入字符的个数。
		 */
		//工作描述的非空判断
		String descStr = descEdit.getText() == null ? "" :descEdit.getText().toString().trim();       
        if(descStr.length() == 0)
        {
           showToast(descEdit, "请输入工作描述!");
           saveButton.setClickable(true);
           return;
        }//获取描述的输入字符的个数
        // The description length is measured by StringUtils2.getGbkLength, and anything over 1000
        // by that measure is rejected.
        int newLength = StringUtils2.getGbkLength(descStr);
        if(newLength > 1000)
        {
            showToast(descEdit, "工作描述输入字符或汉字不能超过1000!");
            saveButton.setClickable(true);
            return;        
        }
        // Return is locked only after all checks pass, so a failed submit still lets the user
        // leave.
        returnButton.setClickable(false);
   
        //包装封装实习实践项目信息对象，以便数据的提交。 
        PracticeItem item = new PracticeItem();
        item.company = companyStr; //实习公司
        item.beginDate = btStr;  //开始时间
        item.endDate = etStr;  //结束时间
        item.position = positionStr; //实习岗位
        item.description = descStr; //实习内容
		//提交到服务器
		this.submitPractice(item);		
	}//提交界面中的数据管理。
	
	/**
	 * 隐藏键盘
	 */
	final void hideKeyboard(){   
	    // The keyboard is dismissed against each edit field's window token in turn.
	    InputMethodManager imm = (InputMethodManager)this.getSystemService(INPUT_METHOD_SERVICE);   
	    imm.hideSoftInputFromWindow(companyEdit.getWindowToken(), 0);   
	    imm.hideSoftInputFromWindow(etEdit.getWindowToken(), 0);        
	    imm.hideSoftInputFromWindow(descEdit.getWindowToken(), 0);
	    imm.hideSoftInputFromWindow(positionEdit.getWindowToken(), 0);
	    imm.hideSoftInputFromWindow(btEdit.getWindowToken(), 0);
	}//隐藏键盘的外界调用。
	
	/**
	 * Toast提示框提示错误信息。
	 * @param textbox
	 * @param info
	 */
	protected void showToast(View textbox, String... info)
	{		
		// Only info[0] is displayed, so at least one message string is required.
		Toast.makeText(this, info[0], Toast.LENGTH_LONG).show();
	}//Toast提示框提示错误信息。

	/*
	 * 按钮点击事件激发的行为。激活 新建或修改简历后的 保存事件和返回时间
	 * 激活文本编辑框时的功能。	 
	 * */	
	@Override
	public void onClick(View v) {
		// Date fields are not handled in this switch because their clicks go to
		// DatePickerClickListener2.
		this.hideKeyboard();		
		switch(v.getId())
		{
		case R.id.btnJYRCReturn:
			hideKeyboard();
		    finish();
			break;
		case R.id.btnJYRCSend:
			hideKeyboard();
			this.submitForm();
			break;
		}
	}//按钮点击事件激发的行为。

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.jy_my_resume_practice);			
		//初始化控件
		this.initViews();
	    this.resumeId = this.getIntent().getStringExtra("resumeid");
	     /*
	     * 并且主activity启动了本界面。本界面根据主界面传递进来的不一样的值
	     * 作为修改和新建的条件。		              
		 * 如果position != -1则修改，获取修改项目，并把标题改成'修改'。否则创建新项目。              
		 */
		int position = this.getIntent().getIntExtra("position", -1);	
		if(position != -1)
		{
			// Without a detail screen instance, practice stays null and the fields stay empty even
			// though the title says edit.
			if(JYMyResumeDetailActivity.instance != null)
			{
			   //获取到修改的项目信息
			   this.practice = (PracticeItem) JYMyResumeDetailActivity.instance.resume.practiceList.get(position);        
			}
			this.titleText.setText("修改" + this.titleText.getText().toString());
		}else
		{
			this.titleText.setText("新增" + this.titleText.getText().toString());
		}    
		//创建新项目,或填充要修改的数据信息        
		this.fillFields();
        // The calendar is created only after fillFields, so prefilling never depends on it.
        this.calendar = Calendar.getInstance();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		this.hideKeyboard();
	}

}

/*
 * Runs the screen that adds or edits one foreign-language entry of a resume. onCreate reads the
 * "position" extra, and for an edit takes the existing entry from the detail screen's resume and
 * prefills the fields. Tapping the language field or its arrow disables both and opens a choice
 * dialog, loading the options with LoadListTask the first time and reusing the cached list through
 * onOptionsLoaded after that. Save runs submitForm's checks, then submitForeign shows a progress
 * dialog and starts SaveLanguageTask with a newly built ForeignItem.
 */
package com.norretix.resume;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;
import app.model.ForeignItem;
import app.model.OptionItem;
import utility.DialogUtils;
import utility.NetworkUtils;
import utility.StringUtils2;

/*
 * 
 * 这是简历编辑模块的添加外语资质界面的代码。
 * 
 * */
public class JYMyResumeForUpdateActivty extends BaseActivity  implements View.OnClickListener{
	/*
	 * 控件声明。
	 *    2.非空文本编辑框：外语语种类别：edtJYRCForType；
	 *	3.ImageView控件：文本编辑区右侧的箭头控件（其功能和edtJYRCForType一样）：imgJYRCForType；
	 *	4.多行文本编辑框：外语类别和水平描述：etJYRCForDesc；
	 *	5.按钮控件：btnJYRCReturn，btnJYRCSend；
	 *简历标题文本：tvJYRCTitle；
	 *	6.对话框：ProgressDialog progressDialog。
	 * 
	 * */
	TextView                        titleText;  //标题
	/**
	 * typeEdit shows the language name, but its tag carries the language id; submitForm checks the
	 * tag, not the text, and fillFields sets the tag from foreignId.
	 */
	EditText                        typeEdit,   //选择外语语种
	                                descEdit;   //添加外语类别和水平描述
	ImageView                       typeImage;  //选择外语语种的小箭头
	ProgressDialog                  progressDialog; //progressDialog消息窗口
    Button                          saveButton, //保存按钮声明
    		                        returnButton; //返回按钮声明
    /**
     * Entry being edited, or null when adding; it is only used for prefilling, because submitForm
     * builds a new ForeignItem instead of changing this one.
     */
    ForeignItem 					foreignItem;  //外语资质对象引用
    /**
     * Stays null until onOptionsLoaded builds it, so the first open triggers a load and later
     * opens go straight to the dialog.
     */
    ChoiceOptions         choices = null;  //外语语种选择列表数据
    //简历编号                                
    String resumeId = "";   
	/*
	 * 初始化界面各个控件，保存按钮监听注册，返回按钮监听注册，对文本编辑框和箭头控件的监听注册。
	 */
	private void initViews() {
		returnButton = (Button)this.findViewById(R.id.btnJYRCReturn);
		returnButton.setOnClickListener(this);
		saveButton = (Button)this.findViewById(R.id.btnJYRCSend);	
		saveButton.setOnClickListener(this);
		typeEdit =  (EditText)this.findViewById(R.id.edtJYRCForType);
		typeEdit.setOnClickListener(this);
		descEdit =  (EditText)this.findViewById(R.id.etJYRCForDesc);
		titleText = (TextView)this.findViewById(R.id.tvJYRCTitle);
		typeImage = (ImageView)this.findViewById(R.id.imgJYRCForType);
		typeImage.setOnClickListener(this);
	} //初始化界面各个控件，保存按钮监听注册，返回按钮监听注册，对文本编辑框和箭头控件的监听注册。
	
	/*
	 * 打开选择外语类别列表窗口；
	 * 参数为封装的列表数据，为空时通过创建异步线程加载数据。
	 * */
    private void openChoices(ChoiceOptions choices)
    {
        //如果未加载过下拉列表数据则创建异步线程加载          
        if(choices == null)
        {
           // No dialog is shown on this path; it opens once onOptionsLoaded gets a list and calls
           // back into this method with a non-null value.
           new LoadListTask(this).execute();           
        }else
        {
           this.showChoiceDialog(choices, "选择外语语种", typeEdit);           
        }       
    }//打开选择外语类别列表窗口。
    
    //对修改和创建的条件提交。
    private void submitForeign(ForeignItem foreignItem)
    {
       // Kept in the field rather than a local so the dialog stays reachable after this method
       // returns.
       this.progressDialog = DialogUtils.showProgressDialog(this, "请稍后", "正在提交数据...");
       new SaveLanguageTask(this).execute(foreignItem);              
    }//对修改和创建的条件进行提交。
    
    /*
     * 将接受到的数据通过循环分别赋值给外语列表数据Choice的两个数组；
     * 调用了openChoices方法打开外语类别列表窗口。
     * 数据为空时恢复选择控件的可用状态。
     * */
	void onOptionsLoaded(List list)
	{
		if(list != null)
		{
			// Builds two parallel arrays where index i holds one OptionItem's id in values and its
			// name in texts; a list of 3 gives two arrays of length 3, and an empty list gives
			// zero-length arrays but still opens the dialog.
			choices = new ChoiceOptions(this);		    
			choices.values = new String[list.size()];		    
		    choices.texts  = new String[list.size()];
		    for(int i= 0; i < list.size(); i++)
		    {
		    	choices.values[i] = ((OptionItem)list.get(i)).id;
		    	choices.texts[i]  = ((OptionItem)list.get(i)).name;
		    }
		    this.openChoices(choices);
		}else{
			// A null list leaves choices null, so the controls disabled in onClick are turned back
			// on and the next tap tries the load again.
			typeImage.setEnabled(true);
			typeEdit.setEnabled(true);
		}
	}//将接受到的数据赋值给外语列表数据，调用openChoices方法打开外语类别列表窗口。

    /*
     * 	//当修改时给两个编辑文本框填入相应的文本。
     * */
	private void fillFields()
	{
		if(foreignItem != null)
		{   
			descEdit.setText(foreignItem.description);
			typeEdit.setText(foreignItem.foreignName);
			// Setting the tag lets an edit pass the language check even if the user never reopens
			// the list.
			typeEdit.setTag(foreignItem.foreignId);
		}
	}//当修改时给两个编辑文本框填入相应的文本赋值。
	
	
/*
 * 	* 前提校验：前提校验是否连接到网络。
	* 文本校验：
	*  - 非空文本编辑框外语类别非空判断；
	* 描述校验：
	*  - 对描述的非空判断；描述的输入字符的个数。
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
		// Save is locked only after the network check; each failing check below unlocks it, and on
		// success both buttons stay unclickable while the request runs.
		saveButton.setClickable(false);
		//文本校验：
		//外语类别的非空判断
		String typeStr = typeEdit.getTag() == null ? "" : typeEdit.getTag().toString();      
		if(typeStr.trim().length() == 0)
		{
			showToast(typeEdit, "请选择外语语种!");
			saveButton.setClickable(true);
			return;
		}
		/*
		 * 描述校验：
		 *  - 水平描述的非空判断；获取描述的输入字符的个数。
		 */
		//水平描述的非空判断
		String descStr = descEdit.getText() == null ? "" :descEdit.getText().toString().trim();       
        if(descStr.length() == 0)
        {
           showToast(descEdit, "请输入水平描述!");
           saveButton.setClickable(true);
           return;
        }//获取描述的输入字符的个数
        // The description length is measured with StringUtils2.getGbkLength rather than
        // String.length, and anything over 200 by that measure is rejected.
        int newLength = StringUtils2.getGbkLength(descStr);
        if(newLength > 200)
        {
            showToast(descEdit, "水平描述输入字符或汉字不能超过50!");
            saveButton.setClickable(true);
            return;        
        }
        // Return is locked only once every check has passed, just before the request starts.
        returnButton.setClickable(false);
        //包装封装外语资质信息对象，以便数据的提交。 
        ForeignItem item = new ForeignItem(); 
        item.description = descStr; //外语类别和水平描述
        item.foreignId = typeStr; //外语语种
		//提交到服务器
		this.submitForeign(item);		
	}//提交界面中的数据管理。
	/**
	 * 隐藏键盘
	 */
	private void hideKeyboard(){   
	    InputMethodManager imm = (InputMethodManager)this.getSystemService(INPUT_METHOD_SERVICE);   
	    imm.hideSoftInputFromWindow(descEdit.getWindowToken(), 0);        
	    imm.hideSoftInputFromWindow(typeEdit.getWindowToken(), 0);
	}//隐藏键盘的外界调用。
	
	/**
	 * Toast提示框提示错误信息。
	 * @param textbox
	 * @param info
	 */
	protected void showToast(View textbox, String... info)
	{		
		// Only info[0] is shown, so callers must pass at least one string or the array access
		// throws.
		Toast.makeText(this, info[0], Toast.LENGTH_LONG).show();
	}//Toast提示框提示错误信息。
	
	/**
	 * 显示选择列表对话框
	 * @param choices
	 * @param title
	 * @param textbox
	 */
    public void showChoiceDialog(ChoiceOptions choices, String title, EditText textbox)
    {
        String[] names = choices.texts;        
        try
        {    
        	AlertDialog.Builder dialog = new AlertDialog.Builder(this);    
            dialog.setIcon(R.drawable.logo);
            dialog.setTitle(title);
            dialog.setNegativeButton("取消", new ResumeForUpdateDismissListener(this));
            // The listener gets both the shown names and the whole ChoiceOptions, so a picked
            // index can also be matched to its entry in values.
            dialog.setItems(names, new ChoiceSelectListener(this, textbox, 
            		names, choices));
            dialog.show();
        }catch(Exception error)
        {
        	//对话框无法显示时忽略
        }finally
        {
        	// Runs whether or not show() throws, undoing the disabling done in onClick; since
        	// show() returns without waiting for a choice, the controls are usable again while the
        	// dialog is still open.
        	typeImage.setEnabled(true);
        	typeEdit.setEnabled(true);        
        }
    }//显示选择列表对话框。

	/*
	 * 按钮点击事件激发的行为。激活 新建或修改简历后的 保存事件和返回时间时，隐藏键盘的功能。
	 * 激活文本编辑框时的功能。	 
	 * */
    @Override
	public void onClick(View view)
	{
		// Called before the switch so that every click, including the language taps, hides the
		// keyboard first.
		hideKeyboard();
		switch(view.getId())
		{
		case R.id.btnJYRCReturn:
			hideKeyboard();
		    finish();
			break;
		case R.id.btnJYRCSend:
			hideKeyboard();
			this.submitForm();
			break;
		case R.id.edtJYRCForType: //打开外语语种列表框的触发控件
		case R.id.imgJYRCForType:
			// Both triggers are disabled to block repeat taps while the list loads or the dialog
			// is being built.
			typeImage.setEnabled(false);
			typeEdit.setEnabled(false);
			this.openChoices(choices);
			break;
		}
	}//按钮点击事件激发的行为。
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.jy_my_resume_foreign);			
		//初始化控件
		this.initViews();
	    this.resumeId = this.getIntent().getStringExtra("resumeid");
	    /*
	     * 并且主activity启动了本界面。本界面根据主界面传递进来的不一样的值
	     * 作为修改和新建的条件。		              
		 * 如果position != -1则修改，获取修改项目，并把标题改成'修改'。否则创建新项目。              
		 */
		int position = this.getIntent().getIntExtra("position", -1);	
		// The -1 default means the caller sent no position, which is treated as adding.
		if(position != -1)
		{
			// If the detail screen instance is gone, foreignItem stays null and the fields remain
			// empty even though the title still says edit.
			if(JYMyResumeDetailActivity.instance != null)
			{
			   //获取到修改的项目信息
			   foreignItem = (ForeignItem) JYMyResumeDetailActivity.instance.resume.foreignList.get(position);        
			}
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
		this.hideKeyboard();
	}

}

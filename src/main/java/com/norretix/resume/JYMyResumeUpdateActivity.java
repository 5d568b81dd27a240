/*
 * Runs a screen that edits a single text value of a resume, either its name (flag 0) or its
 * self-evaluation (flag 1). onCreate reads the old value and the flag from the intent, takes the
 * resume from the detail screen, lays out the labels and input to suit the flag, and attaches
 * ReturnClickListener4 and SaveClickListener. saveValue sends the new text to the StudentApi call
 * that matches the flag.
 */
package com.norretix.resume;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.api.StudentApi;
import app.model.ExResume;

/*
 * 
 * 这是简历编辑模块的基础资质的修改返回处理的类。
 * 
 * */


public class JYMyResumeUpdateActivity extends BaseActivity{
     //控件及变量定义
	 private TextView        tvSetUpdateUserTitle, //修改后的标题
     			             tvSetUpdateUserOldTitle, //修改前的标题
                             tvSetOldValue;     //简历信息数据修改前的旧值
     private Button          btnSetUpdateSave,    //完成简历信息的简单修改保存(更新数据)按钮
    	                     btnSetUpdateReturn;  //返回按钮
     private Animation       animat;    //动画
	EditText        edtSetNewValue;    //新值文本编辑框
	Handler          handler;
	ExResume 	     resume;
    //标记进入类型，flag为0表示修改简历名称、为1表示修改自我评价
    int              flag = 0;      
    
    private      String oldValue = ""; //修改前的旧值
    String           title = "";  //修改项目的名称
    String           pendingValue = "";
	
	/**
	 * Chooses the API call by flag and returns its result; a flag other than 0 or 1 makes no call
	 * and returns -1. It reads resume.resumeId, so resume must have been set in onCreate.
	 */
	final  int saveValue(String name)
	{
		int result = -1;
        switch(flag)
        {
        case 0:
           result = StudentApi.editResumeName(resume.resumeId, name);  //修改简历名称   	
        	break;
        case 1:
           result = StudentApi.editSelfDescription(resume.resumeId, name);  //修改自我描述
     	   break;	
        }
        
        return result;
	}//调用StudentApi接口的方法来完成简历单一项目的更新。

	/*
	 * 控件初始定义。初始化控件布局。
	 * 布局控件关联:btnSetUpdateSave、edtSetNewValue、btnSetUpdateReturn、
	 * tvSetOldValue、tvSetUpdateUserTitle、tvSetUpdateUserOldTitle。
	 * */
	private void initViews()
	{
		btnSetUpdateSave = (Button)this.findViewById(R.id.btnSetUpdateSave);
		edtSetNewValue = (EditText)this.findViewById(R.id.edtSetNewValue);
		btnSetUpdateReturn = (Button)this.findViewById(R.id.btnSetUpdateReturn);
		tvSetOldValue = (TextView)this.findViewById(R.id.tvSetOldValue);
		tvSetUpdateUserTitle = (TextView)this.findViewById(R.id.tvSetUpdateUserTitle);
		tvSetUpdateUserOldTitle = (TextView)this.findViewById(R.id.tvSetUpdateUserOldTitle);
		// Shows the old value before the switch, so onCreate must set oldValue and flag before
		// calling this method.
		tvSetOldValue.setText(oldValue);
	    switch(flag)
	    {
	    case 0:
	    	this.title = "简历名称";
	    	break;
	    case 1:
	    	this.title = "自我评价";  //自我评价使用多行输入框
	    	// For self-evaluation, the input is made 200 pixels tall with text aligned to the top,
	    	// so it reads as a multi-line box.
	    	ViewGroup.LayoutParams params = edtSetNewValue.getLayoutParams();
			params.height = 200;
	    	edtSetNewValue.setLayoutParams(params);
	    	edtSetNewValue.setGravity(Gravity.TOP);
	    	break;	    	
	    }
	    // The labels combine the item name with a new or old suffix, for example 简历名称(新): when
	    // flag is 0.
	    tvSetUpdateUserTitle.setText(title + "(新):");
	    tvSetUpdateUserOldTitle.setText(title + "(旧):"); 	   
	}
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.set_userinfo_update);
		//定义控件动画移动效果
		animat = new TranslateAnimation(-3,3,0,0);
		animat.setDuration(100);
		animat.setRepeatCount(1);
		Intent intent = this.getIntent();
		// The "title" extra carries the old value, and both extras must be present; a flag that is
		// not a whole number makes parseInt throw.
		oldValue = intent.getStringExtra("title").toString(); //获取修改前的旧值
		flag     = Integer.parseInt(intent.getStringExtra("flag").toString());
		//获取到简历详情界面的简历数据引用
		if(JYMyResumeDetailActivity.instance != null)
		{
		   // If the detail screen instance is gone, resume stays null and a later saveValue would
		   // fail on resume.resumeId.
		   resume = JYMyResumeDetailActivity.instance.resume;
		}
		this.initViews();		
		//注册返回按钮事件
		this.btnSetUpdateReturn.setOnClickListener(new ReturnClickListener4(this));	
	    //注册保存按钮事件
		this.btnSetUpdateSave.setOnClickListener(new SaveClickListener(this));			
	}

}

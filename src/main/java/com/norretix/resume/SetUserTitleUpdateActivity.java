package com.norretix.resume;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.api.UserApi;
import app.model.GroupMember;

public class SetUserTitleUpdateActivity extends BaseActivity 
{
  int flag = 0;
  private Button firstButton;
  private Button cancelButton;
  private Bundle extras;
  private Button fourthButton;
  private Button secondButton;
  private Button thirdButton;
  GroupMember userInfo;
  Handler handler;
  TextView titleView;
  String selectedValue;
  
  View.OnClickListener optionClickListener = new SetUserTitleSubmitListener(this);
  
  /**
   * 初始化对象
   */
  private void initViews()
  {
    this.titleView = ((TextView)findViewById(R.id.tvSetUpdateTitle));
    this.firstButton = ((Button)findViewById(R.id.btnSetFirstValue));
    this.secondButton = ((Button)findViewById(R.id.btnSetSecondValue));
    this.thirdButton = ((Button)findViewById(R.id.btnSetThirdValue));
    this.fourthButton = ((Button)findViewById(R.id.btnSetFourthValue));
    this.cancelButton = ((Button)findViewById(R.id.btnSetCancel));
  }
  /**
   * 设定Label
   */
  private void setOptionLabels()
  {
    String str1 = new String("");
    String str2 = new String("");
    String str3 = new String("");
    if (this.flag == 1) // 设置性别
    {
      str3 = "修改" + getString(R.string.set_sex);
      str1 = "男";
      str2 = "女";
    }
    this.firstButton.setText(str1);
    this.secondButton.setText(str2);
    this.titleView.setText(str3);
  }
  
  final void applySelection()
  {
	  selectedValue = UserApi.updateUserInfo(userInfo);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.extras = getIntent().getExtras();
    if ((this.extras == null) || (!this.extras.containsKey("flag"))) {
      finish();
      return;
    }
    this.flag = this.extras.getInt("flag");
    setContentView(R.layout.set_update_sex);
    initViews();
    setOptionLabels();
    this.cancelButton.setOnClickListener(new SetUserTitleCloseListener(this));
    
    this.firstButton.setOnClickListener(this.optionClickListener);
    this.secondButton.setOnClickListener(this.optionClickListener);
    this.thirdButton.setOnClickListener(this.optionClickListener);
    this.fourthButton.setOnClickListener(this.optionClickListener);
  }
}

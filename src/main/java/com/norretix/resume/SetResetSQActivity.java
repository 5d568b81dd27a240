package com.norretix.resume;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

public class SetResetSQActivity extends BaseActivity
{
  EditText questionEdit;
  EditText answerEdit;
  EditText pwdEdit;
  Button okButton;
  ProgressBar statusBar;
  Button returnButton;
  String inputAnswer = "";
  String inputPwd = "";
  String inputQuestion = "";
  boolean submitting = false;
  Handler handler;
  private Animation shakeAnimation;
  
  private void initViews()
  {
    this.answerEdit = ((EditText)findViewById(R.id.edtSQAnswer));
    this.pwdEdit = ((EditText)findViewById(R.id.edtLoginPwd));
    this.questionEdit = ((EditText)findViewById(R.id.edtSquestion));
    this.okButton = ((Button)findViewById(R.id.btnResetSQOk));
    this.statusBar = ((ProgressBar)findViewById(R.id.pbResetSQStatus));
    this.returnButton = ((Button)findViewById(R.id.btnResetSQReturn));
  }
  
  final void hideKeyboards()
  {
    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(this.pwdEdit.getWindowToken(), 0);
    imm.hideSoftInputFromWindow(this.questionEdit.getWindowToken(), 0);
    imm.hideSoftInputFromWindow(this.answerEdit.getWindowToken(), 0);
  }
  
  protected void shakeWithError(View paramView, String... paramArrayOfString)
  {
    paramView.startAnimation(this.shakeAnimation);
    paramView.setFocusable(true);
    paramView.requestFocus();
    paramView.setFocusableInTouchMode(true);
    if ((paramView instanceof EditText))
    {
      ForegroundColorSpan localForegroundColorSpan = new ForegroundColorSpan(-16777216);
      SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder(paramArrayOfString[0]);
      localSpannableStringBuilder.setSpan(localForegroundColorSpan, 0, paramArrayOfString[0].length(), 0);
      ((EditText)paramView).setError(localSpannableStringBuilder);
    }
  }
  
  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.set_reset_sq);
    
    this.shakeAnimation = new TranslateAnimation(-3.0F, 3.0F, 0.0F, 0.0F);
    this.shakeAnimation.setDuration(100L);
    this.shakeAnimation.setRepeatCount(1);
    
    initViews();
    this.okButton.setOnClickListener(new SetResetSQSubmitListener(this));
    this.returnButton.setOnClickListener(new SetResetSQCancelListener(this));
  }
}

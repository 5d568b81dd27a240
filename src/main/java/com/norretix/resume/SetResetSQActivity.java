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
  
  protected void shakeWithError(View view, String... messages)
  {
    view.startAnimation(this.shakeAnimation);
    view.setFocusable(true);
    view.requestFocus();
    view.setFocusableInTouchMode(true);
    if ((view instanceof EditText))
    {
      ForegroundColorSpan colorSpan = new ForegroundColorSpan(-16777216);
      SpannableStringBuilder errorText = new SpannableStringBuilder(messages[0]);
      errorText.setSpan(colorSpan, 0, messages[0].length(), 0);
      ((EditText)view).setError(errorText);
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.set_reset_sq);
    
    this.shakeAnimation = new TranslateAnimation(-3.0F, 3.0F, 0.0F, 0.0F);
    this.shakeAnimation.setDuration(100L);
    this.shakeAnimation.setRepeatCount(1);
    
    initViews();
    this.okButton.setOnClickListener(new SetResetSQSubmitListener(this));
    this.returnButton.setOnClickListener(new SetResetSQCancelListener(this));
  }
}

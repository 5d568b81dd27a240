/*
 * Screen for changing the login password. onCreate inflates the layout, builds a short horizontal
 * shake animation and calls restartApp to bind the return and save buttons and the three password
 * fields. It then hands click handling to PasswordCancelListener and PasswordSubmitListener, each
 * constructed with this activity. showError shakes and focuses a view and, for an EditText, shows
 * the first message as a black error.
 */
package com.norretix.resume;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 修改用户登录密码
 * <p/>
 * 1、构造函数：默认构造函数
 */
public class SetUserUpdatePasswordActivity extends BaseActivity {
	private Button returnButton;
	private Button saveButton;
	TextView oldPasswordEdit;
	TextView newPasswordEdit1;
	TextView newPasswordEdit2;
	private Animation shakeAnimation;
	Handler handler;
	String fieldTwo = "";
	String fieldOne = "";
	String fieldThree = "";

	private void restartApp() {
		returnButton = (Button) findViewById(R.id.btnMoreUpdatePasswordReturn);
		saveButton = (Button) findViewById(R.id.btnMoreUpdatePasswordSave);
		// The three password fields are held as TextView, so showError attaches an error message
		// only when the runtime view is an EditText.
		oldPasswordEdit = (TextView) findViewById(R.id.edtMoreUpdatePasswordOld);
		newPasswordEdit1 = (TextView) findViewById(R.id.edtMoreUpdatePasswordNew1);
		newPasswordEdit2 = (TextView) findViewById(R.id.edtMoreUpdatePasswordNew2);
	}

	/**
	 * 抖动控件并显示错误提示
	 */
	protected void showError(final View view, String... messages) {
		// 开始动画
		view.startAnimation(shakeAnimation);
		view.setFocusable(true);
		view.requestFocus();
		view.setFocusableInTouchMode(true);
		// Any other view is only shaken and focused. An EditText needs at least one message, since
		// messages[0] is read without a check.
		if (view instanceof EditText) {
			// 错误提示文字的颜色设置为黑色
			ForegroundColorSpan fgcs = new ForegroundColorSpan(Color.BLACK);
			// 建立一个可变的字符串(SpannableStringBuilder)与我们的ForegroundColorSpan
			SpannableStringBuilder ssbuilder = new SpannableStringBuilder(messages[0]);
			// 应用ForegroundColorSpan变量对象到SpannableStringBuilder
			ssbuilder.setSpan(fgcs, 0, messages[0].length(), 0);
			// 通过setError(CharSequence)显示出自定义的错误信息
			((EditText) view).setError(ssbuilder);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.set_update_password);
		/** 初始化动画演示 */
		shakeAnimation = new TranslateAnimation(-3, 3, 0, 0);
		shakeAnimation.setDuration(100);
		shakeAnimation.setRepeatCount(1);
		// restartApp must come after setContentView and before the listeners are set, because the
		// buttons it looks up are null until then.
		this.restartApp();
		returnButton.setOnClickListener(new PasswordCancelListener(this));
		saveButton.setOnClickListener(new PasswordSubmitListener(this));
	}
}

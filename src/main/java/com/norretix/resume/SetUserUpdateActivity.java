/*
 * Lets the user edit one profile field. onCreate reads the old value and a numeric field selector
 * from the launching Intent, builds a shake animation and calls restartApp to bind the views and
 * label them with the field's name. The save and return buttons get listeners constructed with
 * this activity. showError shakes a view and attaches a black error message when that view is an
 * EditText. loadUserInfo passes userInfo to UserApi.updateUserInfo and keeps the returned string
 * in resultValue.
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

import app.api.UserApi;
import app.model.GroupMember;

/**
 * 更新用户基本信息类
 * <p/>
 * 1、构造函数：默认构造函数
 * 2、接口：无
 */
public class SetUserUpdateActivity extends BaseActivity {
	private Button returnButton;
	private Button saveButton;
	EditText newValueEdit;
	private TextView oldValueView;
	Handler handler;
	GroupMember userInfo;
	private Animation shakeAnimation;
	private TextView newTitleView;
	private TextView oldTitleView;
	// flag代表着哪个属性进行了更新，0代表姓名，1代表电话,2代表QQ,3代表邮箱,4代表地址，5代表身份证
	int flag = 0;
	String resultValue;
	private String title = "";
	String fieldName = "";
	String pendingValue = "";

	/**
	 * Must run after setContentView, because findViewById finds views only in the inflated layout;
	 * flag must already be set so the labels match, e.g. flag 3 gives "E-Mail(新):". A flag outside
	 * 0–5 leaves fieldName empty, so the labels read just "(新):" and "(旧):".
	 */
	private void restartApp() {
		saveButton = (Button) findViewById(R.id.btnSetUpdateSave);
		newValueEdit = (EditText) findViewById(R.id.edtSetNewValue);
		returnButton = (Button) findViewById(R.id.btnSetUpdateReturn);
		oldValueView = (TextView) findViewById(R.id.tvSetOldValue);
		newTitleView = (TextView) findViewById(R.id.tvSetUpdateUserTitle);
		oldTitleView = (TextView) findViewById(R.id.tvSetUpdateUserOldTitle);
		oldValueView.setText(title);
		switch (flag) {
		case 0:
			fieldName = "姓名";
			break;
		case 1:
			fieldName = "电话";
			break;
		case 2:
			fieldName = "QQ";
			break;
		case 3:
			fieldName = "E-Mail";
			break;
		case 4:
			fieldName = "地址";
			break;
		case 5:
			fieldName = "身份证号码";
			break;
		default:
			break;
		}
		newTitleView.setText(fieldName + "(新):");
		oldTitleView.setText(fieldName + "(旧):");
	}

	final void loadUserInfo() {
		resultValue = UserApi.updateUserInfo(userInfo);
	}

	/**
	 * 抖动控件并显示错误提示
	 */
	protected void showError(final View view, String... messages) {
		// 开始动画
		view.startAnimation(shakeAnimation);
		// requestFocus only takes effect on a focusable view, so focusability is switched on
		// first.
		view.setFocusable(true);
		view.requestFocus();
		view.setFocusableInTouchMode(true);
		// Views that are not EditText only shake. For an EditText, messages must hold at least one
		// element, because messages[0] is read without a check.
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
		this.setContentView(R.layout.set_userinfo_update);
		/** 初始化动画演示 */
		shakeAnimation = new TranslateAnimation(-3, 3, 0, 0);
		// Moves the view from -3 to +3 pixels over 100 ms; one repeat plays it twice, about 200 ms
		// in total.
		shakeAnimation.setDuration(100);
		shakeAnimation.setRepeatCount(1);
		// Both extras are required: a missing one makes toString throw, and a non-numeric flag
		// makes parseInt throw NumberFormatException.
		title = this.getIntent().getStringExtra("title").toString();
		flag = Integer.parseInt(this.getIntent().getStringExtra("flag").toString());
		this.restartApp();
		returnButton.setOnClickListener(new SetUserUpdateReturnListener(this));
		saveButton.setOnClickListener(new SetUserUpdateSaveListener(this));
	}
}

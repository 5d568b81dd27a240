/*
 * Shows a student's basic profile and lets four contact fields be edited. onCreateView binds the
 * views. loadData then shows a progress dialog, creates a PersonalBaseHandler and submits a
 * PersonalBaseRunnable to a fixed pool. loadProfile fills personalInfo from local storage or from
 * StudentApi, and refreshViews copies it into the text views and sets the confirm button's state.
 * The update labels open JYPersonalBaseUpdateActivity with request code 0, and a RESULT_OK reply
 * redraws the views from personalInfo.
 */
package slidemenu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.api.StudentApi;
import app.db.RecordDao2;
import app.model.BaseInfo;
import com.norretix.resume.JYPersonalBaseUpdateActivity;
import com.norretix.resume.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 求职中心个人信息基础功能界面Fragment
 *
 */
public class FragmentJYPersonalBase extends Fragment implements View.OnClickListener{
	/**
	 * Assigned in onCreateView, so this holds the fragment whose view was created most recently;
	 * being public and static, other classes can reach the current instance through it.
	 */
	public static FragmentJYPersonalBase instance;
	/**
	 * Size of the fixed pool that bindViews creates each time a view is built.
	 */
	private static int poolSize = 4;//线程池默认大小
	TextView nameView;//姓名
	TextView sexView;//性别
	TextView modeView;//入学方式
	TextView originView;//省份
	TextView nationView;//民族
	TextView numberView;//学号
	TextView testNumberView;
	TextView idCardView;//身份证
	TextView collegeView;//学院
	TextView levelView;//层次
	TextView lengthView;//学制
	TextView majorView;//专业
	TextView majorFieldView;//专业方向
	TextView dCompanyView;//单位
	TextView enrTView;//入学时间
	TextView graTView;//毕业时间
	TextView knTView;
	TextView sfTView;
	TextView dbView;
	TextView phoneView;//电话
	TextView fPhoneView;//家长电话
	TextView qqView;//QQ
	TextView emailView;//电邮
	TextView qqUpdateView;//QQ修改
	TextView emailUpdateView;//电邮修改
	TextView phoneUpdateView;//电话修改
	TextView fPhoneUpdateView;//家长电话修改
	Button   confirmButton;//信息确认
	ProgressDialog progressDialog;//进度对话框
	Context  context;//Activity的Context
	Handler  handler;//消息处理者
	/**
	 * Created in bindViews and shut down in onDestroy; loadData submits to it, so bindViews must
	 * run before loadData.
	 */
	private ExecutorService executor;
	/**
	 * Stays null until loadProfile gets data; while null, refreshViews blanks every field and
	 * onClick ignores clicks.
	 */
	public BaseInfo personalInfo = null ;//本地缓存的个人信息

	/**
	 * 加载数据
	 */
	private void loadData() {
		// The dialog is kept in a field so it can still be reached after the background load
		// finishes.
		progressDialog = utility.DialogUtils.showProgressDialog(context, "\u8bf7\u7a0d\u540e", "\u6b63\u5728\u52a0\u8f7d\u6570\u636e...");
		// The handler is created here on the calling thread, before the runnable is submitted, so
		// it already exists when the worker runs.
		handler = new PersonalBaseHandler(this);
		executor.submit(new PersonalBaseRunnable(this));
	}


	/**
	 * 读取个人基本信息
	 * @param readOnline 是否尝试在线读取
	 */

	void loadProfile(int readOnline) {
		// readOnline 0 tries local storage first and falls through to the online read only if that
		// returns null; 1 always reads online; any other value reads online only when personalInfo
		// is already null.
		if (readOnline == 0) {//非在线读取，尝试从本地读取
			personalInfo = RecordDao2.loadBaseInfo(context);
		}
		if (readOnline == 1 || personalInfo == null) {//仅在线读取或本地读取失败，尝试在线读取
			BaseInfo info = StudentApi.getBaseInfo();
			// A null from the API leaves personalInfo as it was (the local copy, or null), and
			// nothing is saved.
			if (info != null) {//读取成功，缓存到本地以备后用
				RecordDao2.saveBaseInfo(getActivity(), info);
				personalInfo = info;
			}
		}
	}
	/**
	 * 启动个人信息修改界面
	 * @param flag  要修改的项目
	 * @param current 要修改项目的当前值
	 */
	private void startUpdate(int flag, String current) {
		// The extras carry the current value under "title" and the field code under "flag";
		// request code 0 is the one onActivityResult checks for.
		Intent intent = new Intent();
		intent.setClass(context, JYPersonalBaseUpdateActivity.class);
		//传递当前值和修改类型
		intent.putExtra("title", current);
		// The flag travels as a String (0 becomes "0"), so the receiver must read it as a string
		// extra, not an int.
		intent.putExtra("flag", String.valueOf(flag));
		startActivityForResult(intent, 0);
	}
	/**
	 * Only the four update labels get this fragment as their click listener; the confirm button's
	 * listener is added later, in onCreateView.
	 */
	private void bindViews(View view) {
		nameView=(TextView) view.findViewById(R.id.tvJYPerBaseName);
		sexView=(TextView) view.findViewById(R.id.tvJYPerBaseSex);
		nationView=(TextView) view.findViewById(R.id.tvJYPerBaseNation);
		numberView=(TextView) view.findViewById(R.id.tvJYPerBaseNo);
		testNumberView=(TextView) view.findViewById(R.id.tvJYPerBaseTestNo);
		idCardView=(TextView) view.findViewById(R.id.tvJYPerBaseIDCard);
		qqView=(TextView) view.findViewById(R.id.tvJYPerBaseQQ);
		emailView=(TextView) view.findViewById(R.id.tvJYPerBaseEmail);
		phoneView=(TextView) view.findViewById(R.id.tvJYPerBasePhone);
		fPhoneView=(TextView) view.findViewById(R.id.tvJYPerBaseFPhone);
		collegeView=(TextView) view.findViewById(R.id.tvJYPerBaseColleage);
		levelView=(TextView) view.findViewById(R.id.tvJYPerBaseLevel);
		lengthView=(TextView) view.findViewById(R.id.tvJYPerBaseLength);
		majorView=(TextView) view.findViewById(R.id.tvJYPerBaseMajor);
		majorFieldView=(TextView) view.findViewById(R.id.tvJYPerBaseMajorField);
		modeView=(TextView) view.findViewById(R.id.tvJYPerBaseMode);
		originView=(TextView) view.findViewById(R.id.tvJYPerBaseOrigin);
		dCompanyView=(TextView) view.findViewById(R.id.tvJYPerBaseDCompany);
		enrTView=(TextView) view.findViewById(R.id.tvJYPerBaseEnrT);
		graTView=(TextView) view.findViewById(R.id.tvJYPerBaseGraT);
		knTView=(TextView) view.findViewById(R.id.tvJYPerBaseKNT);
		sfTView=(TextView) view.findViewById(R.id.tvJYPerBaseSFT);
		dbView=(TextView) view.findViewById(R.id.tvJYPerBaseDB);
		confirmButton=(Button) view.findViewById(R.id.btnJYPerBaseConfirm);
		qqUpdateView=(TextView) view.findViewById(R.id.tvJYPerBaseQQUpdate);
		qqUpdateView.setOnClickListener(this);
		emailUpdateView=(TextView) view.findViewById(R.id.tvJYPerBaseEmailUpdate);
		emailUpdateView.setOnClickListener(this);
		phoneUpdateView=(TextView) view.findViewById(R.id.tvJYPerBasePhoneUpdate);
		phoneUpdateView.setOnClickListener(this);
		fPhoneUpdateView=(TextView) view.findViewById(R.id.tvJYPerBaseFPhoneUpdate);
		fPhoneUpdateView.setOnClickListener(this);
		this.executor = Executors.newFixedThreadPool(poolSize);
	}
	/**
	 * 刷新页面上的个人信息文字数据。
	 */
	final void refreshViews() {
		// All 23 text views are cleared and the confirm button is hidden, so no values from an
		// earlier profile remain on screen.
		if (this.personalInfo == null) {
			this.nameView.setText("");
			this.sexView.setText("");
			this.nationView.setText("");
			this.numberView.setText("");
			this.testNumberView.setText("");
			this.idCardView.setText("");
			this.qqView.setText("");
			this.emailView.setText("");
			this.phoneView.setText("");
			this.fPhoneView.setText("");
			this.collegeView.setText("");
			this.levelView.setText("");
			this.lengthView.setText("");
			this.majorView.setText("");
			this.majorFieldView.setText("");
			this.modeView.setText("");
			this.originView.setText("");
			this.dCompanyView.setText("");
			this.enrTView.setText("");
			this.graTView.setText("");
			this.knTView.setText("");
			this.sfTView.setText("");
			this.dbView.setText("");
			this.confirmButton.setVisibility(View.GONE);
		}else{
			this.nameView.setText(personalInfo.userName);
			this.sexView.setText(personalInfo.sex);
			this.nationView.setText(personalInfo.mz);
			this.numberView.setText(personalInfo.studentNo);
			this.testNumberView.setText(personalInfo.ksh);
			this.idCardView.setText(personalInfo.idCardNo);
			this.qqView.setText(personalInfo.qq);
			this.emailView.setText(personalInfo.email);
			this.phoneView.setText(personalInfo.phone);
			this.fPhoneView.setText(personalInfo.familyPhone);
			this.collegeView.setText(personalInfo.yxdm);
			this.levelView.setText(personalInfo.xl);
			this.lengthView.setText(personalInfo.xz);
			// Shows the major and its code together, e.g. zy "X" with zydm "123" gives "X(123)";
			// String.valueOf turns a null zy into "null".
			this.majorView.setText(new StringBuilder(String.valueOf(personalInfo.zy)).append("(").append(personalInfo.zydm).append(")").toString());
			this.majorFieldView.setText(personalInfo.zyfx);
			this.modeView.setText(personalInfo.pyfs);
			this.originView.setText(personalInfo.syszd);
			this.dCompanyView.setText(personalInfo.dxhwpdw);
			this.enrTView.setText(personalInfo.rxsj);
			this.graTView.setText(personalInfo.bysj);
			this.knTView.setText(personalInfo.knslb);
			this.sfTView.setText(personalInfo.sfslb);
			this.dbView.setText(personalInfo.dbjtlb);
			this.confirmButton.setVisibility(View.VISIBLE);
			// Only checkState "0" leaves the button enabled, so confirmation can be sent only in
			// that state; every other value disables it and switches its label.
			if (this.personalInfo.checkState.equals("0")) {
				this.confirmButton.setEnabled(true);
				this.confirmButton.setText("\u786e\u8ba4");
			} else {
				this.confirmButton.setEnabled(false);
				this.confirmButton.setText("\u5df2\u786e\u8ba4");
			}
		}		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only replies to startUpdate's request code 0 count; refreshViews redraws from the
		// personalInfo held in memory and does not reload it.
		if(requestCode == 0){
			if (resultCode == Activity.RESULT_OK) {
				this.refreshViews();
			}
		}
	}
	@Override
	public void onClick(View view) {
		// The flag codes are 0 QQ, 1 email, 2 phone and 3 family phone, each built by adding to 0.
		int flag = 0;
		// With no profile loaded there is no current value to hand over, so no update screen
		// opens.
		if (this.personalInfo == null) {
			return;
		}
		switch(view.getId()){
			case R.id.tvJYPerBaseQQUpdate:
				this.startUpdate(flag, this.personalInfo.qq);
				break;
			case R.id.tvJYPerBaseEmailUpdate:
				flag+=1;
				this.startUpdate(flag, this.personalInfo.email);
				break;
			case R.id.tvJYPerBasePhoneUpdate:
				flag+=2;
				this.startUpdate(flag, this.personalInfo.phone);
				break;
			case R.id.tvJYPerBaseFPhoneUpdate:
				flag+=3;
				this.startUpdate(flag, this.personalInfo.familyPhone);
				break;
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		FragmentJYPersonalBase.instance = this;
		this.context = getActivity();
		View view=inflater.inflate(R.layout.jy_personal_base, container, false);
		this.bindViews(view);

		// Loading starts as soon as the views are bound; the confirm listener is attached after
		// bindViews because that is where confirmButton is found.
		this.loadData();
		confirmButton.setOnClickListener(new PersonalSubmitClickListener(this));
		return view;
	}

	@Override
	public void onDestroy() {
		// shutdown lets tasks already submitted run to completion but refuses new ones.
		if (executor != null) {
			executor.shutdown();
		}
		super.onDestroy();
	}
}

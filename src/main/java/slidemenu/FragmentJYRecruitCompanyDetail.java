/*
 * Shows one company's details. onCreateView reads "companyid" and "flag" from the arguments; a
 * flag of 0 takes the company already held by JYRecruitDetailActivity.instance. If that leaves
 * detail null, loadData shows a dialog, creates a CompanyDetailHandler and submits a
 * CompanyDetailLoadRunnable to a fixed pool. fillViews copies detail into the text views and the
 * description web view. Without arguments nothing is loaded or shown.
 */
package slidemenu;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.RecruitCompanyItem;
import com.norretix.resume.JYRecruitDetailActivity;
import com.norretix.resume.R;
import utility.Validator;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 求职中心用人单位信息界面Fragment
 *
 */
public class FragmentJYRecruitCompanyDetail extends Fragment{
	private static int poolSize=4;//线程池默认大小
	TextView nameView;//公司名称
	TextView industryView;//所属行业
	TextView propertyView;//企业性质
	TextView scaleView;//企业规模
	TextView emailView;//邮箱
	TextView wsView;//网址
	TextView telView;//电话
	TextView mpView;
	TextView positionCountView;//岗位数量
	TextView addressView;//企业地址
	LinearLayout positionLayout;//岗位信息列表区域
	WebView     descView;//公司简介
	Context        context;//Activity的Context
	Handler        handler;//消息处理者
	ProgressDialog progressDialog;//进度对话框
	private ExecutorService executor;
	/**
	 * Either taken from the detail activity in onCreateView or filled by the background load;
	 * fillViews does nothing while it is null.
	 */
	RecruitCompanyItem  detail = null;//公司简介数据
	/**
	 * Replaced by the "companyid" argument, which becomes null if the bundle has no such key.
	 */
	String      companyId = "0"; //当前显示公司的id

	/**
	 * 读取公司信息
	 */
	private void loadData() {
		progressDialog = utility.DialogUtils.showProgressDialog(context, "\u8bf7\u7a0d\u540e", "\u6b63\u5728\u8bfb\u53d6\u6570\u636e\u4e2d...");
		handler = new CompanyDetailHandler(this);
		this.executor.submit(new CompanyDetailLoadRunnable(this));
	}
	private void bindViews(View view) {
		nameView=(TextView) view.findViewById(R.id.tvJYRCDName);
		industryView=(TextView) view.findViewById(R.id.tvJYRCDIndustry);
		propertyView=(TextView) view.findViewById(R.id.tvJYRCDCompProperty);
		scaleView=(TextView) view.findViewById(R.id.tvJYRCDCompScale);
		emailView=(TextView) view.findViewById(R.id.tvJYRCDCompEmail);
		wsView=(TextView) view.findViewById(R.id.tvJYRCDCompWS);
		telView=(TextView) view.findViewById(R.id.tvJYRCDCompTel);
		mpView=(TextView) view.findViewById(R.id.tvJYRCDCompMP);
		positionLayout=(LinearLayout) view.findViewById(R.id.llJYRCDPosition);
		positionCountView=(TextView) view.findViewById(R.id.tvJYRCDPosCount);
		descView=(WebView) view.findViewById(R.id.wvJYRCDDesc);
		// Together with SINGLE_COLUMN layout, this fits the description's HTML to the view's
		// width.
		descView.getSettings().setLoadWithOverviewMode(true);
		// 适应内容大小  
		descView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		addressView=(TextView) view.findViewById(R.id.tvJYRCDCompAdd);
		this.executor = Executors.newFixedThreadPool(poolSize);
	}
	/** 
	 * 处理公司数据读取完毕事件，显示公司的信息
	 */
	final void fillViews() {
		if (this.detail != null) {
			this.emailView.setText(this.detail.companyEmail);
			this.mpView.setText(this.detail.companyMobilePhone);
			this.propertyView.setText(this.detail.companyProperty);
			// The scale is followed by a fixed suffix, e.g. 500 becomes "500" plus that character.
			this.scaleView.setText(new StringBuilder(String.valueOf(this.detail.companyScale)).append("\u4eba").toString()); //企业规模
			this.telView.setText(this.detail.companyTelephone);
			this.wsView.setText(this.detail.companyWebsite);
			this.industryView.setText(this.detail.companyIndustry); 
			this.nameView.setText(this.detail.companyName); 
			// The position count is shown in brackets, e.g. 3 becomes "(3)".
			this.positionCountView.setText(new StringBuilder("(").append(this.detail.positionCount).append(")").toString()); //招聘岗位数量
			// The HTML first goes through Validator.fixImageSrc and is loaded as UTF-8 with no
			// base URL, so relative links have nothing to resolve against.
			this.descView.loadDataWithBaseURL(null, Validator.fixImageSrc(this.detail.companyDescription), "text/html", "utf-8", null); //加载公司简介
			this.addressView.setText(this.detail.companyAddress);
			// With zero positions no listener is attached, so tapping the area does nothing.
			if (this.detail.positionCount > 0) 
				this.positionLayout.setOnClickListener(new CompanyPositionClickListener(this));
		} 
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.context = getActivity();
		Bundle args = getArguments();
		View view=inflater.inflate(R.layout.jy_recruit_frag_company_detail, container, false);
		this.bindViews(view);
		if(args!=null){
			this.companyId = args.getString("companyid");
			// Bundle.getInt returns 0 for a missing key, so leaving out "flag" also uses the
			// company held by the detail activity.
			if (args.getInt("flag") == 0) { //使用详情界面已读取的公司信息
				this.detail = JYRecruitDetailActivity.instance.company;       
			}
			if (this.detail == null) {
				//进行数据读取
				this.loadData();
			} else this.fillViews(); //已有数据，直接显示内容
		}
		return view;
	}

	@Override
	public void onDestroy() {
		if (executor != null) {
			executor.shutdown();
		}
		super.onDestroy();
	}
}

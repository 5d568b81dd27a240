package slidemenu;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import app.model.ApiConstants;
import app.model.LeaveTypeConst;
import app.model.PositionDetail;
import app.model.RecruitPosition;
import app.model.ResumeItem;
import com.norretix.resume.JYRecruitDetailActivity;
import com.norretix.resume.JYRecruitPositionDetailActivity;
import com.norretix.resume.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import utility.DateUtils;
import utility.Validator;

/**
 * 求职中心职位详细信息界面Fragment
 * 参数 positionid：职位编号；flag：0-招聘信息，1-职位申请记录，2-企业职位
 */
public class FragmentJYRecruitPositionDetail extends Fragment {
	private static int poolSize = 4;//线程池默认大小
	TextView nameView;//职位名称
	TextView companyView;//公司名称
	TextView countView;//招聘人数
	TextView placeView;//工作地点
	TextView educationView;//学历要求
	TextView salaryTitleView;//月薪/年薪
	TextView salaryView;//薪资
	TextView welfareView;//福利
	TextView createTimeView;//发布时间
	TextView overdueDateView;//截止日期
	WebView  descView;//职位描述
	Button   applyButton;//投递简历
	FragmentActivity activity;//所在的Activity
	Handler  handler;//消息处理者
	ProgressDialog progressDialog;//进度对话框
	private ExecutorService executor;
	String positionId = "0";//职位编号
	int flag = 0;
	PositionDetail positionInfo = null;//职位详细信息
	RecruitPosition positionItem = null;//列表中的职位
	List positions = null;//我的简历
	ResumeItem selectedItem = null;//选中的简历

	/**
	 * 显示职位详细信息
	 */
	final void showDetail() {
		if (positionInfo == null) {
			return;
		}
		nameView.setText(positionInfo.positionName);
		companyView.setText(positionInfo.companyName);
		countView.setText(positionInfo.amount);
		placeView.setText(positionInfo.place);
		educationView.setText(positionInfo.educationLevel);
		salaryTitleView.setText((positionInfo.salaryType.equals(LeaveTypeConst.CODE_1) ? ApiConstants.MONTHLY_SALARY : ApiConstants.YEARLY_SALARY) + "：");
		salaryView.setText(positionInfo.salaryBegin + "-" + positionInfo.salaryEnd);
		welfareView.setText(positionInfo.welfare);
		createTimeView.setText(DateUtils.convertDateFormat("yyyy-MM-dd", positionInfo.createTime));
		overdueDateView.setText(DateUtils.convertDateFormat("yyyy-MM-dd", positionInfo.overdueDate));
		descView.loadDataWithBaseURL(null, Validator.fixImageSrc(positionInfo.description), "text/html", "utf-8", null);
		//已投递或从申请记录进入时不能再投递
		if (flag == 1 || positionInfo.isPutResume.equals("1")) {
			applyButton.setVisibility(View.GONE);
		} else {
			applyButton.setVisibility(View.VISIBLE);
		}
		if (JYRecruitDetailActivity.instance != null) {
			JYRecruitDetailActivity.instance.detailInfo = positionInfo;
		}
	}

	/**
	 * 读取我的简历后选择投递的简历
	 */
	final void showDialog() {
		new PositionListLoadTask(this).execute(new Void[0]);
	}

	/**
	 * 显示选择简历的对话框
	 */
	final void showPositionDialog() {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < positions.size(); i++) {
			names.add(((ResumeItem) positions.get(i)).name);
		}
		Spinner spinner = new Spinner(activity);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.common_black_list, names);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new PositionSelectedListener(this));
		selectedItem = (ResumeItem) positions.get(0);
		new AlertDialog.Builder(activity).setIcon(R.drawable.logo).setTitle("选择投递的简历")
				.setView(spinner)
				.setPositiveButton("投递", new PositionConfirmListener(this))
				.setNegativeButton("取消", new DismissDialogListener(this)).show();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = getActivity();
		View view = inflater.inflate(R.layout.jy_recruit_frag_position_detail, container, false);
		nameView = (TextView) view.findViewById(R.id.tvJYRPFName);
		companyView = (TextView) view.findViewById(R.id.tvJYRPFCompany);
		countView = (TextView) view.findViewById(R.id.tvJYRPFCount);
		placeView = (TextView) view.findViewById(R.id.tvJYRPFPlace);
		educationView = (TextView) view.findViewById(R.id.tvJYRPFEdu);
		salaryTitleView = (TextView) view.findViewById(R.id.tvJYRPFSalaryT);
		salaryView = (TextView) view.findViewById(R.id.tvJYRPFSalary);
		welfareView = (TextView) view.findViewById(R.id.tvJYRPFWelfare);
		createTimeView = (TextView) view.findViewById(R.id.tvJYRPFCreateTime);
		overdueDateView = (TextView) view.findViewById(R.id.tvJYRPFOverdueDate);
		descView = (WebView) view.findViewById(R.id.wvJYRPFDesc);
		applyButton = (Button) view.findViewById(R.id.btnJYRPFApply);
		applyButton.setVisibility(View.GONE);
		applyButton.setOnClickListener(new PositionClickListener(this));
		executor = Executors.newFixedThreadPool(poolSize);

		Bundle args = getArguments();
		if (args != null) {
			positionId = args.getString("positionid");
			flag = args.getInt("flag", 0);
		}
		if (flag == 0 && JYRecruitDetailActivity.instance != null) {
			positionItem = JYRecruitDetailActivity.instance.position;
		} else if (flag == 2 && JYRecruitPositionDetailActivity.instance != null) {
			positionItem = JYRecruitPositionDetailActivity.instance.position;
		}

		progressDialog = utility.DialogUtils.showProgressDialog(activity, "\u8bf7\u7a0d\u540e", "\u6b63\u5728\u8bfb\u53d6\u6570\u636e\u4e2d...");
		handler = new PositionDetailHandler(this);
		executor.submit(new PositionLoadRunnable(this));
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

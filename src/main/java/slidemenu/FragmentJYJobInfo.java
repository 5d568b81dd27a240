/*
 * Shows the student's employment record read-only, and lets the student create or edit it.
 * onCreateView binds the text views, then calls loadData, which shows a progress dialog and
 * submits a JobInfoRefreshRunnable to a private four-thread pool. loadJobInfo fills jobInfo from
 * the local store or from StudentApi, and refreshView copies jobInfo into the views. When an
 * activity started for request code 0 returns RESULT_OK, a JobInfoLoadTask reloads the record.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norretix.resume.R;

import app.api.StudentApi;
import app.db.RecordDao2;
import app.model.JobInfo;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import utility.DialogUtils;

public class FragmentJYJobInfo extends Fragment {
	
	private static int threadCount = 4; //默认为4线程 
	private ExecutorService executor;
	ProgressDialog progressDialog;
	Handler handler;	
	
	/**
	 * Static pointer to the newest instance; each onCreateView replaces it.
	 */
	public static FragmentJYJobInfo instance;
	
	Context context;
	
	/**
	 * null means no record, which refreshView shows as an empty form with a create button.
	 */
	public JobInfo jobInfo = null;

	//毕业去向
	TextView graduateView;
	//单位代码
	TextView orgCodeView;
	//单位名称
	TextView companyNameView;	
	//单位性质
	TextView companyTypeView;	
	//单位行业
	TextView industryView;
	//单位所在地
	TextView districtView;	
	//工作职位类别
	TextView jobTypeView;	
	//工资状况
	TextView salaryView;
	//备注
	TextView remarkView;
	//审核状态
	TextView checkStateView;
	//编辑按钮
	Button editButton;
	
	RelativeLayout infoLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		
		instance = this;
		
		View v = inflater.inflate(R.layout.jy_personal_job_info, container, false);

		initViews(v);
		
		loadData();		
		
		editButton.setOnClickListener(new JobInfoEditClickListener(this));
		
		return v;
	}

	private void initViews(View v) {
		graduateView = (TextView) v.findViewById(R.id.tvJYJIBYQX);
		orgCodeView = (TextView) v.findViewById(R.id.tvJYJIDWZZJGDM);
		companyNameView = (TextView) v.findViewById(R.id.tvJYJIDWMC);
		companyTypeView = (TextView) v.findViewById(R.id.tvJYJIDWXZ);
		industryView = (TextView) v.findViewById(R.id.tvJYJIDWHY);
		districtView = (TextView) v.findViewById(R.id.tvJYJIDWSZD);
		jobTypeView = (TextView) v.findViewById(R.id.tvJYJIGZZWLB);
		salaryView = (TextView) v.findViewById(R.id.tvJYJISalary);
		remarkView = (TextView) v.findViewById(R.id.tvJYJIBZ);
		checkStateView = (TextView) v.findViewById(R.id.tvJYJICheckState);
		
		infoLayout = (RelativeLayout) v.findViewById(R.id.rlJYJIInfo);
		editButton = (Button) v.findViewById(R.id.btnJYJIEdit);
		
		//创建线程
		executor = Executors.newFixedThreadPool(threadCount);
	}
	
	/**
	 * The dialog and handler are set up before the runnable is submitted.
	 */
	private void loadData(){
        //显示访问服务器时的等待对话框
        progressDialog = DialogUtils.showProgressDialog(this.context, "请稍后", "正在加载数据...");
        //关联UI线程，在UI线程中将读取的就业信息显示出来
        handler = new JobInfoRefreshHandler(this);
                
        //异步访问网络数据
        executor.submit(new JobInfoRefreshRunnable(this));	
	}
	/**
	 * 加载就业信息
	 * @param fetchType 加载方式：0-从本地，1-从服务器
	 */
    void loadJobInfo(int fetchType){
		// 尝试从本地获取就业信息
		if (fetchType == 0) {
			// fetchType 0 reads the local copy first. A server call follows only if that copy is
			// null.
			jobInfo = RecordDao2.loadJobInfo(this.context);
		}
		
		//若本地无就业信息则从服务器获取
		if (fetchType == 1 || jobInfo == null) {
			// Any server result that is not null is saved locally before it replaces jobInfo. A
			// null server reply leaves jobInfo as it was. With fetchType 1 this means a failed
			// fetch keeps the previously shown record.
			JobInfo item = StudentApi.getJobInfo();
			if (item != null) {
				RecordDao2.saveJobInfo(getActivity(), item);
				jobInfo = item;
			}				
		}
    }
    
    /**
     * 绑定数据到组件
     */
    final void refreshView(){
    	// Without a record, every field is blanked, the details block is hidden, and the button
    	// offers to create one.
    	if(jobInfo == null){
    		graduateView.setText("");
    		orgCodeView.setText("");
    		companyNameView.setText("");
    		companyTypeView.setText("");
    		industryView.setText("");
    		districtView.setText("");
    		jobTypeView.setText("");
    		salaryView.setText("");
    		remarkView.setText("");
    		checkStateView.setText("");
    		
    		infoLayout.setVisibility(View.GONE);
    		editButton.setText("创建就业信息");
    	}else{
    		graduateView.setText(jobInfo.graduationYear);
    		orgCodeView.setText(jobInfo.orgCode);
    		companyNameView.setText(jobInfo.companyName);
    		companyTypeView.setText(jobInfo.companyProperty);
    		industryView.setText(jobInfo.companyIndustry);
    		// The three location parts are joined with no separator, for example "A" + "B" + "C"
    		// gives "ABC".
    		districtView.setText(jobInfo.firstSite +jobInfo.secondSite + jobInfo.thirdSite);
    		jobTypeView.setText(jobInfo.jobType);
    		salaryView.setText(jobInfo.salary + " " + jobInfo.salaryTypeName);
    		remarkView.setText(jobInfo.remark);
    		
    		// checkState "0" reads as not yet confirmed; any other value reads as confirmed.
    		checkStateView.setText("招生就业处" + (jobInfo.checkState.equals("0") ? "尚未确认":"已确认"));    		
    		
    		infoLayout.setVisibility(View.VISIBLE);
    		editButton.setText("修改");
    		
    		// Editing is offered only while the record is unconfirmed; once confirmed, the edit
    		// button is hidden.
    		if(jobInfo.checkState.equals("0")){
    			editButton.setVisibility(View.VISIBLE);
    		}else{
    			editButton.setVisibility(View.GONE);
    		}
    	}
    }     
    
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		//编辑就业信息返回
		if (requestCode == 0) {
			//从就业信息编辑窗口返回
			if(resultCode == Activity.RESULT_OK){
				// On RESULT_OK, a task is run to reload the record; other result codes leave the
				// view unchanged.
				new JobInfoLoadTask(this).execute();
			}
		}
	}

	@Override
	public void onDestroy() {
		if (executor != null) {
			executor.shutdown();
		}
		super.onDestroy();
	}
}

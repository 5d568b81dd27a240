package slidemenu;

import android.app.Activity;
import android.app.ProgressDialog;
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
import app.model.DispatchInfo;
import com.norretix.resume.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 求职中心派遣证信息界面Fragment
 *
 */
public class FragmentJYSendInfo extends Fragment {
	private static int poolSize = 4;//线程池默认大小
	TextView nameView;//姓名
	TextView typeView;//报到证签发类别
	TextView companyView;//报到证签往单位名称
	TextView numberView;//报到证编号
	TextView beginTimeView;//报到起始时间
	Button   confirmButton;//信息确认
	ProgressDialog progressDialog;//进度对话框
	Activity activity;//所在的Activity
	Handler  handler;//消息处理者
	private ExecutorService executor;
	DispatchInfo dispatchInfo = null;//本地缓存的派遣证信息

	/**
	 * 读取派遣证信息
	 * @param readOnline 0-从本地读取，1-从服务器读取
	 */
	void loadInfo(int readOnline) {
		if (readOnline == 0) {//尝试从本地读取
			dispatchInfo = RecordDao2.loadDispatchInfo(activity);
		}
		if (readOnline == 1 || dispatchInfo == null) {//在线读取，缓存到本地
			DispatchInfo info = StudentApi.getDispatchInfo();
			if (info != null) {
				RecordDao2.saveDispatchInfo(activity, info);
				dispatchInfo = info;
			}
		}
	}

	/**
	 * 刷新页面上的派遣证信息
	 */
	final void showInfo() {
		if (dispatchInfo == null) {
			nameView.setText("");
			typeView.setText("");
			companyView.setText("");
			numberView.setText("");
			beginTimeView.setText("");
			confirmButton.setVisibility(View.GONE);
		} else {
			nameView.setText(dispatchInfo.userName);
			typeView.setText(dispatchInfo.bdzqflb);
			companyView.setText(dispatchInfo.bdzqwdwmc);
			numberView.setText(dispatchInfo.bdzbh);
			beginTimeView.setText(dispatchInfo.bdqssj);
			confirmButton.setVisibility(View.VISIBLE);
			if (dispatchInfo.checkState.equals("0")) {
				confirmButton.setEnabled(true);
				confirmButton.setText("\u786e\u8ba4");
			} else {
				confirmButton.setEnabled(false);
				confirmButton.setText("\u5df2\u786e\u8ba4");
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = getActivity();
		View view = inflater.inflate(R.layout.jy_personal_send_info, container, false);
		nameView = (TextView) view.findViewById(R.id.tvJYSendInfoName);
		typeView = (TextView) view.findViewById(R.id.tvJYSendInfoBDZQFLB);
		companyView = (TextView) view.findViewById(R.id.tvJYSendInfoBDZQWDWMC);
		numberView = (TextView) view.findViewById(R.id.tvJYSendInfoBDZBH);
		beginTimeView = (TextView) view.findViewById(R.id.tvJYSendInfoBDQSSJ);
		confirmButton = (Button) view.findViewById(R.id.btnJYSendInfoConfirm);
		confirmButton.setOnClickListener(new SendInfoClickListener(this));
		executor = Executors.newFixedThreadPool(poolSize);

		progressDialog = utility.DialogUtils.showProgressDialog(activity, "\u8bf7\u7a0d\u540e", "\u6b63\u5728\u52a0\u8f7d\u6570\u636e...");
		handler = new SendInfoHandler(this);
		executor.submit(new SendInfoLoadRunnable(this));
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

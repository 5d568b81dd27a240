package com.norretix.resume;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import adapter.ProblemTypeAdapter;
import app.api.CampusApi;
import app.db.RecordRepository;
import app.model.ProblemType;
import utility.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

public class ProblemTypeActivity extends BaseActivity implements
		PullDownListener {
	Button returnButton;
	LinearLayout problemTypeLayout;

	private PullDownListView pullDownListView;
	private ListView typeListView;
	ProblemTypeAdapter adapter;

	Handler handler;
	ArrayList typeList = new ArrayList();

	ProgressDialog loadingDialog;
	private static int threadPoolSize = 4;
	private ExecutorService executor;
 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.problem_types);
		problemTypeLayout = (LinearLayout) this
				.findViewById(R.id.llProblemType);

		returnButton = (Button) this.findViewById(R.id.btnProblemTypeReturn);
		typeListView = (ListView) this.findViewById(R.id.lvProblemType);

		ProblemTypeActivity.this.executor = Executors
				.newFixedThreadPool(ProblemTypeActivity.threadPoolSize);
		pullDownListView = (PullDownListView) this
				.findViewById(R.id.lpProblemType);
		pullDownListView.setOnRefreshListener(this);
		pullDownListView.setFooterVisible(false);

		loadingDialog = DialogUtils.showProgressDialog(this, "请稍后", "正在加载事故类型数据...");
		handler = new ProblemTypeLoadHandler(this);
		ProblemTypeLoadTask pdTask = new ProblemTypeLoadTask(this);
		executor.submit(pdTask);

		returnButton.setOnClickListener(new ProblemTypeCloseListener(this));
		this.typeListView
				.setOnItemClickListener(new ProblemTypeItemClickListener(this));
	}

	final void loadProblemTypes(int isWebData) {
		try {
			if (isWebData == 1) {
				final List result = CampusApi.getProblemTypes();
				if(result == null) {
				 	runOnUiThread(new Runnable() { // 提示交给界面线程，本线程随即返回
				 		public void run() {
				 			Toast.makeText(ProblemTypeActivity.this, "获取事故类型数据失败", Toast.LENGTH_SHORT).show();
				 		}
				 	});
					return;
				}
				RecordRepository.saveBroadModels(getApplicationContext(), result);
			}

			this.typeList = new ArrayList(); // 新建列表，由界面线程的refreshList换上
			final List iModels = RecordRepository.loadBroadModels(getApplicationContext());
			if (this.typeList != null) {
				for (ProblemType problemType : (List<ProblemType>) iModels) {
					this.typeList.add(problemType);
				}
			}
		} catch (Exception e) {

		}
	}

	final void refreshList() {
		if (this.adapter == null) {
			this.adapter = new ProblemTypeAdapter(this);
			this.typeListView.setAdapter(this.adapter);
		}
		this.adapter.setItems(this.typeList);
		this.pullDownListView.finishRefresh();
	}

	@Override
	public void onRefresh() {
		new ProblemTypeFetchTask(this).execute(new Void[0]);
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	protected void onDestroy() {
		executor.shutdown();
		super.onDestroy();
	}
}

/*
 * Shows the student's resumes in a pull-down-refresh list. Tapping a row opens an options dialog,
 * and a separate screen creates new resumes. onCreateView builds the list and click listener, then
 * calls loadData, which shows a progress dialog and submits a ResumeLoadRunnable to a private
 * thread pool. A pull-down refresh runs a ResumeRefreshTask. loadResumes fills items from the
 * local store or the server, then caches server results locally, and updateList pushes items to
 * the adapter. After a successful create, onActivityResult reloads from the local store.
 */
package slidemenu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norretix.resume.JYMyResumeCreateActivity;
import com.norretix.resume.R;

import adapter.ResumeAdapter;
import app.api.StudentApi;
import app.db.RecordDao2;
import app.model.ResumeItem;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import utility.DialogUtils;
import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

public class FragmentJYMyResume extends Fragment implements PullDownListener {
	
	/**
	 * Static reference to the latest instance; it is overwritten in each onCreateView.
	 */
	public static FragmentJYMyResume instance;
	
	Context context;
	
	//列表元素
	public ArrayList<ResumeItem> items = new ArrayList<ResumeItem>();
	
	private static int threadCount = 4; //默认为4线程 
	private ExecutorService executor;
	ProgressDialog progressDialog;
	Handler handler;
	Handler refreshHandler;
	
	ResumeAdapter adapter;

	private ListView listView;
	
	PullDownListView pullList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		
		instance = this;
		
		View v = inflater.inflate(R.layout.jy_my_resume, container, false);
		
		initViews(v);
		setupListeners();
		loadData();
		
		return v;
	}


	private void initViews(View v) {
		pullList = (PullDownListView) v.findViewById(R.id.lpJYMyResume);
		pullList.setOnRefreshListener(this);
		pullList.setFooterVisible(false);
		
		listView = pullList.listView;
		
		//创建线程
		executor = Executors.newFixedThreadPool(threadCount);

	}

	
    /**
     * 加载我的简历
     * @param fetchSource 加载方式：0-从本地，1-从服务器
     */
    void loadResumes(int fetchSource){
        List<ResumeItem> result;
        
        //尝试从本地获取
        if(fetchSource == 0){
        	// fetchSource 0 reads the local records; any other value calls the server.
        	result = RecordDao2.loadAllResumeItems(context);
        }else{
        	//从服务器获取
            result = StudentApi.getResumeList();
        }
              
        // A non-null result replaces the whole list, so there is no paging cursor. A null result
        // leaves the current items untouched.
        if(result != null){
        	items.clear();
        	for(int i = 0; i < result.size(); i++){
        		items.add(result.get(i));
        	}
        	
        	//更新本地缓存
        	if(fetchSource == 1){
        		//写入本地文件
        		RecordDao2.saveAll(context, items);
        	}
        }	
    }	
    
	/**
	 * The listener is given the tapped position, captured as a final local.
	 */
	final void showOptions(int position) {
		final int pos = position;

		final String[] options = { "查看详细", "删除", "取消" };

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		builder.setIcon(R.drawable.logo);
		builder.setTitle("操作");
		// Options are indexed 0 = view details, 1 = delete, 2 = cancel; the listener receives this
		// fragment and the row position.
		builder.setItems(options, new ResumeDeleteDialogListener(this, pos));

		AlertDialog alert = builder.create();
		alert.show();
		
	}
	

    private void setupListeners(){
    	listView.setOnItemClickListener(new ResumeItemClickListener(this));
    }
    
    
    /**
     * 启动线程加载简历列表
     */
    private void loadData(){

        //显示等待对话框
        progressDialog = DialogUtils.showProgressDialog(this.context, "请稍后", "正在读取数据中...");
        
        //关联UI线程，在UI线程中将读取的简历显示出来
        handler = new ResumeRefreshHandler(this);
                
        //执行访问网络的方法
        executor.submit(new ResumeLoadRunnable(this));
    }
    
    /**
     * 刷新表格视图
     */
    final void updateList(){
    	if(adapter == null){
            adapter = new ResumeAdapter(context);
            
            //设置适配器
            listView.setAdapter(adapter);
    	}
    	
    	adapter.setItems(items);
    	
    	pullList.finishRefresh();  	
    }
    
	@Override
	public void onRefresh() {
		ResumeRefreshTask task = new ResumeRefreshTask(this);
		task.execute();
	}


	/**
	 * Load-more does nothing because loadResumes always returns the full list and the footer is
	 * hidden.
	 */
	@Override
	public void onLoadMore() {
	}


    //调用创建简历页面
	public void openCreateResume() {
		Intent intent = new Intent();
		intent.setClass(context, JYMyResumeCreateActivity.class);
		// Request code 0 must match the check in onActivityResult, or the list will not reload
		// after a create.
		startActivityForResult(intent, 0);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Reloads only when the create screen returns RESULT_OK and has stored isSuccess "1" under
		// the "MyResumeCreate" preferences.
		if (resultCode == Activity.RESULT_OK && requestCode == 0) {
			SharedPreferences sp = context.getSharedPreferences("MyResumeCreate", Context.MODE_PRIVATE);
			String isSuccess = sp.getString("isSuccess", null);
			if (isSuccess.equals("1")) {
				// This reload reads the local store and updates the list on the calling thread,
				// without the progress dialog.
				loadResumes(0);
				updateList();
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

/*
 * Lists the users for the ID passed in the launch intent. onCreate binds the views and builds a
 * four-thread executor in restartApp. loadData then shows a progress dialog, creates loadHandler
 * and submits a UserLoadTask. fetchUsers replaces users with the list ForumApi returns for userId,
 * and onDestroy shuts the executor down.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ListView;

import adapter.CommonUserAdapter;
import app.api.ForumApi;
import utility.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CommonUserActivity extends BaseActivity  {
	private static int threadCount = 4;
	
	ListView userListView;
    private ImageView returnView;
    
    ProgressDialog progressDialog;
    private ExecutorService executor;
    CommonUserAdapter userAdapter;
    Handler loadHandler;
    
    List users = new ArrayList();
    /**
     * onCreate overwrites this. If the extra is absent, getStringExtra yields null, not this
     * default.
     */
    private String userId = "0";
    
    private void restartApp(){
    	userListView = (ListView) findViewById(R.id.lvCommonUserList);
        returnView = (ImageView) findViewById(R.id.ivCommonUserReturn);
        executor = Executors.newFixedThreadPool(threadCount);
    }
    
    private void loadData(){
    	progressDialog = DialogUtils.showProgressDialog(this, "请稍后", "正在读取数据中...");
        loadHandler = new UserLoadHandler(this);
        executor.submit(new UserLoadTask(this));
    }
    
    final void fetchUsers() {
		users = ForumApi.getSupportsList(userId);
	}
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_user);
        userId = getIntent().getStringExtra("ID");
        // Must run before loadData, which submits to the executor created here, and before the
        // listener line, which needs returnView.
        restartApp();
        loadData();
        returnView.setOnClickListener(new UserReturnClickListener(this));
    }

    @Override
    protected void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}

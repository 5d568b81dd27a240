/*
 * Lets the user walk down an organisation tree and pick a node whose student attendance is then
 * opened. orgStack holds the chosen path: an empty stack means the top level, and its last entry
 * supplies currentOrgId and currentOrgName. fetchOrgs refreshes one level from the network into
 * the local contact store and reads it back into orgs. currentOrgList reads the same level from
 * the store only. Background loads go through the fixed pool, with results handed to loadHandler.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.api.AddressBookApi;
import app.api.CampusApi;
import app.db.ContactDao;
import app.db.RecordRepository;
import app.model.AccountType;
import app.model.Contact;
import app.model.FileType;

import utility.DialogUtils;

import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

public class ClassSignControlOrgActivity extends BaseActivity implements PullDownListener{
	private static int threadPoolSize = 4;//线程池的线程数
	private ExecutorService executor; //线程池对象
	PullDownListView pullDownList;//下拉刷新列表
	private Button returnButton;
	TextView headInfoView;
	ListView orgList;
	OrgListAdapter orgAdapter;
	ProgressDialog progressDialog;
	List selectedItems = new ArrayList();
	/**
	 * A parent id of "0" is used while this stack is empty.
	 */
	List orgStack = new ArrayList();//导航栈，进入深入一层，则此列表添加，出栈时删除
	/**
	 * Stays null when the network call in fetchOrgs returns null.
	 */
	List orgs;//当前加载到界面上的列表
	int depth = 0;
	Handler loadHandler;//加载数据的handler
	String currentOrgId;
	String currentOrgName;
	/**
	 * 创建界面
	 */
	private void initViews(){
		pullDownList = (PullDownListView) findViewById(R.id.lpContactDetail); 
		pullDownList.setOnRefreshListener(this);
		pullDownList.setFooterVisible(false);
		returnButton = (Button)findViewById(R.id.btnContactDetailReturn);
		headInfoView = (TextView)findViewById(R.id.tvContactDetailHeadInfo);
		orgList = (ListView)findViewById(R.id.lvContactDetail);
		executor = Executors.newFixedThreadPool(threadPoolSize);
		headInfoView.setText("选择统计组织");
	}
	/**
	 * 开始加载数据
	 */
	final void startLoading(){
		loadHandler = new OrgResultHandler(this);
		progressDialog = DialogUtils.showProgressDialog(this, "请稍后", "正在导入数据，请稍候...");
		executor.submit(new OrgDataRunnable(this)) ;	
	}
	/**
	 * 刷新组织机构和班级
	 */
	final void refreshOrgs(){
		if(orgStack.size() == 0){
			headInfoView.setText("选择统计组织");
		}
		else{
			// Drops the first character of the stored name before showing it.
			headInfoView.setText(currentOrgName.substring(1));
		}
		executor.submit(new OrgDataRunnable(this)) ;
	}
	/**
	 * 进入选定的组织
	 */
	final void enterSelectedOrg(){
		String sysNo = ((Contact)orgStack.get(orgStack.size()-1)).id;
		String name = ((Contact)orgStack.get(orgStack.size()-1)).name;
		orgStack.remove(orgStack.size()-1);
		if(orgStack.size()>0){
			currentOrgId = ((Contact)orgStack.get(orgStack.size()-1)).id;
			currentOrgName = ((Contact)orgStack.get(orgStack.size()-1)).name;	
		}
		Intent intent = new Intent();
		intent.setClass(this, ClassAttenControlStuActivity.class);
		// A name of one character or fewer is sent as an empty string; otherwise its first
		// character is removed.
		intent.putExtra("orgName", name.length()>1?name.substring(1):"");
		intent.putExtra("orgId", sysNo);
		startActivity(intent);	
	}
	/**
	 * 获取组织列表，先从网络获取，保存到db,然后从db加载
	 */
	final void fetchOrgs(){
		String parentId = "0";
		if(orgStack.size()>0){
			parentId = currentOrgId;
		}
		List orgs2 = null;
		// The result replaces the local contacts under parentId before reading back, so the
		// displayed list comes from the database, not straight from the response.
		List courses = AddressBookApi.getAddressBook(parentId);
		if(courses != null){
			ContactDao.replaceContacts(getApplicationContext(), courses, parentId);
			if(orgStack.size() == 0){
				FileType model = RecordRepository.findModel(getApplicationContext(), AccountType.modelKey);
				// When the module record for AccountType.modelKey is missing, the module list is
				// fetched once and the lookup is repeated.
				if(model == null){//本地没有对应模块时从网络更新
					List models = CampusApi.getModels();
					if(models != null){
						RecordRepository.saveModelEnums(getApplicationContext(), models);
					}
					model = RecordRepository.findModel(getApplicationContext(), AccountType.modelKey);
				}
				// If no module is found, "-1" is passed as the module id.
				orgs2 = ContactDao.listModelContacts(getApplicationContext(),model == null?"-1":model.id);		
			}
			else{
				// Below the top level, children of currentOrgId are read with the fixed arguments
				// "0" and "1".
				orgs2 = ContactDao.listCourseContacts(getApplicationContext(), currentOrgId, "0","1");
			}
		}
		orgs = orgs2;
	}	
	/**
	 * 获取当前候选组织列表
	 * @return
	 */
	final List currentOrgList(){
		List list =new ArrayList();
		if(orgStack.size() == 0){//顶层组织列表
			FileType model = RecordRepository.findModel(getApplicationContext(), AccountType.modelKey);
			list  = ContactDao.listModelContacts(getApplicationContext(),model == null?"-1":model.id);
		}
		else{
			list  = ContactDao.listCourseContacts(getApplicationContext(), currentOrgId, "0","1");
		}
		return list;
	}
	@Override
	public void onRefresh() {
		new OrgLoadTask2(this).execute();
	}	
	@Override
	public void onLoadMore() {
	}
	/**
	 * 创建界面并开始加载数据
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_detail);
		initViews();
		// Emptied before loading so the first fetch uses parent id "0" and the top-level module
		// list.
		orgStack.clear();//清除堆栈
		startLoading();
		returnButton.setOnClickListener(new OrgBackClickListener(this));
		orgList.setOnItemClickListener(new OrgItemClickListener(this));
	}
	@Override
	public void onDestroy() {
		// Stops the pool from taking new tasks; tasks already submitted still finish.
		executor.shutdown();
		super.onDestroy();
	}
	
}

/*
 * Shows the contacts of one entry named by launch-intent extras, with pull-down refresh. onCreate
 * binds the views and the four-thread executor, records the extras as one Contact in contactList
 * and calls refreshContacts. refreshContacts sets the header, clears the shown list, opens a
 * progress dialog and submits a ContactLoadTask. loadCachedContacts rebuilds contacts from a list
 * fetched through CourseApi2 or AddressBookApi and stored via ContactDao. onRefresh runs a
 * ContactRefreshTask.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import adapter.ContactDetailAdapter;
import app.api.AddressBookApi;
import app.api.CourseApi2;
import app.db.ContactDao;
import app.model.Contact;
import utility.DialogUtils;
import utility.NetworkUtils;
import utility.StringUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

public class ContactDetailActivity extends BaseActivity implements PullDownListener {
	private static int threadCount = 4;
	
	PullDownListView pullListView;
	
	/**
	 * Filled from the cID, cName, cNo and cFlag extras in onCreate. contactFlag picks the data
	 * source in loadCachedContacts.
	 */
	String contactId, contactName, contactNo, contactFlag;
	private Button returnButton;
	private TextView headInfoView;
	ListView contactListView;
	ContactDetailAdapter contactAdapter;
	private ExecutorService executor;
	Handler handler;
	ProgressDialog progressDialog;	
	ArrayList contacts = new ArrayList();
	List<Contact> contactList = new ArrayList<Contact>();
	
	private void bindViews(){
		pullListView =(PullDownListView) findViewById(R.id.lpContactDetail);
		pullListView.setOnRefreshListener(this);
		pullListView.setFooterVisible(false);
		
		returnButton = (Button) findViewById(R.id.btnContactDetailReturn);
		headInfoView = (TextView) findViewById(R.id.tvContactDetailHeadInfo);
		contactListView = (ListView) findViewById(R.id.lvContactDetail);
		// Created here, so bindViews has to run before refreshContacts or reloadContacts submit to
		// it.
		executor = Executors.newFixedThreadPool(threadCount);
	}
	
	final void refreshContacts() {			
		// Drops the first character of contactName, so "Xabcd" shows as "abcd", then shortens the
		// rest with a limit of 16 and a "..." suffix. An empty name makes substring throw.
		headInfoView.setText(
			StringUtils2.truncateWithSuffix(contactName.substring(1), 16, "...")
		);
		headInfoView.setTextSize(15);
		// When onCreate calls this, contacts is still the empty initial list, so contactAdapter,
		// not yet assigned in this class, is not touched.
		if (contacts.size() > 0) {
			contacts.clear();
			contactAdapter.notifyDataSetChanged();		//清空
		}
		handler = new ContactLoadHandler(this);	//处理线程数据
		progressDialog = DialogUtils.showProgressDialog(this, "请稍后", "正在读取数据中...");
		executor.submit(new ContactLoadTask(this));
	}
	
	/**
	 * Same header update as refreshContacts, but it keeps the list, handler and dialog as they
	 * are.
	 */
	final void reloadContacts(){
		headInfoView.setText(
			StringUtils2.truncateWithSuffix(contactName.substring(1), 16, "...")
		);
		headInfoView.setTextSize(15);
		executor.submit(new ContactLoadTask(this));
	}
	
	final void loadCachedContacts() {		
		// Flag "4" saves the course-table users and reads parent contacts back. Any other flag
		// replaces the stored address book and reads course contacts, and contacts becomes null
		// when the fetch returns null.
		if(contactFlag.equals("4")){
			List list = CourseApi2.getUsersByCourseTable(contactId);
			ContactDao.saveContacts(getApplicationContext(), list, contactId);
			contacts = ContactDao.listParentContacts(getApplicationContext(), contactId);
		}else{
			List list = AddressBookApi.getAddressBook(contactId);
			if (list != null) {
				ContactDao.replaceContacts(getApplicationContext(), list, contactId);
				contacts = ContactDao.listCourseContacts(getApplicationContext(), contactId, "0", "");
			} else {
				contacts = null;
			}
		}
	}
	
	@Override
	public void onRefresh(){
		if (NetworkUtils.checkNetworkOrToast(this)) {
			ContactRefreshTask task = new ContactRefreshTask(this);
			task.execute();
        }
	}
		
	@Override
	public void onLoadMore() {
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_detail);
		bindViews();
		
		// toString throws if an extra is missing, so all four extras are required.
		contactId = getIntent().getStringExtra("cID").toString();
		contactName = getIntent().getStringExtra("cName").toString();
		contactNo = getIntent().getStringExtra("cNo").toString();
		contactFlag = getIntent().getStringExtra("cFlag").toString();
		
		Contact c = new Contact();
		c.id = contactId;
		c.name = contactName;
		c.flag = contactFlag;	
		c.no = contactNo;
		contactList.add(c);
		
		refreshContacts();
		
		returnButton.setOnClickListener(new ContactReturnClickListener(this));
		contactListView.setOnItemClickListener(new ContactItemClickListener(this));
	}

	@Override
	public void onDestroy() {
		executor.shutdown();
		super.onDestroy();
	}
}

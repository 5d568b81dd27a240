/*
 * Lets the user pick recipients from one contact group and keeps those choices in the static
 * RecipientTable selected and pending tables. Entries are keyed "id#name", where name is the cName
 * extra without its first character. onCreate reads the cID, cName, position and flag extras,
 * restores any cached lists for this key, then calls loadData, which clears the old rows, shows a
 * progress dialog and submits FetchDetailsRunnable to a four-thread pool. fetchDetails fills
 * contactors from the course tables when flag is "4" and from the address book otherwise.
 * saveToCache writes selectedList and pendingList back under the same key.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.api.AddressBookApi;
import app.api.CourseApi2;
import app.db.ContactDao;
import app.db.DbQueries;
import app.model.CacheType;
import app.model.Contact;
import app.model.OptionItem;
import app.model.RecipientTable;
import utility.DialogUtils;
import utility.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MessageContactorDetailActivity extends BaseActivity {
	List contactors = new ArrayList();
	List selectedList = new ArrayList();
	List pendingList = new ArrayList();
	private TextView headInfo;
	TextView alertInfo;
	ListView detailList;
	String contactorId, contactorName, position, flag;
	String cID;
	private Button returnButton;
	private Button confirmButton;
	ProgressDialog progressDialog;

	int loadStep = 0;
	private ExecutorService executor;

	private static int poolSize = 4;
	Handler handler;
	ContactorDetailAdapter adapter;
	HashMap cacheMap = new HashMap();
	List cachedList = new ArrayList();
	List cachedSelection = new ArrayList();
	List detailItems = new ArrayList();

	private void initViews() {
		returnButton = (Button) findViewById(R.id.btnMsgContactDetailReturn);
		confirmButton = (Button) findViewById(R.id.btnMsgContactDetailConfirm);
		headInfo = (TextView) findViewById(R.id.tvMsgContactDetailHeadInfo);
		alertInfo = (TextView) findViewById(R.id.tvMsgContactDetailAlertInfo);
		detailList = (ListView) findViewById(R.id.lvMsgContactDetail);
		executor = Executors.newFixedThreadPool(poolSize);
	}

	/**
	 * Removes the entry keyed by this option's own "id#name" from both the pending and selected
	 * tables.
	 */
	private void removeCache(OptionItem item) {
		String modelName = item.id + "#" + item.name;
		if (RecipientTable.pending.containsKey(modelName)) {
			RecipientTable.pending.remove(modelName);
		}
		if (RecipientTable.selected.containsKey(modelName)) {
			RecipientTable.selected.remove(modelName);
		}
	}

	/**
	 * 获取所属用户列表中已选和待选的联系人
	 */
	final void restoreFromCache() {
		// Example key: cID "12" and cName "#Math" give "12#Math". A list found under the key is
		// assigned directly, so cachedSelection and cachedList refer to the same list objects that
		// the tables hold.
		List list = null; 
		Hashtable h1 = RecipientTable.selected;
		String key =contactorId +"#"+contactorName.substring(1);
		
		if (h1.size() > 0) {
			if (h1.containsKey(key)) {
				list = (List) h1.get(key);
			}
			
		}
		
		// The fields are overwritten only when the key is present; otherwise their initial empty
		// lists stay.
		if (list != null) {
			cachedSelection = list;
		}
		Hashtable getPlt = RecipientTable.pending;
		list = null;
		if (getPlt.size() > 0) {
			if (getPlt.containsKey(key)) {
				list = (List) getPlt.get(key);
			}
			
		}
		if (list != null) {
			cachedList = list;
		}
	}

	/**
	 * 保存联系人信息到缓存
	 */
	final void saveToCache() {
		// An empty selectedList removes the key instead of storing an empty list, so
		// restoreFromCache then finds nothing for this group.
		String key =contactorId +"#"+contactorName.substring(1);
		Hashtable h1 = null;
		if (selectedList.size() > 0) {
			h1 = RecipientTable.selected;
			if (h1.containsKey(key)) {
				h1.remove(key);
			}
			h1.put(key, selectedList);
			RecipientTable.selected = h1;
		} else {
			h1 = RecipientTable.selected;
			if (h1.containsKey(key)) {
				h1.remove(key);
			}
			RecipientTable.selected = h1;
		}

		// Before pendingList is stored, any entries cached under each pending option's own
		// "id#name" are dropped from both tables.
		if (pendingList.size() > 0) {
			for (int i = 0; i < pendingList.size(); i++) {
				OptionItem op = (OptionItem) pendingList.get(i);
				removeCache(op);
			}
			h1 = RecipientTable.pending;
			if (h1.containsKey(key)) {
				h1.remove(key);
			}
			h1.put(key, pendingList);
			RecipientTable.pending = h1;
		} else {
			h1 = RecipientTable.pending;
			if (h1.containsKey(key)) {
				h1.remove(key);
			}
			RecipientTable.pending = h1;
		}

	}

	/**
	 * 联系人的加载执行
	 */
	private void loadData() {
		// The header shows the name without its first character, passed through truncateWithSuffix
		// with the limit 14 and the suffix "...".
		String name = StringUtils2.truncateWithSuffix(
				contactorName.substring(1), 14, "...");
		headInfo.setText(name);
		handler = new DetailRefreshHandler(this);
		// Clears the old rows and notifies the adapter, so stale contacts are not shown while the
		// dialog is up.
		if (contactors.size() > 0) {
			contactors.clear();
			adapter.notifyDataSetChanged();
		}
		progressDialog = DialogUtils.showProgressDialog(this, "请稍后",
				"正在读取数据中...");

		executor.submit(new FetchDetailsRunnable(this));
	}

	/**
	 * Does the same as loadData but keeps the current rows and shows no progress dialog.
	 */
	final void reload() {
		String name = StringUtils2.truncateWithSuffix(
				contactorName.substring(1), 14, "...");
		headInfo.setText(name);
		executor.submit(new FetchDetailsRunnable(this));
	}

	final void fetchDetails() {
		// For flag "4", the users of each course table named for the semester cache are fetched
		// and saved locally, and contactors is then read back from the local class contacts.
		if (flag.equals("4")) {
			List currentRetList = DbQueries.loadNames(
					this.getApplicationContext(), contactorId,
					contactorName.substring(1), CacheType.semester);
			for (String tab : (List<String>) currentRetList) {
				List userList = CourseApi2.getUsersByCourseTable(tab);
				ContactDao.saveContacts(this.getApplicationContext(), userList,
						tab);
			}
			contactors = ContactDao.listClassContacts(
					this.getApplicationContext(), contactorId,
					contactorName.substring(1));
		} else {
			// This local variable shadows the field, so the field is assigned explicitly through
			// this.contactors.
			List contactors = null;
			contactors = AddressBookApi.getAddressBook(contactorId);
			if (contactors != null) {
				ContactDao.replaceContacts(this.getApplicationContext(),
						contactors, contactorId);
				this.contactors = ContactDao.listCourseContacts(
						this.getApplicationContext(), contactorId, "0", "");
			} else {
				// A null address book leaves contactors null rather than empty.
				this.contactors = null;
			}
		}
	}

	final void refresh() {
		loadData();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_contactor_detail);
		initViews();
		// All four extras are required: a missing one makes getStringExtra return null, and the
		// toString call then throws.
		contactorId = getIntent().getStringExtra("cID").toString();
		cID = contactorId;
		contactorName = getIntent().getStringExtra("cName").toString();
		position = getIntent().getStringExtra("position").toString();
		flag = getIntent().getStringExtra("flag").toString();
		// restoreFromCache builds its key from contactorId and contactorName, so it has to run
		// after the extras are read.
		restoreFromCache();
		// The first entry of detailItems is a Contact for the group itself, holding the full,
		// untrimmed name.
		Contact m1 = new Contact();
		m1.id = contactorId;
		m1.name = contactorName;
		detailItems.add(m1);
		loadData();
		returnButton.setOnClickListener(new DetailReturnListener(this));
		confirmButton.setOnClickListener(new DetailConfirmListener(this));
	}

	@Override
	public void onDestroy() {
		executor.shutdown();
		super.onDestroy();
	}
}

/*
 * Lets the user pick message recipients, shown as expandable groups of contacts. onCreate binds
 * the views, reads the required "modelID" and "modelName" extras, and restores earlier pending and
 * selected lists stored under key "-2" in RecipientTable. It then calls startLoad, which shows a
 * progress dialog and runs LoadContactorsTask. loadContacts and refreshFromCache get contacts from
 * local storage or the network, and groupContacts or groupByName turn them into the parallel
 * groupTitles and groupedItems lists. bindAdapter then hands these lists to ContactorGroupAdapter.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ExpandableListView;

import app.api.AddressBookApi;
import app.api.AppDataService;
import app.api.CourseApi2;
import app.db.ContactDao;
import app.db.DbQueries;
import app.db.RecordRepository;
import app.model.CacheType;
import app.model.Contact;
import app.model.CourseInfo;
import app.model.HttpRequest;
import app.model.OptionItem;
import app.model.RecipientTable;
import app.sort.RankComparator;
import utility.DialogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MessageContactorActivity extends BaseActivity {
	/**
	 * Thread count for the fixed pools created in initViews and startLoad.
	 */
	private static int poolSize = 4;
	ExpandableListView listView;
	ContactorGroupAdapter adapter;
	Button confirmButton;
	Button returnButton;
	ProgressDialog progressDialog;
	/**
	 * Parallel with groupedItems: the title at index i labels the contact list at index i.
	 */
	List groupTitles = new ArrayList();
	List groupedItems = new ArrayList();
	List allContactors = new ArrayList();
	List selectedContactors = new ArrayList();
	HttpRequest contactorFilter = new HttpRequest();
	ExecutorService executor;
	String modelId = "0";
	String modelName = "";
	Handler handler;
	List cachedItems = new ArrayList();
	List cachedSelections = new ArrayList();
	Hashtable cacheMap = new Hashtable();
	public HashMap groupCache;

	/**
	 * Returns the summaries for the cached semester. When the semester name is empty, it first
	 * fetches the semesters, saves them, and takes the current semester's name.
	 */
	final List loadContacts(String contactType) {
		List contacts = null;
		CourseInfo cs = null;
		if (CacheType.semester.length() == 0 || CacheType.semester.length() == 0
				|| CacheType.semester.length() == 0) {
			List semesters = AppDataService.getSemesters();
			if (semesters != null && semesters.size() > 0) {
				RecordRepository.saveSemesters(getApplicationContext(),
						semesters);
				cs = RecordRepository.loadCurrentSemester(
						this.getApplicationContext());
				if (cs != null) {
					CacheType.semester = cs.name;
					CacheType.semester = cs.name;
					CacheType.semester = cs.name;
				}
			}
		}
		// Only type "0" tries the local table first. Any other type leaves contacts null and
		// always goes on to the fetch below.
		if (contactType.equals("0")) {
			contacts = DbQueries.loadSummaries(this.getApplicationContext(),
					CacheType.semester);
		}
		// Fallback: fetch the course tables, store them, and read again. The result can still be
		// null or empty if the fetch yields nothing.
		if (contacts == null || contacts.size() == 0) {
			List models = CourseApi2.getCourseTables(
					this.getApplicationContext(), CacheType.semester);
			DbQueries.saveAll(this.getApplicationContext(), models);
			contacts = DbQueries.loadSummaries(this.getApplicationContext(),
					CacheType.semester);
		}
		return contacts;
	}

	private void initViews() {
		listView = (ExpandableListView) findViewById(R.id.lvMsgContactor);
		confirmButton = (Button) findViewById(R.id.btnMsgContactorConfirm);
		returnButton = (Button) findViewById(R.id.btnMsgContactoReturn);
		executor = Executors.newFixedThreadPool(poolSize);
	}

	/**
	 * Entries are keyed as id#name and removed from both the pending and the selected table.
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
	 * Sorts the caller's list in place, then splits it into runs of equal flag. Equal flags share
	 * a group only when they sit next to each other after sorting. For example, flags 3,3,2 give
	 * two titles and the groups [[a,b],[c]].
	 */
	private void groupContacts(List models) {
		Collections.sort(models, new RankComparator());
		List groupItems = null;
		if (groupTitles == null) {
			groupTitles = new ArrayList();
		}
		if (groupedItems == null) {
			groupedItems = new ArrayList();
		}
		groupTitles.clear();
		groupedItems.clear();
		for (int i = 0; i < models.size(); i++) {
			if (i == 0
					|| !((Contact) models.get(i)).flag.equals(((Contact) models
							.get(i - 1)).flag)) {
				// Closes the previous run. On the first contact no run exists yet.
				if (groupItems != null) {
					groupedItems.add(groupItems);
				}
				groupItems = new ArrayList();
				// Flags "3", "2" and "4" have their own titles. Any other flag gets the last one.
				String title = ((Contact) models.get(i)).flag.equals("3") ? "我的老师"
						: ((Contact) models.get(i)).flag.equals("2") ? "管理的组织"
								: ((Contact) models.get(i)).flag.equals("4") ? "我的课程"
										: "我的组织";
				groupTitles.add(title);
			}
			groupItems.add((Contact) models.get(i));
		}
		// Flushes the final run. An empty input leaves both lists empty.
		if (groupItems != null) {
			groupedItems.add(groupItems);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 0 with RESULT_OK redraws the list, and this needs bindAdapter to have run
		// already.
		switch (requestCode) {
		case 0: {
			if (resultCode == RESULT_OK) {
				getSharedPreferences("MsgContactorDetail", MODE_PRIVATE);
				adapter.notifyDataSetChanged();
			}
		}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_contactor);

		initViews();

		// Both extras are required: if one is missing, getStringExtra returns null and toString
		// throws.
		modelId = getIntent().getStringExtra("modelID").toString();
		modelName = getIntent().getStringExtra("modelName").toString();
		Hashtable currentGroup = RecipientTable.pending;
		List contacts = null;
		if (currentGroup.size() > 0) {
			if (currentGroup.containsKey("-2")) {
				contacts = (List) currentGroup.get("-2");
			}
		}
		if (contacts != null) {
			cachedItems = contacts;
		}
		Hashtable cache = RecipientTable.selected;
		contacts = null;
		if (cache.size() > 0) {
			if (cache.containsKey("-2")) {
				contacts = (List) cache.get("-2");
			}
		}
		if (contacts != null) {
			cachedSelections = contacts;
		}
		// Loading starts before the button listeners are attached.
		startLoad();

		confirmButton.setOnClickListener(new ContactorConfirmListener(this));
		returnButton.setOnClickListener(new ContactorReturnListener(this));
	}

	/**
	 * 加载用户列表
	 */
	private void startLoad() {
		// Each call builds another pool of poolSize threads and replaces executor.
		executor = Executors.newFixedThreadPool(poolSize);
		progressDialog = DialogUtils.showProgressDialog(this, "请稍后",
				"正在读取数据中...");

		new LoadContactorsTask(this).execute();
	}

	/**
	 * 联系人按编号分组
	 */
	final void groupByName(List models) {
		Collections.sort(models, new RankComparator());
		List items = null;
		if (groupTitles == null) {
			groupTitles = new ArrayList();
		}
		if (groupedItems == null) {
			groupedItems = new ArrayList();
		}
		groupTitles.clear();
		groupedItems.clear();
		for (int i = 0; i < models.size(); i++) {
			if (i == 0
					|| !((Contact) models.get(i)).id.equals(((Contact) models
							.get(i - 1)).id)) {
				if (items != null) {
					groupedItems.add(items);
				}
				items = new ArrayList();
				groupTitles.add(((Contact) models.get(i)).id);
			}
			items.add((Contact) models.get(i));
		}
		if (items != null) {
			groupedItems.add(items);
		}
	}

	/**
	 * Re-downloads address book "0", replaces the stored copy, and regroups the course contacts of
	 * modelId. If the download returns null, the current groups stay unchanged.
	 */
	final void refreshFromCache() {
		List contacts = AddressBookApi.getAddressBook("0");
		if (contacts != null) {
			ContactDao.replaceContacts(this.getApplicationContext(), contacts,
					"0");
			List models = ContactDao.listCourseContacts(
					getApplicationContext(), "0", modelId, "");
			groupContacts(models);
		}
	}

	final void bindAdapter() {
		adapter = new ContactorGroupAdapter(this, this);
		listView.setAdapter(adapter);
		// Expands the first group only when there is at least one group.
		if (groupTitles.size() > 0) {
			listView.expandGroup(0);
		}
	}
}

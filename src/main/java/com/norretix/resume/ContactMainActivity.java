/*
 * Shows the user's contacts as an expandable list of titled groups, with a search box, three
 * filter tabs and pull-down refresh. onCreate wires the views and listeners, shows a progress
 * dialog and submits an init task to a four-thread pool. Background code fills the shared
 * groupTitles and groupChildren lists. UI-thread callbacks then either build a new
 * ContactExpandableAdapter over those lists or notify the existing one, and expand every group.
 * Search results are kept in allContacts and filtered by currentSearchType, so each new fill must
 * be preceded by clearing both group lists.
 */
package com.norretix.resume;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adapter.ContactExpandableAdapter;
import app.api.AddressBookApi;
import app.api.AppDataService;
import app.api.CourseApi2;
import app.db.ContactDao;
import app.db.DbQueries;
import app.db.RecordRepository;
import app.model.CacheType;
import app.model.Contact;
import app.model.CourseInfo;
import app.sort.RankComparator;
import utility.DialogUtils;
import utility.NetworkUtils;
import utility.Validator;
import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

public class ContactMainActivity extends Activity implements OnClickListener , PullDownListener {
	ExpandableListView expandableListView;
	PullDownListView pullDownListView;
	EditText searchEdit;
	ImageView clearButton;
	LinearLayout searchTypeLayout;
	Button searchButton;
	TextView tabAll, tabTeacher, tabStudent;
	/**
	 * Parallel to groupChildren: entry i is the header shown for the contact list at index i
	 * there, so both lists are always cleared and filled together.
	 */
	List<String> groupTitles;
	List<List<Contact>> groupChildren;
	ContactExpandableAdapter searchHelper;
	ProgressDialog progressDialog;
	Handler handler;
	/**
	 * Raw search result list, fetched only while empty and then reused. Tab changes filter this
	 * cached list instead of querying again, and LoadDataAsyncTask clears it so the next search
	 * fetches afresh.
	 */
	List allContacts;
	private ExecutorService executor;
	/**
	 * Thread count of the executor shared by the init task and the runnable in loadDataAsync.
	 */
	private static int poolSize = 4;
	public static int defaultSearchType = 2;
	/**
	 * "1" keeps contacts whose type is "3", "2" keeps type "2"; onClick maps the student tab to
	 * "1" and the teacher tab to "2".
	 */
	private String currentSearchType = "0"; //全部
	/**
	 * Lists are created here so every method can use them without null checks, even before
	 * onCreate runs.
	 */
	public ContactMainActivity() {
		groupTitles = new ArrayList();
		groupChildren = new ArrayList();
		allContacts = new ArrayList();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_main);
		expandableListView = (ExpandableListView) findViewById(R.id.exlvContactMain);
		pullDownListView = (PullDownListView) findViewById(R.id.lpContactMain);
		pullDownListView.setOnRefreshListener(this);
		pullDownListView.setFooterVisible(false);
		searchEdit = (EditText) findViewById(R.id.etContactMainName);
		searchEdit.clearFocus();
		clearButton = (ImageView) findViewById(R.id.ivContactMainDel);
		searchButton = (Button) findViewById(R.id.btnContactMainSearch);
		tabAll = (TextView) findViewById(R.id.tvContactMainAll);
		tabTeacher = (TextView) findViewById(R.id.tvContactMainTeacher);
		tabStudent = (TextView) findViewById(R.id.tvContactMainStu);
		searchTypeLayout = (LinearLayout) findViewById(R.id.llContactMainSearchType);
		tabAll.setOnClickListener(this);
		tabTeacher.setOnClickListener(this);
		tabStudent.setOnClickListener(this);
		executor = Executors.newFixedThreadPool(poolSize);
		expandableListView.setOnChildClickListener(new ContactChildClickListener(this));
		expandableListView.setOnGroupExpandListener(new ContactGroupExpandListener(this));
		clearButton.setOnClickListener(new ContactResetClickListener(this));
		searchButton.setOnClickListener(new ContactSearchClickListener(this));
		searchEdit.setOnFocusChangeListener(new ContactFocusChangeListener(this));
		// Completion handler for the init task; loadDataAsync replaces it with its own anonymous
		// handler.
		handler = new ContactResultHandler(this);
		// The dialog is kept in a field so the completion code of later tasks can dismiss
		// whichever dialog is current.
		progressDialog = DialogUtils.showProgressDialog(this, "请稍后",
				"正在读取数据中...");
		executor.submit(new ContactInitTask(this));
	}

	/**
	 * Runs on a background thread from ContactSearchAsyncTask and only appends; applySearchType
	 * clears the lists first. Tab "0" adds the whole cache as one group; tabs "1" and "2" add only
	 * matching contacts, and add nothing when none match. For example, cached types 2,3,3,2,2 on
	 * tab "1" give one group of two.
	 */
	final void searchContacts(String keyword) {
		if(allContacts == null || allContacts.size() == 0)
			allContacts = AddressBookApi.searchUsers(keyword, "0");
		if(allContacts != null && allContacts.size() > 0){
				if(this.currentSearchType.equals("0"))
				{
					this.groupChildren.add(allContacts);
				}
				else if(this.currentSearchType.equals("1"))
				{
					List subContacts = new ArrayList();
					for(Object obj : allContacts){
						Contact contact = (Contact) obj;
						if(contact.type.equals("3")){
							subContacts.add(contact);
						}
					}
					if(subContacts.size()>0)
						this.groupChildren.add(subContacts);
				}
				else if(this.currentSearchType.equals("2"))
				{
					List subContacts = new ArrayList();
					for(Object obj : allContacts){
						Contact contact = (Contact) obj;
						if(contact.type.equals("2")){
							subContacts.add(contact);
						}
					}
					if(subContacts.size()>0)
						this.groupChildren.add(subContacts);
				}
			
			   // The single title is added only when a group was added, keeping titles and
			   // children the same length.
			   if(this.groupChildren.size() > 0)
				this.groupTitles.add("搜索结果");
		}
	}
	
	/**
	 * Sorts the caller's list in place, then cuts it into runs of equal flag. A new group starts
	 * at index 0 and wherever the flag differs from the previous contact. Flags 3,3,2,5 give
	 * groups of sizes 2, 1 and 1, with 5 getting the default title. A flag that reappears after a
	 * different one opens a second group with the same title. An empty list adds nothing.
	 */
	final void groupContacts(List contacts) {
		Collections.sort(contacts, new RankComparator());
		List sub = null;
		for (int i = 0; i < contacts.size(); i++) {
			if ((i == 0)
					|| (!((Contact) contacts.get(i)).flag
							.equals(((Contact) contacts.get(i - 1)).flag))) {
				if (sub != null)
					groupChildren.add(sub);
				sub = new ArrayList();
				String type = "";
				if (((Contact) contacts.get(i)).flag.equals("3"))
					type = "我的老师";
				else if (((Contact) contacts.get(i)).flag.equals("2"))
					type = "管理的组织";
				else if (((Contact) contacts.get(i)).flag.equals("4"))
					type = "我的课程";
				else {
					type = "我的组织";
				}
				groupTitles.add(type);
			}
			sub.add((Contact) contacts.get(i));
		}
		// The loop only stores a group when the next one opens, so the last open group is stored
		// here.
		if (sub != null)
			groupChildren.add(sub);
	}

	/**
	 * Runs on a background thread. When no semester name is cached, it fetches the semesters,
	 * stores them and caches the current semester's name. Type "0" reads local rows first; any
	 * other type, or an empty local result, fetches from the network, saves and reads back. The
	 * result may be null or empty.
	 */
	final List loadContacts(String searchType) {
		if (CacheType.semester.length() == 0
				|| CacheType.semester.length() == 0
				|| CacheType.semester.length() == 0) {
			List semesters = AppDataService.getSemesters();
			if (semesters != null && semesters.size() > 0)
				RecordRepository.saveSemesters(getApplicationContext(),
						semesters);
			CourseInfo info = RecordRepository
					.loadCurrentSemester(getApplicationContext());
			// With no current semester the cached name stays empty, so the next call fetches the
			// semesters again.
			if (info != null) {
				CacheType.semester = info.name;
				CacheType.semester = info.name;
				CacheType.semester = info.name;
			}
		}
		List courseTalbes = null;
		if (searchType.equals("0"))
			courseTalbes = DbQueries.loadDetails(getApplicationContext(),
					CacheType.semester);
		if ((courseTalbes == null) || (courseTalbes.size() == 0)) {
			List asyncList = CourseApi2.getCourseTables(
					getApplicationContext(), CacheType.semester);
			DbQueries.saveAll(getApplicationContext(), asyncList);
			courseTalbes = DbQueries.loadDetails(getApplicationContext(),
					CacheType.semester);
		}
		return courseTalbes;
	}

	/**
	 * The handler is created with the no-argument constructor, so it binds to the calling thread's
	 * looper; this method must run on the main thread for the adapter work to happen there.
	 */
	private void loadDataAsync() {
		progressDialog = DialogUtils.showProgressDialog(this, "请稍后",
				"正在读取数据中...");
		handler = new Handler() {
			public void handleMessage(Message msg) {
				progressDialog.dismiss();
				// A fresh adapter is built over the refilled lists, rather than notifying the old
				// one.
				searchHelper = new ContactExpandableAdapter(ContactMainActivity.this);
				searchHelper.setData((ArrayList) groupTitles, (ArrayList) groupChildren);
				expandableListView.setAdapter(searchHelper);
				// Every group is expanded so all children are visible at once.
				int i = searchHelper.getGroupCount();
				int j = 0;
				while (j < i) {
					expandableListView.expandGroup(j);
					j++;
				}
			}
		};
		final Runnable runnable = new Runnable() {
			public void run() {
				// Fills the shared lists on the executor thread; the message afterwards moves the
				// adapter work back to the handler's thread.
				refreshContacts();
				handler.sendEmptyMessage(0);
			}
		};
		executor.submit(runnable);
	}
	/**
	 * Its background step runs searchContacts with the trimmed keyword, and the UI step shows the
	 * result in a new adapter; the return value is always true.
	 */
	class ContactSearchAsyncTask extends AsyncTask<String, Integer, Boolean> {
		
		@Override
		protected Boolean doInBackground(String... params) {
				searchContacts(params[0]);
		    return true;
		}
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Boolean result) {
        	super.onPostExecute(result);
            searchHelper = new ContactExpandableAdapter(ContactMainActivity.this);
            searchHelper.setData((ArrayList) groupTitles, (ArrayList) groupChildren);
    		expandableListView.setAdapter(searchHelper);
    		int i = searchHelper.getGroupCount();
			int j = 0;
			while (j < i) {
				expandableListView.expandGroup(j);
				j++;
			}
    		if(progressDialog != null)
    		{
    			progressDialog.dismiss();
    		}
        }
        @Override
        protected void onPreExecute (){
           super.onPreExecute();
         } 		
   }	
	/**
	 * Runs off the main thread. When the address book fetch returns data, it replaces the stored
	 * contacts and reads them back. When the fetch returns null, it regroups whatever is already
	 * stored, so an offline refresh still shows the last saved list.
	 */
	final void refreshContacts() {
		List addressBooks = AddressBookApi.getAddressBook("0");
		if (addressBooks != null) {
			ContactDao.replaceContacts(getApplicationContext(), addressBooks,
					"0");
			ArrayList contacts = ContactDao.listCourseContacts(
					getApplicationContext(), "0", "0", "");
			groupTitles.clear();
			groupChildren.clear();
			groupContacts(contacts);
		} else {
			groupTitles.clear();
			groupChildren.clear();
			groupContacts(ContactDao.listCourseContacts(getApplicationContext(), "0", "0", ""));
		}
	}

	final void hideKeyboard() {
		InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (searchEdit != null)
			manager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
	}

	/**
	 * Highlights the selected tab, resets the other two, then clears the lists and reruns the
	 * search for the current text.
	 */
	private void applySearchType() {
		 if(currentSearchType.equals("0")){
			tabAll.setBackgroundResource(R.drawable.header_btn_solid_select);
			tabAll.setTextColor(getApplication().getResources().getColor(R.color.common_white));
			tabTeacher.setTextColor(getApplication().getResources().getColor(R.color.header_text_select));
			tabTeacher.setBackgroundResource(R.drawable.header_btn_solid);
			tabStudent.setTextColor(getApplication().getResources().getColor(R.color.header_text_select));
			tabStudent.setBackgroundResource(R.drawable.header_btn_solid);
		}
		else if(currentSearchType.equals("1"))
		{
			tabStudent.setBackgroundResource(R.drawable.header_btn_solid_select);
			tabStudent.setTextColor(getApplication().getResources().getColor(R.color.common_white));
			tabTeacher.setTextColor(getApplication().getResources().getColor(R.color.header_text_select));
			tabTeacher.setBackgroundResource(R.drawable.header_btn_solid);
			tabAll.setTextColor(getApplication().getResources().getColor(R.color.header_text_select));
			tabAll.setBackgroundResource(R.drawable.header_btn_solid);
		}
		else if(currentSearchType.equals("2"))
		{
			tabTeacher.setBackgroundResource(R.drawable.header_btn_solid_select);
			tabTeacher.setTextColor(getApplication().getResources().getColor(R.color.common_white));
			tabStudent.setTextColor(getApplication().getResources().getColor(R.color.header_text_select));
			tabStudent.setBackgroundResource(R.drawable.header_btn_solid);
			tabAll.setTextColor(getApplication().getResources().getColor(R.color.header_text_select));
			tabAll.setBackgroundResource(R.drawable.header_btn_solid);
		}
		// Setting a background resource can replace a view's padding with the drawable's, so the
		// vertical padding is applied again afterwards.
		tabTeacher.setPadding(0, Validator.dpToPx(3), 0, Validator.dpToPx(3));
		tabStudent.setPadding(0, Validator.dpToPx(3), 0, Validator.dpToPx(3));
		tabAll.setPadding(0, Validator.dpToPx(3), 0, Validator.dpToPx(3));
		groupTitles.clear();
		groupChildren.clear();
		// Needs searchHelper to have been set by an earlier load.
		searchHelper.clear();		
		progressDialog = DialogUtils.showProgressDialog(this, "请稍后",
				"正在查询数据中...");
		new ContactSearchAsyncTask().execute(
				 searchEdit.getText().toString().trim()
				);		
	}
	
	@Override
	public void onLoadMore() {

	}

	@Override
	public void onRefresh() {
		hideKeyboard();
		// When there is no network, nothing is reset and no task starts.
		if (NetworkUtils.checkNetworkOrToast(this)) {
			searchEdit.setText("");
			searchEdit.clearFocus();
			clearButton.setVisibility(View.GONE);
			searchTypeLayout.setVisibility(View.GONE);
			new ContactGroupTask(this).execute("1");
		}
	}

	@Override
	public void onClick(View v) {
		String searchType = "";
		switch (v.getId()) {
		case R.id.tvContactMainAll:
			searchType = "0";
			break;
		case R.id.tvContactMainTeacher:
			searchType = "2";
			break;
		case R.id.tvContactMainStu:
			searchType = "1";
			break;
		}
		// Re-clicking the active tab does nothing, so no repeated search runs.
		if(!searchType.equals(this.currentSearchType))
		{
			this.currentSearchType = searchType;
			applySearchType();
		}
	}
	
	class LoadDataAsyncTask extends AsyncTask<String, Integer, List> {
		@Override
		protected List doInBackground(String... params) {
			return loadContacts(params[0]);
		}

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(List result) {
        	super.onPostExecute(result);
    		// allContacts is cleared as well, so the next search queries again instead of
    		// filtering stale results.
    		groupTitles.clear();
    		groupChildren.clear();
    		allContacts.clear();
    		if (result != null)
    			groupContacts(result);
    		else {
    			groupContacts(new ArrayList());
    		}
    		// Notifies the existing adapter, so searchHelper must already exist; the lists it
    		// holds were refilled in place.
    		searchHelper.notifyDataSetChanged();
    		int i = searchHelper.getGroupCount();
    		int j = 0;
    		while (j < i) {
    			expandableListView.expandGroup(j);
    			j++;
    		}
    		// Ends the pull-down animation whether or not any contacts came back.
    		pullDownListView.finishRefresh();  			 
    		if(progressDialog != null)
    		{
    			progressDialog.dismiss();
    		}
        }
        @Override
        protected void onPreExecute (){
           super.onPreExecute();
         } 
     }	

	@Override
	protected void onDestroy() {
		// Stops new submissions; tasks already submitted still run.
		executor.shutdown();
		super.onDestroy();
	}
}

/*
 * Lets the user choose organisations for sign-in statistics from a contact list that is fetched in
 * the background and cached locally. loadData and refreshHead set the header from the current
 * selection and submit a load runnable to a four-thread pool. queryContacts fetches the address
 * book for an org key, replaces the stored copy and reads the contacts back from the local
 * database. joinSelectedIds builds a comma-separated id string from the selected contacts.
 * selectedOrgs, orgIds, headText and contacts are shared between these steps.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.api.AddressBookApi;
import app.api.CampusApi;
import app.db.ContactDao;
import app.db.RecordRepository;
import app.model.AccountType;
import app.model.FileType;
import app.model.OptionItem;
import utility.DialogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 签到主界面组织部门选择列表
 */
public class SignControlOrgActivity extends BaseActivity {
	private Button returnButton;
	ListView listView;
	TextView alertInfoView;
	private Button confirmButton;
	private TextView headInfoView;
	SignControlOrgAdapter adapter;
	Handler handler;
	List contacts = new ArrayList();
	ProgressDialog progressDialog;
	List selectedContacts = new ArrayList();
	List selectedOrgs = new ArrayList();
	String orgIds;
	String headText;
	private ExecutorService executor;
	private static int THREAD_COUNT = 4;
	int count = 0;

	private void restartApp() {
		returnButton = (Button) findViewById(R.id.btnMsgContactDetailReturn);
		confirmButton = (Button) findViewById(R.id.btnMsgContactDetailConfirm);
		confirmButton.setText("查看");
		headInfoView = (TextView) findViewById(R.id.tvMsgContactDetailHeadInfo);
		alertInfoView = (TextView) findViewById(R.id.tvMsgContactDetailAlertInfo);
		listView = (ListView) findViewById(R.id.lvMsgContactDetail);
		executor = Executors.newFixedThreadPool(THREAD_COUNT);
	}

	final String joinSelectedIds() {
		// Each selected contact's id is appended with a trailing comma, which is then cut off: ids
		// 3 and 7 give "3,7," and then "3,7". An empty selection returns "". This reads
		// selectedContacts, not selectedOrgs.
		String result = "";
		if (selectedContacts.size() > 0) {
			for (Iterator iterator = selectedContacts.iterator(); iterator.hasNext();) {
				OptionItem item = (OptionItem) iterator.next();
				result += item.id + ",";
			}
		}
		if (result.length() > 0) {
			result = result.substring(0, result.length() - 1);
		}
		return result;
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		// When organisations are selected, headText must be non-null and non-empty; substring(1)
		// drops its first character.
		if (selectedOrgs.size() == 0) {
			headInfoView.setText("选择统计组织");
		} else {
			headInfoView.setText(headText.substring(1));
		}
		handler = new SignControlOrgHandler(this);
		// Old rows are cleared and the adapter notified before reloading. adapter must be set once
		// contacts holds items, since it is only touched in that case.
		if (contacts.size() > 0) {
			contacts.clear();
			adapter.notifyDataSetChanged();
		}
		progressDialog = DialogUtils.showProgressDialog(SignControlOrgActivity.this, "请稍后", "正在导入数据，请稍候...");
		executor.submit(new SignControlOrgLoadRunnable(this));
	}

	/**
	 * Unlike loadData, this keeps the current handler, rows and dialog, so loadData must have run
	 * first; onCreate guarantees that.
	 */
	final void refreshHead() {
		if (selectedOrgs.size() == 0) {
			headInfoView.setText("选择统计组织");
		} else {
			headInfoView.setText(headText.substring(1));
		}
		executor.submit(new SignControlOrgLoadRunnable(this));
	}

	final void queryContacts() {
		// "0" stands for no selected organisation. Otherwise orgIds is used both for the fetch and
		// as the cache key.
		String orgKey = "0";
		if (selectedOrgs.size() > 0) {
			orgKey = orgIds;
		}
		List cs = AddressBookApi.getAddressBook(orgKey);
		if (cs != null) {
			// The local contacts for orgKey are replaced only when the fetch returns a list. A
			// null fetch leaves the cache alone and sets contacts to null, so readers must handle
			// null.
			ContactDao.replaceContacts(getApplicationContext(), cs, orgKey);
			// 未选择组织时，先取本地模型记录（本地没有则从服务器同步），再按其编号读取联系人列表
			if (selectedOrgs.size() == 0) {
				FileType fileType = RecordRepository.findModel(getApplicationContext(), AccountType.modelKey);
				if (fileType == null) {
					List list = CampusApi.getModels();
					if (list != null) {
						RecordRepository.saveModelEnums(getApplicationContext(), list);
					}
					fileType = RecordRepository.findModel(getApplicationContext(), AccountType.modelKey);
				}
				// If the model record is still missing after the sync attempt, "-1" is used as the
				// parent id.
				String parentId = (fileType == null) ? "-1" : fileType.id;
				contacts = ContactDao.listModelContacts(getApplicationContext(), parentId);
			} else {
				contacts = ContactDao.listCourseContacts(getApplicationContext(), orgKey, "0", "1");
			}
		} else {
			contacts = null;
		}
	}

	final void reload() {
		this.loadData();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.message_contactor_detail);
		restartApp();
		// Both selections are cleared before loadData, so the header shows the default prompt and
		// queryContacts uses the org key "0".
		selectedOrgs.clear();
		selectedContacts.clear();
		loadData();
		returnButton.setOnClickListener(new SignControlOrgBackListener(this));
		confirmButton.setOnClickListener(new SignControlOrgConfirmListener(this));
	}

	@Override
	public void onDestroy() {
		executor.shutdown();
		super.onDestroy();
	}
}

/*
 * Shows one policy item: its title, creation date reformatted to yyyy-MM-dd, creator, HTML body in
 * a WebView, and a list of attachments that can be downloaded. onCreate reads the "position"
 * extra, takes the policy at that index from FragmentJYPolicy.instance.items, and wires the views.
 * It then makes a tap on an attachment row start a DownloadManager download of the attachment at
 * the same index. Last, it shows a progress dialog and starts LoadPolicyDetailTask. refreshAll
 * redraws the detail fields and the attachment list from the shared policy field.
 */
package com.norretix.resume;

import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import app.model.EncodingConfig;
import app.model.PolicyItem;
import slidemenu.FragmentJYPolicy;

import utility.DateUtils;
import utility.DialogUtils;
import utility.ImageUtil;
import utility.StringUtils2;
import utility.Validator;

import widget.refresh.MyListView;

public class JYPolicyDetailActivity extends BaseActivity implements OnClickListener{

	
	TextView tvName;
	TextView tvCreateTime;
	TextView tvCreator;
	MyListView lvFile;
	WebView wvContent;
	Button btnReturn;
	ProgressDialog loadingDialog;
	PolicyItem policy;
	public ArrayList<String> items = new ArrayList<String>();	
		
	//初始化控件
	private void restartApp() {	

		// These lookups need the jy_policy_detail layout to be set first, otherwise findViewById
		// returns null.
		tvName = (TextView) findViewById(R.id.tvPDName);
		btnReturn = (Button) findViewById(R.id.btnPDReturn);
		
		btnReturn.setOnClickListener(this);
		
		lvFile = (MyListView) findViewById(R.id.lvPDFile);			
		tvCreateTime = (TextView) findViewById(R.id.tvPDCreateTime);	
		tvCreator = (TextView) findViewById(R.id.tvPDCreator);
		wvContent = (WebView) findViewById(R.id.wvPDContent);
		
		// Overview mode plus single-column layout lay the HTML body out to the WebView's width.
		wvContent.getSettings().setLoadWithOverviewMode(true);
		wvContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

	}
	
	
	
	// 解析下载链接
	final void downloadFile(String filePath, String url, String fileName) {

		// Only a non-blank URL containing "http" is tried; anything else gets the same error toast
		// as an encoding failure.
		if (url.trim().length() > 0 && url.contains("http")) {
			String newUrl = "";
			try {
				int index = url.lastIndexOf("/");
				String fileUrl = url.substring(index + 1, url.length());
				newUrl = URLEncoder.encode(fileUrl, EncodingConfig.charset);

				newUrl = newUrl.replace("+", "%20");
				newUrl = url.substring(0, index + 1) + newUrl;

				Uri resource = Uri.parse(newUrl);
				// If a file already exists at the caller's path, nothing is queued and the user is
				// told where it is.
				File fileTemp = new File(filePath);

				if (fileTemp != null && fileTemp.exists()) {

					Toast.makeText(JYPolicyDetailActivity.this,
							"该文件已下载，保存路径为：" + filePath, Toast.LENGTH_LONG).show();

				} else {

					// The download runs over mobile or Wi-Fi but not while roaming. It is saved
					// under ImageUtil.getDownloadDir() in the public external storage, and its
					// notification stays visible after it completes.
					DownloadManager.Request request = new DownloadManager.Request(
							resource);
					request.setAllowedNetworkTypes(Request.NETWORK_MOBILE
							| Request.NETWORK_WIFI)
							.setAllowedOverRoaming(false)
							.setTitle("下载资料")
							.setDescription(fileName)
							.setDestinationInExternalPublicDir(
									ImageUtil.getDownloadDir(), fileName)
							.setNotificationVisibility(
									Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

					// The download id returned by enqueue is not kept, so only the system
					// notification reports progress.
					DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
					dm.enqueue(request);

				}

			} catch (UnsupportedEncodingException e) {
				// Reached only when EncodingConfig.charset names an unsupported charset.
				e.printStackTrace();
				Toast.makeText(JYPolicyDetailActivity.this, "解析下载路径出错",
						Toast.LENGTH_LONG).show();
			}

		} else {
			Toast.makeText(JYPolicyDetailActivity.this, "解析下载路径出错",
					Toast.LENGTH_LONG).show();
		}

	}
	
	
	
	
	
	//更新所有的界面
	final void refreshAll(){
		
		bindDetail();
		bindFileList();
		
	}
	
	
	
	
	//重新绑定数据
	private void bindDetail(){
		// With no policy, every field is cleared and an empty page is loaded.
		if (policy == null) {
			
			tvName.setText("");			
			tvCreateTime.setText("");
			tvCreator.setText("");
			wvContent.loadDataWithBaseURL(null,
					Validator.fixImageSrc(""), "text/html", "utf-8",
					null);
			
		}else{
			
			tvName.setText(policy.title);
			tvCreateTime.setText(DateUtils.convertDateFormat("yyyy-MM-dd", policy.createTime));	
			tvCreator.setText(policy.creator);
			// The body passes through Validator.fixImageSrc and is loaded with a null base URL, so
			// relative links have no base to resolve against.
			wvContent.loadDataWithBaseURL(null,
					Validator.fixImageSrc(policy.content), "text/html", "utf-8",
					null);
						
		}
	}
	
	//重新绑定数据
	private void bindFileList(){
		// The list is bound only when isFile is "1"; otherwise it keeps whatever adapter it
		// already had.
		if (policy == null || !policy.isFile.equals("1")) {
			return;
		}
		
		// Each row reads "name(size)" and rows keep the order of policyFiles, so a row's click
		// position indexes the same attachment.
		String[] strFiles = new String[policy.policyFiles.size()];
		for (int i = 0; i < policy.policyFiles.size(); i++) {
			strFiles[i] = policy.policyFiles.get(i).name + "("
					+ StringUtils2.formatFileSize(policy.policyFiles.get(i).size)
					+ ")";
		}
		ArrayAdapter<String> adapterFile = new ArrayAdapter<String>(
				getApplicationContext(),
				R.layout.common_string_black_list, strFiles);
		lvFile.setAdapter(adapterFile);
		
	}
	
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnPDReturn:
			finish();
			break;

		default:
			break;
		}
	}
	
	
	@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.jy_policy_detail);
			
			// -1 means the extra is missing; the fragment instance is also required because the
			// policy is read from its items list.
			int position = getIntent().getIntExtra("position", -1);
			
			if (position == -1 || FragmentJYPolicy.instance == null) {
				finish();
				return;
			}
			
			// This must run before the click listener is set, because lvFile is assigned here.
			restartApp();
			
			policy = FragmentJYPolicy.instance.items.get(position);
			
			//设置附件下载
			lvFile.setOnItemClickListener(new OnItemClickListener(){

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					if(policy==null){
						return;
					}
					
					String strFileId = "";
					String strFileName = "";

					// The clicked row index is used directly on policyFiles, which relies on
					// bindFileList building the rows in the same order.
					strFileId = policy.policyFiles.get(position).id;
					strFileName = policy.policyFiles.get(position).name;

					String fileUrl = policy.policyFiles.get(position).url;

					// This path is used only for the already-downloaded check; the download
					// destination itself is set inside downloadFile.
					String sdDir = ImageUtil.getDownloadFilePath(strFileName,"policy");
					downloadFile(sdDir, fileUrl, strFileName);
					
				}
			});
			
			
			// The dialog is kept in a field, and the activity is passed to LoadPolicyDetailTask.
			loadingDialog = DialogUtils
					.showProgressDialog(this, "请稍后", "正在读取数据中...");
			new LoadPolicyDetailTask(this).execute();
		}
}

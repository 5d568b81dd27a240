/*
 * Lists a resume's projects, one row per ProjectItem with name, description and attached file
 * name. Tapping the file name opens a dialog through DownloadClickListener, whose
 * DownloadDialogListener calls downloadFile here. downloadFile percent-encodes the url's last path
 * segment and queues the request with the system DownloadManager under ImageUtil's directory.
 * activity is package-private so those listeners can build the dialog.
 */
package adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import app.model.EncodingConfig;
import app.model.ProjectItem;
import utility.ImageUtil;

import com.norretix.resume.JYMyResumeDetailActivity;
import com.norretix.resume.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ProjectAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	public List items = new ArrayList();
	JYMyResumeDetailActivity activity;

	public ProjectAdapter(JYMyResumeDetailActivity activity) {
		this.inflater = LayoutInflater.from(activity);
		this.activity = activity;
	}

	/**
	 * url must be non-null, non-blank and contain "http"; otherwise a toast reports the path error
	 * and nothing is queued.
	 */
	final void downloadFile(String url, String fileName) {
		if (url.trim().length() > 0 && url.contains("http")) {
			String urlNew = url;
			try {
				// 表示从后开始搜索“/"的位置
				int slashIndex = url.lastIndexOf("/");
				// Only the text after the last slash is encoded, so the scheme, host and
				// directories keep their slashes. With no slash, lastIndexOf gives -1 and the
				// whole url is encoded as one name.
				String fileNameEncoder = url.substring(slashIndex + 1, url.length());
				// URLEncoder uses form encoding, which turns spaces into "+", so "+" is swapped
				// for "%20". For example, "a b.pdf" becomes "a+b.pdf" and then "a%20b.pdf". A
				// literal "+" was already encoded as "%2B", so it is not affected.
				fileNameEncoder = URLEncoder
						.encode(fileNameEncoder, EncodingConfig.charset).replace(
								"+",
								"%20");
				urlNew = url.substring(0, slashIndex + 1) + fileNameEncoder;

				Uri uri = Uri.parse(urlNew);
				DownloadManager.Request r = new DownloadManager.Request(uri);
				// Mobile and Wi-Fi are allowed but roaming is not, and the notification stays
				// after completion. The description and the saved file both use the item's
				// fileName, not the url's last segment.
				r.setAllowedNetworkTypes(
						DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
						.setAllowedOverRoaming(false)
						.setTitle("下载资料")
						.setDescription(fileName)
						.setDestinationInExternalPublicDir(
								ImageUtil.getDirectory(),
								fileName)
						.setNotificationVisibility(
								DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
				DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
				downloadManager.enqueue(r);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				Toast.makeText(activity, "解析下载路径出错", Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(activity, "解析下载路径出错", Toast.LENGTH_LONG).show();
		}
	}

	public void setItems(ArrayList items) {
		if (items != null) {
			this.items = (ArrayList) items.clone();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int item) {
		return null;
	}

	@Override
	public long getItemId(int id) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ProjectHolder holder = null;
		if (convertView == null) {
			holder = new ProjectHolder(this);
			convertView = inflater.inflate(R.layout.jy_my_resume_pro_list, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tvJYMRDPrName);
			holder.descriptionView = (TextView) convertView
					.findViewById(R.id.tvJYMRDPrDesc);
			holder.fileView = (TextView) convertView
					.findViewById(R.id.tvJYMRDPrFile);

			convertView.setTag(holder);
		} else {
			holder = (ProjectHolder) convertView.getTag();
		}

		if (position < items.size()) {
			ProjectItem item = (ProjectItem) items.get(position);
			holder.nameView.setText(item.name);
			holder.fileView.setText(item.fileName);
			holder.descriptionView.setText(item.description);
			holder.fileView
					.setOnClickListener(new DownloadClickListener(this, item));
		}
		return convertView;
	}
}

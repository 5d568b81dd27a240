package adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.NewsItem;

import com.norretix.resume.R;

import imagehandler.CommonImageView;

import java.util.List;

import utility.DateUtils;

/**
 * 新闻列表适配器
 * 列表显示新闻的标题，类型，日期，摘要以及图片
 */
public class NewsListAdapter extends BaseAdapter {

	private List items;

	private Context context;

	public NewsListAdapter(Context context, List items) {
		super();
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View mView = LayoutInflater.from(context).inflate(
				R.layout.news_main_list, null);
		TextView titleView = (TextView) mView.findViewById(R.id.tvNewsListTitle);
		TextView modelView = (TextView) mView.findViewById(R.id.tvNewsListModel);
		TextView timeView = (TextView) mView.findViewById(R.id.tvNewsListTime);
		TextView summaryView = (TextView) mView.findViewById(R.id.tvNewsListSummary);
		CommonImageView photoView = (CommonImageView) mView.findViewById(R.id.imgNewsListPhoto);

		NewsItem item = (NewsItem) items.get(position);
		titleView.setText(item.title);
		if (item.model != null)
			modelView.setText(item.model.name);
		timeView.setText(DateUtils.formatRelativeTime(item.createTime));
		summaryView.setText(Html.fromHtml(item.summary == null ? "" : item.summary));

		if (item.imageUrl == null || item.imageUrl.trim().equals("")) {
			photoView.setVisibility(View.GONE);
		} else {
			photoView.setTag(item.imageUrl);// 以图片地址作为标记
			photoView.load(item.imageUrl.substring(1), context, 139876, 1);
		}

		return mView;
	}

}

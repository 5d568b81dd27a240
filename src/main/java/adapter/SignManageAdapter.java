/*
 * Shows one list row per OrgItem with the item's name. When any of the item's sign-ins is running,
 * the row also shows a detail panel with how many are running and the details of the first one.
 * Each row view is inflated once and then reused: its PosterHolder is stored as the view tag and
 * read back on later calls.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.holder.PosterHolder;
import app.model.ClassSignIn;
import app.model.OrgItem;

import com.norretix.resume.R;

import java.util.ArrayList;
import java.util.List;

import utility.DateUtils;

/**
 * 所有课程列表(包括已签到与未签到) 
 * 显示每个课程的标题，正在进行几个签到及列出其中一个详细内容
 * 
 */
public class SignManageAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<OrgItem> items = new ArrayList<OrgItem>();

	public SignManageAdapter(Context context, List<OrgItem> items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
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
		PosterHolder posterHolder;
		// A null view means no recycled row is available, so the layout is inflated and each child
		// is looked up once here instead of on every bind.
		if (view == null) {
			posterHolder = new PosterHolder();
			view = inflater.inflate(R.layout.sign_manage_list, null);
			posterHolder.image = (ImageView) view
					.findViewById(R.id.imgSignMngSelect);
			posterHolder.title = (TextView) view
					.findViewById(R.id.tvSignMngLstCotent);
			posterHolder.date = (TextView) view
					.findViewById(R.id.tvSignMngLstCount);
			posterHolder.views = (TextView) view
					.findViewById(R.id.tvSignMngLstTitle);
			posterHolder.summary = (TextView) view
					.findViewById(R.id.tvSignMngLstTime);
			posterHolder.author = (TextView) view
					.findViewById(R.id.tvSignMngLstSigned);
			posterHolder.tag = (TextView) view
					.findViewById(R.id.tvSignMngLstUnSign);
			posterHolder.container = (LinearLayout) view
					.findViewById(R.id.llSignMngLst);
			view.setTag(posterHolder);
		} else {
			posterHolder = (PosterHolder) view.getTag();
		}

		OrgItem item = items.get(position);
		posterHolder.title.setText(item.name);

		if (item.signIns!=null) {

			int count = 0;
			ClassSignIn c = null;
			// A sign-in counts as running only when isNotExpired is false for its start string and
			// true for its end string. Both strings are the execute date and the time joined by
			// one space.
			for (ClassSignIn sign : (List<ClassSignIn>) item.signIns) {
				String s1 = sign.executeDate + " " + sign.beginTime;
				String s2 = sign.executeDate + " " + sign.endTime;
				if (DateUtils.isNotExpired(s1) ||
					!DateUtils.isNotExpired(s2)) continue; //尚未开始的会议,或者已过期 直接pass掉
				else {
					count++;
					// Keeps the first running sign-in in list order, so c is non-null whenever
					// count is above zero.
					if (count == 1) c = sign;
				}
			}

			// Rows are recycled, so visibility is set on every path; otherwise a reused row could
			// keep the previous item's panel.
			if (count == 0) {
				//没有需要进行的签到活动
				posterHolder.container.setVisibility(View.GONE);
			} else {
				//取出第一项
				if (c != null) {
					//显示该课程的详细内容
					posterHolder.container.setVisibility(View.VISIBLE);

					posterHolder.date.setText("共有:" + count + "个签到正在进行...");
					posterHolder.views.setText(c.taskName);
					posterHolder.summary.setText("签到时间："+c.executeDate+" "+c.beginTime + "到" +c.endTime);
					posterHolder.author.setText(c.signinCount);
					posterHolder.tag.setText(c.unsigninCount);
				}
			}
		} else {
			// Items with no sign-in list are treated like items with no running sign-in.
			posterHolder.container.setVisibility(View.GONE);
		}

		return view;
	}
}

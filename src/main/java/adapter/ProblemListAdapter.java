package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norretix.resume.R;

import app.model.Problem;
import utility.DateUtils;

import java.util.List;

public class ProblemListAdapter extends BaseAdapter {
	private List items;
	private LayoutInflater inflater;
	private int listType;// 0管理的事故；1自己上报的事故

	public ProblemListAdapter(Activity activity, List items, int listType) {
		inflater = LayoutInflater.from(activity);
		this.items = items;
		this.listType = listType;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.problem_main_list, null);
		}
		Problem problem = (Problem) items.get(position);
		((TextView) view.findViewById(R.id.tvProblemListType)).setText(problem.typeName);
		((TextView) view.findViewById(R.id.tvProblemListContent)).setText(problem.content);
		((TextView) view.findViewById(R.id.tvProblemListTime)).setText(DateUtils.formatRelativeTime(problem.createTime));

		String status = "未处理";
		if (problem.resolved.equals("1")) {
			status = "已回复";
		} else if (problem.resolved.equals("2")) {
			status = "已处理";
		}
		((TextView) view.findViewById(R.id.tvProblemListStatus)).setText(status);

		TextView userText = (TextView) view.findViewById(R.id.tvProblemListUser);
		if (listType == 0) {
			userText.setVisibility(View.VISIBLE);
			userText.setText("上报人：" + problem.creator + " " + problem.creatorOrgName);
		} else {
			userText.setVisibility(View.GONE);
		}
		return view;
	}
}

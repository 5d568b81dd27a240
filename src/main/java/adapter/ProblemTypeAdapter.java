package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norretix.resume.ProblemTypeActivity;

import app.model.ProblemType;

import java.util.ArrayList;
import java.util.List;

public class ProblemTypeAdapter extends BaseAdapter {
	public List items = new ArrayList();
	private LayoutInflater inflater;

	public ProblemTypeAdapter(ProblemTypeActivity activity) {
		inflater = LayoutInflater.from(activity);
	}

	public void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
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
			view = inflater.inflate(android.R.layout.simple_list_item_1, null);
		}
		((TextView) view.findViewById(android.R.id.text1)).setText(((ProblemType) items.get(position)).name);
		return view;
	}
}

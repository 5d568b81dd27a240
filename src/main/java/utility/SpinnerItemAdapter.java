/*
 * Adapter that shows each list element, cast to CharSequence, in an inflated row TextView. The
 * TextView is kept in a ViewHolder on the row's tag for reuse.
 */
package utility;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norretix.resume.R;

import java.util.ArrayList;

public class SpinnerItemAdapter extends BaseAdapter{
	private ArrayList items;
	private Context context;

	public SpinnerItemAdapter(Context context, ArrayList items) {
		super();
		this.context = context;
		this.items = items;
	}

	public int getCount(){
		return items.size();
	}

	public Object getItem(int position){
		// The position is returned, not the element.
		return position;
	}

	public long getItemId(int position){
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent){
		ViewHolder holder;
		// A row is inflated only when none is recycled and the list is non-empty; otherwise the
		// holder comes from the recycled view's tag.
		if(convertView==null && items.size()!=0){
			holder = new ViewHolder(this);
			convertView=LayoutInflater.from(context).inflate(R.layout.com_sp_item, null);
			holder.text=(TextView) convertView.findViewById(R.id.itemText);
			convertView.setTag(holder);
		}
		else{
			holder=(ViewHolder) convertView.getTag();
		}
		holder.text.setText((CharSequence)items.get(position));
		return convertView;
	}
}

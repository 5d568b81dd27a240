/*
 * Binds a list of FileNote records to list rows, caching each row's views in a FileNoteHolder
 * stored in the row's tag so recycled rows skip the view lookups. setItems swaps in a copy of a
 * new list and asks the list to redraw. getCount and getView both read that copy. getView turns
 * each record's process value into seconds, then milliseconds, for StringUtils.generateTime, shows
 * the memo and the reformatted creation time, and shows the public icon only for open notes.
 */
package adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norretix.resume.R;

import app.model.FileNote;

import io.vov.utils.StringUtils;

import java.util.ArrayList;

import utility.DateUtils;

public class FileNoteAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Resources resources;
	/**
	 * Read by getCount and getView; setItems replaces it with a shallow clone, so adding to or
	 * removing from the caller's list afterwards does not change what the rows show.
	 */
	public ArrayList items = new ArrayList();

	public FileNoteAdapter(Context context){
		inflater = LayoutInflater.from(context);
		this.resources = context.getResources();
	}
	
	/**
	 * A null argument is ignored: the current list stays and no redraw is requested.
	 */
	public void setItems(ArrayList items){
		if(items != null){
            this.items = (ArrayList)items.clone();
            this.notifyDataSetChanged();
        }
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		FileNoteHolder holder;
		// Only a new row is inflated and wired to a fresh holder; a recycled row reuses the holder
		// it carries, so every field below must be set again for the new position.
		if(convertView == null){
			holder = new FileNoteHolder(this);
			convertView = inflater.inflate(R.layout.my_class_course_file_note_list, null);
            holder.nameView = (TextView)convertView.findViewById(R.id.tvFileNoteWT);
            holder.contentView = (TextView)convertView.findViewById(R.id.tvFileNoteContent);
            holder.timeView = (TextView)convertView.findViewById(R.id.tvFileNoteCT);
            holder.publicIcon = (ImageView)convertView.findViewById(R.id.ivFileNotePublic);
			convertView.setTag(holder);
		}else{
			holder = (FileNoteHolder)convertView.getTag();
		}
		FileNote item = (FileNote)this.items.get(position);
		// Stays 0 when process is not a number: "abc" sends 0 to generateTime, while "90" sends
		// 90000.
		long dt = 0;
		try{
			// stored in seconds, formatted from milliseconds
			dt = Long.parseLong(item.process) * 1000;
		}catch(Exception ex){
			ex.printStackTrace();
		}
		holder.nameView.setText(StringUtils.generateTime(dt));
		holder.contentView.setText(item.memo);
		holder.timeView.setText(DateUtils.convertDateFormat("yyyy-MM-dd HH:mm:ss", item.createTime));
		
		// Only the exact value "1" shows the icon; INVISIBLE rather than GONE keeps its space, so
		// rows line up whether or not the note is open.
		if(item.isOpen.equals("1")){
			holder.publicIcon.setVisibility(View.VISIBLE);
		}else{
			holder.publicIcon.setVisibility(View.INVISIBLE);
		}
		
		return convertView;
	}
}

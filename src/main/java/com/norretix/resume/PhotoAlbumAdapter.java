/*
 * Feeds the album list view straight from the activity's albums list, so the count and rows follow
 * that list whenever the view redraws. Each row shows the album name with its image count. When
 * the selected count is above zero, the row also shows how many images are already selected. Rows
 * are recycled through an AlbumViewHolder kept in the view's tag.
 */
package com.norretix.resume;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.PhotoAlbum;

public class PhotoAlbumAdapter extends BaseAdapter {
    final PhotoMultiAblumSelActivity activity;    
    Context context;   
    LayoutInflater inflater;
    public PhotoAlbumAdapter(PhotoMultiAblumSelActivity activity, Context context)
    {
    	super();
    	this.activity = activity;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public int getCount() {
        return activity.albums.size();
    }

    /**
     * No item object is returned. The position alone identifies an album, and getItemId returns
     * that position.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }
  
    public View getView(int position, View convertView, ViewGroup parent) {
    	AlbumViewHolder holder;
        if (convertView == null) {
        	holder = new AlbumViewHolder(this);
            convertView = inflater.inflate(R.layout.item_list_ablum, null);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.imgItemListAblum);
            holder.nameView = (TextView) convertView.findViewById(R.id.tvItemListAblumName);
            holder.selectedCountView = (TextView) convertView.findViewById(R.id.tvItemListAblumSelected);
            convertView.setTag(holder);
        } else {
            holder = (AlbumViewHolder) convertView.getTag();           
        }
        PhotoAlbum model = activity.albums.get(position);
        // An album named Camera with 12 images is shown as Camera(12).
        holder.nameView.setText(model.name + "(" + model.images.size() + ")");
        if(model.selectedCount > 0){
        	holder.selectedCountView.setVisibility(View.VISIBLE);
        	holder.selectedCountView.setText(String.valueOf(activity.albums.get(position).selectedCount));
        } else {
        	holder.selectedCountView.setVisibility(View.GONE);
        	holder.selectedCountView.setText("");
        }
        
        return convertView;
    }  
}

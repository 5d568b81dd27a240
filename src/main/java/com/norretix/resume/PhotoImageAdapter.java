/*
 * Backs a multi-select photo grid in which each cell shows a checkbox and a thumbnail loaded from
 * a local path, with each position's checked state kept in a SparseBooleanArray. At construction,
 * paths already in the activity's selectedPaths are marked checked and removed from that list.
 * getSelectedPaths later rebuilds the selection from the checked positions. Every checkbox shares
 * one ImageCheckedListener and is tagged with its position.
 */
package com.norretix.resume;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import java.util.ArrayList;

public class PhotoImageAdapter extends BaseAdapter {
	
	final PhotoMultiImagesSelActivity activity;	
	SparseBooleanArray checkedStates;
	ArrayList imagePaths;
	CompoundButton.OnCheckedChangeListener checkListener = new ImageCheckedListener(this);
    Context context;   
    LayoutInflater inflater;
	
	public PhotoImageAdapter(PhotoMultiImagesSelActivity activity, Context context, ArrayList imagePaths) {
		super();
		this.activity = activity;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        checkedStates = new SparseBooleanArray();
        this.imagePaths = new ArrayList();
        this.imagePaths = imagePaths;
        initSelection();
	}

	@SuppressLint("UseSparseArrays")
	private void initSelection() {		
		// Each match is removed from selectedPaths as it is consumed, and the break stops after
		// the first hit, so one selected entry checks at most one position.
		for (int i=0; i< imagePaths.size(); i++) {
			for (int j=0; j< activity.selectedPaths.size(); j++) {
				if (((String) imagePaths.get(i)).equals((String) activity.selectedPaths.get(j))) {
					checkedStates.put(i, true);
					activity.selectedPaths.remove(j);
					break;
				}
			}
		}
	}

	public ArrayList getSelectedPaths() {
		ArrayList selectedPaths = new ArrayList();
		for (int i=0; i< imagePaths.size(); i++) {
			// get returns false for positions never put, so untouched cells are skipped.
			if (checkedStates.get(i)) {
				selectedPaths.add((String) imagePaths.get(i));
			}
		}
		return selectedPaths;
	}

	/**
	 * The count comes from activity.images while selection uses imagePaths, and positions index
	 * both lists, so they must agree in order and length.
	 */
	public int getCount() {
        return activity.images.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }
  
    @SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
    	// A recycled cell is reused, so every view property below is reapplied on each bind.
    	if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_multiphoto_item, null);
        }

        CheckBox cb = (CheckBox) convertView.findViewById(R.id.chkItem);
        cb.setVisibility(View.VISIBLE);
        ImageView imagePreview = (ImageView) convertView.findViewById(R.id.imgMultiItem);
        activity.imageLoader.displayImage("file://" + activity.images.get(position), imagePreview, activity.displayOptions, new ImageLoadListener2(this, imagePreview));
        cb.setTag(position);
        // The checked state is restored from checkedStates for this position, because a recycled
        // checkbox still shows the state of its previous cell.
        cb.setChecked(checkedStates.get(position));
        cb.setOnCheckedChangeListener(checkListener);
        return convertView;
    }
}

package app.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import imagehandler.CommonImageView;

public class ContactMainHolder {

	public CommonImageView image;
	public TextView title, dayOfWeek, lessonOfDay, weeks, name, description, phone;
	public ImageView icon;
	public LinearLayout courseInfo, linkerPhone;
	
}

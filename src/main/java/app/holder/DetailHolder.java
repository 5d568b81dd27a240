/*
 * Plain container of public view references with no behaviour of its own; callers fill the fields
 * once and read them directly afterwards.
 */
package app.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import imagehandler.CommonImageView;

public class DetailHolder {

	public CommonImageView cover;
	public LinearLayout container;
	public TextView title, summary, author, date, views;
	public ImageView icon;
	public TextView catalogText, nameText, stuNoText, phoneText;
	public ImageView enterImage;
	public CommonImageView photoImage;
	public LinearLayout linkerPhoneLayout;
	
}

package app.holder;

import android.widget.TextView;

public class StatSViewHolder {

	public TextView numberView, nameView, phoneView, timeView, typeView, addressView, remarkView,
			remarkContentView;
	
}

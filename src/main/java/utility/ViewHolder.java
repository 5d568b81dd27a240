/*
 * Holds a SpinnerItemAdapter row's TextView so recycled rows skip the lookup.
 */
package utility;

import android.widget.TextView;

class ViewHolder {
 public TextView text;
 final SpinnerItemAdapter adapter;

 ViewHolder(SpinnerItemAdapter spinnerItemAdapter){
	 this.adapter=spinnerItemAdapter;
 }
}

/*
 * Holds the six views of one group row, kept in the row's tag so GroupListAdapter.getView can
 * refill recycled rows.
 */
package adapter;

import android.widget.TextView;

import imagehandler.CommonImageView;

public class GroupHolder {
    public TextView grouperView;
    public TextView nameView;
    public CommonImageView headerImage;
    public TextView sloganView;
    public TextView memberView;
    public TextView updateView;
    final GroupListAdapter adapter;
    public GroupHolder(GroupListAdapter adapter){
    	this.adapter = adapter;
    }
}

/*
 * Caches one row's text and icon views so PositionListAdapter.getView looks them up once and then
 * reuses them through the row's tag.
 */
package adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class PositionViewHolder {
    final PositionListAdapter adapter;
    public TextView title;
    public TextView resume;
    public TextView createTime;
    public TextView updateDate;
    public TextView state;

    public ImageView detailIcon;

    public PositionViewHolder(PositionListAdapter adapter) {

        this.adapter = adapter;
    }
}

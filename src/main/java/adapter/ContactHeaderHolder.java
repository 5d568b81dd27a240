/*
 * Caches the title and arrow icon views of a recycled group header row, along with the adapter
 * that created it.
 */
package adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class ContactHeaderHolder {
    final ContactExpandableAdapter adapter;
    public TextView title;
    public ImageView icon;

    public ContactHeaderHolder(ContactExpandableAdapter contactexpandableadapter) {
        super();
        adapter = contactexpandableadapter;
    }
}

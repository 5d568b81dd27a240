/*
 * Opens the external-position detail screen when a row of the host fragment's list is tapped. Taps
 * are ignored while the host's item list is null or empty.
 */
package slidemenu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norretix.resume.JYExPositionDetailActivity;

class ExternalPositionItemClickListener implements AdapterView.OnItemClickListener {
    final FragmentJYExternalPosition position;

    ExternalPositionItemClickListener(FragmentJYExternalPosition host) {
        this.position = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        if (this.position.items != null && this.position.items.size() != 0) {
            Intent intent = new Intent();
            intent.setClass(this.position.context, JYExPositionDetailActivity.class);
            // The row index is shifted down by one, so row 1 is sent as position 0 and row 0 as
            // -1.
            intent.putExtra("position", index - 1);
            this.position.startActivity(intent);
        }
    }
}

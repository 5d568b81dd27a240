/*
 * Opens the action menu for a tapped row of the assistant list.
 */
package slidemenu;

import android.view.View;
import android.widget.AdapterView;

/**
 * 助教列表点击事件处理
 */
class TccAssistantItemClickListener implements AdapterView.OnItemClickListener {
    final FragmentTCCAssistant owner;

    TccAssistantItemClickListener(FragmentTCCAssistant owner) {
        this.owner = owner;
    }

    public void onItemClick(AdapterView<?> parent,
                            View view, int position, long id) {
        // Taps do nothing while the adapter has no items; otherwise the list position is shifted
        // down by one, so a tap at position 1 refers to item 0.
        if (owner.assistantAdapter.items!= null && owner.assistantAdapter.items.size() != 0)
        {
            owner.showItemActions(position - 1);
        }
    }
}

/*
 * Sends a tap on a row's detail icon to the adapter's options dialog, using the list index
 * captured when the row was bound.
 */
package adapter;

import android.view.View;

class PositionClickListener implements View.OnClickListener
{
    final PositionListAdapter adapter;
    private final int position;


    PositionClickListener(PositionListAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v)
    {
        adapter.showOptionsDialog(position);
    }
}

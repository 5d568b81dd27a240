/*
 * Handles taps in the options dialog opened by PositionListAdapter, starting an activity from the
 * adapter's context for the list index captured at bind time.
 */
package adapter;

import android.content.DialogInterface;
import android.content.Intent;

import com.norretix.resume.JYDynamicPositionActivity;
import com.norretix.resume.JYRecruitPositionDetailActivity;

class PositionOptionListener implements DialogInterface.OnClickListener {
    final PositionListAdapter adapter;
    private final int position;

    PositionOptionListener(PositionListAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 opens the position detail screen with the extra flag set to 1, and index 1 opens
        // the dynamics screen; any other index, such as the third option, does nothing here.
        if (which == 0) {
            Intent intent = new Intent();
            intent.setClass(adapter.context, JYRecruitPositionDetailActivity.class);
            intent.putExtra("flag", 1);
            intent.putExtra("position", position);
            adapter.context.startActivity(intent);
        }

        if (which == 1) {
            Intent intent = new Intent();
            intent.setClass(adapter.context, JYDynamicPositionActivity.class);
            intent.putExtra("position", position);
            adapter.context.startActivity(intent);
        }
    }
}

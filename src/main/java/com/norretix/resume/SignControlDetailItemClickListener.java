/*
 * Opens SignManageDetailStaActivity for the tapped row, copying five fields of that row's record
 * map into intent extras.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class SignControlDetailItemClickListener implements AdapterView.OnItemClickListener {
    final SignControlDetailActivity activity;

    SignControlDetailItemClickListener(SignControlDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(activity, SignManageDetailStaActivity.class);
        // Some keys are renamed on the way: executeDate becomes signDate, ID becomes taskId and
        // taskName becomes title. The position indexes records directly, so the list must show
        // records in the same order. A value that is not a String makes the cast throw.
        intent.putExtra("signDate", (String) ((Map) activity.records.get(position)).get("executeDate"));
        intent.putExtra("taskId", (String) ((Map) activity.records.get(position)).get("ID"));
        intent.putExtra("title", (String) ((Map) activity.records.get(position)).get("taskName"));
        intent.putExtra("beginTime", (String) ((Map) activity.records.get(position)).get("beginTime"));
        intent.putExtra("endTime", (String) ((Map) activity.records.get(position)).get("endTime"));
        activity.startActivity(intent);
    }
}

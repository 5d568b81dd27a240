/*
 * Handles a tap on a problem-type row by saving the chosen type's id and name to the ProblemType
 * preferences, then closing ProblemTypeActivity with a rotate transition.
 */
package com.norretix.resume;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import app.model.ProblemType;

/**
 * 响应item点击事件
 */
class ProblemTypeItemClickListener implements AdapterView.OnItemClickListener {
    final ProblemTypeActivity activity;

    ProblemTypeItemClickListener(ProblemTypeActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is skipped and other rows map to the item one place earlier, so position 3 reads
        // item 2. A null or empty item list ignores the tap.
        if (position < 1 || activity.adapter.items == null || activity.adapter.items.size() == 0) {
            return;
        }

        ProblemType item = (ProblemType) activity.adapter.items.get(position - 1);
        SharedPreferences sp = activity.getSharedPreferences("ProblemType",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("ProblemTypeID", item.id);
        editor.putString("ProblemTypeName", item.name);
        if (editor.commit()) {
            // 设置回传参数
            activity.setResult(Activity.RESULT_OK);
        }
        activity.overridePendingTransition(R.anim.rotate_up, R.anim.rotate_down);
        activity.finish();

    }
}

/*
 * Confirm handler that joins the ids selected in the org tree and, if there are any, opens
 * SignControlActivity with them as the orgIDs extra.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class SignControlOrgConfirmListener implements View.OnClickListener {
    final SignControlOrgActivity activity;

    SignControlOrgConfirmListener(SignControlOrgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String orgIDs = activity.joinSelectedIds();
        // An empty joined string means nothing was picked, so a toast asks the user to choose a
        // range instead.
        if (orgIDs.length() == 0) {
            Toast.makeText(activity, "请选择统计范围!", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.setClass(activity.getApplicationContext(), SignControlActivity.class);
            intent.putExtra("orgIDs", orgIDs);
            activity.startActivity(intent);
        }
    }
}

/*
 * Handler that shows the org list after a load. A null contacts list is replaced with an empty one
 * after a network-error toast. The alert view is shown only for an empty list, and a new adapter
 * is bound before the progress dialog is closed.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import app.model.Contact;

class SignControlOrgHandler extends Handler {
    final SignControlOrgActivity activity;

    SignControlOrgHandler(SignControlOrgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.contacts == null) {
            Toast.makeText(activity, "获取通讯录出错,请检查网络设置!", Toast.LENGTH_SHORT).show();
            // The list is replaced with an empty one so the size check and the adapter below never
            // see null.
            activity.contacts = new ArrayList<Contact>();
        }

        if (activity.contacts.size() == 0) {
            activity.alertInfoView.setVisibility(View.VISIBLE);
        } else {
            activity.alertInfoView.setVisibility(View.GONE);
        }

        activity.adapter = new SignControlOrgAdapter(activity, activity);
        activity.listView.setAdapter(activity.adapter);
        activity.progressDialog.dismiss();
    }
}

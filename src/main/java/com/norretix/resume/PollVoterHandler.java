/*
 * Fills the poll voter expandable list after loading. If either groupNames or groupedVoters is
 * null, it shows a network toast and substitutes empty lists so the adapter can still be built.
 * The first group is then expanded when there is one.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

class PollVoterHandler extends Handler {
    final MyClassCoursePollVoterActivity activity;

    PollVoterHandler(MyClassCoursePollVoterActivity myClassCoursePollVoterActivity) {
        this.activity = myClassCoursePollVoterActivity;
    }

    public void handleMessage(Message message) {
        try {
            if (this.activity.groupNames == null || this.activity.groupedVoters == null) {
                Toast.makeText(this.activity, "获取数据出错,请检查网络设置!", Toast.LENGTH_SHORT).show();
                this.activity.groupNames = new ArrayList();
                this.activity.groupedVoters = new ArrayList();
            }
            this.activity.voterAdapter = new PollVoterAdapter(this.activity, this.activity);
            this.activity.voterList.setAdapter(this.activity.voterAdapter);
            // Only group 0 is expanded, and only when groupedVoters has at least one entry; an
            // empty list leaves everything collapsed.
            if (this.activity.groupedVoters.size() > 0) {
                this.activity.voterList.expandGroup(0);
            }
            this.activity.progressDialog.dismiss();
        } catch (Exception e) {
            this.activity.progressDialog.dismiss();
        }
    }
}

/*
 * Refreshes the knowledge list once loading ends. A null knowledgeList gives an error toast;
 * otherwise a new adapter built over the list and the checked items replaces the list view's
 * adapter.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import adapter.CourseKnowledgeAdapter;

class KnowledgeHandler extends Handler {
    final MyClassCourseKnowledgeActivity activity;

    KnowledgeHandler(MyClassCourseKnowledgeActivity myClassCourseKnowledgeActivity) {
        this.activity = myClassCourseKnowledgeActivity;
    }

    public void handleMessage(Message message) {
        if (this.activity.knowledgeList == null) {
            Toast.makeText(this.activity, "获取数据错误!", Toast.LENGTH_SHORT).show();
        } else {
            this.activity.adapter = new CourseKnowledgeAdapter(this.activity, this.activity.knowledgeList, this.activity.checkedList, 1);
            this.activity.knowledgeListView.setAdapter(this.activity.adapter);
        }
        // Both branches end here, so neither the progress dialog nor the pull-down refresh
        // indicator is left showing after a failed load.
        this.activity.progressDialog.dismiss();
        this.activity.pullDownListView.onRefreshComplete();
    }
}

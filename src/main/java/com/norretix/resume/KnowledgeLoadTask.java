/*
 * Fetches the course's knowledge point tree on a worker thread into knowledgeList, then signals
 * the handler.
 */
package com.norretix.resume;

import app.api.KnowledgePointApi;

class KnowledgeLoadTask implements Runnable {
    final MyClassCourseKnowledgeActivity activity;

    KnowledgeLoadTask(MyClassCourseKnowledgeActivity myClassCourseKnowledgeActivity) {
        this.activity = myClassCourseKnowledgeActivity;
    }

    public void run() {
        try {
            this.activity.knowledgeList = KnowledgePointApi.getKnowledgePointTree(this.activity.courseId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The handler is signalled even after a failure, in which case knowledgeList keeps its
        // previous value.
        this.activity.handler.obtainMessage().sendToTarget();
    }
}

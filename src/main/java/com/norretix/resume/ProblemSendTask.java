/*
 * Builds a Problem from the activity's current text, type id and type name, and sends it with an
 * optional cached image through ProblemApi off the UI thread. It stores the outcome in pendingFlag
 * and then posts an empty message to the activity's handler, which reads that flag.
 */
package com.norretix.resume;

import app.api.ProblemApi;
import app.model.Problem;

class ProblemSendTask implements Runnable {
    final ProblemSendActivity activity;

    ProblemSendTask(ProblemSendActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        Problem temp = new Problem();
        temp.content = activity.responseText; // 问题
        temp.resolved = "1";
        temp.typeId = String.valueOf(activity.problemTypeId); // 问题类别id
        temp.typeName = activity.typeEdit.getText().toString(); // 问题类别名称

        Problem status = ProblemApi.sendProblem(temp, activity.hasImage, activity.getCachedFile(activity.imagePath, 1));
        // A null reply from sendProblem counts as failure (0), and any returned Problem counts as
        // success (1).
        if (status == null) {
            activity.pendingFlag = 0;
        } else {
            activity.pendingFlag = 1;
        }

        activity.handler.obtainMessage().sendToTarget();
    }
}

/*
 * Closes the poll voter screen on click by finishing its activity, with nothing else done.
 */
package com.norretix.resume;

import android.view.View;

class PollVoterBackListener implements View.OnClickListener {
    final MyClassCoursePollVoterActivity activity;

    PollVoterBackListener(MyClassCoursePollVoterActivity myClassCoursePollVoterActivity) {
        this.activity = myClassCoursePollVoterActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}

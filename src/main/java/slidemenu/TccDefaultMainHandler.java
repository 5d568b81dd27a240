/*
 * Runs after top courses are loaded: replaces a missing list with an empty one and toggles the
 * no-data view. For a non-empty list it shows the courses and starts a background load.
 */
package slidemenu;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

class TccDefaultMainHandler extends Handler {
    final FragmentTCCDefaultMain owner;

    TccDefaultMainHandler(FragmentTCCDefaultMain owner) {
        this.owner = owner;
    }

    public void handleMessage(Message msg) {
        if (owner.courses == null) {
            // A null list triggers one more load with argument 0 before the code falls back to an
            // empty list.
            owner.loadTopCourses(0);
        }

        if (owner.courses == null) {
            owner.courses = new ArrayList<>();
        }

        if (owner.courses.size() == 0) {
            owner.noDataView.setVisibility(View.VISIBLE);
        } else {
            owner.noDataView.setVisibility(View.GONE);
            owner.showCourses();

            //开启后台任务
            TccDefaultMainLoadTask mainTask = new TccDefaultMainLoadTask(owner);
            mainTask.execute(new Void[0]);
        }
    }
}

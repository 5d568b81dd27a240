/*
 * Reacts to a spinner choice in the course main activity by restyling the chosen item's text and,
 * when the choice maps to a different file type id, storing that id in selectedArea and asking the
 * shown download fragment to filter by it. Position 0 maps to the id "0", and position n maps to
 * courseItems entry n-1.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.model.FileType;
import slidemenu.FragmentMCCFileDownLoad;

class FileCategorySpinnerListener implements AdapterView.OnItemSelectedListener {
    final MyClassCourseMainActivity activity;

    FileCategorySpinnerListener(MyClassCourseMainActivity myClassCourseMainActivity) {
        this.activity = myClassCourseMainActivity;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        TextView textView = (TextView) view;
        if (textView != null) {
            textView.setTextSize(12.0f);
            textView.setTextColor(this.activity.getResources().getColor(R.color.common_black));
            // Positions at or beyond the size of sectionNames are ignored, so that list bounds the
            // valid choices; position 3 reads courseItems index 2.
            if (i < MyClassCourseMainActivity.sectionNames.size()) {
                String str;
                // entry 0 stands for all file types
                if (i == 0) {
                    str = "0";
                } else {
                    str = ((FileType) this.activity.courseItems.get(i - 1)).id;
                }
                // Choosing the id already stored does nothing, so the fragment is refiltered only
                // when the area changes.
                if (!str.equals(this.activity.selectedArea)) {
                    this.activity.selectedArea = str;
                    try {
                        // The fragment is matched by simple class name, so filtering happens only
                        // while the download fragment is current; any exception is printed and
                        // swallowed.
                        if (this.activity.currentFragment != null && this.activity.currentFragment.getClass().getSimpleName().equals(FragmentMCCFileDownLoad.class.getSimpleName())) {
                            ((FragmentMCCFileDownLoad) this.activity.currentFragment).filterByClass(this.activity.selectedArea);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}

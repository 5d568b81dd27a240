/*
 * Loads file-type categories in the background and fills the main activity's category spinner.
 * doInBackground fetches the list off the main thread. onPostExecute runs on the main thread: it
 * persists the list, reloads the stored entries into courseItems, and rebuilds the static
 * sectionNames that back the spinner adapter.
 */
package com.norretix.resume;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import app.api.CourseApi;
import app.db.DatabaseOps;
import app.model.FileType;
import utility.StringUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class MainCategoryLoadTask extends AsyncTask<Void, Void, Void> {
    final MyClassCourseMainActivity activity;
    /**
     * Starts empty and is replaced by doInBackground. That result may be null, which onPostExecute
     * treats as a failure.
     */
    private List categories = new ArrayList();

    MainCategoryLoadTask(MyClassCourseMainActivity myClassCourseMainActivity) {
        this.activity = myClassCourseMainActivity;
    }

    @Override
    protected Void doInBackground(Void... voidArr) {
        this.categories = CourseApi.getFileTypes();
        return null;
    }

    @Override
    protected void onPostExecute(Void voidR) {
        super.onPostExecute(voidR);
        if (this.categories == null) {
            Toast.makeText(this.activity, "获取资料类型失败!", Toast.LENGTH_LONG).show();
            return;
        }
        // A non-null but empty list is neither saved nor shown, so the spinner keeps its previous
        // adapter.
        if (this.categories.size() > 0) {
            DatabaseOps.saveAll(this.activity.getApplicationContext(), this.categories);
            ArrayList arrayList = new ArrayList();
            // Labels come from the entries reloaded from the database, not from the fetched list,
            // so they reflect whatever is stored after saveAll.
            this.activity.courseItems = DatabaseOps.loadAllEntries(this.activity.getApplicationContext());
            Iterator it = this.activity.courseItems.iterator();
            while (it.hasNext()) {
                arrayList.add(((FileType) it.next()).name);
            }
            // "全部" is inserted at index 0 so it becomes the first spinner item, ahead of every
            // category name.
            arrayList.add(0, "全部");
            // sectionNames is static and is cleared before refilling, so running the task again
            // does not duplicate labels.
            MyClassCourseMainActivity.sectionNames.clear();
            it = arrayList.iterator();
            while (it.hasNext()) {
                // Each label, including the inserted first one, is passed through
                // truncateWithSuffix with a limit of 8 and the suffix "...".
                MyClassCourseMainActivity.sectionNames.add(StringUtils2.truncateWithSuffix((String) it.next(), 8, "..."));
            }
            this.activity.spinnerAdapter = new ArrayAdapter(this.activity, R.drawable.drop_list_hover, MyClassCourseMainActivity.sectionNames);
            this.activity.spinnerAdapter.setDropDownViewResource(R.drawable.drop_list_ys);
            this.activity.spinner.setAdapter(this.activity.spinnerAdapter);
        }
    }

    @Override
    protected void onProgressUpdate(Void... voidArr) {
    }
}

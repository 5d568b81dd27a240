/*
 * In the background, joins the ids of a CourseFile list into a comma-separated string and fetches
 * their download counts with CourseApi.getFileDownloadCounts. On the UI thread it writes each
 * returned count to RecordDao and to the matching entry of owner.allFiles, rebuilds
 * owner.filteredFiles when a filter is set, and calls owner.refreshDisplayedList(). fileList
 * carries the fetched results from the background phase to the UI phase.
 */
package slidemenu;

import android.os.AsyncTask;

import app.api.CourseApi;
import app.db.RecordDao;
import app.model.CourseFile;

import java.util.ArrayList;
import java.util.List;

class TccFileManageSyncTask extends AsyncTask {
    final FragmentTCCFileManage owner;
    /**
     * Starts empty, so applyFileUpdates does nothing when no request was made.
     */
    private List fileList = new ArrayList();

    protected void onSyncProgress(String... progress) {

    }

    TccFileManageSyncTask(FragmentTCCFileManage owner) {
        this.owner = owner;
    }

    protected Void collectFileIds(List... params) {
        String ids = "";
        // Only the first argument list is used. Its elements are cast to CourseFile.
        for (Object aParam : params[0]) {
            CourseFile courseFile = (CourseFile) aParam;
            ids += courseFile.id + ",";
        }
        // An empty list leaves ids empty and skips the request. Otherwise the trailing comma is
        // removed, so ids 12 and 15 give "12,15," and then "12,15".
        if (ids.length() > 0) {
            fileList = CourseApi.getFileDownloadCounts(ids.substring(0, ids.length() - 1));
        }

        return null;
    }

    protected void applyFileUpdates(Void result) {
        super.onPostExecute(result);

        if (fileList.size() > 0) {
            try {
                // Waits 500 ms before applying the counts. An interrupt only prints the stack
                // trace, and the update still runs.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Each returned file updates the first allFiles entry with the same id, both in the
            // database and in memory. The break stops at that match, and returned ids with no
            // match are skipped.
            for (int i = 0; i < fileList.size(); i++) {
                for (int j = 0; j < owner.allFiles.size(); j++) {
                    if (((CourseFile) fileList.get(i)).id.equals(owner.allFiles.get(j).id)) {
                        RecordDao.updateFileDownloadTimes(owner.context, owner.courseId, ((CourseFile) fileList.get(i)).id, ((CourseFile) fileList.get(i)).downloadTimes);
                        owner.allFiles.get(j).downloadTimes = ((CourseFile) fileList.get(i)).downloadTimes;
                        break;
                    }
                }
            }

            // A filterClassId of "0" leaves filteredFiles as it is. Any other value rebuilds it
            // from allFiles, keeping files whose type equals the filter.
            if (!owner.filterClassId.equals("0")) {
                owner.filteredFiles.clear();
                for (CourseFile courseFile : owner.allFiles) {
                    if (courseFile.type.equals(owner.filterClassId)) {
                        owner.filteredFiles.add(courseFile);
                    }
                }
            }

            owner.refreshDisplayedList();
        }
    }

    protected Object doInBackground(Object... params) {
        return this.collectFileIds((List[]) params);
    }

    protected void onPostExecute(Object result) {
        this.applyFileUpdates((Void) result);
    }

    protected void onProgressUpdate(Object[] values) {
        this.onSyncProgress((String[]) values);
    }
}

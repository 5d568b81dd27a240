/*
 * Background task that fetches the external position detail for activity.position.id and shows it
 * in JYExPositionDetailActivity. On completion it dismisses the activity's progress dialog. If the
 * result is null it shows a failure toast; otherwise it replaces activity.position with the loaded
 * detail and rebinds the views.
 */
package com.norretix.resume;

import android.os.AsyncTask;
import android.widget.Toast;

import app.api.StudentApi;
import app.model.DetailInfo;

class DetailLoadTask3 extends AsyncTask {
    
    final JYExPositionDetailActivity activity;
    
    DetailLoadTask3(JYExPositionDetailActivity activity) {
    	this.activity = activity;
    }
    
    protected DetailInfo loadDetail(Void... voids) {
        return StudentApi.getExternalPositionDetail(activity.position.id);
    }
    
    protected void showDetail(DetailInfo info) {
        super.onPostExecute(info);
        activity.progressDialog.dismiss();
        
        if (info == null) {
            Toast.makeText(activity, "获取详细信息失败!", Toast.LENGTH_LONG).show();
        } else {
        	// When the result is null, activity.position keeps its earlier value and bindData is
        	// not called.
        	activity.position = info;
            activity.bindData();
        }
    }
    
    protected void onProgress(String... parameters) {
    }
    
    @Override
    protected Object doInBackground(Object... parameters) {
        return loadDetail((Void[]) parameters);
    }
    
    @Override
    protected void onPostExecute(Object result) {
        showDetail((DetailInfo) result);
    }
    
    @Override
    protected void onProgressUpdate(Object... values) {
        onProgress((String[]) values);
    }

}

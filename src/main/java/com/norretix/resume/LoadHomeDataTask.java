/*
 * Loads the home screen's reference data in the background. When online, doInBackground fetches
 * semesters, functions, the file-server address, a leave process type and models, and caches the
 * lists through RecordRepository. onPostExecute then publishes the address and process type into
 * static fields and reads the current semester from storage into CacheType. It then calls
 * reconnect on the activity and, if still online, starts VersionCheckTask, which may in turn start
 * VerifyPhoneTask. The fields carry results from the worker thread to onPostExecute.
 */
package com.norretix.resume;

import android.os.AsyncTask;

import app.api.AppDataService;
import app.api.CampusApi;
import app.db.RecordRepository;
import app.model.AppConfig2;
import app.model.CacheType;
import app.model.CourseInfo;
import app.model.UserSession;
import utility.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

class LoadHomeDataTask extends AsyncTask {
    final MainHomeActivity activity;
    private List localList = new ArrayList<>();
    private List remoteList;
    private List contactGroups;
    /**
     * Passed to each network call that accepts a timeout.
     */
    int timeout = 3000;
    /**
     * These default to empty strings, so the length checks in handleResult are false when nothing
     * was fetched, for example when offline or after an exception.
     */
    String sessionValue = "";
    String serverConfig = "";
    private CourseInfo config;

    LoadHomeDataTask(MainHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * The fetches run in order, and an exception abandons the remaining ones while keeping
     * whatever was already stored. Always returns an empty string.
     */
    protected String loadData(Void... params) {
        try {
            boolean connected = NetworkUtils.isNetworkConnected(this.activity);

            if (connected) {
                // Load semesters
                remoteList = AppDataService.getSemesters();
                if (remoteList != null) {
                    RecordRepository.saveSemesters(this.activity, remoteList);
                }

                // Load functions
                localList = AppDataService.getFunctions(timeout);
                if (localList != null && localList.size() > 0) {
                    RecordRepository.saveBroadModelRows(this.activity, localList);
                }

                // Load server config
                serverConfig = CampusApi.getFileServerAddress(timeout);
                if (serverConfig.length() > 0) {
                    AppConfig2.resolvedUrl = serverConfig;
                }

                sessionValue = CampusApi.getLeaveProcessType(timeout);

                contactGroups = CampusApi.getModels(timeout);
                if (contactGroups != null) {
                    RecordRepository.saveModelEnums(this.activity, contactGroups);
                }
            } else {
                // When offline nothing is fetched, and handleResult works only from data stored
                // earlier.
                localList.clear();
            }
        } catch (Exception e) {
        }
        return "";
    }

    protected void handleResult(String result) {
        super.onPostExecute(result);
        try {
            if (serverConfig.length() > 0) {
                AppConfig2.resolvedUrl = serverConfig;
            }

            // Load current semester
            config = RecordRepository.loadCurrentSemester(this.activity);
            if (config != null) {
                CacheType.semester = config.name;
                CacheType.startDate = config.beginDate;
                CacheType.endDate = config.endDate;
            } else {
                CacheType.semester = "";
                CacheType.startDate = "";
                CacheType.endDate = "";
            }

            if (sessionValue.length() > 0) {
                UserSession.sessionValue = sessionValue;
            }
        } catch (Exception e) {
        }

        this.activity.reconnect();

        if (NetworkUtils.isNetworkConnected(this.activity)) {
            new VersionCheckTask(this.activity).execute(new Void[0]);
        }
    }

    protected void onUpdateProgress(String... values) {
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadData((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((String) result);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        onUpdateProgress((String[]) values);
    }
}

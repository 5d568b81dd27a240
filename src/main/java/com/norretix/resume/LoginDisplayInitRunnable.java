/*
 * Loads the saved login record into the activity and reads the default display's metrics. It
 * copies width, height, density and densityDpi into the static DisplayScale fields, then signals
 * loginHandler.
 */
package com.norretix.resume;

import android.util.DisplayMetrics;

import app.db.UserDao;
import app.model.DisplayScale;

class LoginDisplayInitRunnable implements Runnable {
    final MainLoginActivity activity;

    LoginDisplayInitRunnable(MainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loginInfo = UserDao.getUserLogin(activity.getApplicationContext());
        DisplayMetrics displayMetrics = new DisplayMetrics();

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        float density = metrics.density;
        float densityDpi = metrics.densityDpi;
        float xdpi = metrics.xdpi;
        float ydpi = metrics.ydpi;
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        // Width and height are in pixels; density is the scale factor relative to 160 dpi, so a
        // 320 dpi screen gives densityDpi 320 and density 2.0.
        DisplayScale.width = width;
        DisplayScale.height = height;
        DisplayScale.density = density;
        DisplayScale.densityDpi = densityDpi;

        activity.loginHandler.obtainMessage().sendToTarget();
    }
}

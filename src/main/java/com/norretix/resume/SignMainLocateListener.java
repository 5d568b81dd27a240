/*
 * Sign button handler. It refuses on an emulator. If the network check passes, it disables the
 * button and checks, in order, that GPS is enabled and that a positive latitude and longitude are
 * known. Only then does it read the device id and call submitSign.
 */
package com.norretix.resume;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Toast;

import utility.NetworkUtils;

class SignMainLocateListener implements View.OnClickListener {
    final SignMainActivity activity;

    SignMainLocateListener(SignMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isEmulator()) {
            Toast.makeText(activity.getApplicationContext(), "对不起,请用真机签到......", Toast.LENGTH_SHORT)
                    .show();
        } else if (NetworkUtils.checkNetworkOrToast(activity)) {
            // The button is disabled before the checks. Each failing branch below turns it back on
            // and shows a toast, while the submit branch leaves it off.
            activity.signButton.setClickable(false);
            activity.locationManager = (LocationManager) activity
                    .getSystemService(Context.LOCATION_SERVICE);
            if (!activity.locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                activity.signButton.setClickable(true);
                // 没有可用的位置提供器
                Toast.makeText(activity, "请开启GPS定位服务...", Toast.LENGTH_SHORT).show();
                // 跳转到手机设置页面
                Intent intent = new Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Sends the user to the system location settings to turn GPS on, started for a
                // result with request code 0.
                activity.startActivityForResult(intent, 0);
            } else if (activity.latitude.equals("")
                    || Float.parseFloat(activity.latitude) <= 0
                    || activity.longitude.equals("")
                    || Float.parseFloat(activity.longitude) <= 0) {
                // 签到没有成功,必须定位成功后,才能进行签到
                activity.signButton.setClickable(true);
                Toast.makeText(activity, "请稍候，正在为您定位，请稍候再试.....",
                        Toast.LENGTH_SHORT).show();
            } else {
                TelephonyManager mTm = (TelephonyManager) activity
                        .getSystemService(Context.TELEPHONY_SERVICE);
                // getDeviceId needs the phone-state permission and may return null; the value is
                // stored for submitSign to use.
                activity.deviceId = mTm.getDeviceId();

                activity.submitSign();
            }
        }
    }
}

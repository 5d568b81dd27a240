/*
 * Opens a two-choice download dialog when a homework attachment row is tapped, but only while the
 * network is connected; taps while offline do nothing. The chosen item is handled by
 * HWDownloadDialogListener, which receives the attachment list and the tapped position.
 */
package com.norretix.resume;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import utility.NetworkUtils;

import java.util.List;

class HWAttachmentClickListener implements AdapterView.OnItemClickListener {
    final MyClassCourseHWDetailActivity activity;
    private final List items;

    HWAttachmentClickListener(MyClassCourseHWDetailActivity myClassCourseHWDetailActivity, List list) {
        this.activity = myClassCourseHWDetailActivity;
        this.items = list;
    }

    public void onItemClick(AdapterView adapterView, View view, int position, long j) {
        if (NetworkUtils.isNetworkConnected(this.activity)) {
            // Index 0 of this array is the download choice that HWDownloadDialogListener checks
            // for.
            String[] strArr = new String[]{"下载", "取消"};
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setIcon(R.drawable.logo);
            builder.setTitle("下载文件");
            builder.setItems(strArr, new HWDownloadDialogListener(this, this.items, position));
            builder.create().show();
        }
    }
}

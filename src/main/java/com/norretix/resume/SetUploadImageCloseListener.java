/*
 * Closes SetUploadUserImageActivity when the view it is attached to is clicked, with no other
 * effect.
 */
package com.norretix.resume;

import android.view.View;

// 关闭当前页面
class SetUploadImageCloseListener implements View.OnClickListener {
    final SetUploadUserImageActivity activity;

    SetUploadImageCloseListener(SetUploadUserImageActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

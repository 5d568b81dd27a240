/*
 * Handles gestures on the full-size picture gallery. A double tap on the selected MyImageView
 * toggles between its minimum and maximum zoom. A confirmed single tap slides the title bar out or
 * in with the top_up or top_down animation. Using onSingleTapConfirmed rather than onSingleTapUp
 * keeps the first tap of a double tap from also toggling the title bar.
 */
package com.norretix.resume;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import imagehandler.MyImageView;

/**
 * 图片手势监听器，处理双击缩放和单击隐藏/显示标题栏。
 */
class PictureGestureListener extends GestureDetector.SimpleOnGestureListener {

    // 引用外部 Activity，用于访问 gallery / titleBar / 加载动画
    final BigPictureActivity activity;

    // 构造函数
    PictureGestureListener(BigPictureActivity activity) {
        this.activity = activity;
    } // end of PictureGestureListener constructor

    // 双击图片时切换图片的显示大小
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        View currentView = activity.gallery.getSelectedView();
        if(currentView instanceof MyImageView) {
            MyImageView imageView = (MyImageView) currentView;
            // Any scale above the minimum counts as zoomed in, so a partly pinched image snaps
            // back to minimum; only an image already at minimum jumps to maximum.
            if(imageView.getCurrentScale() > imageView.getMinScale()) {
                imageView.zoomTo(imageView.getMinScale());
            } else {
                imageView.zoomTo(imageView.getMaxScale());
            }
        }
        // Returns true even when the selected view is not a MyImageView, so the double tap is
        // consumed either way.
        return true;
    } // end of onDoubleTap method

    // 单击图片时隐藏或显示标题栏
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if(activity.titleBar.getVisibility() == View.VISIBLE) {
            // The animation is attached before the visibility change so it plays as the bar hides.
            activity.titleBar.setAnimation(AnimationUtils.loadAnimation(activity,R.anim.top_up));
            activity.titleBar.setVisibility(View.GONE);
        } else {
            activity.titleBar.setAnimation(AnimationUtils.loadAnimation(activity,R.anim.top_down));
            activity.titleBar.setVisibility(View.VISIBLE);
        }
        return true;
    } // end of onSingleTapConfirmed method
}

/*
 * Copies the four counters into their labels, maps the status string carried in message.obj to the
 * title text and color, then hides the list area with a 500 ms animation and switches the header
 * icon to the up arrow.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * 成员职责：更新考勤统计与状态文本，并以动画隐藏列表区域。
 */
class AttendanceStatsHandler extends Handler {
	/**
	 * 绑定外部Activity，用于访问页面字段与方法。
	 */
	final ClassAttendanceActivity activity;

	/**
	 * 构造函数，保存外部Activity实例。
	 */
	AttendanceStatsHandler(final ClassAttendanceActivity outerActivity) {
	    this.activity = outerActivity;
	}

	@Override
	public void handleMessage(final android.os.Message message) {
	    activity.absenceText.setText("旷课：" + activity.absentCount);
	    activity.leaveText.setText("请假：" + activity.leaveCount);
	    activity.lateText.setText("迟到：" + activity.lateCount);
	    activity.earlyText.setText("早退：" + activity.earlyCount);
	    String courseExist = null;
	    // A null obj leaves recordTime and the title unchanged; otherwise the string is stored as
	    // recordTime before matching, and AdapterSetupHandler passes recordTime to its adapter.
	    if (message.obj != null) {
	        courseExist = (String) message.obj;
	        activity.recordTime = courseExist;
	        if (courseExist.equals("0")) {
	            activity.titleStatusText.setText("全勤");
	            activity.titleStatusText.setTextColor(activity.getResources().getColor(
	                    R.color.common_normal_title));
	        } else if (courseExist.equals("-1")) {
	            activity.titleStatusText.setText("未考勤");
	            activity.titleStatusText.setTextColor(activity.getResources().getColor(
	                    R.color.common_yellow_title));
	        } else {
	            // Any other non-empty value, for example "3", shows the absence text in the
	            // absence color; an empty string clears the title.
	            if (!courseExist.equals("")) {
	                activity.titleStatusText.setText("有缺勤");
	                activity.titleStatusText.setTextColor(activity.getResources().getColor(
	                        R.color.attendance_absence_title));
	            } else {
	                activity.titleStatusText.setText("");
	            }
	        }
	    }
	    Animation anim = AnimationUtils.loadAnimation(activity, R.anim.top_up);
	    anim.setDuration(500);
	    // The animation is attached before the visibility change so it plays as the layout goes
	    // away.
	    activity.listLayout.setAnimation(anim);
	    activity.listLayout.setVisibility(View.GONE);
	    activity.headerStatusImage.setImageResource(R.drawable.icon_up);
	}
}

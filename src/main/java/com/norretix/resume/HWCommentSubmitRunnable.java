/*
 * Sends a grade and a comment for the activity's current submission to the course API on a worker
 * thread, identified by homework, course, class and student ids. It reports to the activity's
 * handler with arg1 set to 1 on success and 0 on failure.
 */
package com.norretix.resume;

import android.os.Message;

import app.api.CourseApi3;

class HWCommentSubmitRunnable implements Runnable
{
	final TCCHWCommentActivity activity;
    private String grade = "";
    private String comment = "";

    public HWCommentSubmitRunnable(TCCHWCommentActivity tcchwcommentactivity, String s, String s1)
    {
    	activity = tcchwcommentactivity;
        grade = s;
        comment = s1;
    }

    public void run()
    {
        Message message = activity.handler.obtainMessage();
        boolean flag = CourseApi3.remarkHomeworkSubmission(activity.submission.homeworkId, activity.courseId, activity.classId, activity.submission.studentId, grade, comment);
        if(flag)
            message.arg1 = 1;
        else
            message.arg1 = 0;
        message.sendToTarget();
    }

}

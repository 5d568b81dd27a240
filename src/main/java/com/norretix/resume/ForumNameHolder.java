/*
 * Holds parallel arrays of forum board ids and names, filled by MainForumLoadTask.
 */
package com.norretix.resume;

class ForumNameHolder {
    final MyClassCourseMainActivity activity;
    String[] ids;
    String[] names;

    ForumNameHolder(MyClassCourseMainActivity myClassCourseMainActivity) {
        this.activity = myClassCourseMainActivity;
    }
}

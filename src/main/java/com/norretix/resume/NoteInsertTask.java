/*
 * Saves a note on a worker thread, either adding one at the current video position or editing the
 * activity's fileNote, and reports the outcome to the handler in arg1, 1 for success and -1 for
 * failure. An edit is applied to the note and the database only after the server returns an update
 * time.
 */
package com.norretix.resume;

import android.os.Message;

import app.api.CourseApi;
import app.db.DatabaseOps;

import java.util.Map;

class NoteInsertTask implements Runnable {
    final MyClassCourseNoteInsertActivity activity;
    private String content = "";

    public NoteInsertTask(MyClassCourseNoteInsertActivity myClassCourseNoteInsertActivity, String str) {
        this.activity = myClassCourseNoteInsertActivity;
        this.content = str;
    }

    public void run() {
        Message obtainMessage = this.activity.handler.obtainMessage();
        int i;
        // mode 0 adds a new note, otherwise the existing note is edited
        if (this.activity.mode == 0) {
            // watchTime is divided by 1000 with whole units kept, so 65400 is sent as "65".
            i = CourseApi.addNote(this.activity.videoRecord.courseId, this.activity.videoRecord.id, String.valueOf(this.activity.watchTime / 1000), this.content) ? 1 : -1;
            obtainMessage.arg1 = i;
            obtainMessage.sendToTarget();
            return;
        }
        // An edit starts as failure, and a missing fileNote leaves it at -1.
        i = -1;
        if (this.activity.fileNote != null) {
            Map editNote = CourseApi.editNote(this.activity.fileNote.id, this.content);
            if (!(editNote == null || !editNote.containsKey("updatetime"))) {
                this.activity.fileNote.memo = this.content;
                this.activity.fileNote.updateTime = (String) editNote.get("updatetime");
                DatabaseOps.replaceRow(this.activity.getApplicationContext(), this.activity.fileNote.courseId, this.activity.fileNote.courseFileId, this.activity.fileNote.id, this.activity.fileNote.memo, this.activity.fileNote.updateTime);
                i = 1;
            }
        }
        obtainMessage.arg1 = i;
        obtainMessage.sendToTarget();
    }
}

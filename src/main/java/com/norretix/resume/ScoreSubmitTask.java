/*
 * Submits a score from TCCScoreSubmitActivity's fields, mirrors a success in the shared
 * FragmentTCCScore group list and the local store, then posts arg1 1 or 0 to the activity's
 * handler. Records without an id are created by a student or group call chosen by type; others are
 * edited.
 */
package com.norretix.resume;

import android.os.Message;

import java.util.List;
import java.util.Map;

import app.api.CourseApi3;
import app.db.RecordDao;
import app.model.ScoreRecord;
import slidemenu.FragmentTCCScore;
import utility.DateUtils;

class ScoreSubmitTask implements Runnable {

	final TCCScoreSubmitActivity activity;

	public void run() {
		boolean isSuccess = false;
		Map<String, String> groupScore = null;
		String score = activity.scoreEdit.getText().toString().trim();
		String comment = activity.commentEdit.getText().toString().trim();
		String date = activity.dateEdit.getText().toString().trim();
		
		
		// An id that is null or empty marks a new record; a type other than 0 or 1 leaves
		// groupScore null and so fails.
		if (activity.scoreRecord.id == null || activity.scoreRecord.id.length() == 0) {
			if (activity.type == 0){
				groupScore = CourseApi3.saveStudentScore(activity.courseId, activity.classId, activity.scoreRecord.userId, score, date, comment);
			}else if (activity.type == 1){
				groupScore = CourseApi3.saveGroupScore(activity.courseId, activity.classId, activity.scoreRecord.userId, score, date, comment);
			}
			if (groupScore == null) {
				isSuccess = false;
			} else {
				isSuccess = true;
			}
		} else {
			isSuccess = CourseApi3.editStudentScore(activity.scoreRecord.id, score, comment, date);
		}
		Message message = activity.handler.obtainMessage();
		if (isSuccess) {
			// An edited record is removed first so that the insertion below places it again by
			// date instead of adding it twice.
			if (activity.scoreRecord.id != null && activity.scoreRecord.id.length() > 0) {
				List<ScoreRecord> scoreRecords = FragmentTCCScore.instance.scores.get(activity.groupPosition).records;
				scoreRecords.remove(activity.scoreRecord);
			} 
			
			activity.scoreRecord.recordTime = date;
			activity.scoreRecord.score = score;
			activity.scoreRecord.remark = comment;
			
			if (groupScore != null) {
				String createTime = "";
				if (groupScore.containsKey("createTime")) {
					createTime = groupScore.get("createTime");
				}
				// Missing createTime or subScoreId keys leave the record's fields as empty
				// strings.
				String subScoreId = "";
				if (groupScore.containsKey("subScoreId")) {
					subScoreId = groupScore.get("subScoreId");
				}
				
				activity.scoreRecord.createTime = createTime;
				activity.scoreRecord.id = subScoreId;
				
				RecordDao.saveDetailWithType(activity, activity.scoreRecord, activity.courseId, activity.classId, activity.scoreRecord.userId, activity.type);
			} else {
				RecordDao.saveDetail(activity, activity.scoreRecord, activity.courseId, activity.classId, activity.type);
			}
			List<ScoreRecord> scoreRecords = FragmentTCCScore.instance.scores.get(activity.groupPosition).records;

			// Scans from the end for the last record passing DateUtils.isNotLater against the new
			// date and inserts just after it; with none found, index -1 becomes 0 and the record
			// goes first.
			int index = -1;
			for (int i = scoreRecords.size() - 1; i > -1; i--) {
				ScoreRecord rd = scoreRecords.get(i);
				if (DateUtils.isNotLater(rd.createTime, date)){
					index = i;
					break;
				}
			}
			
			index ++;
			
			scoreRecords.add(index, activity.scoreRecord);

			message.arg1 = 1;
		} else {
			message.arg1 = 0;
		}
		message.sendToTarget();
		
		
	}

	ScoreSubmitTask(TCCScoreSubmitActivity activity) {
		 this.activity = activity;
	}
}

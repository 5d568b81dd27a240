/*
 * Works out where video playback should resume, then posts to the activity's handler. It compares
 * the locally saved position and duration with the server's progress, and saves the server value
 * when it is further ahead. A seconds value passed as videoId overrides the result.
 */
package com.norretix.resume;

import app.api.CourseApi;
import app.db.DatabaseOps;
import app.model.UserSession;

import java.util.List;

class VideoProgressLoader implements Runnable {
	final OnlineViedoPlayerActivity activity;	
	String videoId = "";
	public VideoProgressLoader(OnlineViedoPlayerActivity activity, String videoId) {
		super();
		this.activity = activity;	
		this.videoId = videoId;
	}
	@Override
	public void run() {
		List<String> preSeek = DatabaseOps.loadPreview(activity.getApplicationContext(),
				this.activity.classCourseFile.id);
		long tempOffset = 0;
		long previewPosition = 0;
		long vidoeDuration = 0;
		if(preSeek != null && preSeek.size() == 2) {
			try {
				previewPosition = Long.parseLong(preSeek.get(0));
				vidoeDuration = Long.parseLong(preSeek.get(1));
			} catch(Exception e) {
				e.printStackTrace();
			}
		}

		// For user type "2" the server is not asked, and seekOffset is set to -1.
		if(UserSession.userType.equals("2")) {
			activity.seekOffset = -1;
		} else {
			// The server value is in seconds: 150 becomes 150000 ms. That beats a stored 120000,
			// so it is saved and used.
			tempOffset = CourseApi.getPlayerProgress(this.activity.classCourseFile.courseId, this.activity.classCourseFile.id) * 1000L;
			if(tempOffset > previewPosition) {
				DatabaseOps.saveEntry(this.activity.getApplicationContext(), this.activity.classCourseFile, tempOffset,
						1, vidoeDuration);
				activity.seekOffset = tempOffset;
			} else {
				activity.seekOffset = previewPosition;
			}			
		}	
		
		if(videoId.length() > 0) {
			try {
				activity.resumePosition = Long.parseLong(videoId) * 1000;
			} catch(Exception e) {
				e.printStackTrace();
				activity.resumePosition = (activity.seekOffset != -1 && activity.seekOffset < vidoeDuration) ? activity.seekOffset : vidoeDuration;
			}
		} else {
			// With no usable offset, such as -1 or an offset at or past the duration, playback
			// resumes at the saved duration.
			activity.resumePosition = (activity.seekOffset != -1 && activity.seekOffset < vidoeDuration) ? activity.seekOffset : vidoeDuration;
		}
		
		this.activity.handler.obtainMessage().sendToTarget();
	}
}

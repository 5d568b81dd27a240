package com.norretix.resume;

import java.util.List;

import app.api.AppDataService;
import app.db.RecordRepository;
import app.model.CacheType;
import app.model.CourseInfo;

class LeaveStuMainLoadRunnable implements Runnable {
	final LeaveStuMainActivity activity;

	LeaveStuMainLoadRunnable(LeaveStuMainActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (CacheType.semester.length() == 0
				|| CacheType.startDate.length() == 0
				|| CacheType.endDate.length() == 0) {
			List courseTerms = AppDataService.getSemesters();
			if ((courseTerms != null) && (courseTerms.size() > 0)) {
				RecordRepository.saveSemesters(activity.getApplicationContext(),
						courseTerms);

				CourseInfo currentTerm = RecordRepository
						.loadCurrentSemester(activity.getApplicationContext());
				if (currentTerm != null) {
					CacheType.semester = currentTerm.name;
					CacheType.startDate = currentTerm.beginDate;
					CacheType.endDate = currentTerm.endDate;
				}
			}
		}

		activity.refreshHandler.obtainMessage().sendToTarget();
	}
}

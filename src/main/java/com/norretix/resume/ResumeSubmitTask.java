/*
 * Submits a resume on a worker thread. It joins the ids of the selected positions, industries and
 * locations into comma-separated strings and calls StudentApi.createResume with them plus the id,
 * title and summary. The result is delivered to activity.submitHandler as message.obj.
 */
package com.norretix.resume;

import android.os.Message;

import app.api.StudentApi;
import app.model.OptionItem;

class ResumeSubmitTask implements Runnable {

	final JYMyResumeCreateActivity activity;
	private String title;
	private String summary;
	private String resumeId;

	public ResumeSubmitTask(JYMyResumeCreateActivity activity, String resumeID, String resumeTitle, String resumeSummary) {
    	this.activity = activity;
    	resumeId = resumeID;
    	title = resumeTitle;
    	summary = resumeSummary;
	}

	@Override
	public void run() {
		final Message message = activity.submitHandler.obtainMessage();
		
		String exPositionIds = "";
		
		for(OptionItem item : activity.positionItems){
			exPositionIds += item.id + ",";
		}
		
		// Drops the trailing comma: ids 3 and 7 build "3,7," and become "3,7", while an empty list
		// stays "".
		if(exPositionIds.length() > 0){
			exPositionIds = exPositionIds.substring(0, exPositionIds.length()-1);
		}
		
		String exIndustryIds = "";
		
		for(OptionItem item : activity.industryItems){
			exIndustryIds += item.id + ",";
		}
		
		if(exIndustryIds.length() > 0){
			exIndustryIds = exIndustryIds.substring(0, exIndustryIds.length()-1);
		}
		
		String exSiteIds = "";
		
		for(OptionItem item : activity.siteItems){
			exSiteIds += item.id + ",";
		}
		
		if(exSiteIds.length() > 0){
			exSiteIds = exSiteIds.substring(0, exSiteIds.length()-1);
		}
		
        message.obj = StudentApi.createResume(resumeId, exPositionIds, exIndustryIds, exSiteIds, title, summary);
        message.sendToTarget();
	}
}

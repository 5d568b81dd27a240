/*
 * Background setup for the send screen. It loads contacts, then looks up the course-class model
 * locally; when none is stored, it fetches all models from CampusApi, caches them and looks again.
 * If a model is found, its id becomes selectedModelId.
 */
package com.norretix.resume;

import app.api.CampusApi;
import app.db.RecordRepository;
import app.model.AccountType;
import app.model.FileType;

import java.util.List;

class MsgNoticeTypeLoader implements Runnable {

	final MsgNoticeSendActivity activity;
	
	MsgNoticeTypeLoader(MsgNoticeSendActivity activity){
		this.activity=activity;
	}

	@Override
	public void run() {
		try {
			activity.loadContacts();
			FileType ft = RecordRepository.findModel(
					activity.getApplicationContext(), AccountType.courseClassModel);
			if (ft == null) {
				List ftlist = CampusApi.getModels();
				RecordRepository.saveModelEnums(
						activity.getApplicationContext(), ftlist);
				ft = RecordRepository.findModel(
						activity.getApplicationContext(), AccountType.courseClassModel);
			}
			if (ft != null) {
				activity.selectedModelId = ft.id;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Signalling adapterHelper in finally means the screen updates even when loading
			// throws; exceptions are only printed.
			activity.adapterHelper.obtainMessage().sendToTarget();
		}
	}
}

/*
 * Refreshes the read, reply and unread counts for a list of notices. The background step asks
 * NoticeDal for the counts of the given ids. The UI step copies each matching count into both the
 * local database and the activity's in-memory notices, then redraws the list.
 */
package com.norretix.resume;

import android.os.AsyncTask;

import app.api.NoticeDal;
import app.db.NoticeFacade;
import app.model.Notice;

import java.util.ArrayList;
import java.util.List;

class MsgNoticeSyncTask extends AsyncTask<List, String, Void> {

	final MsgNoticeActivity activity;
	private List notices = new ArrayList();

	MsgNoticeSyncTask(MsgNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(List... params) {
		// Builds a comma-separated id list: ids 4 and 9 give "4,9,", and the trailing comma is cut
		// off before the request. An empty input skips the request, leaving notices empty, so
		// nothing updates.
		String noticeIds = "";
		for (Notice notice : (List<Notice>) params[0]) {
			noticeIds += notice.id + ",";
		}
		if (noticeIds.length() > 0) {
			notices = NoticeDal.getNoticeCounts(noticeIds.substring(0,
					noticeIds.length() - 1));
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		if (notices.size() > 0) {
			try {
				// Pauses the UI thread for 500 ms before applying the counts.
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// For each returned notice, the inner scan stops at the first activity notice with the
			// same id.
			for (int i = 0; i < notices.size(); i++) {
				for (int j = 0; j < activity.notices.size(); j++) {
					if (((Notice) notices.get(i)).id.equals(((Notice) activity.notices
							.get(j)).id)) {
						NoticeFacade.updateNoticeCounts(
								activity.getApplicationContext(),
								((Notice) notices.get(i)).id,
								((Notice) notices.get(i)).readCount,
								((Notice) notices.get(i)).replyCount,
								((Notice) notices.get(i)).unreadCount);
						((Notice) activity.notices.get(j)).readCount = ((Notice) notices
								.get(i)).readCount;
						((Notice) activity.notices.get(j)).replyCount = ((Notice) notices
								.get(i)).replyCount;
						((Notice) activity.notices.get(j)).unreadCount = ((Notice) notices
								.get(i)).unreadCount;
						break;
					}
				}
			}
			activity.noticeAdapter.notifyDataSetChanged();
		}
	}

}

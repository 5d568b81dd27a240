/*
 * Polls sign-in tasks on a background thread while the activity's threadRunning flag is true. Each
 * pass fetches today's sign-ins for every organization in turn and posts one message per
 * organization to taskHandler. Each message carries the organization id, a Flag of 0 for the last
 * organization or 1 otherwise, and the list when there is one. After a full pass the thread sleeps
 * for 30 seconds. Clearing the flag stops the loop, and an interrupt ends the sleep early.
 */
package com.norretix.resume;

import android.os.Bundle;
import android.os.Message;

import app.api.SignInApi;
import app.model.OrgItem;

import java.io.Serializable;
import java.util.List;

class SignTaskPollRunnable implements Runnable {
	
	SignTaskPollRunnable(SignManageActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		while (activity.threadRunning) {

			try {
				for (int i = 0; i < activity.orgs.size(); i++) {
					// The flag is checked before each organization, so a stop request skips the
					// rest of the pass.
					if (activity.threadRunning == false) {
						break;
					}

					List signList = SignInApi
							.getClassSignIns(
									((OrgItem) activity.orgs.get(i)).id,
									activity.today);

					Message message = activity.taskHandler
							.obtainMessage();
					Bundle data = new Bundle();

					data.putString("orgID",
							((OrgItem) activity.orgs.get(i)).id);
					// For example, with 3 organizations, indexes 0 and 1 get Flag 1 and index 2
					// gets Flag 0.
					if (i == (activity.orgs.size() - 1)) {
						data.putInt("Flag", 0);
					} else {
						data.putInt("Flag", 1);
					}
					// A null list is left out of the bundle, and SignTaskHandler then skips the
					// message.
					if (signList != null) {
						data.putSerializable("signManTask",
								(Serializable) signList);
					}
					message.setData(data);

					message.sendToTarget();
				}
				// 30 × 1000 ms is a 30-second wait between passes.
				Thread.sleep(30 * 1000);
            } catch (InterruptedException e) {
				// interrupted to stop polling; the loop checks the flag
            }catch (Exception e) {
            	// Any other error is printed and the loop goes on. The sleep is skipped, so the
            	// next pass starts at once if the flag is still set.
            	e.printStackTrace();
			}
		}
	}
	
	final SignManageActivity activity;
}

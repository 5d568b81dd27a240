/*
 * Asks the server for the current status of a list of problems, then copies any changed resolved
 * values into the activity's loaded list and the local store. The id string is built and sent on a
 * worker thread; the merge and refilter run on the main thread afterwards.
 */
package com.norretix.resume;

import android.os.AsyncTask;

import app.api.ProblemApi;
import app.db.ProblemRepository;
import app.model.Problem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ProblemListStatusTask extends AsyncTask<List, String, Void> {

	final ProblemListActivity activity;
	/**
	 * Starts empty, so the merge does nothing when no ids were sent.
	 */
	private List updatedProblems = new ArrayList();

	ProblemListStatusTask(ProblemListActivity activity) {
		this.activity = activity;
	}

	protected Void fetchUpdatedProblems(List[] data) {
		String str = "";
		Iterator iterator = data[0].iterator();
		while (true) {
			if (!iterator.hasNext()) {
				// Ids 5 and 7 give "5,7,", and the trailing comma is cut to leave "5,7"; an empty
				// input list sends no request.
				if (str.length() > 0)
					this.updatedProblems = ProblemApi.getProblemStatus(str
							.substring(0, -1 + str.length()));
				return null;
			}
			Problem problem = (Problem) iterator.next();
			str = str + problem.id + ",";
		}
	}

	protected void applyUpdates(Void result) {
		super.onPostExecute(result);
		if (this.updatedProblems.size() > 0) {
			try {
				// The merge waits 500 ms on this thread before touching the list.
				Thread.sleep(500L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			for (int i = 0; i < this.updatedProblems.size(); i++) {
				// Each updated problem is matched to the first loaded problem with an equal id.
				// That problem is saved through ProblemRepository and given the new resolved
				// value, and the remaining entries are not checked.
				for (int j = 0; j < this.activity.loadedProblems.size(); j++) {
					if (!((Problem) this.updatedProblems.get(i)).id
							.equals(((Problem) this.activity.loadedProblems
									.get(j)).id))
						continue;
					ProblemRepository.markProblem(
							activity.getApplicationContext(),
							(Problem) this.updatedProblems.get(i));
					((Problem) this.activity.loadedProblems.get(j)).resolved = ((Problem) this.updatedProblems
							.get(i)).resolved;
					break;
				}
			}
			// Refiltered once, after all updates have been copied.
			this.activity.applyFilter();
		}
	}

	protected void updateProgress(String[] values) {
	}

	protected Void doInBackground(List[] data) {
		return fetchUpdatedProblems(data);
	}

	protected void onPostExecute(Void result) {
		applyUpdates(result);
	}

	protected void onProgressUpdate(String[] values) {
		updateProgress(values);
	}

}

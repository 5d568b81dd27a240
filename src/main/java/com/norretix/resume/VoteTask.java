/*
 * Submits poll choices in the background and then updates the counts shown without reloading.
 * execute takes a comma-separated choice id string, the count TextView, the vote button and the
 * list of PollOption objects. Failures return "-1"; other server strings are shown as toasts.
 */
package com.norretix.resume;

import android.os.AsyncTask;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.api.ForumApi;
import app.model.PollOption;

import java.util.List;

class VoteTask extends AsyncTask<Object, String, String> {
	final MyClassCoursePostActivity activity;
	TextView countView = null;	//投票数量TextView
	Button voteButton = null;	//投票按钮
	String choiceIds;	//投票的选项的ID
	List options = null;	//投票选项列表
	
	VoteTask(MyClassCoursePostActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Object... params) {
		try {
			// Any other argument count, or a failed cast, returns "-1".
			if (params.length == 4) {
				countView = (TextView)params[1];
				voteButton = (Button)params[2];
				options = (List)params[3];
				choiceIds = (String)params[0];
				
				return ForumApi.votePoll(activity.postInfo.id, choiceIds);
			}
		}
		catch (Exception e) {
			e.printStackTrace();			
		}
		
		return "-1";
	}
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		
		if (result.equals("0")) {
			/* 投票人数加1 */
			if (activity.postItems.get(0).pollInfo != null) {
				int count = 1;
				
				try {
					// A voters value of "10" gives 11. A non-numeric value throws and leaves the
					// count at 1.
					count = Integer.parseInt(activity.postItems.get(0).pollInfo.voters) + 1;
				}
				catch (Exception e) { }
 				
				activity.postItems.get(0).pollInfo.voters = String.valueOf(count);
				
				if (countView != null) {
					countView.setText("已有(" + count + ")人投票");
				}
				
				if (voteButton != null) {
					// Disabled so that the same poll cannot be submitted again from this view.
					voteButton.setEnabled(false);
				}
				
				/* 投票选项数加1 */
				if (options != null) {
					// For "3,7", the options with ids 3 and 7 each get one more vote and are
					// flagged as chosen. Only the first option matching each id is changed.
					String[] choices = choiceIds.split(",");
					
					for (String choiceId : choices) {
						for (int i = 0; i < options.size(); i++) {
							if (((PollOption)options.get(i)).id.equals(choiceId)) {
								((PollOption)options.get(i)).isPoll = "1";	/* 投票标志 */
								
								int votes = 0;
								
								try {
									votes = Integer.parseInt(((PollOption)options.get(i)).votes);
								}
								catch (Exception e) {	/* 忽略异常 */	}
								
								((PollOption)options.get(i)).votes = String.valueOf(votes + 1);
																
								break;
							}
						}
					}
					
					// Clears the pending selection and sets maxVotes to the new voter count before
					// the option list redraws.
					activity.postAdapter.selectedOptions.clear();
					activity.postAdapter.pollOptionAdapter.maxVotes = count;	/* 刷新投票人数 */
					activity.postAdapter.pollOptionAdapter.notifyDataSetChanged();
				}
			}			
			
			Toast.makeText(activity, "投票成功!", Toast.LENGTH_SHORT).show();
		}
		else if (result.equals("-1")) {
			Toast.makeText(activity, "投票失败，请检查网络状态后再试!", Toast.LENGTH_SHORT).show();
		}
		else {
			Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	protected void onProgressUpdate(String... values) {		
	}

}

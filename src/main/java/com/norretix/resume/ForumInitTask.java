package com.norretix.resume;

import android.os.AsyncTask;

import app.api.ForumApi;
import app.model.UserScore;

// 个人中心：加载当前分区的积分与统计数
class ForumInitTask extends AsyncTask<Void, String, UserScore> {
	final MyClassCourseForumPCActivity activity;

	ForumInitTask(MyClassCourseForumPCActivity activity) {
		this.activity = activity;
	}

	@Override
	protected UserScore doInBackground(Void... params) {
		return ForumApi.getUserScore(activity.forumId);
	}

	@Override
	protected void onPostExecute(UserScore score) {
		super.onPostExecute(score);
		if (score != null) {
			activity.scoreView.setText(score.credits);
			activity.threadsCountView.setText(score.threads);
			activity.postsCountView.setText(score.posts);
			activity.supportsView.setText(score.supports);
			activity.bestsView.setText(score.bestAnswers);
			activity.digestsView.setText(score.digests);
			activity.topsView.setText(score.tops);
		}
	}
}

package com.norretix.resume;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import app.api.AppDataService;
import app.db.DbHelper;
import app.db.RecordRepository;
import app.model.AppFunction;
import utility.NetworkUtils;

/**
 * 读取用户的功能权限："1" 从服务器取并存入tb_authority，无网络或"0"时从本地读取
 */
class AppFunctionLoadTask extends AsyncTask<String, Void, List<String>> {
	final AppMainActivity activity;

	AppFunctionLoadTask(AppMainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected List<String> doInBackground(String... params) {
		List<String> codes = new ArrayList<String>();
		if (params[0].equals("1") && NetworkUtils.isNetworkConnected(activity)) {
			List<AppFunction> functions = AppDataService.getFunctions();
			if (functions.size() > 0) {
				RecordRepository.saveBroadModelRows(activity, functions);
				for (AppFunction function : functions) {
					codes.add(function.code);
				}
				return codes;
			}
		}
		// 无网络时读取本地保存的功能权限
		List functions = RecordRepository.loadBroadInfos(new DbHelper(activity));
		for (Object item : functions) {
			codes.add(((AppFunction) item).code);
		}
		return codes;
	}

	@Override
	protected void onPostExecute(List<String> codes) {
		activity.showFunctions(codes);
	}
}

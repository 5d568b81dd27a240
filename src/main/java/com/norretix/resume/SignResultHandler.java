package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import app.db.ScheduleStore;
import app.model.ScheduleItem;

class SignResultHandler extends Handler {

	SignResultHandler(SignMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		try {
			if (msg.what == 0) {
				String[] arr = msg.obj.toString().split(",", -1);
				if (arr.length > 2) {
					Toast.makeText(activity, "签到失败：" + arr[2], Toast.LENGTH_SHORT)
					.show();
				} else {
					Toast.makeText(activity, "签到失败,请联系系统管理员",
							Toast.LENGTH_SHORT).show();
				}
				activity.progressDialog.dismiss();

				activity.signButton.setClickable(true);
			} else if (msg.what == -1) {
				Log.i("test", "UDP没有发送成功");
				activity.executor.submit(new SubmitSignRunnable(activity));	
			} else {
				if (msg.what == 1) {
					String[] arr = msg.obj.toString().split(",", -1);
					activity.currentItem.result = "";
					activity.currentItem.signClient = "安卓客户端";
					activity.currentItem.signTime = arr[1];
					activity.currentItem.signPlace = arr[2];
				}

				int flag = -1;
				if (activity.currentItem.result.length() == 0) {
					for (int i = 0; i < activity.scheduleItems.size(); i++) {
						if (((ScheduleItem) activity.scheduleItems.get(i)).id
								.equals(activity.currentItem.id)) {
							flag = i;
							break;
						}
					}

					if (flag != -1) {
						ScheduleStore.saveScheduleItem(activity.getApplicationContext(), activity.currentItem);
						
						String time = activity.currentItem.signTime + " " + activity.currentItem.signClient
								+ " " + activity.currentItem.signPlace;
						activity.signTimeView.setText(time);
						Toast.makeText(activity, "签到成功!在该时间段内，你还可以重新签到!", Toast.LENGTH_SHORT).show();
						activity.scheduleItems.set(flag,
								activity.currentItem);
						activity.adapter.notifyDataSetChanged();
					} else {
						Toast.makeText(activity, "签到失败,没有该签到任务!",
								Toast.LENGTH_SHORT).show();
					}
				} else if (activity.currentItem.result.equals("-1")) {
					Toast.makeText(activity, "签到失败,请联系系统管理员",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(
							activity,
							"签到失败："
									+ activity.currentItem.result
											.replace("\"", ""), Toast.LENGTH_SHORT).show();
				}

				activity.progressDialog.dismiss();

				activity.signButton.setClickable(true);
			}
		} catch (Exception e) {
			activity.progressDialog.dismiss();

			activity.signButton.setClickable(true);
			Log.d("学生签到", e.toString());
			Toast.makeText(activity, "签到失败", Toast.LENGTH_LONG).show();
		}
	}
	final SignMainActivity activity;
}

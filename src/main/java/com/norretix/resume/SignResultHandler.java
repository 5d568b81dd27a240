/*
 * Handles sign-in results on the UI thread, choosing a branch by msg.what. Code 0 is a failure and
 * takes its reason from a comma-separated message. Code -1 logs the failed send and submits the
 * sign-in again. Code 1 fills the selected item from the message's fields. Any other code, such as
 * SubmitSignRunnable's 2, uses the item the API returned. An empty result means success: the
 * matching list item is saved, replaced and shown. Every branch except -1 closes the progress
 * dialog and makes the sign button clickable again.
 */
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
				// The -1 limit keeps trailing empty fields. For example, "a,b,reason" gives three
				// fields and shows "reason", while "a,b" gives two fields and falls back to the
				// generic message.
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
				// This branch leaves the dialog open and the button disabled, because the retry
				// posts code 2 back here, which releases them.
				Log.i("test", "UDP没有发送成功");
				activity.executor.submit(new SubmitSignRunnable(activity));	
			} else {
				if (msg.what == 1) {
					// Field 1 becomes the signed date and field 2 the location. With fewer than
					// three fields the index throws, and the catch below reports a generic
					// failure.
					String[] arr = msg.obj.toString().split(",", -1);
					// Clearing the result marks this message as a success for the check below.
					activity.selectedItem.result = "";
					activity.selectedItem.way = "安卓客户端";
					activity.selectedItem.signedDate = arr[1];
					activity.selectedItem.location = arr[2];
				}

				int flag = -1;
				// An empty result means success. A null result throws and is handled by the catch.
				if (activity.selectedItem.result.length() == 0) {
					// Finds the list position of the item with the same id, so the shown entry can
					// be replaced. If no item matches, flag stays -1.
					for (int i = 0; i < activity.items.size(); i++) {
						if (((ScheduleItem) activity.items.get(i)).id
								.equals(activity.selectedItem.id)) {
							flag = i;
							break;
						}
					}

					if (flag != -1) {
						ScheduleStore.saveScheduleItem(activity.getApplicationContext(), activity.selectedItem);
						
						String time = activity.selectedItem.signedDate + " " + activity.selectedItem.way
								+ " " + activity.selectedItem.location;
						activity.descText.setText(time);
						Toast.makeText(activity, "签到成功!在该时间段内，你还可以重新签到!", Toast.LENGTH_SHORT).show();
						// Replacing the item at that index and notifying the adapter updates the
						// row in place.
						activity.items.set(flag,
								activity.selectedItem);
						activity.adapter.notifyDataSetChanged();
					} else {
						Toast.makeText(activity, "签到失败,没有该签到任务!",
								Toast.LENGTH_SHORT).show();
					}
				} else if (activity.selectedItem.result.equals("-1")) {
					Toast.makeText(activity, "签到失败,请联系系统管理员",
							Toast.LENGTH_SHORT).show();
				} else {
					// Any other result text is shown as the failure reason with its double quotes
					// removed.
					Toast.makeText(
							activity,
							"签到失败："
									+ activity.selectedItem.result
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

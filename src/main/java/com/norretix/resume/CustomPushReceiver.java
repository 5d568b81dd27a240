/*
 * Receives the XG push SDK callbacks and keeps the device's push token in step with them. A
 * successful registration stores the token twice, in the static PushConfig.token field and through
 * PushTokenStore. A successful unregistration clears only the PushTokenStore copy. The tag,
 * notification and pass-through callbacks only log or read their payloads.
 */
package com.norretix.resume;

import android.content.Context;
import android.util.Log;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

import app.db.PushTokenStore;
import app.model.PushConfig;

/**
 * Push消息接收的广播
 */

public class CustomPushReceiver extends XGPushBaseReceiver {
	/**
	 * 删除标签
	 * 
	 * @param code
	 *            结果码 0成功 其它失败
	 */
	@Override
	public void onDeleteTagResult(Context context, int code, String tag) {

		if (context == null) {
			return;
		}
		String text = "";
		if (code == 0) {
			text = "\"" + tag + "\"删除成功";
		} else {
			text = "\"" + tag + "\"删除失败,错误码：" + code;
		}

	}

	/**
	 * 通知被点击
	 */
	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult message) {
		Log.i("test", "onNotifactionClickedResult");
	}

	/**
	 * 通知被展示
	 */
	@Override
	public void onNotifactionShowedResult(Context context,	XGPushShowedResult message) 
	{
		long msgId = message.getMsgId();
	}

	/**
	 * 注册的结果
	 * 
	 * @param respCode
	 *            ：0是成功，其余是错误的
	 */
	@Override
	public void onRegisterResult(Context context, int respCode,
			XGPushRegisterResult message) {
		// Both checks run before getToken, so a null message or context never reaches the token
		// code.
		if (context == null || message == null) {
			return;
		}
		String text = "";
		if (respCode == 0) {
			text = message + "注册成功";
			// An exception here is logged, not rethrown. Because the field is set first,
			// PushConfig.token can already hold the new token when saveToken fails.
			try {
				String token = message.getToken();
				PushConfig.token = token;
				PushTokenStore.saveToken(context, token);
			} catch (Exception e) {
				Log.d("注册失败", e.getMessage());
			}

		} else {
			text = message + "注册失败，错误码：" + respCode;
			// Any respCode other than 0 counts as a failure; the message and code are logged
			// together.
			Log.d("注册失败", message + "注册失败，错误码：" + respCode);
		}
		Log.i("test", text);
	}

	/**
	 * 反注册的结果
	 * 
	 * @param errorCode
	 *            : 0成功 其余失败
	 */
	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		Log.i("test", "onUnregisterResult");
		if (context == null) {
			return;
		}
		// Only errorCode 0 clears the stored token; any other code leaves it in place and logs the
		// code.
		if (errorCode == 0) {
			PushTokenStore.clearToken(context);
		} else {
			Log.d("反注册失败", "" + errorCode);
		}
	}

	/**
	 * 设置标签的结果
	 * 
	 * @param code
	 *            ：结果码 0成功 其余失败
	 */
	@Override
	public void onSetTagResult(Context context, int code,
			String tag) {
		if (context == null    ) {
			return;
		}
		String text = "";
		if (code == 0) {
			text = "\"" +   tag + "\"设置成功";
		} else {
			text = "\"" +    tag + "\"设置失败,错误码：" + code;
		}
	}

	/**
	 * 透传消息
	 */

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		if (context == null || message == null) {
			return;
		}
		String text = "收到消息:" + message.toString();
		String content = message.getCustomContent();
		
		// Custom content is parsed only when it is non-null and non-empty. Malformed JSON is
		// caught and printed, so it does not crash the receiver.
		if(content!=null && content.length() != 0)
		{
			try
			{
				JSONObject jsonObject = new JSONObject(content);
				String key = null;
				// The isNull check yields null for a missing key or a JSON null, where getString
				// would throw.
				key  =  jsonObject.isNull("key") ? null : jsonObject.getString("key");
			}
			catch(JSONException e)
			{
				e.printStackTrace();
			}
		}
	}
	                             

}

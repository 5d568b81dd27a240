/*
 * Background task for the More screen that asks the user API whether sign-in is still valid for
 * this device's identifier. It reports back through the activity's checkTask handler. The result
 * code goes in arg1 and the reset-phone period from the API goes in obj, so both arrive in a
 * single message.
 */
package com.norretix.resume;

import android.content.Context;
import android.os.Message;
import android.telephony.TelephonyManager;

import app.api.UserApi;
import app.model.EncodingConfig;

// 运行设备检查
class DeviceCheckRunnable implements Runnable
{
	final MoreMainActivity activity;
	DeviceCheckRunnable(MoreMainActivity oma)
	{
		activity = oma;
	}
	
	public void run()
	{
		Message msg = activity.checkTask.obtainMessage();
		
		TelephonyManager tm = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
		
		String flag = UserApi.checkSigninValidation(EncodingConfig.phoneIdentifier);
		
		// An empty reply means the call failed. Otherwise only the exact trimmed text "true" maps
		// to 1, and any other text maps to 2.
		if(flag.length() == 0)
			msg.arg1 = 0;//调用失败
		else
		{
			if(flag.trim().equals("true"))
				msg.arg1 = 1;//显示为不一致
			else
				msg.arg1 = 2;//显示为一致
		}
		
		msg.obj = UserApi.getResetPhonePeriod();
		msg.sendToTarget();
		
	}

}

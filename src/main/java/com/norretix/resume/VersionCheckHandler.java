/*
 * Handler that compares the installed app version with the activity's versionInfo after a check
 * and updates the new-version dot. A msg.arg1 of 1 marks a check where toasts are shown and the
 * update screen may open. Any other value only updates the dot, silently.
 */
package com.norretix.resume;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

// 检查新版本的处理类
class VersionCheckHandler extends Handler
{
	final MoreMainActivity activity;
	VersionCheckHandler(MoreMainActivity oma)
	{	
		activity = oma;
	}
	
	public void handleMessage(Message msg)
	{
		PackageInfo pi;
		
		// 获取当前APP版本
		try 
		{
			// Package info is read through the static MainHomeActivity.instance rather than this
			// activity.
			pi = MainHomeActivity.instance.getPackageManager().getPackageInfo(MainHomeActivity.instance.getPackageName(), 0);  
	    } 
		catch (PackageManager.NameNotFoundException e1) 
		{
			// If the installed version cannot be read, nothing else happens; the dot keeps its
			// state.
			if(msg.arg1 == 1)
				Toast.makeText(activity.getApplicationContext(),"对不起，获取当前APP信息出错!", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// A null versionInfo means the check produced nothing, so the dot is left unchanged.
		if(activity.versionInfo == null)
		{
			if(msg.arg1 == 1)
				Toast.makeText(activity.getApplicationContext(),"检测新版本出错，请联系管理员。\n当前版本号为：" + pi.versionName, Toast.LENGTH_SHORT).show();
		}
		else
		{
			// A newer version requires the trimmed remote string to differ from the installed name
			// and its dot-free number to be larger: "1.2.4" becomes 124, which beats "1.2.3" as
			// 123. Text that does not parse throws, is caught below, and leaves the dot unchanged.
			try
			{
				// 是否有新版本，去掉版本号中的点后按整数比较
				if (!activity.versionInfo.version.trim().equals(pi.versionName)
						&& (Integer.parseInt(activity.versionInfo.version.replace(".", ""))) > (Integer.parseInt(pi.versionName.replace(".", ""))))
				{
					// 有新版本，显示小红点
					activity.newVersionView.setVisibility(View.VISIBLE);
		
					//自动进行下一步新版本信息展示
					if(msg.arg1 == 1)
					{
			        	//带参数调转版本介绍页面
						Intent intent = new Intent();
						intent.setClass(activity.getApplicationContext(), CommonUpdateActivity.class);
						
						// Each of the four fields is trimmed, so each must be non-null; a null
						// throws, is caught below, and the update screen does not open.
						intent.putExtra("versionName", activity.versionInfo.version.trim());
						intent.putExtra("versionInfo", activity.versionInfo.description.trim());
						intent.putExtra("versionSize", activity.versionInfo.size.trim());
						intent.putExtra("downloadUrl", activity.versionInfo.downloadUrl.trim());
						
			        	activity.startActivity(intent);
					}
				}
				else 
				{
					// 已经最新版本，不显示小红点
					activity.newVersionView.setVisibility(View.GONE);
					
					if(msg.arg1 == 1)
						Toast.makeText(activity.getApplicationContext(),"您安装的已经是最新版本!\n当前版本号为：" + pi.versionName, Toast.LENGTH_SHORT).show();
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
}

/*
 * Splash screen that finishes earlier activities, sets up the database and push notifications, and
 * then runs splashRunnable after two seconds. onStop cancels the delayed start once the app has
 * left the foreground, and the next onRestart posts it again; a null delayHandler marks the
 * cancelled state. onResume checks the push library for a notification click and records it in
 * foregroundFlag, which onStop clears.
 */
package com.norretix.resume;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Handler;

import com.tencent.android.tpush.XGBasicPushNotificationBuilder;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import java.util.List;

import app.db.DbHelper;
import org.json.JSONException;
import org.json.JSONObject;

import socket.udp.ServiceController;
import utility.SysApplication;

public class AppStart extends Activity
{

  public static AppStart instance;
  private Handler delayHandler;
  String pendingAction = "";
  /**
   * 推送点击状态标志
   */
  public int foregroundFlag = 0;

  private void configurePush(Context context)  //配置信鸽推送通知样式
  {
    XGBasicPushNotificationBuilder builder = new XGBasicPushNotificationBuilder();
    // Five 1000 ms entries, which Android reads alternately as wait and vibrate durations.
    builder.setIcon(R.drawable.ic_launcher).setSound(RingtoneManager.getDefaultUri(4)).setVibrate(new long[] { 1000L, 1000L, 1000L, 1000L, 1000L }).setFlags(32);
    // Registered under builder id 5, so notifications that use that id get this style.
    XGPushManager.setPushNotificationBuilder(this, 5, builder);
  }
   /**
    * 判断应用程序是否在前台
    */
   public boolean isAppInForeground() {
       // True only when a process named after the package has foreground importance; a null
       // process list counts as background.
       ActivityManager activityManager = (ActivityManager) getApplicationContext()
               .getSystemService(Context.ACTIVITY_SERVICE);
       String packageName = getApplicationContext().getPackageName();
       List<RunningAppProcessInfo> appProcesses = activityManager
               .getRunningAppProcesses();
       if (appProcesses == null)
           return false;
       for (RunningAppProcessInfo appProcess : appProcesses) {
           // The name of the process that this object is associated with.
           if (appProcess.processName.equals(packageName)
                   && appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
               return true;
           }
       }
       return false;
   }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Runs before this screen's own setup, so activities left from an earlier session are finished
    // first.
    SysApplication.getInstance().finishAll();  //关闭所有活动

    super.onCreate(savedInstanceState);
    setContentView(R.layout.app_start);

    instance = this;  //生成实例

    new DbHelper(this).close();  // init DB

    XGPushConfig.enableDebug(this, true);  //开启信鸽调试模式

    configurePush(this); //信鸽配置

    this.delayHandler = new Handler();  //延时启动
    // Runs splashRunnable after 2000 ms unless onStop cancels it first.
    this.delayHandler.postDelayed(this.splashRunnable, 2000L);
  }

  Runnable splashRunnable = new StartupRunnable(this);

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    SysApplication.getInstance().clearActivities();
  }

  @Override
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    // Makes getIntent return the newest intent when this activity is reused.
    setIntent(intent);
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    XGPushManager.onActivityStoped(this);  //停止相关服务
  }

  @Override
  protected void onRestart()  //再次启动
  {
      super.onRestart();

      //处于后台运行，重新启动的情况下
      ServiceController.startService(this);

      // A null handler means onStop cancelled the delayed start, so it is scheduled again;
      // otherwise the earlier post is still pending or has already run.
      if (delayHandler == null) {  //恢复被取消的延时启动
          delayHandler = new Handler();
          delayHandler.postDelayed(splashRunnable, 2000L);
      }
  }

  @Override
  protected void onResume()
  {
      super.onResume();

      XGPushClickedResult clickedResult = XGPushManager.onActivityStarted(this);

      // When the push library returns a click result, its custom content is parsed as JSON, and
      // foregroundFlag becomes 1 even if parsing fails.
      if (clickedResult != null) {
          try {
              JSONObject jsonObject = new JSONObject(clickedResult.getCustomContent());

              if (jsonObject.has("activity")) {
                  jsonObject.getString("activity");
              }

          } catch (JSONException e) {
              e.printStackTrace();
          }

          foregroundFlag = 1;
      }
  }

  //Activity停止时，若应用已不在前台则取消延时启动
  @Override
  protected void onStop(){
      super.onStop();
      foregroundFlag = 0;
      // The pending start is cancelled only when the whole app has left the foreground, not when
      // another of its own screens covers this one.
      if(!isAppInForeground()){
    	  try{
    		  if(delayHandler != null)
    		  {

    			  delayHandler.removeCallbacks(splashRunnable);
    			  delayHandler = null;

    		  }
    	  } catch(Exception e){
    		  e.printStackTrace();
    	  }
      }
  }
}

/*
 * Base for screens that need a signed-in session: if the user id is missing on create or restart,
 * the app is torn down and restarted from the splash screen. Each live screen is registered with
 * SysApplication, and between onStart and onStop it listens for the close-system-dialogs
 * broadcast. restartFlag is cleared on start, destroy and restart; when it is 1 at onRestart, the
 * app is either finished or the home screen is told to reconnect and restart.
 */
package com.norretix.resume;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import java.util.Random;

import app.model.UserSession;
import socket.udp.ServiceController;
import utility.SysApplication;

public abstract class BaseActivity extends Activity   //最基本的初始化
{
  protected final Random random = new Random();
  protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
  protected int restartFlag = 0;
  HomeWatcherReceiver closeDialogReceiver;

  private void restartApp()
  {
    this.restartFlag = 0;
    SysApplication.getInstance().finishAll();
    // When the home screen exists, only it is finished; the service is stopped here only when
    // there is no home screen.
    if (MainHomeActivity.instance != null)
      MainHomeActivity.instance.finish();  //关闭主页活动
    else if (ServiceController.isRunning())
      ServiceController.stopService(getApplicationContext()); //停止后台服务
    if (AppStart.instance != null)
    {
      AppStart.instance.finish();
      // Cleared here; the new splash screen sets it again in its own onCreate.
      AppStart.instance = null;
    }
    Intent intent = new Intent();
    intent.setClass(getApplicationContext(), AppStart.class);
    startActivity(intent);
  }
  //自身初始化
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if ((UserSession.userId == null) || (UserSession.userId.length() == 0))  //会话信息为空则重启
    {
      // Returns before addActivity, so a screen finished for a missing session is never
      // registered.
      restartApp();
      finish();
      return;
    }
    SysApplication.getInstance().addActivity(this); //添加
  }

  protected void onDestroy()  //关闭
  {
    super.onDestroy();
    this.restartFlag = 0; //设置重设位
    SysApplication.getInstance().removeActivity(this); //移除该活动
  }

  protected void onRestart()
  {
    super.onRestart();
    if ((UserSession.userId == null) || (UserSession.userId.length() == 0))  //会话信息为空则重新启动程序
    {
      restartApp();
      return;
    }
    // onRestart runs before onStart, so a flag set while the screen was stopped is still 1 here;
    // onStart then resets it.
    if (this.restartFlag == 1)  //重启标志
    {
      this.restartFlag = 0;
      if (MainHomeActivity.instance == null)
        SysApplication.getInstance().finishAll();  //关闭程序
      else
      {
        if (!ServiceController.isRunning())
          ServiceController.startService(getApplicationContext());
        MainHomeActivity.instance.reconnectIfNeeded();
        MainHomeActivity.instance.restartApp(); //重启APP
      }
    }
  }

  protected void onStart()
  {
    super.onStart();
    this.restartFlag = 0;
    this.closeDialogReceiver = new HomeWatcherReceiver(this);
    // A new receiver is registered on every start and unregistered in onStop, keeping each
    // registration paired with one removal.
    registerReceiver(this.closeDialogReceiver, new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS"));  //监听关闭系统对话框广播
  }

  protected void onStop()
  {
    super.onStop();
    if (this.closeDialogReceiver != null)
      unregisterReceiver(this.closeDialogReceiver);
  }
}

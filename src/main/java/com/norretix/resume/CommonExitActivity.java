/*
 * Shows the exit dialog and starts an ExitWorker on a five-thread pool. Both button callbacks, the
 * back key and every touch the activity receives call restartApp, which disables exitBtn0 and runs
 * an ExitFinishTask on a pool of its own.
 */
package com.norretix.resume;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CommonExitActivity extends BaseActivity {
	private LinearLayout exitLayout;
	private Button exitButton;
	Handler exitHandler;
	Handler finishHandler;

	private void restartApp(){
		exitButton.setEnabled(false);
		// Assigned before the task is submitted, so the task, which is given this activity, finds
		// this handler already set.
		finishHandler = new ExitFinishHandler(this);
		ExecutorService finishPool = Executors.newFixedThreadPool(4);
		finishPool.submit(new ExitFinishTask(this));
		// shutdown lets the submitted task run to its end but accepts no further work.
		finishPool.shutdown();
	}
	
	public void exitbutton0(View v) {
		// handle button 1 click
		restartApp();
	} 
	
	public void exitbutton1(View v) {
		// handle button 2 click
		restartApp();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit_dialog);
		exitButton = (Button) findViewById(R.id.exitBtn0);
		exitHandler = new ExitHandler(this);
		Executors.newFixedThreadPool(5).submit(new ExitWorker(this));	
		exitLayout = (LinearLayout) findViewById(R.id.exit_layout);	
		exitLayout.setOnClickListener(new ExitLayoutClickListener(this));
	}
	
	//按下键盘上返回按钮
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) { 
            restartApp();      
		}
		// Returns false for every key, the back key included, so no key press is reported as
		// handled.
		return false;
	}
	
	//按下手机tuchModel以外区域
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		restartApp();
		return true;
	}
	
}

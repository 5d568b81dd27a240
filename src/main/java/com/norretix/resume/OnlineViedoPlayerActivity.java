/*
 * Plays a course video, but only after the check in onCreate passes and a CourseFile extra is
 * present. Saved progress is first loaded in the background (VideoProgressLoader with
 * VideoPlayerHandler), and initPlayer then opens the video at resumePosition. Vertical swipes
 * change volume on the right half of the screen and brightness on the left, and a double tap
 * cycles the video layout. Buffering events pause and resume playback. Note and comment screens
 * return with request codes that reset the seek position, and onStop stores the watch position
 * through DatabaseOps.
 */
package com.norretix.resume;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.MediaPlayer.OnCompletionListener;
import io.vov.vitamio.MediaPlayer.OnInfoListener;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.db.DatabaseOps;
import app.model.CourseFile;
import app.model.EncodingConfig;
import utility.DialogUtils;

public class OnlineViedoPlayerActivity extends Activity implements OnInfoListener, OnCompletionListener {

	public static OnlineViedoPlayerActivity instance;
	VideoView videoView;
	View volumeBrightnessLayout;
	private ImageView operationBg;
	private ImageView operationPercent;
	private AudioManager audioManager;
	/** 最大声音 */
	private int mMaxVolume;
	/** 当前声音 */
	private int mVolume = -1;
	/** 当前亮度 */
	private float mBrightness = -1f;
	private GestureDetector mGestureDetector;
	private MediaController mMediaController;
	private View mLoadingView;
    ProgressDialog progressDialog;
    Handler handler;
	private ExecutorService executor;
	private String videoUrl;
	private String fileName;
	public CourseFile classCourseFile;
	/**
	 * Current layout mode; both the double-tap cycle and configuration changes reapply it.
	 */
	int videoLayout = VideoView.VIDEO_LAYOUT_ZOOM;
	long seekOffset = 0;
	long resumePosition = 0;
	/**
	 * Records that playback was paused by buffering rather than by the user, so only that pause is
	 * resumed.
	 */
	private boolean pausedByBuffering;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		// The rest of setup runs only when this check returns true; otherwise the activity stays
		// without a layout.
		if(com.nmbb.oplayer.ui.vitamio.c_2.a(this, R.string.init_decoders)) {
		  if(!getIntent().hasExtra("ClassCourseFile"))
			  return;
		  classCourseFile = (CourseFile) getIntent().getSerializableExtra("ClassCourseFile"); 
		  videoUrl = classCourseFile.url;
	      // Only the file name after the last "/" is URL-encoded, and "+" is turned into "%20" so
	      // spaces survive. For example, "dir/My Video.mp4" becomes "dir/My%20Video.mp4".
	      int lastIndex = videoUrl.lastIndexOf("/");
		  fileName = videoUrl.substring(lastIndex+1, videoUrl.length());
		  String encodedFileName = "";
		  try {
			encodedFileName = java.net.URLEncoder.encode(fileName,EncodingConfig.charset).replace("+", "%20");
    	  } catch (UnsupportedEncodingException e) {
    		e.printStackTrace();
    	  }
		  videoUrl = videoUrl.substring(0,lastIndex+1)+encodedFileName;
		  // The optional start position is passed on as a string, or "" when absent.
		  String videoPosition = getIntent().hasExtra("position") ? getIntent().getStringExtra("position"):"";
		  loadVideoInfo(videoPosition);
	  }
	}
	
	private void loadVideoInfo(String position) {
		progressDialog = DialogUtils.showProgressDialog(this, "请稍后", "正在加载视频数据信息...");
		handler = new VideoPlayerHandler(this);
		executor = Executors.newFixedThreadPool(2);
		executor.submit(new VideoProgressLoader(this, position));
	}
	
	/**
	 * Reads resumePosition and seekOffset, so those fields must be set before it runs.
	 */
	final void initPlayer() {
		setContentView(R.layout.videoview);
		videoView = (VideoView) findViewById(R.id.surface_view);
		volumeBrightnessLayout = findViewById(R.id.operation_volume_brightness);
		operationBg = (ImageView) findViewById(R.id.operation_bg);
		operationPercent = (ImageView) findViewById(R.id.operation_percent);
		mLoadingView = findViewById(R.id.video_loading);
		videoView.setOnCompletionListener(this);
		videoView.setOnInfoListener(this);
		audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
		mMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// URLs starting with "http:" are opened as a URI with both the resume position and
		// seekOffset; anything else is opened as a path with only the resume position.
		if(videoUrl.startsWith("http:"))
	       videoView.setVideoURI(Uri.parse(videoUrl), resumePosition, seekOffset);
		else
		   videoView.setVideoPath(videoUrl, resumePosition);
		mMediaController = new MediaController(this);
		mMediaController.setFileName(fileName);
		videoView.setMediaController(mMediaController);
		videoView.requestFocus();
		mGestureDetector = new GestureDetector(this, new VideoGestureListener());
		// These request codes (0 for the note list, 1 for adding notes and for comments) select
		// the branches in onActivityResult.
		findViewById(R.id.btnVideoNotes).setOnClickListener(new VideoToolClickListener(this, MyClassCourseFileNoteActivity.class, 0));
		findViewById(R.id.btnVideoNoteAdd).setOnClickListener(new VideoToolClickListener(this, MyClassCourseNoteInsertActivity.class, 1));
		findViewById(R.id.btnVideoComments).setOnClickListener(new VideoToolClickListener(this, MyClassCourseFileCommentActivity.class, 1));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (videoView != null) {
			videoView.resume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (videoView != null) {
			videoView.pause();
		}
	}

	@Override
	protected void onDestroy() {
		// The loader pool is shut down before the superclass teardown, and playback is stopped
		// after it.
		if (executor != null) {
			executor.shutdown();
		}
		super.onDestroy();
		if (videoView != null)
			videoView.stopPlayback();
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		switch (what) {
		case android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START:
			if (isPlayingVideo()) {
				pausePlayback();
				pausedByBuffering = true;
			}

			mLoadingView.setVisibility(View.VISIBLE);
			break;

		case android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END:
			if (pausedByBuffering) {
				resumePlayback();
			}
			mLoadingView.setVisibility(View.GONE);
			break;
		}
		// Returning true marks every info event as handled.
		return true;
	}

	private void pausePlayback() {
		if (videoView != null) {
			videoView.pause();
		}
	}

	private void resumePlayback() {
		if (videoView != null) {
			videoView.start();
		}
	}

	private boolean isPlayingVideo() {
		return videoView == null ? false : videoView.isPlaying();
	}


	private Handler mHandler = new HideHandler(this);

	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches the detector consumes never reach the ACTION_UP check. Masking the action
		// ignores the pointer index bits.
		if (mGestureDetector.onTouchEvent(event))
			return true;

		// 处理手势结束
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_UP:
			endGesture();
			break;
		}

		return super.onTouchEvent(event);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		try {
			// Code 1 always resumes at the current time. Code 0 with RESULT_OK uses "watchtime"
			// from the "FileNotePlay" preferences, read as seconds, so "75" gives 75000 ms; if
			// that value is empty or can't be parsed, the current time is used. Setting
			// mSeekWhenPrepared makes the player seek there once it is prepared.
			if (requestCode == 1) {
				resumePosition = videoView.getCurTime();
				videoView.mSeekWhenPrepared = resumePosition;
			} else if (requestCode == 0) {
				if (resultCode == RESULT_OK) {
					SharedPreferences playPreferences = getSharedPreferences("FileNotePlay", MODE_PRIVATE);
					String watchTime = playPreferences.getString("watchtime", "");
					if (watchTime.equals(""))
						  resumePosition = videoView.getCurTime();
					else {
						try {
						  resumePosition = Long.parseLong(watchTime)*1000;
						} catch (Exception e) {
						   e.printStackTrace();
						   resumePosition = videoView.getCurTime();
					    }
					}
					videoView.mSeekWhenPrepared = resumePosition;
				} 
			    else {
				    resumePosition = videoView.getCurTime();
				    videoView.mSeekWhenPrepared = resumePosition;
			    }

			}
		} catch (Exception ex) {

		}

	}	

	
	@Override
	public void onConfigurationChanged(Configuration newConfiguration) {
		if (videoView != null)
			videoView.setVideoLayout(videoLayout, 0);
		super.onConfigurationChanged(newConfiguration);
	}

	private class VideoGestureListener extends GestureDetector.SimpleOnGestureListener {
		/** 双击 */
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			// Steps the layout constant up by one on each double tap, wrapping back to
			// VIDEO_LAYOUT_ORIGIN from VIDEO_LAYOUT_ZOOM.
			if (videoLayout == VideoView.VIDEO_LAYOUT_ZOOM)
				videoLayout = VideoView.VIDEO_LAYOUT_ORIGIN;
			else
				videoLayout++;
			if (videoView != null)
				videoView.setVideoLayout(videoLayout, 0);
			return true;
		}

		/** 滑动 */
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// e1 is where the drag started, so the value is positive for an upward drag and
			// measured against the full height. For example, 270 px up on a 1080 px screen gives
			// 0.25.
			float percent = (e1.getY() - e2.getY()) / getScreenHeight();
			if (e1.getX() > getScreenWidth() / 2) {
				setVolume(percent);
			} else {
				setBrightness(percent);
			}
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			if (mMediaController.isShowing()) {
				mMediaController.hide();
			} else {
				mMediaController.show();
			}
			return true;
		}

	}

	/** 设置音量 */
	final void setVolume(float percent) {
		// The starting volume is read once per gesture, so each scroll applies the total drag
		// offset from the start instead of adding up steps.
		if (mVolume == -1) {
			mVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			if (mVolume < 0) {
				mVolume = 0;
			}

			operationBg.setImageResource(R.drawable.video_volumn_bg);
			volumeBrightnessLayout.setVisibility(View.VISIBLE);
		}

		// With a maximum of 15, a start of 6 and 0.25, this gives 3 + 6 = 9, kept within 0 to the
		// maximum.
		int index = (int) (mMaxVolume * percent) + mVolume;
		if (index > mMaxVolume) {
			index = mMaxVolume;
		} else if (index < 0) {
			index = 0;
		}
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);

		ViewGroup.LayoutParams lp = operationPercent.getLayoutParams();
		// The bar width scales with volume. With a 200 px full bar, 9 of 15 gives 120.
		lp.width = index * findViewById(R.id.operation_full).getLayoutParams().width / mMaxVolume;
		operationPercent.setLayoutParams(lp);
	}


	@Override 
	protected void onStart() {
		super.onStart();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}
	
	@Override
	protected void onStop() {
		if(videoView != null) {
		   // If seekOffset isn't -1 and the seek length is nonzero and past seekOffset, a full
		   // entry is saved. Otherwise the position is recorded only when it is greater than 0.
		   long timeLength = videoView.getCurSeek();
		   long position = videoView.getCurTime();
		   if((seekOffset != -1) && (timeLength != 0) && (timeLength > seekOffset))
		      DatabaseOps.saveEntry(getApplicationContext(), classCourseFile, timeLength, 0, position); 
		   else if(position > 0)
		      DatabaseOps.insertRecord(getApplicationContext(), classCourseFile.id, position, classCourseFile.courseId);
		}
		super.onStop();
	}
	
	/** 对话框显示或者消失 */
	private void endGesture() {
		// Clearing both starting levels makes the next swipe read fresh values. Removing any
		// pending hide message first means only the latest 500 ms timer hides the overlay.
		mVolume = -1;
		mBrightness = -1f;
		mHandler.removeMessages(0);
		mHandler.sendEmptyMessageDelayed(0, 500);
	}

	private static class HideHandler extends Handler {
		/**
		 * A weak reference keeps queued hide messages from holding the activity in memory.
		 */
		WeakReference<OnlineViedoPlayerActivity> weak;
		public HideHandler(OnlineViedoPlayerActivity instance) {
			weak = new WeakReference<OnlineViedoPlayerActivity>(instance);
		}
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				weak.get().volumeBrightnessLayout.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}
	}

	/** 屏幕宽度* */
	@SuppressWarnings("deprecation")
	private int getScreenWidth() {
		return this.getWindowManager().getDefaultDisplay().getWidth();
	}
	
	/** 屏幕高度* */
	@SuppressWarnings("deprecation")
	private int getScreenHeight() {
		return this.getWindowManager().getDefaultDisplay().getHeight();
	}
	
	
	/** 设置亮度 */
	final void setBrightness(float percent) {
		if (mBrightness < 0.0F) {
			// A window brightness of zero or below, which includes the system-default value, is
			// treated as 0.5 for the start of the swipe.
			mBrightness = getWindow().getAttributes().screenBrightness;
			if (mBrightness <= 0.0F) {
				mBrightness = 0.5f;
			}
			if (mBrightness < 0.01f) {
				mBrightness = 0.01f;
			}

			operationBg.setImageResource(R.drawable.video_brightness_bg);
			volumeBrightnessLayout.setVisibility(View.VISIBLE);
		}

		WindowManager.LayoutParams lpa = getWindow().getAttributes();
		// Applied as start plus the drag fraction and kept between 0.01 and 1.0. For example, 0.5
		// + 0.25 gives 0.75, which is a 150 px bar on a 200 px track.
		lpa.screenBrightness = mBrightness + percent;
		if (lpa.screenBrightness > 1.0f) {
			lpa.screenBrightness = 1.0f;
		} else if (lpa.screenBrightness < 0.01f) {
			lpa.screenBrightness = 0.01f;
		}
		getWindow().setAttributes(lpa);

		ViewGroup.LayoutParams lp = operationPercent.getLayoutParams();
		lp.width = (int) (findViewById(R.id.operation_full).getLayoutParams().width * lpa.screenBrightness);
		operationPercent.setLayoutParams(lp);
	}

}

package com.norretix.resume;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.MediaPlayer.OnCompletionListener;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

/**
 * 本地视频播放（已下载的课程文件）
 */
public class VideoPlayerActivity extends Activity implements OnCompletionListener {

	View titleLayout;
	ImageView collapseIcon;
	private Button returnButton;
	private Button hideButton;
	private TextView titleText;
	private VideoView videoView;
	private String videoPath;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!com.nmbb.oplayer.ui.vitamio.c_2.a(this, R.string.init_decoders))
			return;
		setContentView(R.layout.video_player);
		videoPath = getIntent().getStringExtra("url");
		titleLayout = findViewById(R.id.rlVideoPlayerTitle);
		collapseIcon = (ImageView) findViewById(R.id.imgVideoPlayerCollapse);
		returnButton = (Button) findViewById(R.id.btnVideoPlayerReturn);
		hideButton = (Button) findViewById(R.id.btnVideoPlayerHide);
		titleText = (TextView) findViewById(R.id.tvVideoPlayerTitle);
		videoView = (VideoView) findViewById(R.id.vvVideoPlayer);

		titleText.setText(videoPath.substring(videoPath.lastIndexOf("/") + 1));
		returnButton.setOnClickListener(new VideoCloseListener(this));
		hideButton.setOnClickListener(new VideoControlsHideListener(this));
		collapseIcon.setOnClickListener(new VideoControlsShowListener(this));

		videoView.setOnCompletionListener(this);
		videoView.setVideoPath(videoPath, 0);
		videoView.setMediaController(new MediaController(this));
		videoView.requestFocus();
		videoView.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (videoView != null)
			videoView.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (videoView != null)
			videoView.stopPlayback();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		finish();
	}
}

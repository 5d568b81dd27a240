// Stands in for Vitamio's VideoView (as modified for this app) over Android's own VideoView: start position, furthest position watched, layout modes.
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends android.widget.VideoView {
	public static final int VIDEO_LAYOUT_ORIGIN = 0;
	public static final int VIDEO_LAYOUT_ZOOM = 3;

	// position (ms) to seek to once the video is prepared
	public long mSeekWhenPrepared;
	// furthest position (ms) watched so far
	private long curSeek;
	// last known playing position (ms), kept while the player is released
	private long curTime;

	public VideoView(Context context) {
		this(context, null);
	}

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnPreparedListener(mp -> {
			if (mSeekWhenPrepared > 0) {
				seekTo((int) mSeekWhenPrepared);
				mSeekWhenPrepared = 0;
			}
		});
	}

	public void setVideoPath(String path, long startPosition) {
		mSeekWhenPrepared = startPosition;
		setVideoPath(path);
	}

	public void setVideoURI(Uri uri, long startPosition, long seekOffset) {
		mSeekWhenPrepared = startPosition;
		curSeek = seekOffset;
		setVideoURI(uri);
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		super.setOnCompletionListener(mp -> listener.onCompletion(new MediaPlayer(mp)));
	}

	public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
		super.setOnInfoListener((mp, what, extra) -> listener.onInfo(new MediaPlayer(mp), what, extra));
	}

	public void setVideoLayout(int layout, float aspectRatio) {
		ViewGroup.LayoutParams lp = getLayoutParams();
		if (lp != null) {
			int size = layout == VIDEO_LAYOUT_ORIGIN ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
			lp.width = size;
			lp.height = size;
			setLayoutParams(lp);
		}
	}

	@Override
	public void pause() {
		getCurTime();
		super.pause();
	}

	// current position (ms)
	public long getCurTime() {
		int position = getCurrentPosition();
		if (position > 0) {
			curTime = position;
		}
		return curTime;
	}

	// furthest position (ms) watched
	public long getCurSeek() {
		curSeek = Math.max(curSeek, getCurTime());
		return curSeek;
	}
}

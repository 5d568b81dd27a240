// Stands in for Vitamio's MediaPlayer: its listener interfaces, over Android's own MediaPlayer.
package io.vov.vitamio;

public class MediaPlayer {
	final android.media.MediaPlayer player;

	public MediaPlayer(android.media.MediaPlayer player) {
		this.player = player;
	}

	public interface OnCompletionListener {
		void onCompletion(MediaPlayer mp);
	}

	public interface OnInfoListener {
		boolean onInfo(MediaPlayer mp, int what, int extra);
	}
}

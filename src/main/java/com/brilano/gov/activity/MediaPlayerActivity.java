/*
 * Plays the "mediaUrl" address on a SurfaceView through a MediaPlayer. The player is built and
 * prepared asynchronously when the surface is created. It starts only after both onPrepared and a
 * nonzero onVideoSizeChanged have arrived, in either order. The prepared and videoReady flags
 * record which of the two has come. onPause and onDestroy release the player and clear the flags,
 * so the next surfaceCreated begins with a fresh player.
 */
package com.brilano.gov.activity;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnVideoSizeChangedListener;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

public class MediaPlayerActivity extends Activity implements OnBufferingUpdateListener, OnCompletionListener,
		OnPreparedListener, OnVideoSizeChangedListener, SurfaceHolder.Callback {

	private SurfaceView surfaceView;
	private String mediaUrl;

	private MediaPlayer mediaPlayer;
	private SurfaceHolder surfaceHolder;
	private int videoWidth;
	private int videoHeight;

	private boolean prepared = false;
	private boolean videoReady = false;

	private void prepareMedia() {
		// Clears the size and both readiness flags before the new player is built, so callbacks
		// from the earlier setup cannot count toward starting this one.
		resetState();
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(MediaPlayerActivity.this, Uri.parse(mediaUrl));
			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.setOnBufferingUpdateListener(this);
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnVideoSizeChangedListener(this);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// Prepared off the main thread, so the screen stays responsive while the address
			// buffers; onPrepared may still come before onVideoSizeChanged.
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			// Any exception from setDataSource, setDisplay or the other setup calls is logged and
			// shown as a short toast; no retry is made.
			Log.e("MediaPlayerActivity", "error: " + e.getMessage(), e);
			Toast.makeText(this, "播放异常", Toast.LENGTH_SHORT).show();
		}
	}

	private void releasePlayer() {
		// The null check makes repeated calls do nothing after the first, as when onPause and then
		// onDestroy both run.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	private void resetState() {
		videoWidth = 0;
		videoHeight = 0;
		prepared = false;
		videoReady = false;
	}

	private void startPlayback() {
		Log.v("MediaPlayerActivity", "startVideoPlayback");
		// Sizes the surface buffer to the reported frame size before start; a 640 by 360 video
		// gets a 640 by 360 buffer.
		surfaceHolder.setFixedSize(videoWidth, videoHeight);
		mediaPlayer.start();
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		Log.d("MediaPlayerActivity", "onBufferingUpdate percent:" + percent);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.d("MediaPlayerActivity", "onCompletion called");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mediaplayer);
		surfaceView = (SurfaceView) findViewById(R.id.surface);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		// SURFACE_TYPE_PUSH_BUFFERS is the type older Android versions need for a MediaPlayer to
		// draw on the surface. Newer versions set it automatically and ignore this call.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		mediaUrl = getIntent().getStringExtra("mediaUrl");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releasePlayer();
		resetState();
	}

	@Override
	protected void onPause() {
		super.onPause();
		releasePlayer();
		resetState();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		Log.d("MediaPlayerActivity", "onPrepared called");
		prepared = true;
		// Starts playback here only if onVideoSizeChanged has already delivered a valid size.
		// Otherwise that callback starts it later.
		if (prepared && videoReady) {
			startPlayback();
		}
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		Log.v("MediaPlayerActivity", "onVideoSizeChanged called");
		// A zero dimension is logged and ignored, leaving videoReady false. A stream that never
		// reports a real size therefore never starts.
		if (width == 0 || height == 0) {
			Log.e("MediaPlayerActivity", "invalid video width(" + width + ") or height(" + height + ")");
			return;
		}
		videoReady = true;
		videoWidth = width;
		videoHeight = height;
		if (prepared && videoReady) {
			startPlayback();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Log.d("MediaPlayerActivity", "surfaceChanged called");
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.d("MediaPlayerActivity", "surfaceCreated called");
		// Each surface creation builds and prepares a new player.
		prepareMedia();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.d("MediaPlayerActivity", "surfaceDestroyed called");
	}
}

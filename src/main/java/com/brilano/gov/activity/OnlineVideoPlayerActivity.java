/*
 * Streams the "mediaUrl" video in a CustomVideoView with a MediaController, under a title bar that
 * shows "videoTitle". The full-screen state is kept in the fullButton's tag: 0 is windowed, 1 is
 * full screen, and a missing tag reads as 0. onClick toggles that state, and while it is 1,
 * finish() leaves full screen instead of closing. A playback error opens a dialog whose positive
 * button runs BuiltInPlayListener. The static accessors give the helper classes the view, progress
 * bar, address, state and handler.
 */
package com.brilano.gov.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrevia.wenchang.view.CustomVideoView;

import unnamed.BuiltInPlayListener;
import unnamed.OnlinePlayerPreparedListener;
import unnamed.OnlinePlayerTitleHandler;
import unnamed.OnlinePlayerTitleTask;
import unnamed.OnlineVideoLoader;

public class OnlineVideoPlayerActivity extends Activity implements OnClickListener, OnErrorListener, OnTouchListener {
	private CustomVideoView videoView;
	private String mediaUrl;
	private ProgressBar progressBar;
	private MediaController mediaController;

	private OnPreparedListener preparedListener = new OnlinePlayerPreparedListener(this);
	private Handler handler = new OnlinePlayerTitleHandler(this);

	private int getFullScreenState() {
		ImageButton fullButton = (ImageButton) findViewById(R.id.fullButton);
		// An untagged button counts as windowed, so a call before any toggle returns 0.
		return fullButton.getTag() == null ? 0 : (Integer) fullButton.getTag();
	}

	private void setFullScreenState(int state) {
		ImageButton fullButton = (ImageButton) findViewById(R.id.fullButton);
		fullButton.setTag(state);
		// A state other than 0 or 1 is stored in the tag but leaves the icon unchanged.
		if (state == 0)
			fullButton.setImageResource(R.drawable.full_button);
		else if (state == 1)
			fullButton.setImageResource(R.drawable.exit_full_button);
	}

	@Override
	public void finish() {
		// Back presses and other finish calls first drop out of full screen. Only a call made
		// while windowed closes the screen.
		if (getFullScreenState() == 1) {
			findViewById(R.id.titleLayout).setVisibility(View.VISIBLE);
			LayoutParams attrs = getWindow().getAttributes();
			// Removes FLAG_FULLSCREEN by masking it out of the window attributes and writing them
			// back, then also clears FLAG_LAYOUT_NO_LIMITS. onClick repeats the same steps.
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(attrs);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			setFullScreenState(0);
		} else {
			super.finish();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.backButton) {
			// Calls super.finish() directly, so the back button closes the screen even in full
			// screen, bypassing the overridden finish().
			super.finish();
		} else if (v.getId() == R.id.fullButton) {
			if (getFullScreenState() == 0) {
				setFullScreenState(1);
				// Entering full screen hides the title bar with GONE and sets FLAG_FULLSCREEN. A
				// later touch on the video shows the bar again through onTouch.
				findViewById(R.id.titleLayout).setVisibility(View.GONE);
				getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
			} else {
				findViewById(R.id.titleLayout).setVisibility(View.VISIBLE);
				LayoutParams attrs = getWindow().getAttributes();
				attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getWindow().setAttributes(attrs);
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
				setFullScreenState(0);
			}
		} else if (v.getId() == R.id.surface_view) {
			// This branch always restores the windowed layout and resets the tag to 0, whatever
			// the current state.
			findViewById(R.id.titleLayout).setVisibility(View.VISIBLE);
			LayoutParams attrs = getWindow().getAttributes();
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(attrs);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			setFullScreenState(0);
		} else if (v.getId() == R.id.playVideoButton) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.parse(mediaUrl), "video/*");
			startActivity(intent);
		} else if (v.getId() == R.id.reloadButton) {
			// Shows the progress bar, then restarts playback from the same address.
			progressBar.setVisibility(View.VISIBLE);
			videoView.stopPlayback();
			Uri uri = Uri.parse(mediaUrl);
			videoView.setVideoURI(uri);
			videoView.start();
			videoView.requestFocus();
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.video_player);

		mediaUrl = this.getIntent().getStringExtra("mediaUrl");
		((TextView) findViewById(R.id.videoTitle)).setText(this.getIntent().getStringExtra("videoTitle"));
		videoView = (CustomVideoView) findViewById(R.id.surface_view);

		// set the media controller buttons
		mediaController = new MediaController(this);

		progressBar = (ProgressBar) findViewById(R.id.progressBar1);

		videoView.setMediaController(mediaController);

		videoView.setOnPreparedListener(preparedListener);
		videoView.setOnErrorListener(this);

		// A timeout of 0 keeps the controller visible until it is hidden, instead of the default
		// few seconds.
		mediaController.show(0);

		findViewById(R.id.backButton).setOnClickListener(this);
		findViewById(R.id.fullButton).setOnClickListener(this);
		findViewById(R.id.playVideoButton).setOnClickListener(this);
		findViewById(R.id.reloadButton).setOnClickListener(this);
		videoView.setOnTouchListener(this);
		// Loading is deferred to an OnlineVideoLoader posted to the content view 1000 ms after
		// creation, so it runs on the main thread.
		getWindow().findViewById(Window.ID_ANDROID_CONTENT).postDelayed(new OnlineVideoLoader(this), 1000);
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		new AlertDialog.Builder(this).setIcon(R.drawable.icon).setTitle("播放异常").setMessage("如果您的设备无法播放该视频，请您尝试使用内置播放。")
				.setPositiveButton("内置播放", new BuiltInPlayListener(this)).setNegativeButton("确定", null).show();
		// Returning true marks the error as handled, so VideoView shows no error dialog of its
		// own.
		return true;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		View layout = findViewById(R.id.titleLayout);
		// Only a touch that finds the title bar hidden shows it and starts an
		// OnlinePlayerTitleTask on a new thread. Returning false leaves the touch to the view's
		// other handling.
		if (layout.getVisibility() == View.GONE) {
			layout.setVisibility(View.VISIBLE);
			new Thread(new OnlinePlayerTitleTask(this)).start();
		}
		return false;
	}

	public static CustomVideoView getVideoView(OnlineVideoPlayerActivity activity) {
		return activity.videoView;
	}

	public static ProgressBar getProgressBar(OnlineVideoPlayerActivity activity) {
		return activity.progressBar;
	}

	public static String getMediaUrl(OnlineVideoPlayerActivity activity) {
		return activity.mediaUrl;
	}

	public static int queryFullScreenState(OnlineVideoPlayerActivity activity) {
		return activity.getFullScreenState();
	}

	public static Handler getHandler(OnlineVideoPlayerActivity activity) {
		return activity.handler;
	}
}

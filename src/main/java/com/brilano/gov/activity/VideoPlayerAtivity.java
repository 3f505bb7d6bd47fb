/*
 * Plays the "mediaUrl" video through a local buffering proxy. onCreate makes the ProxyBuffer/files
 * directory on external storage and starts an HttpProxyServer buffering the address under a
 * time-based name. It then schedules VideoPlayerStartHandler after bufferDelay and
 * VideoPlayerControllerHandler after 1000 ms. Those handlers and the prepared listener reach
 * private state through the static accessors. Full-screen state is carried by the fullButton's
 * label: "全屏" while windowed, "退出" while full screen.
 */
package com.brilano.gov.activity;

import android.app.Activity;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.elrevia.wenchang.view.CustomVideoView;

import java.io.File;

import unnamed.HttpProxyServer;
import unnamed.VideoPlayerControllerHandler;
import unnamed.VideoPlayerPreparedListener;
import unnamed.VideoPlayerStartHandler;

public class VideoPlayerAtivity extends Activity implements OnClickListener {
	private CustomVideoView videoView;
	private HttpProxyServer proxyBuffer;
	/**
	 * Stays null until onCreate sets it to the current time in milliseconds, as a decimal string.
	 * Screens opened in different milliseconds therefore buffer under different names.
	 */
	private String bufferName = null;
	/**
	 * Delay in milliseconds between onCreate and the start handler's message; handlers read it
	 * through getBufferDelay.
	 */
	private long bufferDelay = 5000;
	/**
	 * Written and read only through setStartTime and getStartTime; this class itself never assigns
	 * it.
	 */
	private long startTime;
	private String mediaUrl;
	private MediaController mediaController;
	private ProgressBar progressBar;

	private OnPreparedListener preparedListener = new VideoPlayerPreparedListener(this);
	private Handler startHandler = new VideoPlayerStartHandler(this);
	private Handler controllerHandler = new VideoPlayerControllerHandler(this);

	public static CustomVideoView getVideoViewOf(VideoPlayerAtivity activity) {
		return activity.videoView;
	}

	public static String getProxyDirectory() {
		// The path is rebuilt on every call from the external storage root reported at that
		// moment. onCreate calls it twice: once for mkdirs and once for the proxy.
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/ProxyBuffer/files";
	}

	public static void setStartTime(VideoPlayerAtivity activity, long value) {
		activity.startTime = value;
	}

	public static long getStartTime(VideoPlayerAtivity activity) {
		return activity.startTime;
	}

	public static long getBufferDelay(VideoPlayerAtivity activity) {
		return activity.bufferDelay;
	}

	public static ProgressBar getProgressBarOf(VideoPlayerAtivity activity) {
		return activity.progressBar;
	}

	public static HttpProxyServer getProxyBufferOf(VideoPlayerAtivity activity) {
		return activity.proxyBuffer;
	}

	public static String getBufferNameOf(VideoPlayerAtivity activity) {
		return activity.bufferName;
	}

	public static MediaController getMediaControllerOf(VideoPlayerAtivity activity) {
		return activity.mediaController;
	}

    @Override
	public void finish() {
		Button fullButton = (Button) findViewById(R.id.fullButton);
		// The label is the only full-screen test, so finish() and onClick must compare against the
		// same strings.
		if (fullButton.getText().toString().equals("退出")) {
			findViewById(R.id.titleLayout).setVisibility(View.VISIBLE);
			LayoutParams attrs = getWindow().getAttributes();
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(attrs);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			fullButton.setText("全屏");
		} else {
			super.finish();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.backButton) {
			// Goes through the overridden finish(). In full screen the back button first restores
			// the windowed layout, and a second press closes the screen.
			finish();
		} else if (v.getId() == R.id.fullButton) {
			Button fullButton = (Button) findViewById(R.id.fullButton);
			// Any label other than "全屏" is treated as full screen, so an unexpected label makes
			// this press restore the windowed layout.
			if (fullButton.getText().toString().equals("全屏")) {
				fullButton.setText("退出");
				findViewById(R.id.titleLayout).setVisibility(View.GONE);
				getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
			} else {
				findViewById(R.id.titleLayout).setVisibility(View.VISIBLE);
				LayoutParams attrs = getWindow().getAttributes();
				attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getWindow().setAttributes(attrs);
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
				fullButton.setText("全屏");
			}
		} else if (v.getId() == R.id.surface_view) {
			// A click on the video view always restores the windowed layout and sets the label
			// back to "全屏".
			findViewById(R.id.titleLayout).setVisibility(View.VISIBLE);
			LayoutParams attrs = getWindow().getAttributes();
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(attrs);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			Button fullButton = (Button) findViewById(R.id.fullButton);
			fullButton.setText("全屏");
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.video_player2);
		File proxyDir = new File(getProxyDirectory());
		// mkdirs returns false when the directory already exists or cannot be made; buffering goes
		// ahead either way.
		proxyDir.mkdirs();
		mediaUrl = this.getIntent().getStringExtra("mediaUrl");

		// set the media controller buttons
		mediaController = new MediaController(this);

		videoView = (CustomVideoView) findViewById(R.id.surface_view);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);

		videoView.setMediaController(mediaController);
		videoView.setOnPreparedListener(preparedListener);

		// The proxy writes into the directory created just above.
		proxyBuffer = new HttpProxyServer(getProxyDirectory(), 1024 * 1024 * 4, 10);
		bufferName = String.valueOf(System.currentTimeMillis());
		try {
			// A buffering failure is printed and told; the screen still opens without a buffer.
			proxyBuffer.startBuffering(bufferName, mediaUrl, true);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "播放异常", Toast.LENGTH_SHORT).show();
		}
		// The start handler fires after bufferDelay (5000 ms); the controller handler fires once
		// after 1000 ms.
		startHandler.sendEmptyMessageDelayed(0, bufferDelay);
		controllerHandler.sendEmptyMessageDelayed(0, 1000);

		findViewById(R.id.backButton).setOnClickListener(this);
		findViewById(R.id.fullButton).setOnClickListener(this);
		// This click listener is what routes video-view clicks to the surface_view branch of
		// onClick.
		videoView.setOnClickListener(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		// When stopped while windowed, the screen closes. While full screen, the overridden
		// finish() only restores the windowed layout, and the activity stays open.
		finish();
	}
}

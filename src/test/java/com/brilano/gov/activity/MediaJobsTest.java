/*
 * Drives the video screens under Robolectric, each test using the same clip address built on
 * TestSupport.PORTAL. The detail screen's web view and thumbnail are checked, then its click is
 * followed to the online player, whose delayed start, reload, external view intent, full-screen
 * mode and error dialog come next. The buffered player is checked by reading the clip back through
 * its loopback address and counting the files in its proxy folder, and the media player by firing
 * its surface callback and reading the shadow player's states. idleFor advances main-looper time,
 * and setField writes private fields by reflection.
 */
package com.brilano.gov.activity;

import static com.brilano.gov.activity.TestSupport.PORTAL;
import static com.brilano.gov.activity.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrevia.wenchang.view.CustomVideoView;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import unnamed.ChannelInfo;

/** Jobs 16 to 19: video detail, online player, buffered player and media player. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {
	/**
	 * Every player test passes this address as the mediaUrl extra, and the intents the screens
	 * start are compared against it.
	 */
	static final String CLIP = PORTAL + "video/clip.mp4";

	@Before
	public void setUp() {
		TestSupport.freshConfig();
	}

	/**
	 * Moves the main looper's clock forward by the given time and runs the delayed posts that fall
	 * due, so timed behaviour is reached without real waiting.
	 */
	static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * getDeclaredField searches only the runtime class, so a field inherited from a superclass
	 * throws NoSuchFieldException; setAccessible lets a private field be written.
	 */
	static void setField(Object target, String name, Object value) throws ReflectiveOperationException {
		Field field = target.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}

	@Test
	public void videoDetailShowsThumbnailAndTextAndOpensThePlayer() throws ReflectiveOperationException {
		ChannelInfo video = new ChannelInfo();
		video.setChannelIcon(PORTAL + "video/1001.png");
		video.setChannelType("video/1001.json");
		video.setChannelUrl("冬季长跑比赛");
		// ChannelInfo has no setter for the video address: the test sets it, as its feed would
		setField(video, "channelRemark", CLIP);
		// The page checks below expect text the test never sets on the item, so the screen fills
		// its HTML from content it loads for this video.
		ShowVideoNewActivity activity = Robolectric.buildActivity(ShowVideoNewActivity.class,
				new Intent().putExtra("item", video).putExtra("rootURL", PORTAL)).setup().get();
		WebView webView = activity.findViewById(R.id.webView);
		// String.valueOf turns a null data field into the text null, which fails the check instead
		// of throwing.
		waitFor("detail", () -> String.valueOf(shadowOf(webView).getLastLoadDataWithBaseURL().data).contains("市电视台"));
		String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("<h2>冬季长跑比赛</h2>"));
		assertTrue(html.contains("2026-12-11 市电视台"));
		assertTrue(html.contains("<p>冬季长跑比赛精彩回顾。</p>"));
		ImageView thumbnail = activity.findViewById(R.id.titleImage);
		// The thumbnail counts as loaded once its drawable is a BitmapDrawable.
		waitFor("thumbnail", () -> thumbnail.getDrawable() instanceof BitmapDrawable);

		// The click must start the online player with the address from channelRemark as mediaUrl
		// and the text the test put in channelUrl as videoTitle.
		thumbnail.performClick();
		Intent player = shadowOf(activity).getNextStartedActivity();
		assertEquals(OnlineVideoPlayerActivity.class.getName(), player.getComponent().getClassName());
		assertEquals(CLIP, player.getStringExtra("mediaUrl"));
		assertEquals("冬季长跑比赛", player.getStringExtra("videoTitle"));
	}

	/**
	 * Builds and sets up the online player with the clip and a title; the video itself starts only
	 * after a second of looper time, as the next test shows.
	 */
	static OnlineVideoPlayerActivity openPlayer() {
		return Robolectric.buildActivity(OnlineVideoPlayerActivity.class,
				new Intent().putExtra("mediaUrl", CLIP).putExtra("videoTitle", "冬季长跑比赛")).setup().get();
	}

	@Test
	public void onlinePlayerStartsAfterASecondAndPlaysOnReloadAndElsewhere() {
		OnlineVideoPlayerActivity activity = openPlayer();
		assertEquals("冬季长跑比赛", ((TextView) activity.findViewById(R.id.videoTitle)).getText().toString());
		// The shadow records the URI given to the view and its playback state, so the setVideoURI
		// and start calls can be checked without real playback.
		ShadowVideoView video = shadowOf((CustomVideoView) activity.findViewById(R.id.surface_view));
		// No URI before the clock moves: setting it is delayed, and 1000 ms of looper time is
		// enough to run it and start the view.
		assertEquals(null, video.getVideoURIString());
		idleFor(1000);
		assertEquals(CLIP, video.getVideoURIString());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		// The prepared callback is called directly with a null player and must hide the progress
		// bar.
		video.getOnPreparedListener().onPrepared(null);
		assertEquals(View.GONE, activity.findViewById(R.id.progressBar1).getVisibility());

		// Reload shows the progress bar again and leaves the view in the START state.
		activity.findViewById(R.id.reloadButton).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar1).getVisibility());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

		activity.findViewById(R.id.playVideoButton).performClick();
		Intent external = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, external.getAction());
		assertEquals(Uri.parse(CLIP), external.getData());
		assertEquals("video/*", external.getType());
	}

	@Test
	public void fullScreenIsLeftByBackFirstAndTheTitleBarHidesAgainAfterATouch() {
		OnlineVideoPlayerActivity activity = openPlayer();
		View title = activity.findViewById(R.id.titleLayout);
		// Full screen hides the title bar and sets FLAG_FULLSCREEN on the window.
		activity.findViewById(R.id.fullButton).performClick();
		assertEquals(View.GONE, title.getVisibility());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

		View video = activity.findViewById(R.id.surface_view);
		long now = SystemClock.uptimeMillis();
		// A touch on the video shows the title bar, which must then hide again by itself.
		video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertEquals(View.VISIBLE, title.getVisibility());
		waitFor("title hidden again", () -> title.getVisibility() == View.GONE);

		// While in full screen, the first finish does not close the screen; it restores the title
		// bar and clears the flag, and only the second finish marks it finishing.
		activity.finish();
		assertFalse(activity.isFinishing());
		assertEquals(View.VISIBLE, title.getVisibility());
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		activity.finish();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void playErrorOffersTheBuiltInPlayer() {
		OnlineVideoPlayerActivity activity = openPlayer();
		idleFor(1000);
		ShadowVideoView video = shadowOf((CustomVideoView) activity.findViewById(R.id.surface_view));
		// onError must return true, reporting the error as handled, and open a dialog whose
		// positive button leads to MediaPlayerActivity with the same mediaUrl.
		assertTrue(video.getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("播放异常", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling after the click runs any work the dialog posted before the started intent is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent builtIn = shadowOf(activity).getNextStartedActivity();
		assertEquals(MediaPlayerActivity.class.getName(), builtIn.getComponent().getClassName());
		assertEquals(CLIP, builtIn.getStringExtra("mediaUrl"));
	}

	@Test
	public void bufferedPlayerPlaysTheSameBytesFromItsLocalProxy() throws Exception {
		// Twelve one-byte files, old0 to old11, get modification times 1,000,000 ms apart, from
		// 1,000,000 for old0 to 12,000,000 for old11, so removal by age can be checked.
		File folder = new File(VideoPlayerAtivity.getProxyDirectory());
		folder.mkdirs();
		for (int i = 0; i < 12; i++) {
			File old = new File(folder, "old" + i);
			Files.write(old.toPath(), new byte[] {1});
			old.setLastModified(1000000L * (i + 1));
		}
		VideoPlayerAtivity activity = Robolectric.buildActivity(VideoPlayerAtivity.class,
				new Intent().putExtra("mediaUrl", CLIP)).setup().get();
		// Five seconds of looper time lets the player set a local path, which must be a loopback
		// address.
		idleFor(5000);
		String local = shadowOf((CustomVideoView) activity.findViewById(R.id.surface_view)).getVideoPath();
		assertTrue(local, local.startsWith("http://127.0.0.1:"));

		byte[] served = Files.readAllBytes(new File("stubs/site/www.city-portal.example/app/video/clip.mp4").toPath());
		// Proxy.NO_PROXY sends the request straight to the local server, whose bytes must equal
		// the clip file on disk.
		HttpURLConnection connection = (HttpURLConnection) new URL(local).openConnection(Proxy.NO_PROXY);
		try (InputStream in = connection.getInputStream()) {
			assertArrayEquals(served, in.readAllBytes());
		}
		// The buffer file is named by the last path segment of the local address and must hold the
		// full clip once the read ends.
		File buffer = new File(folder, local.substring(local.lastIndexOf('/') + 1));
		assertArrayEquals(served, Files.readAllBytes(buffer.toPath()));
		// ten buffers at most: the three oldest went
		assertEquals(10, folder.listFiles().length);
		// Twelve old files plus the new buffer make thirteen; keeping ten removes old0, old1 and
		// old2, so old2 is gone while old3 stays.
		assertFalse(new File(folder, "old2").exists());
		assertTrue(new File(folder, "old3").exists());

		Button full = activity.findViewById(R.id.fullButton);
		// The button relabels itself and hides the title bar; finish then leaves full screen and
		// restores the label instead of closing.
		full.performClick();
		assertEquals("退出", full.getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.titleLayout).getVisibility());
		activity.finish();
		assertEquals("全屏", full.getText().toString());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void mediaPlayerStartsOncePreparedAndSized() throws ReflectiveOperationException {
		MediaPlayerActivity activity = Robolectric.buildActivity(MediaPlayerActivity.class,
				new Intent().putExtra("mediaUrl", CLIP)).setup().get();
		// The shadow player needs media info for this data source before it can prepare: a 10000
		// ms duration and a 500 ms preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(CLIP)),
				new ShadowMediaPlayer.MediaInfo(10000, 500));
		SurfaceView surface = activity.findViewById(R.id.surface);
		SurfaceHolder holder = surface.getHolder();
		// The fake holder keeps the callbacks the activity registered; calling surfaceCreated on
		// each one makes the activity set up and prepare its player.
		for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		// The player sits in a private field, read by reflection so its shadow state can be
		// checked.
		Field field = MediaPlayerActivity.class.getDeclaredField("mediaPlayer");
		field.setAccessible(true);
		MediaPlayer player = (MediaPlayer) field.get(activity);
		// the surface callback returns at once; the player prepares while the screen runs
		assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(player).getState());
		// 500 ms of looper time matches the registered preparation delay and moves the player to
		// PREPARED; it starts only after a video size arrives too.
		idleFor(500);
		assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(player).getState());
		activity.onVideoSizeChanged(player, 320, 240);
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
	}
}

/*
 * Hosts the MainFrameView as the main screen and forwards pushed items to ShowPushNewActivity.
 * Both onCreate and onNewIntent do the forwarding when a ChannelInfo is present under "item": they
 * copy it, together with "rootURL", into a new intent. onNewIntent then finishes this screen,
 * while onCreate keeps it. onCreate also relaxes StrictMode, starts an update check when a network
 * is available, and registers the screen with ExitApplication. The start, restart and resume
 * callbacks only log the current "rootURL".
 */
package com.brilano.gov.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.Window;

import com.elrevia.util.ExitApplication;

import unnamed.AppConfig;
import unnamed.ChannelInfo;
import unnamed.MainActivityHandler;
import unnamed.MainFrameView;
import unnamed.UpdateChecker;

public class HiGovMainActivity extends Activity {
	MainFrameView mainView;
	private final Handler handler = new MainActivityHandler(this);

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		mainView = new MainFrameView(HiGovMainActivity.this);
		setContentView(mainView.getView());

		// The thread policy is replaced only on API levels above GINGERBREAD. permitAll lifts
		// every StrictMode thread check for the thread running onCreate.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		ChannelInfo item = (ChannelInfo) this.getIntent().getSerializableExtra("item");
		if (item != null) {
			String rootUrl = this.getIntent().getStringExtra("rootURL");
			Intent intent = new Intent(HiGovMainActivity.this, ShowPushNewActivity.class);
			intent.putExtra("rootURL", rootUrl);
			intent.putExtra("item", item);
			startActivity(intent);
		}
		// The update check runs only when AppConfig.isNetworkAvailable returns true, so an offline
		// start skips it.
		if ((AppConfig.isNetworkAvailable(HiGovMainActivity.this)))
			new UpdateChecker(HiGovMainActivity.this).checkUpdate();
		ExitApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets the shared AppConfig.initialized flag. It then broadcasts the
		// "WenChangeNewActivity.onDestroy" action so that registered receivers learn the main
		// screen is gone.
		AppConfig.initialized = false;
		sendBroadcast(new Intent("WenChangeNewActivity.onDestroy"));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// the new intent replaces the launching one, so its item is the one forwarded
		setIntent(intent);
		if (this.getIntent().getStringExtra("rootURL") != null)
			Log.v("OA", this.getIntent().getStringExtra("rootURL"));
		ChannelInfo item = (ChannelInfo) this.getIntent().getSerializableExtra("item");
		if (item != null) {
			String rootUrl = this.getIntent().getStringExtra("rootURL");
			Intent forward = new Intent(HiGovMainActivity.this, ShowPushNewActivity.class);
			forward.putExtra("rootURL", rootUrl);
			forward.putExtra("item", item);
			startActivity(forward);
			// Unlike the onCreate path, this one finishes the main screen after forwarding, so it
			// is removed from the back stack.
			finish();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (this.getIntent().getStringExtra("rootURL") != null)
			Log.v("OA", this.getIntent().getStringExtra("rootURL"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (this.getIntent().getStringExtra("rootURL") != null)
			Log.v("OA", this.getIntent().getStringExtra("rootURL"));
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (this.getIntent().getStringExtra("rootURL") != null)
			Log.v("OA", this.getIntent().getStringExtra("rootURL"));
	}

	private void onInit() {
	}

	/**
	 * Lets code outside the class call the private onInit hook, whose body is empty; runSync does
	 * the same for onSync.
	 */
	public static void runInit(HiGovMainActivity instance) {
		instance.onInit();
	}

	private void onSync() {
	}

	public static void runSync(HiGovMainActivity instance) {
		instance.onSync();
	}
}

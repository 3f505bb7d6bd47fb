/*
 * Shows the load_layout splash screen and, three seconds after creation, runs a
 * LoadActivityStarter. jumpToMain lets outside code open WcmMainActivity and close the splash.
 * handleLoadMessage reacts to two message codes. Code 1008 shows the message's "text" string as a
 * long toast. Code 100 swaps the splash image for loading.png from AppConfig.appDir, but only when
 * that file exists.
 */
package com.brilano.gov.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;

import unnamed.AppConfig;
import unnamed.LoadActivityHandler;
import unnamed.LoadActivityStarter;

public class LoadActivity extends Activity {
	private final Handler handler = new LoadActivityHandler(this);
	private ImageView splashImage;

	public void handleLoadMessage(Message msg) {
		if (msg.what == 1008) {
			String message = msg.getData().getString("text");
			Toast.makeText(LoadActivity.this, message, Toast.LENGTH_LONG).show();
		} else if (msg.what == 100) {
			File file = new File(AppConfig.appDir + "/loading.png");
			// If the file is missing, the layout's own image stays in place.
			if (file.exists()) {
				Bitmap bitmap = BitmapFactory.decodeFile(AppConfig.appDir + "/loading.png");
				splashImage.setImageBitmap(bitmap);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		AppConfig.init(LoadActivity.this);
		setContentView(R.layout.load_layout);
		splashImage = (ImageView) findViewById(R.id.imageView1);
		// Posting on the content view runs the LoadActivityStarter on the main thread 3000 ms
		// after onCreate.
		getWindow().findViewById(Window.ID_ANDROID_CONTENT).postDelayed(
				new LoadActivityStarter(LoadActivity.this), 3000);
	}

	private void openMainActivity() {
		Intent intent = new Intent(this, WcmMainActivity.class);
		startActivity(intent);
		finish();
	}

	public static void jumpToMain(LoadActivity activity) {
		activity.openMainActivity();
	}

}

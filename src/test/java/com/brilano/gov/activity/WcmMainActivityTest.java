/*
 * Robolectric tests for the main screen against the portal address from TestSupport.freshConfig.
 * One test checks the tab row that the channel feed builds, the first tab's channels, the switch
 * to the search tab and the exit confirmation. The other checks what a root answering 404 leaves
 * on screen.
 */
package com.brilano.gov.activity;

import static com.brilano.gov.activity.TestSupport.texts;
import static com.brilano.gov.activity.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class WcmMainActivityTest {

	@Before
	public void setUp() {
		TestSupport.freshConfig();
	}

	@Test
	public void mainScreenShowsOneTabPerChannelThenInfoAndMore() {
		WcmMainActivity activity = Robolectric.buildActivity(WcmMainActivity.class).setup().get();
		ViewGroup toolbar = activity.findViewById(R.id.toolbarScrollVer);
		// Tabs appear only after the channel feed arrives. Five means three channel tabs plus the
		// information and "更多" tabs.
		waitFor("tabs", () -> toolbar.getChildCount() == 5);

		assertEquals(AppConfig.companyName, ((TextView) activity.findViewById(R.id.wcmTitle)).getText().toString());
		assertEquals(Arrays.asList("要闻", "政务", "检索", "信息公开", "更多"), texts(toolbar));
		ImageView firstIcon = toolbar.getChildAt(0).findViewById(R.id.tabicon);
		// Tab icons load separately after the tabs, so the first one is polled.
		waitFor("tab icon", () -> firstIcon.getDrawable() instanceof BitmapDrawable);
		// the first tab is open with its first three channels and "更多"
		View main = activity.findViewById(R.id.mainLayout);
		waitFor("channels", () -> texts(main).contains("本地新闻"));
		assertEquals(Arrays.asList("本地新闻", "图片新闻", "部门动态", "更多"),
				texts(main.findViewById(R.id.channelLayout)));
		// the search tab shows the search view
		toolbar.getChildAt(2).performClick();
		assertNotNull(main.findViewById(R.id.keywordText));

		// finish brings up the exit question. The test confirms with "是" and then checks that the
		// activity is finishing.
		activity.finish();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("确定要退出吗?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rootThatAnswers404ShowsErrorAndRefreshButton() {
		AppConfig.rootUrl = "http://www.city-portal.example/missing/";
		WcmMainActivity activity = Robolectric.buildActivity(WcmMainActivity.class).setup().get();
		waitFor("error toast", () -> "加载栏目失败".equals(ShadowToast.getTextOfLatestToast()));

		// After the failed load, only the refresh button is left: the progress bar is hidden and
		// no tab was built.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.refrehButton).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
		assertEquals(0, ((ViewGroup) activity.findViewById(R.id.toolbarScrollVer)).getChildCount());
	}
}

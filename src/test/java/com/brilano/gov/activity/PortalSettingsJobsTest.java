/*
 * Robolectric tests for the portal's "更多" tab, about screen, search, settings and update check,
 * run against the portal address that TestSupport.freshConfig sets. Each test starts from
 * freshConfig, which resets the static AppConfig. tearDown puts back the appKey because one test
 * replaces it. Answers to the app's requests come back asynchronously, so results are read after
 * idling the main looper or by polling with waitFor.
 */
package com.brilano.gov.activity;

import static com.brilano.gov.activity.TestSupport.PORTAL;
import static com.brilano.gov.activity.TestSupport.clickRow;
import static com.brilano.gov.activity.TestSupport.texts;
import static com.brilano.gov.activity.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig;
import unnamed.NewsItem;

/** Jobs 7 to 10 of the portal: the "更多" tab, search, settings and the update check. */
@RunWith(RobolectricTestRunner.class)
public class PortalSettingsJobsTest {
	/**
	 * AppConfig.appKey is static and would carry sameVersionShowsNoDialog's value into later tests
	 * in the same JVM, so the loaded value is kept here for tearDown.
	 */
	private final String appKey = AppConfig.appKey;

	@Before
	public void setUp() {
		TestSupport.freshConfig();
	}

	@After
	public void tearDown() {
		AppConfig.appKey = appKey;
	}

	/**
	 * Runs the tasks queued on the main looper, so that a click's toast, dialog or started
	 * activity is there before the asserts read it.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * which is one of the AlertDialog.BUTTON_* constants; the cast and lookup fail if no dialog
	 * has been shown yet.
	 */
	static void clickDialogButton(int which) {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
		idle();
	}

	@Test
	public void moreTabOpensSearchAndAboutCleansCacheAndAsksBeforeExit() throws IOException {
		WcmMainActivity activity = PortalJobsTest.openMain();
		ViewGroup toolbar = activity.findViewById(R.id.toolbarScrollVer);
		// Child 4 is the fifth tab, "更多", in the order WcmMainActivityTest asserts.
		toolbar.getChildAt(4).performClick();
		idle();
		// After the tab switch, mainLayout holds the "更多" view that the following lookups search.
		View more = activity.findViewById(R.id.mainLayout);

		more.findViewById(R.id.searchButton).performClick();
		// getNextStartedActivity takes the intent off the queue, so the next assert sees only the
		// about screen's intent.
		assertEquals(WcmSearchActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		more.findViewById(R.id.aboutButton).performClick();
		assertEquals(WcmAboutActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// createNewFile returns false if the file is already there, so the assert also catches a
		// leftover file from another test.
		File cached = new File(AppConfig.cacheDir, "picture.png");
		assertTrue(cached.createNewFile());
		more.findViewById(R.id.cleanCacheButton).performClick();
		clickDialogButton(AlertDialog.BUTTON_POSITIVE);
		assertFalse(cached.exists());
		// The cache is checked right after the confirm, but the toast is polled because it may
		// come later.
		waitFor("toast", () -> "清空缓存成功".equals(ShadowToast.getTextOfLatestToast()));

		// "是" ends the process with System.exit, which a test does not run
		more.findViewById(R.id.exitButton).performClick();
		AlertDialog exit = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("确定要退出吗?", shadowOf(exit).getMessage().toString());
		assertEquals("是", exit.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	}

	@Test
	public void aboutShowsTheVersion() {
		WcmAboutActivity about = Robolectric.buildActivity(WcmAboutActivity.class).setup().get();
		assertEquals("当前版本：1.0", ((TextView) about.findViewById(R.id.versionText)).getText().toString());
	}

	@Test
	public void searchListsTheHitsAndOpensOne() {
		WcmSearchActivity activity = Robolectric.buildActivity(WcmSearchActivity.class).setup().get();
		// The search address comes from the portal config, which arrives asynchronously and is
		// null until then.
		waitFor("search address", () -> AppConfig.settings.getSearchUrl() != null);
		((EditText) activity.findViewById(R.id.keywordText)).setText("供暖");
		activity.findViewById(R.id.searchButton).performClick();
		ListView hits = activity.findViewById(R.id.listView);
		// clickRow keeps scrolling until the hit appears, so it also waits for the search answer.
		clickRow(hits, "全市冬季供暖工作启动");
		// The other article must be missing, which shows the list holds only hits for the keyword.
		assertFalse(texts(hits).contains("新版政务服务大厅开放"));
		Intent article = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShowWcmNewActivity.class.getName(), article.getComponent().getClassName());
		// The hit's URL is absolute, built on the portal root.
		assertEquals(PORTAL + "articles/101.xml", ((NewsItem) article.getSerializableExtra("item")).getUrl());

		((EditText) activity.findViewById(R.id.keywordText)).setText("");
		activity.findViewById(R.id.searchButton).performClick();
		idle();
		assertEquals("检索内容不能为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void portalWithoutSearchAddressCannotSearch() {
		// This root's config has an empty search address. Waiting for "" rather than non-null
		// tells a loaded but empty address apart from one not yet loaded.
		AppConfig.rootUrl = "http://www.city-portal.example/mobile/";
		WcmSearchActivity activity = Robolectric.buildActivity(WcmSearchActivity.class).setup().get();
		waitFor("config", () -> "".equals(AppConfig.settings.getSearchUrl()));
		((EditText) activity.findViewById(R.id.keywordText)).setText("供暖");
		activity.findViewById(R.id.searchButton).performClick();
		idle();
		assertEquals("暂时不能提供检索服务", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void settingsStoreAServerThatServesItsConfig() {
		WcmSettingActivity activity = Robolectric.buildActivity(WcmSettingActivity.class).setup().get();
		EditText server = activity.findViewById(R.id.wcmServer);
		// The field starts with the current rootUrl, which freshConfig set to PORTAL.
		assertEquals(PORTAL, server.getText().toString());

		server.setText("");
		activity.findViewById(R.id.saveButton).performClick();
		idle();
		// An empty address is refused as soon as the click's tasks run, so no waitFor is needed.
		assertEquals("WCM地址不能为空", ShadowToast.getTextOfLatestToast());

		server.setText("http://www.city-portal.example/none/");
		activity.findViewById(R.id.saveButton).performClick();
		// The address is refused only after its config request fails, hence the polling.
		waitFor("refusal", () -> "您配置的WCM地址不正确，请联系管理员".equals(ShadowToast.getTextOfLatestToast()));

		server.setText("http://www.city-portal.example/mobile/");
		activity.findViewById(R.id.saveButton).performClick();
		waitFor("saved", () -> "保存成功，请退出应用重新启动".equals(ShadowToast.getTextOfLatestToast()));
		// freshConfig sets rootUrl back to PORTAL, so the value after init can only come from what
		// the save stored.
		TestSupport.freshConfig();
		AppConfig.init(activity);
		assertEquals("http://www.city-portal.example/mobile/", AppConfig.rootUrl);
	}

	@Test
	public void newerVersionOffersTheUpdate() {
		// With the appKey as loaded, the version answer reports a newer release, so starting the
		// main screen brings up the update dialog.
		WcmMainActivity activity = Robolectric.buildActivity(WcmMainActivity.class).setup().get();
		waitFor("update dialog", () -> ShadowAlertDialog.getLatestDialog() != null);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("有新版本更新", shadowOf(dialog).getTitle().toString());
		assertEquals("修复若干问题，新增检索功能。", shadowOf(dialog).getMessage().toString());
		clickDialogButton(AlertDialog.BUTTON_POSITIVE);
		Intent download = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://www.city-portal.example/app/download/portal.apk", download.getDataString());
	}

	@Test
	public void sameVersionShowsNoDialog() throws InterruptedException {
		// With this key the version answer reports no newer release. A missing dialog cannot be
		// waited for, so a fixed sleep gives the request time before the check.
		AppConfig.appKey = "same-version-app";
		PortalJobsTest.openMain();
		Thread.sleep(500);
		idle();
		assertNull(ShadowAlertDialog.getLatestDialog());
	}
}

/*
 * Exercises the portal screens under Robolectric, with content addressed from TestSupport.PORTAL:
 * the main screen's channel tabs and its more list, the paged document list with pull-to-refresh,
 * the picture channel header, the article screen's templates and the separate channel and
 * sub-channel screens. openMain builds the main screen and waits for its tabs; the other helpers
 * click tabs by text, simulate a downward pull and wait for a web view's HTML. Each test starts
 * from TestSupport.freshConfig, then checks views by their text and the intents the screens start.
 */
package com.brilano.gov.activity;

import static com.brilano.gov.activity.TestSupport.PORTAL;
import static com.brilano.gov.activity.TestSupport.clickRow;
import static com.brilano.gov.activity.TestSupport.find;
import static com.brilano.gov.activity.TestSupport.texts;
import static com.brilano.gov.activity.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.elrevia.wenchang.view.PullRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.ChannelEntry;
import unnamed.NewsItem;

/** Jobs 3 to 6 of the portal: channel tabs, document lists, articles, channel screens. */
@RunWith(RobolectricTestRunner.class)
public class PortalJobsTest {

	@Before
	public void setUp() {
		TestSupport.freshConfig();
	}

	/**
	 * Returns only after the channel bar shows the first channel's label, so later tab clicks find
	 * their targets.
	 */
	static WcmMainActivity openMain() {
		WcmMainActivity activity = Robolectric.buildActivity(WcmMainActivity.class).setup().get();
		waitFor("channels", () -> texts(activity.findViewById(R.id.channelLayout)).contains("本地新闻"));
		return activity;
	}

	/**
	 * Clicks every child of the channel bar whose texts include the name, more than one if several
	 * match, then idles the main looper so the posted work runs before the caller reads the
	 * content.
	 */
	static void clickChannel(WcmMainActivity activity, String name) {
		ViewGroup channels = activity.findViewById(R.id.channelLayout);
		for (int i = 0; i < channels.getChildCount(); i++) {
			if (texts(channels.getChildAt(i)).contains(name)) {
				channels.getChildAt(i).performClick();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void channelTabListsTheRestUnderMoreAndOpensChannelScreens() {
		WcmMainActivity activity = openMain();
		// Rows under the more tab open two kinds of screen: one row opens ChannelNewListActivity
		// with a ChannelEntry extra, another WcmSubChannelActivity with a url string extra.
		clickChannel(activity, "更多");
		ListView more = find(activity.findViewById(R.id.mainLayout), ListView.class);
		clickRow(more, "通知公告");
		Intent list = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChannelNewListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals(PORTAL + "news/notice/", ((ChannelEntry) list.getSerializableExtra("channel")).getUrl());
		clickRow(more, "区县动态");
		Intent sub = shadowOf(activity).getNextStartedActivity();
		assertEquals(WcmSubChannelActivity.class.getName(), sub.getComponent().getClassName());
		assertEquals(PORTAL + "news/county/", sub.getStringExtra("url"));

		// a type-5 channel lists its own channels
		clickChannel(activity, "部门动态");
		ListView own = find(activity.findViewById(R.id.mainLayout), ListView.class);
		clickRow(own, "工作动态");
		Intent work = shadowOf(activity).getNextStartedActivity();
		assertEquals(PORTAL + "news/dept/work/", ((ChannelEntry) work.getSerializableExtra("channel")).getUrl());

		// the title bar's refresh reloads the selected tab
		activity.findViewById(R.id.refrehButton).performClick();
		// The progress bar must show at once; the test then waits for it to hide with the tabs
		// rebuilt.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
		waitFor("reloaded tab", () -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE
				&& texts(activity.findViewById(R.id.channelLayout)).contains("本地新闻"));
	}

	@Test
	public void documentListPagesUntil404AndPullReloadsPageOne() {
		WcmMainActivity activity = openMain();
		PullRefreshListView list = find(activity.findViewById(R.id.mainLayout), PullRefreshListView.class);
		// scrolling down shows the footer, which loads the next page until a 404 ends the list
		waitFor("page 2 and the end", () -> {
			// Each poll selects the last row, which brings the footer into view and asks for
			// another page; polling ends once a page-two title and the end-of-list text both
			// appear.
			list.setSelection(list.getCount() - 1);
			return texts(list).contains("冬季道路养护计划公布") && texts(list).contains("已经到了最后");
		});
		// Back to the top, with the looper idled, so the row clicks act on settled views.
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();

		// A normal row opens the article screen with its XML address, while the second row's item
		// points at a web page and is sent to another app with ACTION_VIEW.
		clickRow(list, "全市冬季供暖工作启动");
		Intent article = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShowWcmNewActivity.class.getName(), article.getComponent().getClassName());
		assertEquals(PORTAL + "articles/101.xml", ((NewsItem) article.getSerializableExtra("item")).getUrl());
		clickRow(list, "市图书馆延长开放时间");
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals(PORTAL + "library.htm", web.getDataString());

		// Six entries means header, four rows and footer, the fourth row coming from page two; the
		// reload must bring the count back to five.
		assertEquals(6, list.getCount());
		pull(list);
		// page 1 alone again: pull header, three rows, footer
		waitFor("page 1 reloaded", () -> list.getCount() == 5 && texts(list).contains("下拉刷新"));
	}

	/**
	 * Simulates a downward drag: a press at y 5, fifteen moves from 25 to 305 in steps of 20 with
	 * times rising alongside, and a release at 305, about 300 px in all, then idles so the refresh
	 * starts.
	 */
	static void pull(View list) {
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 5, 0));
		for (int y = 25; y <= 305; y += 20) {
			list.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 400, MotionEvent.ACTION_UP, 50, 305, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pictureChannelShowsTopItemsInItsHeader() {
		WcmMainActivity activity = openMain();
		clickChannel(activity, "图片新闻");
		View main = activity.findViewById(R.id.mainLayout);
		// The header is ready when pagePart has two children; its title text must show the top
		// item, while the assertFalse below names a title the rows must leave out.
		waitFor("pictures", () -> ((ViewGroup) main.findViewById(R.id.pagePart)).getChildCount() == 2);
		assertTrue(texts(main.findViewById(R.id.titleText)).contains("雪后城市风光"));
		PullRefreshListView list = find(main, PullRefreshListView.class);
		waitFor("rows", () -> texts(list).contains("街道志愿服务活动"));
		assertFalse(texts(list).contains("新建公园开园"));

		android.support.v4.view.ViewPager pager = main.findViewById(R.id.imageViewpager);
		// Pager pages appear only after loading, so the test waits for one before clicking its
		// image, which must open the article for that header item.
		waitFor("pages", () -> pager.getChildCount() > 0);
		pager.getChildAt(0).findViewById(R.id.imageView1).performClick();
		Intent article = shadowOf(activity).getNextStartedActivity();
		assertEquals("雪后城市风光", ((NewsItem) article.getSerializableExtra("item")).getTitle());
	}

	/**
	 * Builds the article screen for one address, passing a fixed title and a channel name as
	 * extras.
	 */
	static ShowWcmNewActivity openArticle(String url) {
		NewsItem item = new NewsItem();
		item.setTitle("文章");
		item.setUrl(url);
		Intent intent = new Intent().putExtra("item", item).putExtra("channel", "本地新闻");
		return Robolectric.buildActivity(ShowWcmNewActivity.class, intent).setup().get();
	}

	/**
	 * Waits until the web view has been given data with a base URL and returns that HTML.
	 */
	static String loaded(WebView webView) {
		waitFor("page", () -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
		return shadowOf(webView).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void articleFillsTheTemplateAndReloads() {
		ShowWcmNewActivity activity = openArticle(PORTAL + "articles/101.xml");
		WebView webView = activity.findViewById(R.id.webView);
		// The template must carry the article's title, time and body paragraph, and the base URL
		// is the folder of the XML address, so relative links resolve beside it.
		String html = loaded(webView);
		assertTrue(html.contains("<h2>全市冬季供暖工作启动</h2>"));
		assertTrue(html.contains("2026-12-10 09:30"));
		assertTrue(html.contains("<p>今冬供暖工作于12月10日正式启动。</p>"));
		assertEquals(PORTAL + "articles/", shadowOf(webView).getLastLoadDataWithBaseURL().baseUrl);

		// Refresh shows the progress bar, the reload counts as done once the refresh button is
		// visible again, and back must finish the screen.
		activity.findViewById(R.id.refrehButton).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
		waitFor("reloaded", () -> activity.findViewById(R.id.refrehButton).getVisibility() == View.VISIBLE);
		activity.findViewById(R.id.backButton).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void wholePageArticleUsesTheHtmlTemplate() {
		// Article 102 takes the whole-page template: its HTML must have the page heading and no
		// leftover trs_ text.
		String html = loaded(openArticle(PORTAL + "articles/102.xml").findViewById(R.id.webView));
		assertTrue(html.contains("<h1>政务服务大厅</h1>"));
		assertFalse(html.contains("trs_"));
	}

	@Test
	public void articleThatFailsToLoadToasts() {
		// A missing article must raise a toast with the error text and HTTP code 404.
		openArticle(PORTAL + "articles/999.xml");
		waitFor("toast", () -> "错误代码：404".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void channelAndSubChannelScreens() {
		// The channel screen takes a ChannelEntry, shows its title in wcmTitle and lists the
		// documents found at its URL.
		ChannelEntry entry = new ChannelEntry();
		entry.setChannelTitle("通知公告");
		entry.setUrl(PORTAL + "news/notice/");
		ChannelNewListActivity channel = Robolectric.buildActivity(ChannelNewListActivity.class,
				new Intent().putExtra("channel", entry)).setup().get();
		assertEquals("通知公告", texts(channel.findViewById(R.id.wcmTitle)).get(0));
		ListView docs = find(channel.findViewById(R.id.mainLayout), ListView.class);
		waitFor("documents", () -> texts(docs).contains("关于元旦放假安排的通知"));

		// The sub-channel screen takes name, cid, url and a type of 5 as separate extras, and a
		// clicked row must start a screen carrying that row's ChannelEntry.
		Intent intent = new Intent().putExtra("name", "区县动态").putExtra("cid", "15")
				.putExtra("url", PORTAL + "news/county/").putExtra("type", 5);
		WcmSubChannelActivity sub = Robolectric.buildActivity(WcmSubChannelActivity.class, intent).setup().get();
		ListView channels = sub.findViewById(R.id.channelListView);
		clickRow(channels, "西区动态");
		Intent next = shadowOf(sub).getNextStartedActivity();
		assertEquals(PORTAL + "news/dept/work/", ((ChannelEntry) next.getSerializableExtra("channel")).getUrl());
	}
}

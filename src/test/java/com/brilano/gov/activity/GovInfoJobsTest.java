/*
 * Robolectric tests of the government-information screens. Each test starts activities with
 * intents and checks the next started intent, list rows, dialogs, toasts, or the HTML loaded into
 * a WebView. Content arrives asynchronously, so tests wait on conditions instead of idling once.
 * setUp resets the configuration before every test. start builds an activity through its full
 * setup lifecycle, and page reads the last HTML passed to loadDataWithBaseURL, which is how the
 * detail screens render.
 */
package com.brilano.gov.activity;

import static com.brilano.gov.activity.TestSupport.clickRow;
import static com.brilano.gov.activity.TestSupport.find;
import static com.brilano.gov.activity.TestSupport.row;
import static com.brilano.gov.activity.TestSupport.texts;
import static com.brilano.gov.activity.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevia.wenchang.view.PullRefreshListView;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.CategoryView;
import unnamed.ChannelInfo;
import unnamed.ContactInfo;
import unnamed.MenuItem;
import unnamed.NewPushDao;

/** Jobs 11 to 15: the government-information section. */
@RunWith(RobolectricTestRunner.class)
public class GovInfoJobsTest {
	/**
	 * Base that document links in the latest list are joined to; the detail address check prefixes
	 * it.
	 */
	static final String LIST = "http://xxgk.hainan.gov.cn/hi/24880/";
	/**
	 * Category address given to ZwInfoListActivity. ZwLoadCallback prefixes each row link with it.
	 */
	static final String CATEGORY = "http://xxgk.province-gov.example/hi/24880/24883/";

	@Before
	public void setUp() {
		TestSupport.freshConfig();
	}

	/**
	 * setup runs create, start, resume and visible, so views exist and the first loads have begun.
	 */
	static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static String page(Activity activity) {
		WebView webView = activity.findViewById(R.id.webView);
		// The HTML is set only after its data arrives, and the shadow keeps only the last call.
		waitFor("page", () -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
		return shadowOf(webView).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void latestDocumentsOfBothPagesShowIssuerAndDateInPlaceAndOpenTheirDetail() {
		HiGovMainActivity activity = start(HiGovMainActivity.class, new Intent());
		GridView grid = activity.findViewById(R.id.gridView);
		// The information grid must offer its six entries before any click.
		assertEquals(6, grid.getAdapter().getCount());
		ListView list = activity.findViewById(R.id.listView);
		View first = row(list, "关于做好冬季安全生产工作的通知");
		assertEquals("市政府办公室", ((TextView) first.findViewById(R.id.fwjhText)).getText().toString());
		assertEquals("2026-12-01", ((TextView) first.findViewById(R.id.pushDateText)).getText().toString());
		View second = row(list, "农村公路养护管理办法");
		assertEquals("市交通运输局", ((TextView) second.findViewById(R.id.fwjhText)).getText().toString());
		assertEquals("2026-10-15", ((TextView) second.findViewById(R.id.pushDateText)).getText().toString());
		// Lets rows still arriving land before the count is taken.
		TestSupport.settle();
		// header, loading row and each of the three documents once
		assertEquals(5, list.getCount());

		// Clicking a document must start ShowZwInfoActivity with its ContactInfo as the "item"
		// extra.
		clickRow(list, "关于做好冬季安全生产工作的通知");
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShowZwInfoActivity.class.getName(), detail.getComponent().getClassName());
		// The row's relative link joined to the list address.
		assertEquals(LIST + "202612/t20261201_1.html", ((ContactInfo) detail.getSerializableExtra("item")).getDetailUrl());
		String html = page(start(ShowZwInfoActivity.class, detail));
		// Every field of the document must reach the rendered page. The amount written with a
		// dollar sign checks that a "$" in the content arrives unchanged.
		for (String shown : Arrays.asList("HI-2026-00012", "安全生产", "市政府办公室", "通知", "关于做好冬季安全生产工作的通知",
				"政办〔2026〕12号", "2026-12-01", "安全 冬季", "请做好冬季安全生产工作。", "US$20万元")) {
			assertTrue(shown, html.contains(shown));
		}

		// button1 opens the more screen, and the update check must then produce its dialog.
		activity.findViewById(R.id.button1).performClick();
		assertEquals(MoreViewActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// the update check runs through UpdateChecker
		waitFor("update dialog", () -> ShadowAlertDialog.getLatestDialog() != null);
		// The dialog appears only when the reported versionShort differs from the installed
		// version.
		assertEquals("有新版本更新", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle().toString());
	}

	@Test
	public void startedWithAnItemItForwardsItToThePushedArticle() {
		// Only the channel type is set; it names the pushed article's file.
		ChannelInfo item = new ChannelInfo();
		item.setChannelType("201311/t20131108_1105143.json");
		HiGovMainActivity activity = start(HiGovMainActivity.class,
				new Intent().putExtra("item", item).putExtra("rootURL", "http://county.province-gov.example/app/zhengwu/"));
		// Starting with an "item" extra forwards it at once to ShowPushNewActivity, passing the
		// rootURL extra along.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShowPushNewActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("http://county.province-gov.example/app/zhengwu/", next.getStringExtra("rootURL"));
		assertEquals(item.getChannelType(), ((ChannelInfo) next.getSerializableExtra("item")).getChannelType());

		// an item delivered to the running screen is forwarded as well
		ActivityController<HiGovMainActivity> running = Robolectric.buildActivity(HiGovMainActivity.class).setup();
		// newIntent delivers the item to an instance that was set up without one.
		running.newIntent(new Intent().putExtra("item", item));
		Intent forwarded = shadowOf(running.get()).getNextStartedActivity();
		assertEquals(ShowPushNewActivity.class.getName(), forwarded.getComponent().getClassName());
		// After forwarding, the running screen finishes itself.
		assertTrue(running.get().isFinishing());
	}

	@Test
	public void moreScreenClearsCacheAndPushRecordsShowsAboutAndClosesAll() {
		MoreViewActivity activity = start(MoreViewActivity.class, new Intent());
		ChannelInfo pushed = new ChannelInfo();
		pushed.setChannelName("9001");
		// A stored push record named 9001 must be gone once the cache is cleared.
		new NewPushDao(activity).save(pushed);
		ListView menu = activity.findViewById(R.id.moreListView);

		clickRow(menu, "清空缓存");
		// Clearing asks for confirmation, and the positive button performs it.
		PortalSettingsJobsTest.clickDialogButton(AlertDialog.BUTTON_POSITIVE);
		waitFor("toast", () -> "清除缓存成功.".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(new NewPushDao(activity).exists("9001"));

		clickRow(menu, "关于我们");
		// The about dialog's message carries the version string.
		assertTrue(shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString().contains("版本：1.0"));

		clickRow(menu, "退出应用");
		PortalSettingsJobsTest.clickDialogButton(AlertDialog.BUTTON_POSITIVE);
		// Confirming exit leaves the screen finishing.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void gridOpensContentPagesAndLinkLists() {
		HiGovMainActivity activity = start(HiGovMainActivity.class, new Intent());
		GridView grid = activity.findViewById(R.id.gridView);
		// Waits until all six cells are laid out as children, because performItemClick is given
		// the child view.
		waitFor("grid", () -> grid.getChildCount() == 6);
		// Cell 0 is a content page and opens in ShowContentActivity.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent content = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShowContentActivity.class.getName(), content.getComponent().getClassName());
		String html = page(start(ShowContentActivity.class, content));
		assertTrue(html.contains("<h2>政府信息公开指南</h2>"));
		assertTrue(html.contains("<p>本指南说明信息公开的范围和方式。</p>"));
		assertTrue(html.contains("<p>境外申请每件US$1。</p>"));

		// Cell 2 is a link list and opens in ContentListActivity.
		grid.performItemClick(grid.getChildAt(2), 2, 0);
		Intent links = shadowOf(activity).getNextStartedActivity();
		assertEquals(ContentListActivity.class.getName(), links.getComponent().getClassName());
		ContentListActivity reports = start(ContentListActivity.class, links);
		ListView list = reports.findViewById(R.id.listView);
		// Seeing the third entry shows that the whole list was read before the first entry is
		// clicked.
		row(list, "3.2023年政府信息公开年报");
		clickRow(list, "1.2025年政府信息公开年报");
		Intent report = shadowOf(reports).getNextStartedActivity();
		// The clicked entry's address is passed on in the "url" extra.
		assertEquals("http://xxgk.hainan.gov.cn/hi/HI00/ndbg/2025.htm", report.getStringExtra("url"));

		// flag 1 reads the table page
		ContentListActivity table = start(ContentListActivity.class, new Intent().putExtra("title", "机构")
				.putExtra("url", "http://xxgk.hainan.gov.cn/hi/HI00/tables/").putExtra("flag", 1));
		// Rows are numbered in page order, so these later entries show that the whole table was
		// read.
		row(table.findViewById(R.id.listView), "2.内设机构");
		row(table.findViewById(R.id.listView), "3.联系方式");
	}

	@Test
	public void pagesWithoutTheExpectedElementsReportIt() {
		// A list page lacks the element the content screen looks for, so it shows the load-error
		// toast.
		start(ShowContentActivity.class, new Intent().putExtra("title", "指南").putExtra("url", LIST + "list.htm"));
		waitFor("toast", () -> "数据加载异常".equals(ShadowToast.getTextOfLatestToast()));
		ContentListActivity links = start(ContentListActivity.class,
				new Intent().putExtra("title", "年报").putExtra("url", LIST + "list.htm"));
		TextView info = links.findViewById(R.id.infoText);
		// Given the same page, the link list shows its empty text instead.
		waitFor("no data", () -> "没有数据。".equals(info.getText().toString()));
	}

	@Test
	public void categoriesOpenTheScreenOfTheirKind() {
		ZwDataActivity activity = start(ZwDataActivity.class, new Intent());
		ListView list = activity.findViewById(R.id.listView);
		// A category with children passes a MenuItem that holds five of them.
		clickRow(list, "财政信息");
		MenuItem parent = (MenuItem) shadowOf(activity).getNextStartedActivity().getSerializableExtra("item");
		assertEquals(5, parent.getChildren().size());
		clickRow(list, "概况介绍");
		Intent category = shadowOf(activity).getNextStartedActivity();
		assertEquals(ZwInfoListActivity.class.getName(), category.getComponent().getClassName());
		// This category opens in a WebView with its address loaded as given.
		clickRow(list, "政府机构及领导信息");
		Intent web = shadowOf(activity).getNextStartedActivity();
		WebView webView = start(ShowWebViewActivity.class, web).findViewById(R.id.webView);
		assertEquals("http://3g.province-gov.example/wap/zw/zfjg/", shadowOf(webView).getLastLoadedUrl());

		// Levels 1, 2 and 4 each choose a different screen in CategoryView.
		List<MenuItem> levels = Arrays.asList(new MenuItem("机构设置", "", 1), new MenuItem("领导", "", 2),
				new MenuItem("机构", "http://xxgk.hainan.gov.cn/hi/HI00/tables/", 4));
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// CategoryView only needs an activity, so a plain Activity hosts it.
		host.setContentView(new CategoryView(host, "分类", levels).getView());
		ListView own = host.findViewById(R.id.listView);
		clickRow(own, "机构设置");
		assertEquals(ShowPushNewActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		clickRow(own, "领导");
		assertEquals(LeaderActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		clickRow(own, "机构");
		// Level 4 opens the link list with flag 1.
		assertEquals(1, shadowOf(host).getNextStartedActivity().getIntExtra("flag", 0));
	}

	@Test
	public void categoryListPagesUntil404CountsAndOpensADocument() {
		ZwInfoListActivity activity = start(ZwInfoListActivity.class,
				new Intent().putExtra("item", new MenuItem("概况介绍", CATEGORY)));
		PullRefreshListView list = activity.findViewById(R.id.listView);
		// The first page's document must be present before the end row is clicked.
		row(list, "历史沿革");
		// The closing row shown after the last page is not a document and starts nothing.
		clickRow(list, "已经到了最后");
		assertNull(shadowOf(activity).getNextStartedActivity());
		// Paging stops after the second page, since the next request answers 404.
		assertEquals("(2/3)", ((TextView) activity.findViewById(R.id.numText)).getText().toString());

		clickRow(list, "行政区划概况");
		ContactInfo item = (ContactInfo) shadowOf(activity).getNextStartedActivity().getSerializableExtra("item");
		// The detail address joins the category address with the row's link, and the category name
		// is the MenuItem title.
		assertEquals(CATEGORY + "202612/t20261203_12.html", item.getDetailUrl());
		assertEquals("概况介绍", item.getCategoryName());

		// Scrolling to the top is required, because a pull starts only while the first row is
		// visible.
		list.setSelection(0);
		PortalJobsTest.pull(list);
		// A refresh restarts from page 1, so the counter drops back.
		waitFor("page 1 again", () -> "(1/3)".equals(((TextView) activity.findViewById(R.id.numText)).getText().toString()));
	}

	@Test
	public void categoryListPulledWhileItsNextPageLoadsKeepsBothPages() {
		// created only, so no layout draws the footer by itself
		ZwInfoListActivity activity = Robolectric.buildActivity(ZwInfoListActivity.class,
				new Intent().putExtra("item", new MenuItem("概况介绍", CATEGORY))).create().get();
		PullRefreshListView list = activity.findViewById(R.id.listView);
		TextView count = activity.findViewById(R.id.numText);
		waitFor("page 1", () -> "(1/3)".equals(count.getText().toString()));
		// rows includes the footer, which is the last adapter position.
		int rows = list.getAdapter().getCount();
		// the footer asks for the next page, and the list is pulled before that page arrives
		list.getAdapter().getView(rows - 1, null, list);
		// Runs a single queued main-thread task, so the next-page request is under way when the
		// pull happens.
		shadowOf(Looper.getMainLooper()).runOneTask();
		PortalJobsTest.pull(list);
		waitFor("page 2", () -> "(2/3)".equals(count.getText().toString()));
		// Page 2's rows were added to the list, not replaced by the refresh.
		assertTrue(list.getAdapter().getCount() > rows);
		// and while the page past the end loads: its 404 ends the pull
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		shadowOf(Looper.getMainLooper()).runOneTask();
		PortalJobsTest.pull(list);
		// Position 0 is the header TextView that PullRefreshListView adds in its constructor.
		TextView header = (TextView) list.getAdapter().getView(0, null, list);
		// During a refresh the header reads "正在刷新…", and only onRefreshComplete sets "下拉刷新" again,
		// so this shows the 404 ended the pull.
		waitFor("pull ended", () -> "下拉刷新".equals(header.getText().toString()));
	}

	@Test
	public void leadersPageThatIsMissingShowsNoData() throws IOException {
		Path page = Paths.get("stubs/site/xxgk.hainan.gov.cn/qzxxgk/szf/sjgldxx/ldjs/index.html");
		Path aside = page.resolveSibling("index.html.aside");
		// Moves the served leaders page aside so the request fails; the finally block puts it back
		// for the other tests.
		Files.move(page, aside);
		try {
			LeaderActivity activity = start(LeaderActivity.class, new Intent());
			TextView info = activity.findViewById(R.id.infoText);
			waitFor("no data", () -> "没有数据。".equals(info.getText().toString()));
			// The loading layout is hidden even when loading fails.
			assertEquals(View.GONE, activity.findViewById(R.id.loadLayout).getVisibility());
		} finally {
			Files.move(aside, page);
		}
	}

	@Test
	public void leadersShowNamePostAndPhotoAndOpenTheirPage() {
		LeaderActivity activity = start(LeaderActivity.class, new Intent());
		ListView list = activity.findViewById(R.id.listView);
		View zhang = row(list, "张明");
		// The second text of the row holds the post description.
		assertTrue(texts(zhang).get(1).contains("市长，主持市政府全面工作"));
		ImageView face = zhang.findViewById(R.id.faceImage);
		// The photo loads asynchronously, and a BitmapDrawable shows it has been set.
		waitFor("photo", () -> face.getDrawable() instanceof BitmapDrawable);
		// the served 30x40 photo
		assertEquals(30, ((BitmapDrawable) face.getDrawable()).getBitmap().getWidth());
		assertEquals(40, ((BitmapDrawable) face.getDrawable()).getBitmap().getHeight());
		row(list, "李华");
		// Row count before the pull, which the reload must match rather than double.
		int rows = list.getCount();
		list.setSelection(0);
		PortalJobsTest.pull(list);
		// The header text coming back marks the reload as finished.
		waitFor("reloaded", () -> texts(list).contains("下拉刷新"));
		assertEquals(rows, list.getCount());

		clickRow(list, "张明");
		String html = page(start(ShowLeaderActivity.class, shadowOf(activity).getNextStartedActivity()));
		assertTrue(html.contains("<h2>张明</h2>"));
		// The photo address appears in the rendered page.
		assertTrue(html.contains("http://xxgk.hainan.gov.cn/qzxxgk/szf/sjgldxx/ldjs/zhangming.png"));
		assertTrue(html.contains("张明，男，主持市政府全面工作。"));
		assertTrue(html.contains("外资引进US$5亿元。"));
	}

	@Test
	public void pushedArticleFillsTheTemplate() {
		ChannelInfo item = new ChannelInfo();
		item.setChannelType("201311/t20131108_1105143.json");
		item.setChannelUrl("机构设置");
		// An empty channel code must still render the page.
		item.setChannelCode("");
		String html = page(start(ShowPushNewActivity.class, new Intent().putExtra("item", item)
				.putExtra("rootURL", "http://county.province-gov.example/app/zhengwu/")));
		assertTrue(html.contains("<h2>机构设置</h2>"));
		// The date and source come from the JSON file named by the channel type, fetched under
		// rootURL.
		assertTrue(html.contains("2013-11-08 市编办"));
		assertTrue(html.contains("<p>市政府设工作部门二十个。</p>"));
	}
}

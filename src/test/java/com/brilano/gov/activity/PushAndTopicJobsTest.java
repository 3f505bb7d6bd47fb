/*
 * Robolectric tests for the push service MyService, the boot receiver, MessageReceiver, the topic
 * list ZtDataListActivity and the TopicListView header. Notifications are read back through
 * Robolectric's shadow NotificationManager, and their RemoteViews are inflated to check the title,
 * time and picture. NewPushDao records push ids already handled: tests seed it with stored, the
 * service adds each item it notifies, and an item already stored is not notified again. Topics are
 * built by reflection and passed as the "item" extra.
 */
package com.brilano.gov.activity;

import static com.brilano.gov.activity.TestSupport.clickRow;
import static com.brilano.gov.activity.TestSupport.row;
import static com.brilano.gov.activity.TestSupport.texts;
import static com.brilano.gov.activity.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.qz.gov.push.MessageReceiver;
import com.qz.gov.push.MyService;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig;
import unnamed.ChannelInfo;
import unnamed.NewPushDao;
import unnamed.NewsListAdapter;
import unnamed.NewsListListener;
import unnamed.ShareInfo;

/** Jobs 20 to 22: the push service, the topic list and the receivers. */
@RunWith(RobolectricTestRunner.class)
public class PushAndTopicJobsTest {
	/**
	 * The one application context that the service, the DAO and the notification manager all use.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TestSupport.freshConfig();
	}

	NotificationManager notifications() {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Marks a push id as already seen. The id goes in the channel name, the value that exists
	 * looks up afterwards.
	 */
	static void stored(Context context, String id) {
		ChannelInfo item = new ChannelInfo();
		item.setChannelName(id);
		new NewPushDao(context).save(item);
	}

	/** The notification's own layout, as the status bar shows it. */
	View shown(Notification notification) {
		// contentView is a RemoteViews. apply inflates it into real views under a throwaway
		// parent, so findViewById works on it.
		return notification.contentView.apply(context, new FrameLayout(context));
	}

	@Test
	public void serviceNotifiesNewItemsOnceAndOpensTheArticle() throws InterruptedException {
		// init runs first here. The boot test leaves it out to cover a service that starts before
		// the app is initialized.
		AppConfig.init(context);
		// p1 is marked as seen, so exactly one notification, for p2, is expected.
		stored(context, "p1");
		ServiceController<MyService> service = Robolectric.buildService(MyService.class).create().startCommand(0, 1);
		waitFor("notification", () -> shadowOf(notifications()).getAllNotifications().size() == 1);
		Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
		View view = shown(notification);
		assertEquals("供水管网检修通知", ((TextView) view.findViewById(R.id.titleText)).getText().toString());
		assertEquals("2026-12-12 09:00", ((TextView) view.findViewById(R.id.pushtime)).getText().toString());
		// This item has no picture, so the picture view is hidden.
		assertEquals(View.GONE, view.findViewById(R.id.imageView).getVisibility());
		// getSavedIntent gives the intent wrapped in the PendingIntent that a tap on the
		// notification fires.
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(ShowPushNewActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("push/p2.json", ((ChannelInfo) open.getSerializableExtra("item")).getChannelType());
		// The service stored p2 when it notified it, which is why the second start below posts
		// nothing.
		assertTrue(new NewPushDao(context).exists("p2"));

		// The old notification is cleared so that a count of 0 proves no new one was posted. There
		// is nothing to wait for, so a fixed sleep is used instead.
		notifications().cancelAll();
		service.startCommand(0, 2);
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
	}

	@Test
	public void bootStartsTheServiceWhosePictureNotificationOpensTheMainScreenBeforeInit() {
		stored(context, "p2");
		// Idling delivers the broadcast to the boot receiver. getNextStartedService then takes the
		// service start it asked for.
		context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(MyService.class.getName(), start.getComponent().getClassName());
		// The service is built from the receiver's own intent, as the system would start it.
		Robolectric.buildService(MyService.class, start).create().startCommand(0, 1);
		waitFor("notification", () -> shadowOf(notifications()).getAllNotifications().size() == 1);
		Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
		View view = shown(notification);
		assertEquals("寒潮预警：明日降温", ((TextView) view.findViewById(R.id.titleText)).getText().toString());
		ImageView picture = view.findViewById(R.id.imageView);
		assertEquals(View.VISIBLE, picture.getVisibility());
		// the served 32x32 picture at half size, read back from the cache folder before any screen ran
		Bitmap bitmap = ((BitmapDrawable) picture.getDrawable()).getBitmap();
		assertEquals(16, bitmap.getWidth());
		assertEquals(16, bitmap.getHeight());
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		// Before init, a tap on the notification opens the main screen rather than the article.
		assertEquals(HiGovMainActivity.class.getName(), open.getComponent().getClassName());
		// The test only requires that an empty intent is handled without throwing.
		new MessageReceiver().onReceive(context, new Intent());
	}

	@Test
	public void feedThatIsNotJsonPostsNothing() {
		// The service is created but never started, so it fetches nothing. The answer is fed
		// straight to the listener.
		MyService service = Robolectric.buildService(MyService.class).create().get();
		new NewsListListener(service).onSuccess("<html>服务维护中</html>");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, shadowOf(notifications()).getAllNotifications().size());
	}

	static ShareInfo topic(String title) throws ReflectiveOperationException {
		// ShareInfo has getters only: the test sets its two fields, as the topic feed would
		ShareInfo topic = new ShareInfo();
		// shareTitle holds the path appended to the topic address, and shareUrl holds the title
		// the screen shows, as the asserts below bear out.
		for (String[] field : new String[][] {{"shareTitle", title}, {"shareUrl", "冬季供暖专题"}}) {
			// getDeclaredField throws NoSuchFieldException if a field is renamed, and the test
			// then fails with it.
			Field declared = ShareInfo.class.getDeclaredField(field[0]);
			declared.setAccessible(true);
			declared.set(topic, field[1]);
		}
		return topic;
	}

	static ZtDataListActivity openTopic(String title) throws ReflectiveOperationException {
		return Robolectric.buildActivity(ZtDataListActivity.class,
				new Intent().putExtra("item", topic(title))).setup().get();
	}

	@Test
	public void topicListsItsPagesRefreshesAndOpensARow() throws ReflectiveOperationException {
		// "winter/" selects the topic feed under the topic base address, as the rootURL assert
		// shows.
		ZtDataListActivity activity = openTopic("winter/");
		assertEquals("冬季供暖专题", ((TextView) activity.findViewById(R.id.titleText)).getText().toString());
		ListView list = activity.findViewById(R.id.listView);
		// The fourth item only appears after a further page loads. The end text appears once the
		// last page has loaded.
		row(list, "冬季供暖专题四");
		row(list, "已经到了最后");

		clickRow(list, "冬季供暖专题一");
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShowPushNewActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("http://www.city-gov.example/citygov/app/zhuant/winter/", open.getStringExtra("rootURL"));

		// The count after all pages, header and footer included, is the target that the reload
		// must reach again.
		int rows = list.getCount();
		// a row the feed no longer lists, as after an item is taken down: the refresh replaces the list
		ChannelInfo gone = new ChannelInfo();
		gone.setChannelName("z0");
		gone.setChannelUrl("已撤下的专题");
		gone.setChannelBanner("");
		((NewsListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).addItem(gone);
		// Scrolling to the top lets the pull gesture from PortalJobsTest start a refresh.
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		PortalJobsTest.pull(list);
		// page 0 again: its two rows, then the footer asks for page 1
		waitFor("reloaded", () -> texts(list).contains("下拉刷新") && texts(list).contains("冬季供暖专题一"));
		// Coming back to the earlier count shows that the added row was dropped and both pages
		// were loaded again.
		waitFor("page 1 again", () -> list.getCount() == rows);
	}

	@Test
	public void emptyAndBrokenTopicPagesShowNoData() throws ReflectiveOperationException {
		// Both paths end with the no-data text. Only the broken one also shows the load error
		// toast.
		TextView info = openTopic("empty/").findViewById(R.id.infoText);
		waitFor("no data", () -> "没有数据。".equals(info.getText().toString()));
		TextView broken = openTopic("broken/").findViewById(R.id.infoText);
		waitFor("no data", () -> "没有数据。".equals(broken.getText().toString()));
		assertEquals("数据加载异常", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void topicHeaderShowsThePictureFeedAndOpensAPicture() throws ReflectiveOperationException {
		// A bare Activity hosts the header view, so the picture feed is tested apart from the
		// topic screen.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.setContentView(new unnamed.TopicListView(activity, topic("winter/"), true).getView());
		android.support.v4.view.ViewPager pager = activity.findViewById(R.id.imageViewpager);
		waitFor("pictures", () -> pager.getChildCount() > 0);
		assertEquals(2, pager.getAdapter().getCount());
		ImageView picture = pager.getChildAt(0).findViewById(R.id.imageView1);
		// The click waits until the picture has loaded.
		waitFor("picture", () -> picture.getDrawable() instanceof BitmapDrawable);
		picture.performClick();
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShowPushNewActivity.class.getName(), open.getComponent().getClassName());
		// The opened item carries the picture's title in its channel URL.
		assertEquals("海滨日出", ((ChannelInfo) open.getSerializableExtra("item")).getChannelUrl());
	}
}

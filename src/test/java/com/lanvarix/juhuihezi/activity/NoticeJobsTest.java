/*
 * Tests the push and notice flow of the app under Robolectric against a local backend whose Store
 * is shared by every test in the class. Each test signs users in, makes parties and invites in the
 * Store through TestSupport, and then opens screens through the Screens rule. mainScreen waits
 * until the app has bound to push and checks that the backend recorded the binding. call sends
 * HTTP requests as another user so that the backend pushes back to the device. The browse and
 * clear tests instead fill NoticeDao directly. Every touch of the Store's fields happens inside
 * synchronized(store), the same monitor the backend uses while it answers requests.
 */
package com.lanvarix.juhuihezi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.TestSupport;
import com.lanvarix.juhuihezi.broadcast.PushMessageReceiver;
import com.lanvarix.juhuihezi.data.model.Notice;
import com.lanvarix.juhuihezi.data.sharePrefrence.UserInfo;
import com.lanvarix.juhuihezi.provider.notice.NoticeDao;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.Push;
import backend.Store;

/** Push and notices: J70 bind, J71 a push received, J72 browse, J73 clear. */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobsTest {
	/**
	 * Set once in backend() and read by every test; the tests read and write its maps and pushers
	 * only while holding its monitor.
	 */
	static Store store;
	/**
	 * The Robolectric application of the running test; it is the Context for the shadows,
	 * PushManager, UserInfo and NoticeDao.
	 */
	final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Opens, follows and builds activities for the tests (open, follow, build below).
	 */
	@Rule
	public final TestSupport.Screens screens = new TestSupport.Screens();

	/**
	 * Runs once for the class, so all tests share one backend, and users and parties pile up
	 * across tests.
	 */
	@BeforeClass
	public static void backend() {
		store = TestSupport.backend().store;
	}

	/** The creator's party, which the member has accepted. */
	static Store.Party party(Store.User creator, Store.User member) {
		// The party starts 86400000 ms (24 h) from now; invite with 1 marks the member as having
		// accepted, per the comment above.
		Store.Party party = TestSupport.party(creator, "周末聚餐", System.currentTimeMillis() + 86400000L);
		TestSupport.invite(party, member, 1);
		return party;
	}

	/** The signed-in user's main screen, once the app is bound to push on the stand-in. */
	MainActivity mainScreen(Store.User user) {
		// Waits on UserInfo's push-bind flag, then requires the push user id held by PushManager
		// to equal the one the backend stored for this user, which shows the app sent its ids
		// after binding.
		MainActivity main = screens.open(MainActivity.class, null);
		TestSupport.waitFor("push binding", () -> UserInfo.getInstance().getPushBind(app));
		synchronized (store) {
			assertEquals(PushManager.getUserId(app), store.push.bindings.get(user.id).pushUserId);
		}
		return main;
	}

	List<Notification> notifications() {
		// Every notification posted so far in this test, read from the shadow of the
		// NotificationManager.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	Notification notification(String text) {
		// Returns the first notification with exactly this content text; if none matches, it
		// throws AssertionError, so the failure names the missing text.
		for (Notification notification : notifications()) {
			if (text.equals(shadowOf(notification).getContentText())) {
				return notification;
			}
		}
		throw new AssertionError("no notification " + text);
	}

	@Test
	public void signedInAppBindsPushWithVersionAndPartyTags() {
		Store.User a = TestSupport.signIn("A");
		Store.User b = TestSupport.signIn("B");
		Store.Party party = party(a, b);
		// an earlier bind that failed, with no ids: the next successful bind still stores and sends its own
		app.sendBroadcast(new Intent(PushConstants.ACTION_RECEIVE).setClass(app, PushMessageReceiver.class)
				.putExtra(PushConstants.EXTRA_METHOD, "onBind").putExtra(PushConstants.EXTRA_ERROR_CODE, 10001));
		// Drains the main looper so that PushMessageReceiver handles the failed onBind broadcast
		// before the main screen binds again.
		shadowOf(Looper.getMainLooper()).idle();
		mainScreen(b);
		// The tag is "p_" followed by the party id; the test waits because tags are set after the
		// app loads b's parties.
		TestSupport.waitFor("party tag", () -> PushManager.getTags(app).contains("p_" + party.id));
		// The plain tag "1" must sit alongside the party tag.
		assertTrue(PushManager.getTags(app).contains("1"));
		synchronized (store) {
			// The channel id, like the user id checked in mainScreen, must reach b's binding in
			// the backend.
			assertEquals(PushManager.getChannelId(app), store.push.bindings.get(b.id).channelId);
		}
	}

	/** A request of another user's device to the stand-in. */
	static String call(Store.User user, String method, String path, String form) throws IOException {
		// Targets the local backend's port under /v1/; the Bearer token is that of the given user,
		// so the request acts as them, not as the app's signed-in user.
		HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:"
				+ TestSupport.backend().port() + "/v1/" + path).openConnection();
		connection.setRequestMethod(method);
		connection.setRequestProperty("Authorization", "Bearer " + user.token);
		// A null form sends no body, as for the DELETE below.
		if (form != null) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		}
		// Reading the input stream sends the request and waits for the reply; HttpURLConnection
		// throws IOException here for error statuses, which fails the test.
		return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	@Test
	public void invitationPushShowsNotificationThatOpensTheParty() throws IOException {
		Store.User a = TestSupport.signIn("A");
		Store.User b = TestSupport.signIn("B");
		// Both parties belong to A and have other members, so b is linked to them only through the
		// invites A sends below.
		Store.Party party = party(a, TestSupport.signIn("C"));
		Store.Party later = party(a, TestSupport.signIn("D"));
		// Makes b the app's user before the main screen binds push.
		TestSupport.use(b);
		mainScreen(b);
		call(a, "POST", "parties/" + party.id + "/invites", "uid=" + b.id + "&accountType=0&displayName=B");
		// Read right after the first invite, so it is the first party's code; the second invite
		// makes another.
		String code = store.inviteOf(party, b).code;
		call(a, "POST", "parties/" + later.id + "/invites", "uid=" + b.id + "&accountType=0&displayName=B");
		synchronized (store) {
			// A type-1 notice pushed straight to b, outside any party.
			store.push.toUser(b, Push.notice(1, "欢迎", "欢迎使用聚会盒子"));
		}
		// Three notifications are expected: two invites and the welcome notice.
		TestSupport.waitFor("notifications", () -> notifications().size() == 3);
		Notification invite = notification("你有来自 A 的聚会邀请,邀请码为:" + code);
		// tap returns the intent that the notification's content would launch.
		Intent open = TestSupport.tap(invite);
		assertEquals(PartyDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(party.id, open.getIntExtra("party_id", 0));
		assertEquals(code, open.getStringExtra("party_code"));
		Intent notices = TestSupport.tap(notification("欢迎使用聚会盒子"));
		assertEquals(NoticeActivity.class.getName(), notices.getComponent().getClassName());
		assertEquals(1, notices.getIntExtra("msg_type", 0));

		// Type 2 holds the party notices; both invites are stored, and the first party's notice is
		// at index 0 with its code as extra.
		List<Notice> stored = new NoticeDao(app).getNotices(2);
		assertEquals(2, stored.size());
		assertEquals(party.id, stored.get(0).getTargetId());
		assertEquals(code, stored.get(0).getExtra());
		// A type-1 notice keeps the pushed title as its extra.
		assertEquals("欢迎", new NoticeDao(app).getNotices(1).get(0).getExtra());
	}

	@Test
	public void partyTagReachesMembersWhoIgnoreTheirOwnActions() throws IOException {
		Store.User a = TestSupport.signIn("A");
		Store.User b = TestSupport.signIn("B");
		Store.Party party = party(a, b);
		// b is not a member of this party, so pushes to its tag must not reach b.
		Store.Party other = party(a, TestSupport.signIn("C"));
		TestSupport.use(b);
		mainScreen(b);
		TestSupport.waitFor("party tag", () -> PushManager.getTags(app).contains("p_" + party.id));
		synchronized (store) {
			// One event b made himself on b's party and one event on a party b is not in; neither
			// may show a notification.
			store.push.toTag("p_" + party.id, Push.party(b, party, 104, "B 改的标题"));
			store.push.toTag("p_" + other.id, Push.party(a, other, 102, other.title));
		}
		// The creator deletes the party, and the backend pushes the cancel to the party's tag.
		call(a, "DELETE", "parties/" + party.id, null);
		TestSupport.waitFor("cancel notice", () -> notifications().size() > 0);
		// Exactly one notification proves that the two earlier pushes were dropped.
		assertEquals(1, notifications().size());
		assertEquals("A 取消了聚会 周末聚餐", shadowOf(notifications().get(0)).getContentText());
		List<Notice> stored = new NoticeDao(app).getNotices(2);
		// Only the cancel is stored, so the ignored pushes also left no notice behind.
		assertEquals(1, stored.size());
		assertEquals(party.id, stored.get(0).getTargetId());
	}

	static Notice notice(int type, int targetId, String msg, String extra) {
		// Builds a Notice of the given type with the current time as its timestamp, for seeding
		// NoticeDao.
		Notice notice = new Notice();
		notice.setType(type);
		notice.setTargetId(targetId);
		notice.setMsg(msg);
		notice.setExtra(extra);
		notice.setTimestamp(System.currentTimeMillis());
		return notice;
	}

	@Test
	public void meNoticeBoxListsNoticesByTabAndOpensTheParty() {
		TestSupport.signIn("B");
		NoticeDao dao = new NoticeDao(app);
		// One personal (type 1) and one party (type 2) notice, so each tab must list only its own
		// type.
		dao.insertNotice(notice(1, 0, "个人通知", "标题"));
		dao.insertNotice(notice(2, 42, "你有来自 A 的聚会邀请", "abcd2345"));
		// Opened with no intent, so the notice box decides which tab is shown.
		MainActivity main = screens.open(MainActivity.class, null);
		main.findViewById(R.id.noticeBox).performClick();
		NoticeActivity notices = screens.follow(main, NoticeActivity.class);
		ListView personal = (ListView) notices.viewPager.getChildAt(0).findViewById(R.id.notice_listview);
		assertEquals(1, personal.getCount());
		((ViewGroup) notices.tabPageIndicator.getChildAt(0)).getChildAt(2).performClick();
		ListView party = (ListView) notices.partyFragment.getView().findViewById(R.id.notice_listview);
		assertEquals(2, notices.viewPager.getCurrentItem());
		assertEquals(1, party.getCount());
		// Clicking the row must open the party with its target id as party_id and its extra as
		// party_code.
		party.performItemClick(party.getChildAt(0), 0, 0);
		Intent detail = shadowOf(notices).getNextStartedActivity();
		assertEquals(PartyDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(42, detail.getIntExtra("party_id", 0));
		assertEquals("abcd2345", detail.getStringExtra("party_code"));
	}

	/** The fragment of the tab the pager shows. */
	static Fragment shown(NoticeActivity notices) {
		// The fragment list may hold null entries; the pager marks the fragment it shows as
		// visible to the user.
		for (Fragment fragment : notices.getSupportFragmentManager().getFragments()) {
			if (fragment != null && fragment.getUserVisibleHint()) {
				return fragment;
			}
		}
		throw new AssertionError("no tab shown");
	}

	@Test
	public void clearEmptiesOnlyTheShownTabAfterConfirming() {
		TestSupport.signIn("B");
		NoticeDao dao = new NoticeDao(app);
		dao.insertNotice(notice(1, 0, "个人通知", "标题"));
		dao.insertNotice(notice(2, 42, "聚会通知", "code"));
		// msg_type 2 opens the screen straight on the party tab, the one the clear must empty.
		ActivityController<NoticeActivity> screen = screens.build(NoticeActivity.class, new Intent(app, NoticeActivity.class).putExtra("msg_type", 2)).setup();
		NoticeActivity notices = screen.get();
		ListView party = (ListView) notices.partyFragment.getView().findViewById(R.id.notice_listview);
		assertEquals(1, party.getCount());
		// The right action asks for confirmation; only after confirm is the list emptied.
		notices.topActionBarView.findViewById(R.id.right_action).performClick();
		TestSupport.confirm();
		assertEquals(0, party.getCount());
		assertEquals(0, dao.getNotices(2).size());
		// The personal notice survives, so the clear touched only the shown tab's type.
		assertEquals(1, dao.getNotices(1).size());
		// the screen made again (e.g. turned) clears the tab it shows
		dao.insertNotice(notice(2, 43, "又一条聚会通知", "code2"));
		// Rebuilds the activity through the controller, as a rotation does; the list is then found
		// through the fragment the pager shows instead of the partyFragment field.
		notices = screen.recreate().get();
		party = (ListView) shown(notices).getView().findViewById(R.id.notice_listview);
		assertEquals(1, party.getCount());
		notices.topActionBarView.findViewById(R.id.right_action).performClick();
		TestSupport.confirm();
		// The adapter and the type-2 rows in the DAO are both emptied again.
		assertEquals(0, party.getCount());
		assertEquals(0, dao.getNotices(2).size());
	}
}

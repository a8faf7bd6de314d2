/*
 * Drives the party screens end to end under Robolectric against a local backend: creating on
 * AddPartyActivity through its pickers and child screens, renaming, finishing, cancelling, history
 * swipes, invite codes, distance, and calls made with no screen. Each test signs in, makes parties
 * and invites in the backend Store through TestSupport, then clicks through the UI and asserts
 * both the views and the Store's fields. Replies arrive asynchronously, so every step that depends
 * on one waits through TestSupport.waitFor before asserting. detail, menu, row, swipeMenu and
 * listed are shared helpers: detail waits until the party is loaded, row lays a list out so its
 * child rows exist, and listed reads the adapter directly.
 */
package com.lanvarix.juhuihezi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.doomonafireball.betterpickers.radialtimepicker.RadialTimePickerDialog;
import com.alibaba.fastjson.JSONObject;
import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.TestSupport;
import com.lanvarix.juhuihezi.data.vo.SimplePartyVo;
import com.lanvarix.juhuihezi.http.HttpApi;
import com.lanvarix.juhuihezi.http.handler.PrimitiveJsonHttpResponseHandler;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import org.apache.http.Header;

import backend.PartyRoutes;
import backend.Store;

/** Parties (issue 5, jobs J31-J50): from their screens through the app's classes and the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PartyJobsTest {

	/**
	 * Starts the backend once for the class; the tests reach its Store through
	 * TestSupport.backend().
	 */
	@BeforeClass
	public static void backend() {
		TestSupport.backend();
	}

	@Rule
	public final TestSupport.Screens screens = new TestSupport.Screens();

	/**
	 * Text of the latest toast shown, or null when none has been shown yet.
	 */
	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * One day in milliseconds: 24 * 3600 * 1000 = 86,400,000, computed as a long.
	 */
	static final long DAY = 24 * 3600 * 1000L;

	/**
	 * Waits until the title view shows the expected title, which happens only once the party has
	 * loaded from the backend.
	 */
	PartyDetailActivity detail(Intent intent, String title) {
		PartyDetailActivity detail = screens.open(PartyDetailActivity.class, intent);
		TestSupport.waitFor("detail", () -> title.equals(detail.titleView.getText().toString()));
		return detail;
	}

	/** Picks an entry of the detail's more menu. */
	static void menu(PartyDetailActivity detail, int item) {
		// The right action opens the more popup, and clickPopup clicks the entry with the given id
		// inside it.
		detail.topActionBarView.findViewById(R.id.right_action).performClick();
		TestSupport.clickPopup(item);
	}

	/** The list laid out; the row showing the title. */
	static ViewGroup row(ListView list, String title) {
		// Measures at exactly 480x800 and lays the list out, because ListView creates no child
		// rows before layout; only rows that fit in those 800 pixels can be found.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		for (int i = 0; i < list.getChildCount(); i++) {
			// Each row is searched by its title view; the matching row is returned as a ViewGroup,
			// so swipeMenu can take its second child, the menu strip.
			TextView text = (TextView) list.getChildAt(i).findViewById(R.id.party_list_item_title);
			if (title.equals(text.getText().toString())) {
				return (ViewGroup) list.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + title);
	}

	/** Taps the first item of the row's swipe menu (the strip after the row's content). */
	static void swipeMenu(ListView list, String title) {
		((ViewGroup) row(list, title).getChildAt(1)).getChildAt(0).performClick();
	}

	/**
	 * Reads the adapter rather than the laid-out children, so every item counts, on screen or not;
	 * each item must be a SimplePartyVo.
	 */
	static boolean listed(ListView list, String title) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (title.equals(((SimplePartyVo) list.getAdapter().getItem(i)).getTitle())) {
				return true;
			}
		}
		return false;
	}

	/** J31-J36: created on AddPartyActivity (pickers, map, theme, cover), listed, shown with its map snapshot. */
	@Test
	public void createPartyShowsInListAndDetail() {
		Store.User alice = TestSupport.signIn("Alice");
		MainActivity main = screens.open(MainActivity.class, null);
		View party = main.partyFragment.getView();
		// The party tab's right action opens a popup whose new_party_layout entry starts
		// AddPartyActivity.
		party.findViewById(R.id.right_action).performClick();
		TestSupport.clickPopup(R.id.new_party_layout);
		AddPartyActivity add = screens.follow(main, AddPartyActivity.class);
		add.partyTitleEdit.setText("周末烧烤");
		add.partyIntroEdit.setText("带上肉");
		// Two days from today, a date the screen accepts.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, 2);
		add.dayBox.performClick();
		// onDateSet is called directly with the zero-based month that Calendar.MONTH gives, as a
		// date picker would pass it.
		add.onDateSet(null, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
		add.startTimeBox.performClick();
		// Runs the pending transaction of the picker dialog added by the click, so that
		// findFragmentByTag can find it.
		add.getSupportFragmentManager().executePendingTransactions();
		add.onTimeSet((RadialTimePickerDialog) add.getSupportFragmentManager().findFragmentByTag("startTimePickerDialogFragment"), 18, 30);
		// a past date is refused and the end time keeps the party's date; a later date moves both times
		Calendar past = Calendar.getInstance();
		past.add(Calendar.DATE, -1);
		// Yesterday is rejected with a toast; the party keeps the date two days ahead, with its
		// 18:30 start.
		add.onDateSet(null, past.get(Calendar.YEAR), past.get(Calendar.MONTH), past.get(Calendar.DATE));
		assertEquals("聚会日期不得在当前日期之前", toast());
		add.endTimeBox.performClick();
		add.getSupportFragmentManager().executePendingTransactions();
		// 20:00 end on the date already chosen.
		add.onTimeSet((RadialTimePickerDialog) add.getSupportFragmentManager().findFragmentByTag("endTimePickerDialogFragment"), 20, 0);
		// The date moves to three days ahead; both times follow it, so the creation check below
		// expects that date with 18:30 and 20:00.
		day.add(Calendar.DATE, 1);
		add.onDateSet(null, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
		// place
		add.addMapBox.performClick();
		MapActivity map = screens.follow(add, MapActivity.class);
		((EditText) map.findViewById(R.id.city)).setText("上海");
		((EditText) map.findViewById(R.id.keyword)).setText("外滩");
		map.findViewById(R.id.search).performClick();
		ListView places = (ListView) map.findViewById(R.id.list);
		// The search replies asynchronously, so the test waits until the adapter exists and has at
		// least one place.
		TestSupport.waitFor("places", () -> places.getAdapter() != null && places.getAdapter().getCount() > 0);
		// Picks the first place; TestSupport.result hands MapActivity's result back to
		// AddPartyActivity.
		places.performItemClick(null, 0, 0);
		TestSupport.result(add, map);
		// theme
		add.setInterestBox.performClick();
		PartyThemeActivity theme = screens.follow(add, PartyThemeActivity.class);
		// Position 2 of the themes is chosen, and the check after creation expects interestId 3.
		theme.preferView.getAdapter().getView(2, null, theme.preferView).findViewById(R.id.avatar).performClick();
		TestSupport.result(add, theme);
		// cover
		add.setCoverBox.performClick();
		TestSupport.clickPopup(R.id.choose_local);
		PartyCoverActivity cover = screens.follow(add, PartyCoverActivity.class);
		// Position 1 of the covers is chosen, and the created party is expected to carry the
		// cover_2 drawable resource URI.
		cover.coverView.getAdapter().getView(1, null, cover.coverView).findViewById(R.id.cover_image).performClick();
		TestSupport.result(add, cover);
		add.topActionBarView.findViewById(R.id.right_action_finish).performClick();
		// The screen finishes itself once the backend confirms creation.
		TestSupport.waitFor("created", add::isFinishing);
		assertEquals("添加新聚会成功", toast());
		// The first party whose creatorId is Alice's; the test assumes exactly one.
		Store.Party created = TestSupport.backend().store.parties.values().stream().filter(p -> p.creatorId == alice.id).findFirst().get();
		assertEquals("外滩", created.displayLoc);
		assertEquals(3, created.interestId);
		assertEquals("android.resource://com.lanvarix.juhuihezi/drawable/cover_2", created.cover);
		// Both formats use the default time zone, the same one the Calendar used, so the picked
		// wall-clock times compare directly.
		SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String date = new SimpleDateFormat("yyyy-MM-dd ").format(day.getTime());
		assertEquals(date + "18:30 " + date + "20:00", minute.format(new Date(created.startTime)) + " " + minute.format(new Date(created.endTime)));
		ListView list = (ListView) party.findViewById(R.id.party_list);
		TestSupport.waitFor("listed", () -> list.getAdapter().getCount() == 1);
		// The row is built through the adapter, so no layout is needed to read its title.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("周末烧烤", ((TextView) row.findViewById(R.id.party_list_item_title)).getText().toString());
		list.performItemClick(row, 0, 0);
		PartyDetailActivity detail = screens.follow(main, PartyDetailActivity.class);
		TestSupport.waitFor("detail", () -> "周末烧烤".equals(detail.titleView.getText().toString()));
		assertEquals("外滩", detail.locLabel.getText().toString());
		// The map snapshot image is set only after its image loads, so the test waits for a
		// drawable.
		TestSupport.waitFor("map snapshot", () -> detail.snapImage.getDrawable() != null);
	}

	/** J42, J41: renamed on ModifyPartyActivity; the list, the detail and the event log follow. */
	@Test
	public void renamedPartyShowsInListDetailAndEvents() {
		Store.User alice = TestSupport.signIn("Alice");
		// A party one day ahead, made directly in the Store.
		Store.Party party = TestSupport.party(alice, "读书会", System.currentTimeMillis() + DAY);
		MainActivity main = screens.open(MainActivity.class, null);
		ListView list = (ListView) main.partyFragment.getView().findViewById(R.id.party_list);
		TestSupport.waitFor("listed", () -> listed(list, "读书会"));
		// Position 0 is the only party; a null view is enough for the click to start the detail.
		list.performItemClick(null, 0, 0);
		PartyDetailActivity detail = detail(shadowOf(main).getNextStartedActivity(), "读书会");
		menu(detail, R.id.btnModifyParty);
		ModifyPartyActivity modify = screens.follow(detail, ModifyPartyActivity.class);
		((EditText) modify.findViewById(R.id.modify_title)).setText("新读书会");
		modify.findViewById(R.id.save_title).performClick();
		// Both the open detail and the main list must show the new title.
		TestSupport.waitFor("renamed", () -> "新读书会".equals(detail.titleView.getText().toString()) && listed(list, "新读书会"));
		assertEquals("修改成功", toast());
		// Still one row: the rename replaced the entry instead of adding one.
		assertEquals(1, list.getAdapter().getCount());
		// btnPartyStatus opens the events screen; its first event must describe the rename.
		menu(detail, R.id.btnPartyStatus);
		PartyEventsActivity events = screens.follow(detail, PartyEventsActivity.class);
		TestSupport.waitFor("events", () -> events.listView.getAdapter() != null);
		View event = events.listView.getAdapter().getView(0, null, events.listView);
		assertEquals("Alice 把聚会名称改为 新读书会", ((TextView) event.findViewById(R.id.event_content)).getText().toString());
		// The Store's party carries the new title too.
		assertEquals("新读书会", party.title);
	}

	/** J43, J46, J47: finished from the detail menu, it leaves the list for the history, whose swipe hides it. */
	@Test
	public void finishedPartyMovesToHistoryWhoseSwipeRemovesIt() {
		Store.User alice = TestSupport.signIn("Alice");
		Store.Party party = TestSupport.party(alice, "野餐", System.currentTimeMillis() + DAY);
		MainActivity main = screens.open(MainActivity.class, null);
		ListView list = (ListView) main.partyFragment.getView().findViewById(R.id.party_list);
		TestSupport.waitFor("listed", () -> listed(list, "野餐"));
		// Opened only from a party_id extra, not from the list.
		PartyDetailActivity detail = detail(new Intent().putExtra("party_id", party.id), "野餐");
		menu(detail, R.id.btnFinishParty);
		TestSupport.confirm();
		// The detail closes and the main list drops the party once the backend replies.
		TestSupport.waitFor("finished", () -> detail.isFinishing() && !listed(list, "野餐"));
		// Status 1 is what the finish sets in the Store.
		assertEquals(1, party.status);
		main.meFragment.getView().findViewById(R.id.historyPartyBox).performClick();
		HistoryPartyActivity history = screens.follow(main, HistoryPartyActivity.class);
		TestSupport.waitFor("history", () -> listed(history.listView, "野餐"));
		// The swipe hides the party from Alice's history; the Store records this per user in
		// hiddenHistory.
		swipeMenu(history.listView, "野餐");
		TestSupport.waitFor("removed", () -> !listed(history.listView, "野餐"));
		assertTrue(party.hiddenHistory.contains(alice.id));
	}

	/** J46: a long history whose parties fall on a few evenings lists the latest first. */
	@Test
	public void longHistoryOnFewEveningsListsTheLatestFirst() {
		Store.User alice = TestSupport.signIn("Alice");
		// Starts ten days ago, so every party is past.
		long start = System.currentTimeMillis() - 10 * DAY;
		for (int i = 0; i < 32; i++) {
			// i % 3 spreads the 32 parties over three start times, 11, 11 and 10 parties each, so
			// many share a start time; status 1 puts each into the history.
			TestSupport.party(alice, "聚会" + i, start + i % 3 * DAY).status = 1;
		}
		HistoryPartyActivity history = screens.open(HistoryPartyActivity.class, null);
		// Waits until the screen has gathered all 32 parties.
		TestSupport.waitFor("history", () -> history.parties.size() == 32);
		for (int i = 1; i < 32; i++) {
			// Each start time is no later than the one before; >= allows the many ties.
			assertTrue(history.parties.get(i - 1).getStartTime() >= history.parties.get(i).getStartTime());
		}
	}

	/** J47: a second history row swiped away before the first one's reply arrives; the third row stays. */
	@Test
	public void twoHistoryRowsSwipedAwayQuicklyLeaveTheThird() throws InterruptedException {
		Store.User alice = TestSupport.signIn("Alice");
		long now = System.currentTimeMillis();
		Store.Party spring = TestSupport.party(alice, "春游", now - DAY);
		Store.Party autumn = TestSupport.party(alice, "秋游", now - 2 * DAY);
		Store.Party winter = TestSupport.party(alice, "冬游", now - 3 * DAY);
		Store store = TestSupport.backend().store;
		// Done under the Store's monitor, which the backend holds while answering.
		synchronized (store) {
			spring.status = autumn.status = winter.status = 1;
		}
		HistoryPartyActivity history = screens.open(HistoryPartyActivity.class, null);
		TestSupport.waitFor("history", () -> history.listView.getAdapter().getCount() == 3);
		swipeMenu(history.listView, "春游");
		// the stand-in has hidden the first row's party, and its reply is on the way, before the second swipe
		for (long end = now + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			synchronized (store) {
				if (spring.hiddenHistory.contains(alice.id)) {
					break;
				}
			}
		}
		// Leaves the first reply in flight so that the second swipe comes before it lands.
		Thread.sleep(200);
		swipeMenu(history.listView, "秋游");
		// Both swiped rows must be gone, leaving only the third.
		TestSupport.waitFor("removed", () -> history.listView.getAdapter().getCount() == 1);
		assertTrue(listed(history.listView, "冬游"));
		assertTrue(autumn.hiddenHistory.contains(alice.id));
	}

	/** J44: cancelled from the detail menu. */
	@Test
	public void cancelledPartyDisappearsAndItsPendingInvitesAreRemoved() {
		Store.User bob = TestSupport.signIn("Bob");
		Store.User alice = TestSupport.signIn("Alice");
		Store.Party party = TestSupport.party(alice, "球赛", System.currentTimeMillis() + DAY);
		// accept 0 leaves Bob's invite pending.
		Store.Invite pending = TestSupport.invite(party, bob, 0);
		MainActivity main = screens.open(MainActivity.class, null);
		ListView list = (ListView) main.partyFragment.getView().findViewById(R.id.party_list);
		TestSupport.waitFor("listed", () -> listed(list, "球赛"));
		PartyDetailActivity detail = detail(new Intent().putExtra("party_id", party.id), "球赛");
		// A second party opened in another detail screen after the first; the cancel below, done
		// on the first detail, must not touch it.
		Store.Party above = TestSupport.party(alice, "桌游", System.currentTimeMillis() + DAY);
		detail(new Intent().putExtra("party_id", above.id), "桌游");
		menu(detail, R.id.btnCancelParty);
		TestSupport.confirm();
		TestSupport.waitFor("cancelled", () -> detail.isFinishing() && !listed(list, "球赛"));
		assertEquals(2, party.status);
		assertEquals(0, above.status);
		// The pending invite's accept field becomes 4 once its party is cancelled.
		assertEquals(4, pending.accept);
	}

	/** J43, J45: the list's swipe finishes my outdated party and hides (locally) someone else's. */
	@Test
	public void swipeFinishesOwnOutdatedPartyAndHidesSomeoneElses() {
		Store.User bob = TestSupport.signIn("Bob");
		Store.User alice = TestSupport.signIn("Alice");
		// Five days ago, so both parties are outdated.
		long past = System.currentTimeMillis() - 5 * DAY;
		Store.Party own = TestSupport.party(alice, "旧聚餐", past);
		Store.Party other = TestSupport.party(bob, "旧K歌", past);
		synchronized (TestSupport.backend().store) {
			// Bob's party ends one hour (3600000 ms) after its start.
			other.endTime = past + 3600000;
		}
		// Alice accepts Bob's party, so it is listed on her main screen.
		TestSupport.invite(other, alice, 1);
		MainActivity main = screens.open(MainActivity.class, null);
		ListView list = (ListView) main.partyFragment.getView().findViewById(R.id.party_list);
		TestSupport.waitFor("listed", () -> listed(list, "旧聚餐") && listed(list, "旧K歌"));
		// The swipe on her own party finishes it: it leaves the list, shows a toast and sets
		// status 1 in the Store.
		swipeMenu(list, "旧聚餐");
		TestSupport.waitFor("finished", () -> !listed(list, "旧聚餐"));
		assertEquals("您已完成该聚会", toast());
		assertEquals(1, own.status);
		// The swipe on someone else's party hides it at once, with no wait for any reply, and its
		// status in the Store stays 0.
		swipeMenu(list, "旧K歌");
		assertTrue(!listed(list, "旧K歌"));
		assertEquals(0, other.status);
	}

	/** J48, J36-J41: a typed code opens the party; participants, events, map and call act on that party. */
	@Test
	public void inviteCodeOpensThePartyWhoseActionsFollowIt() {
		Store.User bob = TestSupport.signIn("Bob");
		// With a phone number and phoneState set, the contact popup offers the phone entry used at
		// the end.
		bob.phone = "13800000000";
		bob.phoneState = true;
		Store.User alice = TestSupport.signIn("Alice");
		Store.Party party = TestSupport.party(bob, "音乐节", System.currentTimeMillis() + DAY);
		Store.Invite invite = TestSupport.invite(party, alice, 0);
		MainActivity main = screens.open(MainActivity.class, null);
		main.partyFragment.getView().findViewById(R.id.right_action).performClick();
		TestSupport.clickPopup(R.id.new_find_party_layout);
		CodeInviteParty enter = screens.follow(main, CodeInviteParty.class);
		// The popup that led here is closed once the code screen opens.
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		// "abc" is refused with a toast right away, with no reply awaited.
		enter.codeText.setText("abc");
		enter.doneButton.performClick();
		assertEquals("邀请码输入不正确", toast());
		// Eight characters pass the local check, but the backend finds no party, so the test waits
		// for the not-found toast.
		enter.codeText.setText("zzzzzzzz");
		enter.doneButton.performClick();
		TestSupport.waitFor("not found", () -> "找不到聚会".equals(toast()));
		enter.codeText.setText(invite.code);
		enter.doneButton.performClick();
		TestSupport.waitFor("opened", () -> shadowOf(enter).peekNextStartedActivity() != null);
		PartyDetailActivity detail = detail(shadowOf(enter).getNextStartedActivity(), "音乐节");
		// The invite is still pending, so the detail offers the accept box.
		assertEquals(View.VISIBLE, detail.acceptBox.getVisibility());
		// Opening the party by its code sets the invite's isOpen to 1 in the Store.
		assertEquals(1, invite.isOpen);
		detail.inviteBox.performClick();
		ParticipantActivity participants = screens.follow(detail, ParticipantActivity.class);
		// Alice, the only invitee, must be the only participant listed.
		TestSupport.waitFor("participants", () -> participants.listView.getAdapter().getCount() == 1);
		View participant = participants.listView.getAdapter().getView(0, null, participants.listView);
		assertEquals("Alice", ((TextView) participant.findViewById(R.id.name)).getText().toString());
		menu(detail, R.id.btnPartyStatus);
		assertEquals(party.id, shadowOf(detail).getNextStartedActivity().getIntExtra("party_id", -1));
		detail.snapBox.performClick();
		// The map box starts a geo: view whose latitude begins with 31.23, the party's location.
		assertTrue(shadowOf(detail).getNextStartedActivity().getData().toString().startsWith("geo:31.23"));
		detail.contactBox.performClick();
		TestSupport.clickPopup(R.id.phone_contact);
		// The phone entry dials the creator's number.
		assertEquals("tel:13800000000", shadowOf(detail).getNextStartedActivity().getData().toString());
	}

	/** J38, J39: while the party is not loaded, the map and contact boxes offer nothing. */
	@Test
	public void mapAndContactBoxesWaitForTheParty() {
		TestSupport.signIn("Alice");
		// Integer.MAX_VALUE names no party, so the detail never loads.
		PartyDetailActivity detail = screens.open(PartyDetailActivity.class, new Intent().putExtra("party_id", Integer.MAX_VALUE));
		detail.snapBox.performClick();
		detail.contactBox.performClick();
		assertNull(shadowOf(detail).getNextStartedActivity());
		// No activity and no popup: the clicks do nothing while the party is missing.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
	}

	/** J36: the distance is from where the device is, which the main screen keeps in UserInfo. */
	@Test
	public void distanceIsFromWhereTheDeviceIs() {
		Store.User alice = TestSupport.signIn("Alice");
		Store.Party party = TestSupport.party(alice, "胡同游", System.currentTimeMillis() + DAY);
		synchronized (TestSupport.backend().store) {
			// The party is placed at 39.937, 116.403.
			party.lat = 39.937;
			party.lon = 116.403;
		}
		ShadowLocationManager device = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class));
		Location place = new Location(LocationManager.GPS_PROVIDER);
		place.setLatitude(39.908);
		place.setLongitude(116.397);
		// The device's last known GPS location is 39.908, 116.397.
		device.setLastKnownLocation(LocationManager.GPS_PROVIDER, place);
		MainActivity main = screens.open(MainActivity.class, null);
		ListView list = (ListView) main.partyFragment.getView().findViewById(R.id.party_list);
		TestSupport.waitFor("listed", () -> listed(list, "胡同游"));
		list.performItemClick(null, 0, 0);
		// 0.029° of latitude is about 3.22 km and 0.006° of longitude at about 39.9° is about 0.51
		// km; together about 3.26 km, shown with one decimal as 3.3km.
		assertEquals("3.3km", detail(shadowOf(main).getNextStartedActivity(), "胡同游").distanceView.getText().toString());
		place = new Location(LocationManager.GPS_PROVIDER);
		place.setLatitude(31.23);
		place.setLongitude(121.47);
		// Moves the device's location; the main screen keeps it, so the next detail measures from
		// the new place.
		device.simulateLocation(place);
		list.performItemClick(null, 0, 0);
		assertEquals("1070.6km", detail(shadowOf(main).getNextStartedActivity(), "胡同游").distanceView.getText().toString());
	}

	/** J49, J50: calls with no screen; the public code opens the party too. */
	@Test
	public void publicCodeAndEventsCountAnswerTheirCallers() {
		Store.User bob = TestSupport.signIn("Bob");
		Store.Party party = TestSupport.party(bob, "茶话会", System.currentTimeMillis() + DAY);
		// One event made one second ago, for counting below.
		Store.PartyEvent event = new Store.PartyEvent();
		event.partyId = party.id;
		event.whoId = bob.id;
		event.created = System.currentTimeMillis() - 1000;
		synchronized (TestSupport.backend().store) {
			TestSupport.backend().store.partyEvents.add(event);
		}
		TestSupport.signIn("Alice");
		MainActivity main = screens.open(MainActivity.class, null);
		// Each handler writes its reply into its own slot, so the test waits until all three slots
		// are filled.
		Object[] answers = new Object[3];
		HttpApi.getPubCode(main, party.id, new Answer<String>(answers, 0));
		// Since 0 counts the event; since its own created time counts it no more, as the asserts
		// of 1 and 0 require.
		HttpApi.getPartyEventsCount(main, party.id, 0, new Answer<Integer>(answers, 1));
		HttpApi.getPartyEventsCount(main, party.id, event.created, new Answer<Integer>(answers, 2));
		TestSupport.waitFor("answers", () -> answers[0] != null && answers[1] != null && answers[2] != null);
		assertEquals(party.pubCode, answers[0]);
		assertEquals(1, answers[1]);
		assertEquals(0, answers[2]);
		CodeInviteParty enter = screens.open(CodeInviteParty.class, null);
		// The public code opens the party like an invite code and also offers the accept box.
		enter.codeText.setText(party.pubCode);
		enter.doneButton.performClick();
		TestSupport.waitFor("opened", () -> shadowOf(enter).peekNextStartedActivity() != null);
		PartyDetailActivity detail = detail(shadowOf(enter).getNextStartedActivity(), "茶话会");
		assertEquals(View.VISIBLE, detail.acceptBox.getVisibility());
	}

	/** A caller of a call with no screen: keeps the answer, or the failure. */
	static class Answer<T> extends PrimitiveJsonHttpResponseHandler<T> {
		/**
		 * Slots shared with the test; index picks this handler's slot.
		 */
		final Object[] answers;
		final int index;

		Answer(Object[] answers, int index) {
			super(RuntimeEnvironment.getApplication(), null);
			this.answers = answers;
			this.index = index;
		}

		@Override
		public void onLogicSuccess(String body, T json, long timestamp) {
			// Stores the parsed value, such as the code string or the count.
			answers[index] = json;
		}

		@Override
		public void onLogicFail(int status, int code, String msg, String body) {
			// Failures also fill the slot, so the wait ends and the equality check shows the
			// failure text instead of timing out.
			answers[index] = "fail " + code;
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, Throwable throwable, String body) {
			answers[index] = "failure " + throwable;
		}
	}

	/** PartyDetailActivity that records the code it would request. */
	public static class CodeProbe extends PartyDetailActivity {
		/**
		 * Stays null unless getPartyByCode is called.
		 */
		String requested;

		@Override
		public void getPartyByCode(String code) {
			// Only records the code, so no request reaches the backend.
			requested = code;
		}
	}

	/** J37: a link whose last segment is no code closes the screen and asks for nothing. */
	@Test
	public void linkWithoutAnEightCharacterCodeClosesWithoutRequest() {
		TestSupport.signIn("Alice");
		// A view link whose code is "abc", shorter than the eight characters a code needs.
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://invite.example/invites?code=abc"));
		// Only onCreate runs; the screen must already be finishing without ever asking for the
		// code.
		CodeProbe probe = screens.build(CodeProbe.class, link).create().get();
		assertTrue(probe.isFinishing());
		assertNull(probe.requested);
	}

	/** Ownership is the creator's bindId everywhere: the owner of an outdated party is offered finish. */
	@Test
	public void ownerOfAnOutdatedPartyMayFinishItWhicheverContactIdTheCreatorHas() {
		Store.User alice = TestSupport.signIn("Alice");
		Store.Party party = TestSupport.party(alice, "同学会", System.currentTimeMillis() - 5 * DAY);
		// the creator as one of the caller's contacts: id is the contact record's, bindId the user's
		TestSupport.backend().route("GET", "parties/" + party.id, r -> {
			JSONObject detail = PartyRoutes.partyDetail(r.store, party, null);
			detail.getJSONObject("creator").put("id", 999999);
			return detail;
		});
		PartyDetailActivity detail = detail(new Intent().putExtra("party_id", party.id), "同学会");
		detail.topActionBarView.findViewById(R.id.right_action).performClick();
		View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// Finish is offered because the party is past and Alice still counts as owner through the
		// bindId.
		assertEquals(View.VISIBLE, menu.findViewById(R.id.btnFinishParty).getVisibility());
	}
}

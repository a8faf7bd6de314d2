/*
 * Robolectric tests of party invitations, run against the in-process backend: inviting from the
 * contact list, the phone book and by e-mail, and answering on the invitation list or the party's
 * detail. Helpers open the screens a user would walk through and read back the Store's invites,
 * with every read under the Store's lock, in stored order. SMS sends are read back from the shadow
 * SmsManager, and their link is resolved through the package manager the way the system would open
 * it. A phone-book cursor is installed on the shadow content resolver before any screen reads it.
 * Removing a party from the Store and putting it back lets a test force failed invites and then
 * retry.
 */
package com.lanvarix.juhuihezi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.ContentObserver;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.TestSupport;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** Invitations (J51-J57): invite from the contact list, by phone book and e-mail; answer them. */
@RunWith(RobolectricTestRunner.class)
public class InviteJobsTest {

	@Rule
	public final TestSupport.Screens screens = new TestSupport.Screens();
	/**
	 * 86400000 ms is one day, so parties created with it are in the future; JUnit builds a new
	 * instance, and so a fresh value, for each test.
	 */
	final long tomorrow = System.currentTimeMillis() + 86400000L;

	@BeforeClass
	public static void backend() {
		TestSupport.backend();
	}

	static Store store() {
		return TestSupport.backend().store;
	}

	/**
	 * Copies the party's invites under the lock, keeping the Store's order; some tests rely on
	 * that order to tell the first invite from later ones.
	 */
	static List<Store.Invite> invitesOf(Store.Party party) {
		synchronized (store()) {
			List<Store.Invite> list = new ArrayList<Store.Invite>();
			for (Store.Invite invite : store().invites) {
				if (invite.partyId == party.id) {
					list.add(invite);
				}
			}
			return list;
		}
	}

	/**
	 * Builds a fresh row from the adapter's current data; ticking a box on it changes the
	 * adapter's own tick state, which the tests rely on.
	 */
	static View row(ListView list, int position) {
		ListAdapter adapter = list.getAdapter();
		return adapter.getView(position, null, list);
	}

	/** The party's PartyDetailActivity, loaded. */
	PartyDetailActivity detail(Store.Party party) {
		final PartyDetailActivity activity = screens.open(PartyDetailActivity.class, new Intent().putExtra("party_id", party.id));
		TestSupport.waitFor("party detail", () -> activity.party != null);
		return activity;
	}

	/** PartyDetailActivity's invite button opens PartyInviteActivity, built here from that intent. */
	PartyInviteActivity openInvite(Store.Party party) {
		PartyDetailActivity activity = detail(party);
		activity.partyInviteButton.performClick();
		return screens.follow(activity, PartyInviteActivity.class);
	}

	/** The rows of the party's ParticipantActivity, opened by its detail's invite box: "name status". */
	List<String> participants(Store.Party party) {
		PartyDetailActivity activity = detail(party);
		activity.inviteBox.performClick();
		// Waits for at least one participant row, so a party with none would time out here.
		final ListView list = screens.follow(activity, ParticipantActivity.class).listView;
		TestSupport.waitFor("participants", () -> list.getAdapter().getCount() > 0);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = row(list, i);
			rows.add(((TextView) row.findViewById(R.id.name)).getText() + " " + ((TextView) row.findViewById(R.id.des)).getText());
		}
		return rows;
	}

	static ListView contactList(PartyInviteActivity activity, int rows) {
		final ListView list = (ListView) activity.findViewById(R.id.contact_list);
		// Waits for an exact count, so a second call with a higher count can see a sync add rows.
		TestSupport.waitFor("contacts", () -> list.getAdapter().getCount() == rows);
		return list;
	}

	@Test
	public void inviteContactThenAcceptOnMyInvitations() {
		Store.User bob = TestSupport.signIn("Bob");
		Store.User alice = TestSupport.signIn("Alice");
		Store.Party party = TestSupport.party(alice, "Picnic", tomorrow);
		TestSupport.contact(alice, bob, "Bobby");

		final PartyInviteActivity invite = openInvite(party);
		ListView list = contactList(invite, 1);
		// The laid-out child, not a fresh row, is needed here because only it has a real position
		// in the window.
		View box = list.getChildAt(0).findViewById(R.id.select);
		int[] boxAt = new int[2], barAt = new int[2];
		box.getLocationInWindow(boxAt);
		invite.findViewById(R.id.ll_index).getLocationInWindow(barAt);
		// The tick box must end at or before the index bar's left edge, so the bar never covers
		// it.
		assertTrue(boxAt[0] + box.getWidth() <= barAt[0]);
		((CheckBox) row(list, 0).findViewById(R.id.select)).setChecked(true);
		TextView button = (TextView) invite.findViewById(R.id.invite);
		// The button's label carries the number of ticked contacts, here 1.
		assertEquals("邀请1名", button.getText().toString());
		button.performClick();
		TestSupport.waitFor("invite sent", invite::isFinishing);
		Store.Invite sent = only(party);
		assertEquals(bob.id, sent.bindUserId);

		TestSupport.use(bob);
		final MainActivity main = screens.open(MainActivity.class, null);
		final TextView badge = (TextView) main.findViewById(R.id.party_invites_count);
		TestSupport.waitFor("invites badge", () -> badge.getVisibility() == View.VISIBLE);
		main.findViewById(R.id.partyInviteBox).performClick();
		PartyInvitesActivity invites = screens.follow(main, PartyInvitesActivity.class);
		TestSupport.waitFor("my invitations", () -> invites.invites.size() > 0);
		View item = row(invites.listView, 0);
		// The row names Alice as the inviter.
		assertEquals("你有来自 Alice 的聚会邀请", ((TextView) item.findViewById(R.id.inviter)).getText().toString());
		item.findViewById(R.id.accept).performClick();
		// Accepting sets accept to 1 in the list's data, and the Store's own invite object must
		// change with it.
		TestSupport.waitFor("accepted", () -> invites.invites.get(0).getAccept() == 1);
		assertEquals(1, sent.accept);
		// The answered invite stays listed, with its status icon shown.
		assertEquals(1, invites.listView.getAdapter().getCount());
		assertEquals(View.VISIBLE, row(invites.listView, 0).findViewById(R.id.imgStatus).getVisibility());

		final ListView parties = (ListView) main.partyFragment.getView().findViewById(R.id.party_list);
		TestSupport.waitFor("party in Bob's list", () -> parties.getAdapter().getCount() == 1);

		TestSupport.use(alice);
		// Alice sees her own name for Bob, "Bobby", followed by his status.
		assertEquals(Arrays.asList("Bobby 已答应赴约"), participants(party));
	}

	/** The single SMS just sent, with the invite link it carries. */
	static String[] sentSms() {
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		String[] sent = {sms.getDestinationAddress(), sms.getText()};
		Matcher link = Pattern.compile("http://\\S+").matcher(sent[1]);
		assertTrue(sent[1], link.find());
		// Returns the destination number and the link alone.
		return new String[] {sent[0], link.group()};
	}

	/** The activity that the system would open for the link. */
	static Intent linkIntent(String link) {
		// BROWSABLE is the category a tapped link carries; the link must resolve to
		// PartyDetailActivity through the manifest.
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
		assertNotNull(link, info);
		assertEquals(PartyDetailActivity.class.getName(), info.activityInfo.name);
		// Makes the intent explicit, so the screen opened is the one that was resolved.
		return view.setClassName(info.activityInfo.packageName, info.activityInfo.name);
	}

	static Store.Invite only(Store.Party party) {
		List<Store.Invite> invites = invitesOf(party);
		assertEquals(1, invites.size());
		return invites.get(0);
	}

	@Test
	public void phoneBookInviteSendsSmsWhoseLinkOpensTheParty() {
		Store.User carol = TestSupport.signIn("Carol");
		synchronized (store()) {
			// A confirmed phone number lets the phone-book invite bind to Carol's account.
			carol.phone = "13800000001";
			carol.phoneState = true;
		}
		Store.User alice = TestSupport.signIn("Alice");
		Store.Party party = TestSupport.party(alice, "Karaoke", tomorrow);
		// Values follow the cursor's columns: name, number, sort key, and no photo.
		phoneBook(new Object[] {"Carol", "13800000001", "Carol", null});

		PartyInviteActivity invite = screens.open(PartyInviteActivity.class, new Intent().putExtra("party_id", party.id));
		invite.findViewById(R.id.other_box).performClick();
		invite.findViewById(R.id.invite_with_phone_number).performClick();
		final InviteWithPhoneActivity phone = screens.follow(invite, InviteWithPhoneActivity.class);
		final ListView list = (ListView) phone.findViewById(R.id.list_phone);
		TestSupport.waitFor("phone book", () -> list.getAdapter().getCount() == 1);
		((CheckBox) row(list, 0).findViewById(R.id.select)).setChecked(true);
		TestSupport.confirm();
		TestSupport.waitFor("SMS invite", phone::isFinishing);

		Store.Invite sent = only(party);
		// The phone route records account type 1; the e-mail route, seen later, records 2.
		assertEquals(1, sent.accountType);
		assertEquals(carol.id, sent.bindUserId);
		String[] sms = sentSms();
		assertEquals("13800000001", sms[0]);
		PartyDetailActivity detail = screens.open(PartyDetailActivity.class, linkIntent(sms[1]));
		assertFalse(detail.isFinishing());
		// The code that the link opens must be the code of the stored invite.
		assertEquals(sent.code, detail.partyCode);
	}

	@Test
	public void oneTapInvitesUnregisteredContactsBySmsAndEmail() {
		Store.User alice = TestSupport.signIn("Alice");
		Store.Party party = TestSupport.party(alice, "Dinner", tomorrow);
		synchronized (store()) {
			// Contacts without a user, set under the lock: Dan has only an e-mail and Eve only a
			// phone.
			TestSupport.contact(alice, null, "Dan").email = "dan@example.com";
			TestSupport.contact(alice, null, "Eve").phone = "13900000002";
		}

		PartyInviteActivity invite = screens.open(PartyInviteActivity.class, new Intent().putExtra("party_id", party.id));
		// Dan sorts first, so row 1 is Eve and her one-tap invite goes out by SMS.
		ListView list = contactList(invite, 2);
		row(list, 1).findViewById(R.id.single_invite).performClick();
		TestSupport.waitFor("SMS invite", invite::isFinishing);
		String[] sms = sentSms();
		assertEquals("13900000002", sms[0]);
		// The link ends in "=" followed by the invite's code.
		assertTrue(sms[1], sms[1].endsWith("=" + only(party).code));
		linkIntent(sms[1]);
		// Closes the screens so the second pass starts from a fresh invite screen.
		screens.close();

		invite = screens.open(PartyInviteActivity.class, new Intent().putExtra("party_id", party.id));
		row(contactList(invite, 2), 0).findViewById(R.id.single_invite).performClick();
		TestSupport.waitFor("e-mail invite", invite::isFinishing);
		assertEquals(2, invitesOf(party).size());
		// The e-mail invite is stored after Eve's, carrying Dan's address.
		assertEquals("dan@example.com", invitesOf(party).get(1).account);
		assertEquals(2, invitesOf(party).get(1).accountType);
	}

	@Test
	public void emailInviteRefusesMalformedAddress() {
		Store.User frank = TestSupport.signIn("Frank");
		synchronized (store()) {
			frank.email = "frank@example.com";
			frank.emailState = true;
		}
		Store.User alice = TestSupport.signIn("Alice");
		Store.Party party = TestSupport.party(alice, "Hike", tomorrow);
		PartyInviteActivity invite = screens.open(PartyInviteActivity.class, new Intent().putExtra("party_id", party.id));
		invite.findViewById(R.id.other_box).performClick();
		invite.findViewById(R.id.invite_with_email).performClick();
		final EmailInviteActivity email = screens.follow(invite, EmailInviteActivity.class);
		email.nickname.setText("Frank");
		// An address without a dot after the "@" part is refused with a toast, and the screen
		// stays open.
		email.email.setText("frank@example");
		email.confirm.performClick();
		assertEquals("请先输入合法数据", ShadowToast.getTextOfLatestToast());
		assertFalse(email.isFinishing());

		email.email.setText("frank@example.com");
		email.confirm.performClick();
		TestSupport.waitFor("e-mail invite", email::isFinishing);
		// The corrected address matches Frank's confirmed e-mail, so the invite binds to his id.
		assertEquals(frank.id, only(party).bindUserId);
	}

	@Test
	public void rejectedInvitationShowsAsRejected() {
		Store.User alice = TestSupport.signIn("Alice");
		Store.Party party = TestSupport.party(alice, "Movie", tomorrow);
		Store.User bob = TestSupport.signIn("Bob");
		Store.Invite pending = TestSupport.invite(party, bob, 0);
		final PartyInvitesActivity invites = screens.open(PartyInvitesActivity.class, null);
		TestSupport.waitFor("my invitations", () -> invites.invites.size() == 1);
		invites.listView.performItemClick(null, 0, 0);
		// Tapping the row starts the party detail with this invite's code.
		assertEquals(pending.code, shadowOf(invites).getNextStartedActivity().getStringExtra("party_code"));
		row(invites.listView, 0).findViewById(R.id.reject).performClick();
		// Rejecting sets accept to 2.
		TestSupport.waitFor("rejected", () -> invites.invites.get(0).getAccept() == 2);
		assertEquals(2, pending.accept);
		View item = row(invites.listView, 0);
		// Once answered, the accept and reject buttons are hidden and the status icon is shown.
		assertEquals(View.GONE, item.findViewById(R.id.acceptBox).getVisibility());
		assertEquals(View.VISIBLE, item.findViewById(R.id.imgStatus).getVisibility());
		TestSupport.use(alice);
		assertEquals(Arrays.asList("Bob 已拒绝该邀请"), participants(party));
	}

	/** A later sync of my invitations drops the invite of a cancelled party and keeps the answer given to another. */
	@Test
	public void laterSyncDropsCancelledPartysInviteAndKeepsAnAnswer() throws IOException {
		Store.User alice = TestSupport.signIn("Alice");
		Store.Party hike = TestSupport.party(alice, "Hike", tomorrow);
		Store.Party dinner = TestSupport.party(alice, "Dinner", tomorrow);
		Store.User bob = TestSupport.signIn("Bob");
		TestSupport.invite(hike, bob, 0);
		TestSupport.invite(dinner, bob, 0);
		// Built through a controller so the test can pause and resume the same screen later.
		ActivityController<PartyInvitesActivity> screen = screens.build(PartyInvitesActivity.class, null).setup();
		final PartyInvitesActivity invites = screen.get();
		TestSupport.waitFor("my invitations", () -> invites.invites.size() == 2);
		// The sync order is not fixed, so the row holding the dinner invite is picked whichever
		// way round.
		invites.listView.performItemClick(null, invites.invites.get(0).getPartyId() == dinner.id ? 0 : 1, 0);
		final PartyDetailActivity detail = screens.follow(invites, PartyDetailActivity.class);
		TestSupport.waitFor("party detail", () -> detail.party != null);
		detail.acceptButton.performClick();
		TestSupport.waitFor("accepted", () -> "您已成功接受邀请".equals(ShadowToast.getTextOfLatestToast()));
		// Alice deletes the hike through the backend's REST interface.
		NoticeJobsTest.call(alice, "DELETE", "parties/" + hike.id, null);
		// Pausing and resuming makes the screen sync again.
		screen.pause().resume();
		TestSupport.waitFor("synced", () -> invites.invites.size() == 1);
		assertEquals(dinner.id, invites.invites.get(0).getPartyId());
		// The dinner invite survives the sync with its accepted state still 1.
		assertEquals(1, invites.invites.get(0).getAccept());
	}

	@Test
	public void manyInvitationsSentAtFewMomentsListTheNewestFirst() {
		Store.User alice = TestSupport.signIn("Alice");
		Store.User bob = TestSupport.signIn("Bob");
		long now = System.currentTimeMillis();
		for (int i = 0; i < 32; i++) {
			// i % 3 * 60000 groups the times by i % 3: i = 4 gives now minus 60000, so 32 invites
			// share three moments and many tie.
			TestSupport.invite(TestSupport.party(alice, "Party " + i, tomorrow), bob, 0).created = now - i % 3 * 60000;
		}
		final PartyInvitesActivity invites = screens.open(PartyInvitesActivity.class, null);
		TestSupport.waitFor("my invitations", () -> invites.invites.size() == 32);
		for (int i = 1; i < 32; i++) {
			// Ties are allowed; only a newer invite after an older one fails.
			assertTrue(invites.invites.get(i - 1).getInviteTime() >= invites.invites.get(i).getInviteTime());
		}
	}

	@Test
	public void twoContactsGoAsOneListAndReinvitingKeepsTheInvite() {
		Store.User bob = TestSupport.signIn("Bob");
		Store.User carl = TestSupport.signIn("Carl");
		Store.User alice = TestSupport.signIn("Alice");
		Store.Party party = TestSupport.party(alice, "Barbecue", tomorrow);
		// Bob already holds an invite. Ticking him again must keep that record first and only add
		// Carl's.
		Store.Invite bobs = TestSupport.invite(party, bob, 0);
		TestSupport.contact(alice, bob, "Bob");
		TestSupport.contact(alice, carl, "Carl");

		PartyInviteActivity invite = screens.open(PartyInviteActivity.class, new Intent().putExtra("party_id", party.id));
		ListView list = contactList(invite, 2);
		((CheckBox) row(list, 0).findViewById(R.id.select)).setChecked(true);
		((CheckBox) row(list, 1).findViewById(R.id.select)).setChecked(true);
		TextView button = (TextView) invite.findViewById(R.id.invite);
		assertEquals("邀请2名", button.getText().toString());
		button.performClick();
		TestSupport.waitFor("invites sent", invite::isFinishing);
		List<Store.Invite> invites = invitesOf(party);
		assertEquals(2, invites.size());
		assertEquals(bobs, invites.get(0));
		assertEquals(carl.id, invites.get(1).bindUserId);
	}

	/** The device's phone book, as InviteWithPhoneActivity reads it: name, number, sort key, photo. */
	static void phoneBook(Object[]... rows) {
		// The empty overrides turn observer registration on this cursor into no-ops.
		RoboCursor phoneBook = new RoboCursor() {
			@Override
			public void registerContentObserver(ContentObserver observer) {
			}

			@Override
			public void unregisterContentObserver(ContentObserver observer) {
			}
		};
		phoneBook.setColumnNames(Arrays.asList(Phone.DISPLAY_NAME, Phone.NUMBER, Phone.SORT_KEY_PRIMARY, Phone.PHOTO_THUMBNAIL_URI));
		phoneBook.setResults(rows);
		// Every query of the phone-number table gets these rows.
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(Phone.CONTENT_URI, phoneBook);
	}

	/** Takes the party off the stand-in until the returned step puts it back: invites of it fail meanwhile. */
	static Runnable partyGone(Store.Party party) {
		// Removes the party under the lock; the returned step puts the same object back under the
		// same id.
		synchronized (store()) {
			store().parties.remove(party.id);
		}
		return () -> {
			synchronized (store()) {
				store().parties.put(party.id, party);
			}
		};
	}

	@Test
	public void ticksBeforeTheSyncAndAfterAFailedTapInviteOnlyTheTickedContacts() {
		Store.User al = TestSupport.signIn("Al");
		Store.User bob = TestSupport.signIn("Bob");
		Store.User carl = TestSupport.signIn("Carl");
		Store.User alice = TestSupport.signIn("Alice");
		Store.Party party = TestSupport.party(alice, "Brunch", tomorrow);
		TestSupport.contact(alice, bob, "Bob");
		TestSupport.contact(alice, carl, "Carl");
		// The first visit syncs Bob and Carl into the screen's stored contacts, and then the
		// screen is closed.
		contactList(screens.open(PartyInviteActivity.class, new Intent().putExtra("party_id", party.id)), 2);
		screens.close();

		// Al exists on the backend only, so the next visit shows the stored two rows first, and
		// the sync then adds him.
		TestSupport.contact(alice, al, "Al");
		PartyInviteActivity invite;
		ListView list;
		synchronized (store()) { // the sync bringing Al waits until Carl, second of the stored rows, is ticked
			invite = screens.open(PartyInviteActivity.class, new Intent().putExtra("party_id", party.id));
			list = contactList(invite, 2);
			((CheckBox) row(list, 1).findViewById(R.id.select)).setChecked(true);
		}
		// After the sync the rows are Al, Bob and Carl, and the button is not enabled even though
		// Carl was ticked before.
		contactList(invite, 3);
		TextView button = (TextView) invite.findViewById(R.id.invite);
		assertFalse(button.isEnabled());
		((CheckBox) row(list, 0).findViewById(R.id.select)).setChecked(true);
		((CheckBox) row(list, 2).findViewById(R.id.select)).setChecked(true);
		// Invites fail while the party is missing, so the next tap, for Al and Carl, must fail.
		Runnable back = partyGone(party);
		button.performClick();
		final PartyInviteActivity screen = invite;
		// The loading fragment is gone once the failed request has finished.
		TestSupport.waitFor("failed invite", () -> screen.getSupportFragmentManager().findFragmentByTag("loading") == null);
		back.run();
		((CheckBox) row(list, 0).findViewById(R.id.select)).setChecked(false);
		assertEquals("邀请1名", button.getText().toString());
		button.performClick();
		TestSupport.waitFor("invite sent", invite::isFinishing);
		assertEquals(carl.id, only(party).bindUserId);
	}

	@Test
	public void phoneBookRowShowsItsOwnTickAfterAFailedInvite() {
		Store.User alice = TestSupport.signIn("Alice");
		Store.Party party = TestSupport.party(alice, "Quiz", tomorrow);
		phoneBook(new Object[] {"Ann", "13800000003", "Ann", null}, new Object[] {"Ben", "13800000004", "Ben", null});
		final InviteWithPhoneActivity phone = screens.open(InviteWithPhoneActivity.class, new Intent().putExtra("party_id", party.id));
		final ListView list = (ListView) phone.findViewById(R.id.list_phone);
		TestSupport.waitFor("phone book", () -> list.getAdapter().getCount() == 2);

		Runnable back = partyGone(party);
		// Ann's row is kept and passed back as the convert view for Ben's row, so a recycled view
		// must not carry Ann's tick.
		View annRow = row(list, 0);
		((CheckBox) annRow.findViewById(R.id.select)).setChecked(true);
		TestSupport.confirm();
		// Waits for the failure toast; Ann is not invited while the party is missing.
		TestSupport.waitFor("failed invite", () -> "邀请失败，请再试一次".equals(ShadowToast.getTextOfLatestToast()));
		back.run();
		CheckBox benBox = (CheckBox) list.getAdapter().getView(1, annRow, list).findViewById(R.id.select);
		assertFalse(benBox.isChecked());
		benBox.setChecked(true);
		TestSupport.confirm();
		TestSupport.waitFor("SMS invite", phone::isFinishing);
		// Only Ben's invite is stored, with his number as its account.
		assertEquals("13800000004", only(party).account);
	}

	@Test
	public void acceptOnDetailByPublicCodeButNotByAnothersInvite() {
		Store.User alice = TestSupport.signIn("Alice");
		Store.Party party = TestSupport.party(alice, "Concert", tomorrow);
		synchronized (store()) {
			// A public code, made under the lock, lets anyone open and accept the party.
			party.pubCode = store().newCode();
		}
		Store.Invite bobs = TestSupport.invite(party, TestSupport.signIn("Bob"), 0);
		Store.User carl = TestSupport.signIn("Carl");

		// Carl, signed in last, opens the party with Bob's personal code; accepting is refused and
		// Bob's invite stays at 0.
		PartyDetailActivity detail = screens.open(PartyDetailActivity.class, new Intent().putExtra("party_code", bobs.code));
		detail.acceptButton.performClick();
		TestSupport.waitFor("refused", () -> "接受邀请失败，请再试一次哦".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, bobs.accept);

		// The public code does let Carl accept, and the Store then holds his invite for the party
		// with accept 1.
		detail = screens.open(PartyDetailActivity.class, new Intent().putExtra("party_code", party.pubCode));
		detail.acceptButton.performClick();
		TestSupport.waitFor("accepted", () -> "您已成功接受邀请".equals(ShadowToast.getTextOfLatestToast()));
		synchronized (store()) {
			assertEquals(1, store().inviteOf(party, carl).accept);
		}
	}
}

package com.lanvarix.juhuihezi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** Invitations (J51-J57): invite from the contact list, by phone book and e-mail; answer them. */
@RunWith(RobolectricTestRunner.class)
public class InviteJobsTest {

	/** Activities of the test, destroyed after it so that none stays on the app's bus. */
	static final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

	@BeforeClass
	public static void backend() {
		TestSupport.backend();
	}

	@After
	public void destroy() {
		for (ActivityController<?> activity : started) {
			activity.pause().stop().destroy();
		}
		started.clear();
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> activity = Robolectric.buildActivity(type, intent);
		started.add(activity);
		return activity.setup().get();
	}

	static Store store() {
		return TestSupport.backend().store;
	}

	/** A party of the creator's, as the parties issue's create route would leave it. */
	static Store.Party party(Store.User creator, String title) {
		synchronized (store()) {
			Store.Party party = new Store.Party();
			party.id = store().nextId();
			party.creatorId = creator.id;
			party.title = title;
			party.remark = title + "!";
			party.interestId = 1;
			party.created = party.modified = System.currentTimeMillis();
			party.startTime = party.created + 86400000L;
			party.pubCode = store().newCode();
			store().parties.put(party.id, party);
			return party;
		}
	}

	/** A contact in the owner's list (bound to a user, or with a phone or e-mail). */
	static Store.Contact contact(Store.User owner, Store.User bound, String name, String phone, String email) {
		synchronized (store()) {
			Store.Contact contact = new Store.Contact();
			contact.id = store().nextId();
			contact.ownerId = owner.id;
			contact.bindId = bound == null ? 0 : bound.id;
			contact.displayName = contact.nickname = name;
			contact.phone = phone;
			contact.email = email;
			contact.created = contact.modified = System.currentTimeMillis();
			store().contacts.add(contact);
			return contact;
		}
	}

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

	/** An invite of the invitee's to the party, not answered yet. */
	static Store.Invite pendingInvite(Store.Party party, Store.User inviter, Store.User invitee) {
		synchronized (store()) {
			Store.Invite invite = new Store.Invite();
			invite.id = store().nextId();
			invite.code = store().newCode();
			invite.partyId = party.id;
			invite.bindUserId = invitee.id;
			invite.account = String.valueOf(invitee.id);
			invite.inviterId = inviter.id;
			invite.created = invite.modified = System.currentTimeMillis();
			store().invites.add(invite);
			return invite;
		}
	}

	static View row(ListView list, int position) {
		ListAdapter adapter = list.getAdapter();
		return adapter.getView(position, null, list);
	}

	/** PartyDetailActivity's invite button opens PartyInviteActivity, built here from that intent. */
	static PartyInviteActivity openInvite(Store.Party party) {
		Intent detail = new Intent().putExtra("party_id", party.id);
		final PartyDetailActivity activity = start(PartyDetailActivity.class, detail);
		TestSupport.waitFor("party detail", () -> activity.party != null);
		activity.partyInviteButton.performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(PartyInviteActivity.class.getName(), next.getComponent().getClassName());
		return start(PartyInviteActivity.class, next);
	}

	static ListView contactList(PartyInviteActivity activity, int rows) {
		final ListView list = (ListView) activity.findViewById(R.id.contact_list);
		TestSupport.waitFor("contacts", () -> list.getAdapter().getCount() == rows);
		return list;
	}

	@Test
	public void inviteContactThenAcceptOnMyInvitations() {
		Store.User bob = TestSupport.signIn("Bob");
		Store.User alice = TestSupport.signIn("Alice");
		Store.Party party = party(alice, "Picnic");
		contact(alice, bob, "Bobby", "", "");

		final PartyInviteActivity invite = openInvite(party);
		ListView list = contactList(invite, 1);
		((CheckBox) row(list, 0).findViewById(R.id.select)).setChecked(true);
		TextView button = (TextView) invite.findViewById(R.id.invite);
		assertEquals("邀请1名", button.getText().toString());
		button.performClick();
		TestSupport.waitFor("invite sent", invite::isFinishing);
		Store.Invite sent = only(party);
		assertEquals(bob.id, sent.bindUserId);

		TestSupport.use(bob);
		final MainActivity main = start(MainActivity.class, null);
		final TextView badge = (TextView) main.findViewById(R.id.party_invites_count);
		TestSupport.waitFor("invites badge", () -> badge.getVisibility() == View.VISIBLE);
		main.findViewById(R.id.partyInviteBox).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		PartyInvitesActivity invites = start(PartyInvitesActivity.class, next);
		TestSupport.waitFor("my invitations", () -> invites.invites.size() > 0);
		View item = row(invites.listView, 0);
		assertEquals("你有来自 Alice 的聚会邀请", ((TextView) item.findViewById(R.id.inviter)).getText().toString());
		item.findViewById(R.id.accept).performClick();
		TestSupport.waitFor("accepted", () -> invites.invites.get(0).getAccept() == 1);
		assertEquals(1, sent.accept);
		assertEquals(1, invites.listView.getAdapter().getCount());
		assertEquals(View.VISIBLE, row(invites.listView, 0).findViewById(R.id.imgStatus).getVisibility());

		final ListView parties = (ListView) main.partyFragment.getView().findViewById(R.id.party_list);
		TestSupport.waitFor("party in Bob's list", () -> parties.getAdapter().getCount() == 1);
	}

	/** The single SMS just sent, with the invite link it carries. */
	static String[] sentSms() {
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		String[] sent = {sms.getDestinationAddress(), sms.getText()};
		Matcher link = Pattern.compile("http://\\S+").matcher(sent[1]);
		assertTrue(sent[1], link.find());
		return new String[] {sent[0], link.group()};
	}

	/** The activity that the system would open for the link. */
	static Intent linkIntent(String link) {
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
		assertNotNull(link, info);
		assertEquals(PartyDetailActivity.class.getName(), info.activityInfo.name);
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
			carol.phone = "13800000001";
			carol.phoneState = true;
		}
		Store.User alice = TestSupport.signIn("Alice");
		Store.Party party = party(alice, "Karaoke");
		RoboCursor phoneBook = new RoboCursor() {
			@Override
			public void registerContentObserver(ContentObserver observer) {
			}

			@Override
			public void unregisterContentObserver(ContentObserver observer) {
			}
		};
		phoneBook.setColumnNames(Arrays.asList(Phone.DISPLAY_NAME, Phone.NUMBER, Phone.SORT_KEY_PRIMARY, Phone.PHOTO_THUMBNAIL_URI));
		phoneBook.setResults(new Object[][] {{"Carol", "13800000001", "Carol", null}});
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(Phone.CONTENT_URI, phoneBook);

		PartyInviteActivity invite = start(PartyInviteActivity.class, new Intent().putExtra("party_id", party.id));
		invite.findViewById(R.id.other_box).performClick();
		invite.findViewById(R.id.invite_with_phone_number).performClick();
		Intent next = shadowOf(invite).getNextStartedActivity();
		final InviteWithPhoneActivity phone = start(InviteWithPhoneActivity.class, next);
		final ListView list = (ListView) phone.findViewById(R.id.list_phone);
		TestSupport.waitFor("phone book", () -> list.getAdapter().getCount() == 1);
		((CheckBox) row(list, 0).findViewById(R.id.select)).setChecked(true);
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor("SMS invite", phone::isFinishing);

		Store.Invite sent = only(party);
		assertEquals(1, sent.accountType);
		assertEquals(carol.id, sent.bindUserId);
		String[] sms = sentSms();
		assertEquals("13800000001", sms[0]);
		PartyDetailActivity detail = start(PartyDetailActivity.class, linkIntent(sms[1]));
		assertFalse(detail.isFinishing());
		assertEquals(sent.code, PartyDetailActivity.partyCode);
	}

	@Test
	public void oneTapInvitesUnregisteredContactsBySmsAndEmail() {
		Store.User alice = TestSupport.signIn("Alice");
		Store.Party party = party(alice, "Dinner");
		contact(alice, null, "Dan", "", "dan@example.com");
		contact(alice, null, "Eve", "13900000002", "");

		PartyInviteActivity invite = start(PartyInviteActivity.class, new Intent().putExtra("party_id", party.id));
		ListView list = contactList(invite, 2);
		row(list, 1).findViewById(R.id.single_invite).performClick();
		TestSupport.waitFor("SMS invite", invite::isFinishing);
		String[] sms = sentSms();
		assertEquals("13900000002", sms[0]);
		assertTrue(sms[1], sms[1].endsWith("=" + only(party).code));
		linkIntent(sms[1]);
		destroy();

		invite = start(PartyInviteActivity.class, new Intent().putExtra("party_id", party.id));
		row(contactList(invite, 2), 0).findViewById(R.id.single_invite).performClick();
		TestSupport.waitFor("e-mail invite", invite::isFinishing);
		assertEquals(2, invitesOf(party).size());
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
		Store.Party party = party(alice, "Hike");
		PartyInviteActivity invite = start(PartyInviteActivity.class, new Intent().putExtra("party_id", party.id));
		invite.findViewById(R.id.other_box).performClick();
		invite.findViewById(R.id.invite_with_email).performClick();
		final EmailInviteActivity email = start(EmailInviteActivity.class, shadowOf(invite).getNextStartedActivity());
		email.nickname.setText("Frank");
		email.email.setText("frank@example");
		email.confirm.performClick();
		assertEquals("请先输入合法数据", ShadowToast.getTextOfLatestToast());
		assertFalse(email.isFinishing());

		email.email.setText("frank@example.com");
		email.confirm.performClick();
		TestSupport.waitFor("e-mail invite", email::isFinishing);
		assertEquals(frank.id, only(party).bindUserId);
	}

	@Test
	public void rejectedInvitationShowsAsRejected() {
		Store.User alice = TestSupport.signIn("Alice");
		Store.Party party = party(alice, "Movie");
		Store.User bob = TestSupport.signIn("Bob");
		Store.Invite pending = pendingInvite(party, alice, bob);
		final PartyInvitesActivity invites = start(PartyInvitesActivity.class, null);
		TestSupport.waitFor("my invitations", () -> invites.invites.size() == 1);
		invites.listView.performItemClick(null, 0, 0);
		assertEquals(pending.code, shadowOf(invites).getNextStartedActivity().getStringExtra("party_code"));
		row(invites.listView, 0).findViewById(R.id.reject).performClick();
		TestSupport.waitFor("rejected", () -> invites.invites.get(0).getAccept() == 2);
		assertEquals(2, pending.accept);
		View item = row(invites.listView, 0);
		assertEquals(View.GONE, item.findViewById(R.id.acceptBox).getVisibility());
		assertEquals(View.VISIBLE, item.findViewById(R.id.imgStatus).getVisibility());
	}

	@Test
	public void twoContactsGoAsOneListAndReinvitingKeepsTheInvite() {
		Store.User bob = TestSupport.signIn("Bob");
		Store.User carl = TestSupport.signIn("Carl");
		Store.User alice = TestSupport.signIn("Alice");
		Store.Party party = party(alice, "Barbecue");
		Store.Invite bobs = pendingInvite(party, alice, bob);
		contact(alice, bob, "Bob", "", "");
		contact(alice, carl, "Carl", "", "");

		PartyInviteActivity invite = start(PartyInviteActivity.class, new Intent().putExtra("party_id", party.id));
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

	@Test
	public void acceptOnDetailByPublicCodeButNotByAnothersInvite() {
		Store.User alice = TestSupport.signIn("Alice");
		Store.Party party = party(alice, "Concert");
		Store.Invite bobs = pendingInvite(party, alice, TestSupport.signIn("Bob"));
		Store.User carl = TestSupport.signIn("Carl");

		PartyDetailActivity detail = start(PartyDetailActivity.class, new Intent().putExtra("party_code", bobs.code));
		detail.acceptButton.performClick();
		TestSupport.waitFor("refused", () -> "接受邀请失败，请再试一次哦".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, bobs.accept);

		detail = start(PartyDetailActivity.class, new Intent().putExtra("party_code", party.pubCode));
		detail.acceptButton.performClick();
		TestSupport.waitFor("accepted", () -> "您已成功接受邀请".equals(ShadowToast.getTextOfLatestToast()));
		synchronized (store()) {
			assertEquals(1, store().inviteOf(party, carl).accept);
		}
	}
}

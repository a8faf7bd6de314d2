/*
 * Robolectric tests that drive the contact screens against an in-process backend and check both
 * what the screens show and the Store's contact records. A single backend is started once per
 * class, and every read of its Store is made under the Store's own lock. Helpers turn the contact
 * list into "letter:name" strings, wait on those strings, and open a contact's page through the
 * list. Tests then walk search, add, letter-bar jumps, people-you-may-know, renaming and removal,
 * each through the same screens a user taps.
 */
package com.lanvarix.juhuihezi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.TestSupport;
import com.lanvarix.juhuihezi.adapter.ContactListAdapter;
import com.lanvarix.juhuihezi.adapter.MayFriendListAdapter;
import com.lanvarix.juhuihezi.data.res.ErrorCode;
import com.lanvarix.juhuihezi.data.vo.ContactVo;
import com.lanvarix.juhuihezi.http.HttpApi;
import com.lanvarix.juhuihezi.http.handler.NodataJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.provider.umaycontact.UMaycontactDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.Header;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

/** Contacts: browse, search, add, people you may know, rename, remove (jobs J58-J64). */
@RunWith(RobolectricTestRunner.class)
public class ContactJobsTest {
	@Rule
	public final TestSupport.Screens screens = new TestSupport.Screens();

	@BeforeClass
	public static void backend() {
		TestSupport.backend();
	}

	/**
	 * True only while the Store holds a contact of owner's that points at user and is not marked
	 * deleted. Direction matters: live(ann, bob) says nothing of Bob's own list.
	 */
	private static boolean live(Store.User owner, Store.User user) {
		Store store = TestSupport.backend().store;
		// Backend work also touches the Store, so the scan holds its lock to see a consistent
		// list.
		synchronized (store) {
			for (Store.Contact contact : store.contacts) {
				if (contact.ownerId == owner.id && contact.bindId == user.id && !contact.deleted) {
					return true;
				}
			}
			return false;
		}
	}

	/** The contact list as shown: "L:name" on the first row of a letter, "name" on the others. */
	private static List<String> rows(ContactActivity activity) {
		ListView list = (ListView) activity.findViewById(R.id.list);
		// The list carries header views, so its adapter is the header wrapper; unwrapping it gives
		// indexes that start at the first contact.
		ContactListAdapter adapter = (ContactListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convert view makes the adapter build a fresh row, so the text read reflects
			// the adapter's current data.
			View row = adapter.getView(i, null, list);
			String name = ((TextView) row.findViewById(R.id.displayname)).getText().toString();
			// The letter layout is shown only on the first row of a letter group. For example, Bob
			// alone under B gives "B:Bob", and a second B name would give just its name.
			boolean header = row.findViewById(R.id.layout).getVisibility() == View.VISIBLE;
			rows.add(header ? ((TextView) row.findViewById(R.id.catalog)).getText() + ":" + name : name);
		}
		return rows;
	}

	private static void waitForRows(final ContactActivity activity, String... expected) {
		final List<String> want = Arrays.asList(expected);
		// Polls until the rows equal the list exactly, order included; with no names it waits for
		// an empty list.
		TestSupport.waitFor("contact rows " + want, () -> want.equals(rows(activity)));
	}

	/** Opens the page of the contact in the given list row from ContactActivity (source 12). */
	private UserPageActivity openContact(ContactActivity contacts, int row) {
		ListView list = (ListView) contacts.findViewById(R.id.list);
		// List positions count the header views, so contact row 0 is clicked at the header count.
		list.performItemClick(null, row + list.getHeaderViewsCount(), 0);
		final UserPageActivity page = screens.follow(contacts, UserPageActivity.class);
		TestSupport.waitFor("user page", () -> page.userVo != null);
		// The right action opens the popup whose items the tests then pick with clickPopup.
		page.topActionBarView.findViewById(R.id.right_action).performClick();
		return page;
	}

	@Test
	public void findAddAndBrowse() {
		final Store.User bob = TestSupport.signIn("Bob");
		synchronized (TestSupport.backend().store) {
			// Gives Bob a unique account, set under the lock, so the search below finds exactly
			// him.
			bob.username = "bob" + bob.id;
		}
		Store.User ann = TestSupport.signIn("Ann");
		MainActivity main = screens.open(MainActivity.class, null);
		main.getSupportFragmentManager().findFragmentByTag("party").getView().findViewById(R.id.right_action).performClick();
		TestSupport.clickPopup(R.id.new_friend_layout);
		SearchActivity search = screens.follow(main, SearchActivity.class);
		search.accountInput.setText(bob.username);
		search.searchButton.performClick();
		TestSupport.waitFor("user page", () -> shadowOf(search).peekNextStartedActivity() != null);
		final UserPageActivity page;
		// Holding the Store lock keeps the backend from answering while the page opens, so the
		// first click meets a page with no profile; only the click after the wait may add Bob.
		synchronized (TestSupport.backend().store) {
			page = screens.follow(search, UserPageActivity.class);
			page.addToContacts.performClick(); // before Bob's profile arrives: nothing to add yet
		}
		TestSupport.waitFor("Bob's page", () -> "Bob".contentEquals(page.nickname.getText()));
		assertEquals(bob.username, page.account.getText().toString());
		page.addToContacts.performClick();
		TestSupport.waitFor("in contacts", () -> page.inContacts.getVisibility() == View.VISIBLE);
		// The add must reach the Store as a live contact from Ann to Bob, not only flip the page's
		// label.
		assertTrue(live(ann, bob));

		main.findViewById(R.id.f_me).performClick();
		main.findViewById(R.id.contactBox).performClick();
		// Ann's contact list must then hold exactly Bob, under B.
		waitForRows(screens.follow(main, ContactActivity.class), "B:Bob");
	}

	@Test
	public void searchForUnknownAccountShowsNotFound() {
		TestSupport.signIn("Ann");
		final SearchActivity search = screens.open(SearchActivity.class, null);
		search.accountInput.setText("nobody-here");
		search.searchButton.performClick();
		TestSupport.waitFor("not found", () -> search.notFoundView.getVisibility() == View.VISIBLE);
		// An unknown account shows the not-found view and starts no page.
		assertNull(shadowOf(search).getNextStartedActivity());
	}

	@Test
	public void letterBarLandsOnTheLetter() {
		Store.User ann = TestSupport.signIn("Ann");
		// A mix of Chinese, Latin, lower-case and digit-first names checks the grouping: the digit
		// name goes under "#", "alice" under A despite the case, and the rest as the expected rows
		// show.
		for (String name : new String[] {"张三", "Bob", "李四", "9号", "alice"}) {
			TestSupport.contact(ann, TestSupport.signIn(name), name);
		}
		TestSupport.use(ann);
		ContactActivity contacts = screens.open(ContactActivity.class, null);
		waitForRows(contacts, "#:9号", "A:alice", "B:Bob", "L:李四", "Z:张三");
		View bar = contacts.findViewById(R.id.sidebar);
		// The bar is split into 27 equal slots, "#" and A to Z, and slot 12 is L; adding 0.5 aims
		// at its middle. For example, a bar 540 high gives slots of 20 and y = 250.
		float y = (12 + 0.5f) * bar.getHeight() / 27; // "L" is the 13th of "#A..Z"
		long now = SystemClock.uptimeMillis();
		// A single down event, 5 pixels in from the bar's left edge, is enough to move the list
		// and show the letter.
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
		ListView list = (ListView) contacts.findViewById(R.id.list);
		// The selected position must be the first L row, and the overlay must show the letter.
		assertEquals("李四", ((ContactVo) list.getItemAtPosition(list.getSelectedItemPosition())).getDisplayName());
		assertEquals("L", ((TextView) contacts.findViewById(R.id.letter)).getText().toString());
	}

	@Test
	public void mayFriendsShowWhoAddedMeAndAddBack() {
		Store.User ann = TestSupport.signIn("Ann");
		Store.User ben = TestSupport.signIn("Ben");
		TestSupport.contact(ann, ben, "Ben");
		final ContactActivity contacts = screens.open(ContactActivity.class, null);
		final TextView badge = (TextView) contacts.findViewById(R.id.may_friends_badge);
		// Ann has added Ben but Ben has not added her. Ben, signed in last, sees a badge of 1.
		TestSupport.waitFor("badge", () -> badge.getVisibility() == View.VISIBLE && "1".contentEquals(badge.getText()));
		contacts.findViewById(R.id.may_friends).performClick();
		final MayFriendsActivity may = screens.follow(contacts, MayFriendsActivity.class);
		TestSupport.waitFor("Ann listed", () -> may.mayFriendsList.getAdapter().getCount() == 1);
		// Opening the list clears the badge on the contact screen still open underneath.
		TestSupport.waitFor("badge cleared", () -> badge.getVisibility() == View.GONE);
		// The same row view is clicked and then watched, so the add must update this view itself.
		final View row = ((MayFriendListAdapter) may.mayFriendsList.getAdapter()).getView(0, null, may.mayFriendsList);
		assertEquals("Ann", ((TextView) row.findViewById(R.id.name)).getText().toString());
		row.findViewById(R.id.may_invite_add).performClick();
		TestSupport.waitFor("added", () -> row.findViewById(R.id.may_invite_is_friend).getVisibility() == View.VISIBLE);
		assertTrue(live(ben, ann));
		// The contact screen left open refreshes to show Ann once the add back is done.
		waitForRows(contacts, "A:Ann");
	}

	@Test
	public void mayFriendsAreCoGuestsAndWhoAddedMeButNotMyContacts() {
		// Me is signed in last. Host and Guest share an accepted party with Me. Pending has not
		// accepted, and Friend is already Me's contact, so neither is listed.
		Store.User host = TestSupport.signIn("Host");
		Store.User guest = TestSupport.signIn("Guest");
		Store.User pending = TestSupport.signIn("Pending");
		Store.User friend = TestSupport.signIn("Friend");
		Store.User me = TestSupport.signIn("Me");
		TestSupport.contact(friend, me, "Me");
		TestSupport.contact(me, friend, "Friend");
		Store.Party party = TestSupport.party(host, "Picnic", System.currentTimeMillis());
		TestSupport.invite(party, me, 1);
		TestSupport.invite(party, guest, 1);
		TestSupport.invite(party, pending, 0);
		MayFriendsActivity may = screens.open(MayFriendsActivity.class, null);
		TestSupport.waitFor("two listed", () -> may.mayFriendsList.getAdapter().getCount() == 2);
		final UMaycontactDao dao = may.contactDao;
		// Read from the DAO's stored rows, in order: the host first, then the co-guest.
		assertEquals(Arrays.asList("Host", "Guest"), names(dao));
		TestSupport.contact(me, guest, "Guest");
		// Reopening starts a new sync; the first screen's DAO sees its result, so Guest, now a
		// contact, drops out.
		screens.open(MayFriendsActivity.class, null);
		TestSupport.waitFor("guest dropped", () -> names(dao).equals(Arrays.asList("Host")));
	}

	private static List<String> names(UMaycontactDao dao) {
		List<String> names = new ArrayList<String>();
		for (ContactVo vo : dao.getContactVos()) {
			names.add(vo.getNickname());
		}
		return names;
	}

	@Test
	public void renameShowsTheNewName() {
		Store.User ann = TestSupport.signIn("Ann");
		Store.User bob = TestSupport.signIn("Bob");
		TestSupport.contact(ann, bob, "Bob");
		TestSupport.contact(ann, TestSupport.signIn("李四"), "李四");
		TestSupport.use(ann);
		ContactActivity contacts = screens.open(ContactActivity.class, null);
		waitForRows(contacts, "B:Bob", "L:李四");
		// Row 0 is Bob, since B sorts before L.
		UserPageActivity page = openContact(contacts, 0);
		TestSupport.clickPopup(R.id.btnModifyDisplayname);
		final ModifyDisplayNameActivity modify = screens.follow(page, ModifyDisplayNameActivity.class);
		assertEquals("Bob", modify.displayNameEdit.getText().toString());
		modify.displayNameEdit.setText("Zed");
		modify.confirmButton.performClick();
		TestSupport.waitFor("renamed", modify::isFinishing);
		// Renaming Bob to Zed moves him under Z, after L.
		waitForRows(contacts, "L:李四", "Z:Zed");
		// Delivers the rename screen's result to the page, which must then hold the new name.
		TestSupport.result(page, modify);
		assertEquals("Zed", page.displayName);
	}

	@Test
	public void removeTakesBothOffEachOthersLists() {
		Store.User ann = TestSupport.signIn("Ann");
		Store.User bob = TestSupport.signIn("Bob");
		// Both sides are contacts, so the removal from Ann's page must end both records.
		TestSupport.contact(bob, ann, "Ann");
		TestSupport.contact(ann, bob, "Bob");
		TestSupport.use(ann);
		ContactActivity contacts = screens.open(ContactActivity.class, null);
		waitForRows(contacts, "B:Bob");
		final UserPageActivity page = openContact(contacts, 0);
		TestSupport.clickPopup(R.id.btnRemoveContact);
		TestSupport.confirm();
		TestSupport.waitFor("page closed", page::isFinishing);
		assertTrue(!live(ann, bob) && !live(bob, ann));
		// No names: Ann's list must become empty.
		waitForRows(contacts);
	}

	@Test
	public void removeContactById() {
		Store.User ann = TestSupport.signIn("Ann");
		Store.User bob = TestSupport.signIn("Bob");
		TestSupport.use(ann);
		final int id = TestSupport.contact(ann, bob, "Bob").id;
		// -1 marks "no reply yet", with one slot per call; a reply writes 0 on success, the error
		// code on a logic failure, or the HTTP status.
		final int[] code = {-1, -1};
		for (int i = 0; i < 2; i++) {
			// A final copy of the loop index, for the handler and the wait to capture.
			final int call = i;
			HttpApi.removeContact(RuntimeEnvironment.getApplication(), id, new NodataJsonHttpResponseHandler() {
				@Override
				public void onLogicSuccess(String content, long timestamp) {
					code[call] = 0;
				}

				@Override
				public void onLogicFail(int status, int errorCode, String msg, String data) {
					code[call] = errorCode;
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, String content) {
					code[call] = statusCode;
				}
			});
			// Each call is awaited before the next, so the second removal runs after the first has
			// deleted the contact and must answer not-found.
			TestSupport.waitFor("reply", () -> code[call] != -1);
		}
		assertEquals(0, code[0]);
		assertEquals(ErrorCode.CONTACT_NOT_FOUND.getCode(), code[1]);
		assertTrue(!live(ann, bob));
	}
}

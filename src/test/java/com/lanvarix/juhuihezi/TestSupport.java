/*
 * Static helpers for Robolectric tests of the app against the local BackendServer. They start the
 * server once and point the app's host properties at it, sign a user in on the app side, drive
 * dialogs, popups, results and notifications, and wait on the main looper. The record helpers
 * write straight into the server's Store under its lock, so the app sees those records only
 * through its normal requests. Screens is a JUnit rule that tracks opened activities and destroys
 * them after each test.
 */
package com.lanvarix.juhuihezi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.lanvarix.juhuihezi.data.sharePrefrence.UserInfo;
import com.lanvarix.juhuihezi.data.vo.SimpleUserVo;
import com.lanvarix.juhuihezi.provider.DbUtil;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;
import backend.Store;

/**
 * Shared by the tests: the backend stand-in on a free loopback port, waiting for replies, the
 * screens a test opened, and other areas' records put straight into the stand-in's Store.
 */
public final class TestSupport {
	/**
	 * Created lazily by backend() and kept for the whole JVM, so all tests share one server and
	 * one Store.
	 */
	private static BackendServer backend;

	private TestSupport() {
	}

	/**
	 * Starts the backend stand-in once and points IClientUrl at it. Call it before any class that
	 * reads IClientUrl is loaded (a @BeforeClass does).
	 */
	public static synchronized BackendServer backend() {
		// The synchronized method and the null check start the server only once, even when it is
		// first called from several threads.
		if (backend == null) {
			try {
				backend = new BackendServer(0).start();
			} catch (IOException e) {
				// A failed start is rethrown unchecked. backend stays null, so the next call tries
				// again.
				throw new IllegalStateException(e);
			}
			// The properties are set only after start, because the port is known only then.
			System.setProperty("juhuihezi.protocol", "http://");
			System.setProperty("juhuihezi.api.host", "127.0.0.1:" + backend.port());
			System.setProperty("juhuihezi.files.host", "127.0.0.1:" + backend.port() + "/files");
			System.setProperty("stub.push.url", "http://127.0.0.1:" + backend.port() + "/v1/push/poll");
			System.setProperty("juhuihezi.map.host", "127.0.0.1:" + backend.port());
		}
		return backend;
	}

	/**
	 * A new user known to the backend stand-in, signed in on the app as SimpleUserResponseHandler
	 * does after a login reply: the user is stored and the user's database opened.
	 */
	public static Store.User signIn(String nickname) {
		Store store = backend().store;
		Store.User user;
		// The user is created and the token issued under the store's lock, the same lock the other
		// record helpers here take.
		synchronized (store) {
			user = store.newUser();
			user.nickname = nickname;
			user.socialType = 1;
			// socialType 1 and a socialId of "test-" plus the id give each test user a distinct
			// social identity.
			user.socialId = "test-" + user.id;
			store.issueToken(user);
		}
		use(user);
		return user;
	}

	/** Signs the app in as a user the stand-in already knows. */
	public static void use(Store.User user) {
		// Copies the server's record into the app's user value, so the app holds the same id and
		// token the server issued.
		SimpleUserVo vo = new SimpleUserVo();
		vo.setUserId(user.id);
		vo.setToken(user.token);
		vo.setNickname(user.nickname);
		vo.setAvatar(user.avatar);
		vo.setDescription(user.description);
		vo.setGender(user.gender);
		vo.setIsPushOpen(user.pushOpen);
		vo.setIsLocOpen(user.locOpen);
		// The application context is used, not an activity's, so the signed-in state outlives any
		// screen.
		Context context = RuntimeEnvironment.getApplication();
		UserInfo.getInstance().init(context, vo);
		DbUtil.initUserDb(context);
	}

	/** Presses the positive button of the dialog on screen and lets its click run. */
	public static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs whatever the click posted to the main looper before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps a row of the popup the screen has just shown. */
	public static void clickPopup(int id) {
		// Throws NullPointerException if no popup was shown or the popup has no view with the id.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
	}

	/** Hands the result of a finished activity back to the one that started it for a result. */
	public static void result(Activity from, Activity picker) {
		// The picker must have called finish, or the assertion fails.
		assertTrue(picker.isFinishing());
		// peek leaves the request in the started list. The result goes back with the picker's
		// result code and data.
		Intent request = shadowOf(from).peekNextStartedActivityForResult().intent;
		shadowOf(from).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	/** The intent a notification's tap opens. */
	public static Intent tap(Notification notification) {
		Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
		// The last saved intent is the one a tap puts on top when the notification starts several
		// activities.
		return intents[intents.length - 1];
	}

	/** Waits for what Picasso shows: it hands pictures over in batches 200 ms apart on the looper clock. */
	public static void showing(String what, BooleanSupplier condition) {
		waitFor(what, () -> {
			// Each poll moves the looper clock 100 ms, so Picasso's 200 ms batches come due within
			// two polls.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return condition.getAsBoolean();
		});
		// A further 300 ms lets a batch that was already under way finish after the condition
		// first holds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	/** Runs the main looper until the condition holds; replies arrive from the HTTP threads. */
	public static void waitFor(String what, BooleanSupplier condition) {
		// 10 s of real time at most. The looper is idled before each check, so replies already
		// posted run first.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			try {
				// The 20 ms sleep gives the HTTP threads real time to answer. An interrupt ends
				// the wait as a test failure.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** A party of the parties area, as it stands after its creation. */
	public static Store.Party party(Store.User creator, String title, long start) {
		Store store = backend().store;
		synchronized (store) {
			Store.Party party = new Store.Party();
			party.id = store.nextId();
			party.creatorId = creator.id;
			party.title = title;
			party.remark = "说明";
			party.startTime = start;
			party.displayLoc = "外滩";
			party.street = "中山东一路";
			party.lat = 31.24;
			party.lon = 121.49;
			// created and modified are both set to now; the text, place and coordinates are fixed
			// values.
			party.created = party.modified = System.currentTimeMillis();
			store.parties.put(party.id, party);
			return party;
		}
	}

	/** The creator's invite of the user to the party, as it stands after being sent (and answered). */
	public static Store.Invite invite(Store.Party party, Store.User user, int accept) {
		Store store = backend().store;
		synchronized (store) {
			Store.Invite invite = new Store.Invite();
			invite.id = store.nextId();
			invite.code = store.newCode();
			invite.partyId = party.id;
			invite.bindUserId = user.id;
			invite.account = String.valueOf(user.id);
			invite.displayName = user.nickname;
			invite.inviterId = party.creatorId;
			invite.accept = accept;
			invite.created = invite.modified = System.currentTimeMillis();
			// acceptedDate is set only when accept is 1; any other answer leaves it 0. account is
			// the user id as a decimal string.
			invite.acceptedDate = accept == 1 ? invite.created : 0;
			store.invites.add(invite);
			return invite;
		}
	}

	/** A contact in the owner's list, bound to a user or (bound null) not registered. */
	public static Store.Contact contact(Store.User owner, Store.User bound, String name) {
		Store store = backend().store;
		synchronized (store) {
			Store.Contact contact = new Store.Contact();
			contact.id = store.nextId();
			contact.ownerId = owner.id;
			// bindId 0 marks a contact bound to no user. name fills both displayName and nickname.
			contact.bindId = bound == null ? 0 : bound.id;
			contact.displayName = contact.nickname = name;
			contact.created = contact.modified = System.currentTimeMillis();
			store.contacts.add(contact);
			return contact;
		}
	}

	/**
	 * The screens a test opened, a rule of the test (`@Rule public final TestSupport.Screens screens`):
	 * closed after each test, since a screen left alive stays registered on the app's otto bus.
	 */
	public static final class Screens extends ExternalResource {
		/**
		 * Controllers in the order they were built; they are closed in reverse order.
		 */
		private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

		/** The screen's controller, not created yet; closed with the others. */
		public <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
			// Registered at build time, before any lifecycle step runs.
			ActivityController<T> controller = Robolectric.buildActivity(type, intent);
			opened.add(controller);
			return controller;
		}

		/** Opens the screen for the intent (null: the screen's plain intent). */
		public <T extends Activity> T open(Class<T> type, Intent intent) {
			// setup takes the controller through its start-up lifecycle to a resumed, visible
			// screen.
			return build(type, intent).setup().get();
		}

		/** Opens the screen the activity started last, which must be of the given type. */
		public <T extends Activity> T follow(Activity from, Class<T> type) {
			// getNextStartedActivity consumes the intent. If none was started, the assertion fails
			// by comparing against null.
			Intent next = shadowOf(from).getNextStartedActivity();
			assertEquals(type.getName(), next == null ? null : next.getComponent().getClassName());
			return open(type, next);
		}

		/** Destroys the opened screens, the last first. */
		public void close() {
			for (int i = opened.size() - 1; i >= 0; i--) {
				// Reverse order tears down later screens before the ones that started them.
				opened.get(i).pause().stop().destroy();
			}
			// Cleared, so a second close does nothing.
			opened.clear();
		}

		@Override
		protected void after() {
			// Runs after every test, whether it passed or failed.
			close();
		}
	}
}

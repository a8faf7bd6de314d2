/*
 * Robolectric tests of signing in with LaunchActivity's QQ and Weibo buttons and of logging out
 * from SettingActivity. The stub.qq.openid and stub.weibo.uid properties choose the identity that
 * the social sign-in reports, and they are cleared after each test. signIn taps a button, follows
 * into MainActivity, opens every tab and waits for a party sync. It then returns the backend's
 * record of the user the app stored.
 */
package com.lanvarix.juhuihezi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.baidu.android.pushservice.PushManager;
import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.TestSupport;
import com.lanvarix.juhuihezi.data.sharePrefrence.UserInfo;
import com.lanvarix.juhuihezi.provider.updatemeta.UpdateMetaDao;
import com.lanvarix.juhuihezi.provider.updatemeta.UpdateMetaType;
import com.lanvarix.juhuihezi.util.social.AccessTokenKeeper;
import com.lanvarix.juhuihezi.util.social.QQAccessTokenKeeper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Rule
	public final TestSupport.Screens screens = new TestSupport.Screens();

	@BeforeClass
	public static void backend() {
		TestSupport.backend();
	}

	@After
	public void identity() {
		// Cleared so that later tests get the default identities again.
		System.clearProperty("stub.qq.openid");
		System.clearProperty("stub.weibo.uid");
	}

	@Test
	public void qqSignInOpensMainScreenAsTheUserOfThatOpenid() {
		System.setProperty("stub.qq.openid", "qq-ann");
		Store.User ann = signIn(R.id.qq_login);
		// Social type 1 marks a QQ account; Weibo accounts get 2.
		assertEquals(1, ann.socialType);
		assertEquals("qq-ann", ann.socialId);
		// The kept expiry is an absolute time in milliseconds, so a fresh token's expiry lies in
		// the future.
		assertTrue(QQAccessTokenKeeper.readAccessToken(context).getExpiresIn() > System.currentTimeMillis());
		System.setProperty("stub.qq.openid", "qq-bob");
		// A different openid gets a different user; signing in again with the first openid returns
		// the first user rather than a new one.
		assertNotEquals(ann.id, signIn(R.id.qq_login).id);
		System.setProperty("stub.qq.openid", "qq-ann");
		assertEquals(ann.id, signIn(R.id.qq_login).id);
	}

	@Test
	public void weiboSignInOpensMainScreen() {
		System.setProperty("stub.weibo.uid", "5550001");
		Store.User user = signIn(R.id.weibo_login);
		assertEquals(2, user.socialType);
		assertEquals("5550001", user.socialId);
		assertEquals("5550001", AccessTokenKeeper.readAccessToken(context).getUid());
		assertEquals(user.nickname, AccessTokenKeeper.getBindUsername(context));
	}

	@Test
	public void logoutReturnsToLaunchWithTheUserCleared() {
		System.setProperty("stub.qq.openid", "qq-cat");
		signIn(R.id.qq_login);
		// Binds push first, so the logout can be seen to unbind it.
		PushManager.startWork(context, 0, "key");
		SettingActivity setting = screens.open(SettingActivity.class, null);
		setting.logout.performClick();
		Intent next = shadowOf(setting).getNextStartedActivity();
		assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());
		// CLEAR_TASK, so the back key cannot return to the signed-out user's screens.
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
		// Logout clears the stored user id, the nickname and the QQ token.
		assertEquals(0, UserInfo.getInstance().getUserId(context));
		assertEquals("", UserInfo.getInstance().getNickname(context));
		assertEquals("", QQAccessTokenKeeper.readAccessToken(context).getToken());
		assertTrue(!PushManager.isBound(context));
	}

	/**
	 * Taps the button on a new LaunchActivity, opens the MainActivity it starts and waits for the
	 * tabs' first replies; returns the stand-in's user, who is the one stored on the app.
	 */
	private Store.User signIn(int button) {
		final LaunchActivity launch = screens.open(LaunchActivity.class, null);
		launch.findViewById(button).performClick();
		TestSupport.waitFor("main screen", () -> shadowOf(launch).peekNextStartedActivity() != null);
		assertTrue(launch.isFinishing());
		// Taken before MainActivity opens, so a party update time at or after it proves a sync for
		// this sign-in.
		long opened = System.currentTimeMillis();
		MainActivity main = screens.follow(launch, MainActivity.class);
		// Tapping every tab adds all three fragments, so each one's first requests run.
		for (int tab : new int[] { R.id.f_party, R.id.f_calender, R.id.f_me }) {
			main.findViewById(tab).performClick();
		}
		UpdateMetaDao meta = new UpdateMetaDao(main);
		TestSupport.waitFor("party list", () -> meta.getLastUpdate(UpdateMetaType.PARTY) >= opened);
		assertTrue(main.partyFragment.isAdded() && main.calendarFragment.isAdded() && main.meFragment.isVisible());
		int id = UserInfo.getInstance().getUserId(context);
		// The signed-in user gets a local database named u_ followed by the user id.
		assertTrue(context.getDatabasePath("u_" + id).exists());
		Store store = TestSupport.backend().store;
		// The backend changes the store from its own threads, so the store is read under its lock.
		synchronized (store) {
			Store.User user = store.users.get(id);
			assertEquals(user.token, UserInfo.getInstance().getUserToken(context));
			return user;
		}
	}
}

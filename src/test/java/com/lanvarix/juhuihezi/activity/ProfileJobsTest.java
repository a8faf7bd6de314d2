/*
 * Exercises the profile editors against the backend. Before each test a new user signs in,
 * ProfileEditActivity is built and set up through the screens rule, and the test waits for its
 * profile to load. Editors open by clicking a row and following the intent it starts. Their
 * results go back through a direct onActivityResult call with a request code the test names, so
 * codes 1 to 4 here must match the profile screen's. Checks read the Store.User held in me, the
 * saved UserInfo and the views of a reopened screen. other adds a second user to set up taken
 * usernames, phones and emails.
 */
package com.lanvarix.juhuihezi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.TestSupport;
import com.lanvarix.juhuihezi.data.sharePrefrence.UserInfo;
import com.lanvarix.juhuihezi.fragment.MeFragment;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** Editing my profile from ProfileEditActivity (J10-J15, J17-J22, J30). */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
	@Rule
	public final TestSupport.Screens screens = new TestSupport.Screens();

	/**
	 * The signed-in user's record in the store; tests read its fields directly after each save.
	 */
	Store.User me;
	ActivityController<ProfileEditActivity> screen;
	ProfileEditActivity profile;

	@BeforeClass
	public static void backend() {
		TestSupport.backend();
	}

	@Before
	public void signIn() {
		me = TestSupport.signIn("Newbie");
		// The controller is kept so tests can pause and resume the screen, which reloads what it
		// shows.
		screen = screens.build(ProfileEditActivity.class, null).setup();
		profile = loaded(screen.get());
	}

	static ProfileEditActivity loaded(ProfileEditActivity profile) {
		// A non-null user marks a loaded profile; editors opened earlier would start from empty
		// fields.
		TestSupport.waitFor("profile", () -> profile.user != null);
		return profile;
	}

	/** Clicks a row of the screen and starts the screen it asks for. */
	<T extends Activity> T open(Activity from, View row, Class<T> screen) {
		row.performClick();
		return screens.follow(from, screen);
	}

	/** Waits for the editor to close and hands its result back to the profile screen. */
	void returns(Activity editor, int requestCode) {
		TestSupport.waitFor("editor closes", editor::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
		// The result is passed straight to onActivityResult with the editor's result intent.
		profile.onActivityResult(requestCode, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
	}

	/** Another user of the stand-in, who holds what the test needs taken. */
	static void other(Consumer<Store.User> holds) {
		Store store = TestSupport.backend().store;
		synchronized (store) {
			// The new user is filled in while the store is held, so the backend never handles it
			// half-set.
			holds.accept(store.newUser());
		}
	}

	static String text(TextView view) {
		return view.getText().toString();
	}

	@Test
	public void nicknameGenderAndIntroShowOnTheMeTabAndMyPage() {
		MainActivity main = screens.open(MainActivity.class, null);
		// The Me tab is found by its fragment tag.
		MeFragment tab = (MeFragment) main.getSupportFragmentManager().findFragmentByTag("me");
		TextView header = tab.getView().findViewById(R.id.nickname);
		assertEquals("Newbie", text(header));

		EditNicknameActivity nick = open(profile, profile.nickBox, EditNicknameActivity.class);
		assertEquals("Newbie", text(nick.nicknameText));
		// Leading and trailing spaces are expected to be trimmed before saving.
		nick.nicknameText.setText("  派对王 ");
		nick.confirmButton.performClick();
		returns(nick, 1);
		assertEquals("派对王", text(profile.nickName));
		assertEquals("派对王", UserInfo.getInstance().getNickname(profile));
		// The tab header picks up the new nickname without being reopened.
		assertEquals("派对王", text(header));

		profile.genderBox.performClick();
		TestSupport.clickPopup(R.id.women);
		TestSupport.waitFor("gender", () -> "女".equals(text(profile.gender)));
		// The women choice is saved as gender 2.
		assertEquals(2, UserInfo.getInstance().getGender(profile));
		assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.gender).getVisibility());

		String whole = "爱唱歌，周末常约朋友去郊外爬山";
		EditIntroActivity intro = open(profile, profile.introBox, EditIntroActivity.class);
		intro.introText.setText(whole);
		intro.confirmButton.performClick();
		returns(intro, 4);
		assertEquals(whole, text(profile.intro));
		// The Me tab shows the first 12 characters of the 15-character intro followed by "...".
		assertEquals("爱唱歌，周末常约朋友去郊...", text(tab.getView().findViewById(R.id.description)));
		assertEquals(Arrays.asList("派对王", 2, whole), Arrays.asList(me.nickname, me.gender, me.description));
		ProfileEditActivity again = loaded(screens.open(ProfileEditActivity.class, null));
		EditIntroActivity unchanged = open(again, again.introBox, EditIntroActivity.class);
		assertEquals(whole, text(unchanged.introText));
		// Confirming an unchanged intro still closes the editor and keeps the saved description.
		unchanged.confirmButton.performClick();
		TestSupport.waitFor("intro saved", unchanged::isFinishing);
		assertEquals(whole, me.description);

		UserPageActivity page = open(main, tab.getView().findViewById(R.id.userpageBox), UserPageActivity.class);
		TestSupport.waitFor("my page", () -> page.userVo != null);
		assertEquals("派对王", text(page.nickname));
		assertEquals(whole, text(page.intro));
		// On my own page the bottom bar is hidden.
		assertEquals(View.GONE, page.bottomBar.getVisibility());
	}

	@Test
	public void jobAndPlaceAreSavedAndShown() {
		JobChooseActivity jobs = open(profile, profile.jobBox, JobChooseActivity.class);
		// The third job in the list has jobId 2.
		shadowOf(jobs.jobListView).performItemClick(2);
		returns(jobs, 2);
		assertEquals("金融", text(profile.job));
		assertEquals(2, me.jobId);

		PlaceChooseActivity places = open(profile, profile.locationBox, PlaceChooseActivity.class);
		shadowOf(places.provinceList).performItemClick(2);
		// Idling lets the chosen province's list load before it is counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, places.universityList.getAdapter().getCount());
		shadowOf(places.universityList).performItemClick(1);
		returns(places, 3);
		// The location is shown as province and city joined by a space.
		assertEquals("广东 深圳", text(profile.location));
		assertEquals(Arrays.asList("广东", "深圳"), Arrays.asList(me.province, me.city));

		ProfileEditActivity again = loaded(screens.open(ProfileEditActivity.class, null));
		assertEquals("金融", text(again.job));
		assertEquals("广东 深圳", text(again.location));
	}

	@Test
	public void interestsAreAddedAndRemoved() {
		PreferActivity prefer = open(profile, profile.preferBox, PreferActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		// The grid holds 9 interests; adding the one at position 2 saves id 3.
		assertEquals(9, prefer.preferView.getAdapter().getCount());
		prefer.preferView.getAdapter().getView(2, null, prefer.preferView).findViewById(R.id.add).performClick();
		TestSupport.waitFor("added", () -> prefer.userPrefers.size() == 1);
		assertEquals("[3]", me.prefers.toString());
		View cell = prefer.preferView.getAdapter().getView(2, null, prefer.preferView);
		assertEquals(View.GONE, cell.findViewById(R.id.add).getVisibility());
		// the grid scrolled: a cell recycled from the chosen interest shows an unchosen one
		View recycled = prefer.preferView.getAdapter().getView(5, prefer.preferView.getAdapter().getView(2, null, prefer.preferView), prefer.preferView);
		assertEquals(View.VISIBLE, recycled.findViewById(R.id.add).getVisibility());
		assertEquals(View.GONE, recycled.findViewById(R.id.remove).getVisibility());

		// Pause and resume make the profile reload its interest icons.
		screen.pause().resume();
		TestSupport.waitFor("icons", () -> profile.myPreferBox.getChildCount() == 1);

		// The cell taken before recycling is still bound to interest 3, so its remove button
		// deletes it.
		cell.findViewById(R.id.remove).performClick();
		TestSupport.waitFor("removed", () -> prefer.userPrefers.isEmpty());
		assertTrue(me.prefers.isEmpty());
	}

	@Test
	public void usernameIsSavedUnlessTaken() {
		other(user -> user.username = "taken");
		UsernameActivity username = open(profile, profile.usernameBox, UsernameActivity.class);
		username.usernameBox.setText("taken");
		username.doneButton.performClick();
		TestSupport.waitFor("refused", () -> "该帐号已存在".equals(ShadowToast.getTextOfLatestToast()));
		// A taken username keeps the editor open and leaves the user's username unset.
		assertFalse(username.isFinishing());
		assertNull(me.username);

		username.usernameBox.setText("partyking");
		username.doneButton.performClick();
		TestSupport.waitFor("saved", username::isFinishing);
		assertEquals("partyking", me.username);
		screen.pause().resume();
		TestSupport.waitFor("shown", () -> "partyking".equals(text(profile.userName)));
	}

	@Test
	public void phoneAndEmailOpenBeforeTheProfileArrives() {
		// While the store is held the profile cannot load; both editors must still open, with
		// empty fields.
		synchronized (TestSupport.backend().store) {
			ProfileEditActivity early = screens.open(ProfileEditActivity.class, null);
			assertEquals("", text(open(early, early.phoneBox, VerifyPhoneActivity.class).phoneNum));
			assertEquals("", text(open(early, early.emailBox, EmailActivity.class).emailBox));
		}
	}

	@Test
	public void phoneIsBoundWithItsCode() {
		VerifyPhoneActivity phone = open(profile, profile.phoneBox, VerifyPhoneActivity.class);
		phone.phoneNum.setText("13800138000");
		phone.nextButton.performClick();
		TestSupport.confirm();
		// VerifyCodeActivity is started only after the code request is answered.
		TestSupport.waitFor("code sent", () -> shadowOf(phone).peekNextStartedActivity() != null);
		VerifyCodeActivity verify = screens.follow(phone, VerifyCodeActivity.class);
		// The code is read from the store, as the app would receive it by SMS.
		String code = TestSupport.backend().store.smsCodes.get("13800138000");

		assertFalse(verify.resendButton.isEnabled());
		// Resend stays disabled through the countdown; 61 seconds of main-looper time enables it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertTrue(verify.resendButton.isEnabled());

		// Picks a wrong code that surely differs from the real one.
		verify.verifyCode.setText(code.equals("000000") ? "111111" : "000000");
		verify.doneButton.performClick();
		TestSupport.waitFor("refused", () -> "请输入正确的验证码".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(me.phoneState);

		verify.verifyCode.setText(code);
		verify.doneButton.performClick();
		// A bound phone leads on to a freshly started ProfileEditActivity.
		TestSupport.waitFor("bound", () -> shadowOf(verify).peekNextStartedActivity() != null);
		assertEquals("绑定手机成功", ShadowToast.getTextOfLatestToast());
		assertTrue(me.phoneState);
		ProfileEditActivity shown = loaded(screens.follow(verify, ProfileEditActivity.class));
		assertEquals("13800138000", text(shown.phone));
		assertEquals("已验证", text(shown.phoneVerify));
	}

	@Test
	public void phoneBoundToAnotherUserIsRefused() {
		other(user -> {
			user.phone = "13900139000";
			user.phoneState = true;
		});
		VerifyPhoneActivity phone = open(profile, profile.phoneBox, VerifyPhoneActivity.class);
		phone.phoneNum.setText("13900139000");
		phone.nextButton.performClick();
		TestSupport.confirm();
		TestSupport.waitFor("refused", () -> "该手机已绑定".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(phone).peekNextStartedActivity());
		// A phone bound to another user gets no code at all.
		assertNull(TestSupport.backend().store.smsCodes.get("13900139000"));
	}

	@Test
	public void emailIsBoundUnlessMalformedOrTaken() {
		EmailActivity email = open(profile, profile.emailBox, EmailActivity.class);
		email.emailBox.setText("party@box");
		email.doneButton.performClick();
		// A malformed address is refused at once, with no backend call.
		assertEquals("请输入合法的邮箱地址", ShadowToast.getTextOfLatestToast());
		assertFalse(email.isFinishing());

		other(user -> {
			user.email = "taken@box.example";
			user.emailState = true;
		});
		email.emailBox.setText("taken@box.example");
		email.doneButton.performClick();
		// An email bound to another user is refused and not saved on me.
		TestSupport.waitFor("refused", () -> "绑定邮箱失败".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(me.email);

		email.emailBox.setText("party@box.example");
		email.doneButton.performClick();
		TestSupport.waitFor("bound", email::isFinishing);
		assertEquals("party@box.example", me.email);
		screen.pause().resume();
		TestSupport.waitFor("shown", () -> "party@box.example".equals(text(profile.email)));
		// Resuming shows the bound email with its verify mark.
		assertEquals(View.VISIBLE, profile.emailVerify.getVisibility());
	}
}

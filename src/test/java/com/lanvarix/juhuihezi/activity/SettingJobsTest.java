/*
 * Robolectric tests that drive SettingActivity against the local backend TestSupport starts, and
 * check both what the screen shows and what the backend's Store or the local UserInfo ended up
 * holding. Before each test a new user signs in and the settings screen opens. Rows are clicked
 * directly or through open, which returns the activity the click started. Replies arrive
 * asynchronously, so results are polled with TestSupport.waitFor rather than read right after a
 * click. The backend.version system properties make the backend report a newer version, and they
 * are cleared after every test.
 */
package com.lanvarix.juhuihezi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.TestSupport;
import com.lanvarix.juhuihezi.data.sharePrefrence.UserInfo;
import com.lanvarix.juhuihezi.services.AppUpgradeService;
import com.nineoldandroids.animation.ValueAnimator;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** SettingActivity's jobs (J4, J5, J24-J29). */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {
	@Rule
	public final TestSupport.Screens screens = new TestSupport.Screens();

	/**
	 * The backend's record of the user signed in for the current test; tests read its fields to
	 * see what the screen's requests changed.
	 */
	Store.User me;
	SettingActivity setting;

	@BeforeClass
	public static void backend() {
		// Started once for the class, so every test shares the same backend and Store.
		TestSupport.backend();
	}

	@Before
	public void signIn() {
		me = TestSupport.signIn("Setter");
		setting = screens.open(SettingActivity.class, null);
	}

	@After
	public void newest() {
		// Clearing both keeps the newer version set by checkUpdateDownloadsANewerVersion from
		// reaching checkUpdateSaysCurrent.
		System.clearProperty("backend.version.code");
		System.clearProperty("backend.version.name");
	}

	<T extends android.app.Activity> T open(int row, Class<T> screen) {
		// The click must start an activity of the given class; screens.follow turns what setting
		// started into that opened activity.
		setting.findViewById(row).performClick();
		return screens.follow(setting, screen);
	}

	@Test
	public void pushAndLocationSwitchesKeepTheirState() {
		setting.pushOpenLayout.performClick();
		// Push is on for a new user, so the first click turns it off; the checkbox flips only once
		// the request is done, hence the wait.
		TestSupport.waitFor("push off", () -> !setting.pushCheckbox.isChecked());
		setting.locationOpenLayout.performClick();
		TestSupport.waitFor("location off", () -> !setting.locationCheckbox.isChecked());
		// 0 is the off value on the backend's user record; 1 is written back once push is switched
		// on again.
		assertEquals(0, me.pushOpen);
		assertEquals(0, me.locOpen);
		// A second SettingActivity must read the saved state back rather than rely on the first
		// screen's views.
		SettingActivity again = screens.open(SettingActivity.class, null);
		assertFalse(again.pushCheckbox.isChecked());
		assertFalse(again.locationCheckbox.isChecked());
		again.pushOpenLayout.performClick();
		TestSupport.waitFor("push on", () -> again.pushCheckbox.isChecked());
		assertEquals(1, me.pushOpen);
		// The switch is also kept in the local UserInfo preferences, not only on the backend.
		assertTrue(UserInfo.getInstance().getPushOpen(again));
	}

	@Test
	public void checkUpdateSaysCurrent() {
		// the loading dialog closed with the back key before the answer takes its animation along
		int running = ValueAnimator.getCurrentAnimationsCount();
		// With the store's monitor held, the backend's answer is held back, so the loading dialog
		// is closed while the request is still in flight.
		synchronized (TestSupport.backend().store) {
			setting.checkUpdateLayout.performClick();
			// Runs the posted click work so the "loading" dialog fragment exists before it is
			// looked up.
			shadowOf(Looper.getMainLooper()).idle();
			((DialogFragment) setting.getSupportFragmentManager().findFragmentByTag("loading")).getDialog().onBackPressed();
			// 300 ms of main-looper time lets the dismissal finish before the fragment and the
			// animator count are checked.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
			assertNull(setting.getSupportFragmentManager().findFragmentByTag("loading"));
			assertEquals(running, ValueAnimator.getCurrentAnimationsCount());
		}
		// Once the lock is released the answer comes through, and it is still shown as a toast
		// although its dialog was closed.
		TestSupport.waitFor("answer", () -> "已经是最新版".equals(ShadowToast.getTextOfLatestToast()));
		// Without the reset, the second wait would pass at once on the first answer's toast.
		ShadowToast.reset();
		setting.checkUpdateLayout.performClick();
		TestSupport.waitFor("answer", () -> "已经是最新版".equals(ShadowToast.getTextOfLatestToast()));
		// The second check, left alone, must leave no dialog up: either none was shown or the
		// latest one is dismissed.
		assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void checkUpdateDownloadsANewerVersion() {
		// Version code 2 and name 2.0 make the backend report an update; newest() clears them
		// afterwards.
		System.setProperty("backend.version.code", "2");
		System.setProperty("backend.version.name", "2.0");
		setting.checkUpdateLayout.performClick();
		TestSupport.waitFor("update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& ShadowDialog.getLatestDialog().isShowing());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("发现新版本2.0", shadowOf(dialog).getTitle().toString());
		// The loading dialog is already gone when the update dialog shows.
		assertNull(setting.getSupportFragmentManager().findFragmentByTag("loading"));
		TestSupport.confirm();
		Intent service = shadowOf(setting).getNextStartedService();
		assertEquals(AppUpgradeService.class.getName(), service.getComponent().getClassName());
		// Robolectric only records started services, so the service is built and onStartCommand is
		// called by hand to run the download.
		AppUpgradeService upgrade = Robolectric.buildService(AppUpgradeService.class, service).create().get();
		upgrade.onStartCommand(service, 0, 1);
		// The download lands under external storage as juhuihezi/download/juhuihezi followed by
		// the version name and .apk.
		File apk = new File(Environment.getExternalStorageDirectory(), "juhuihezi/download/juhuihezi2.0.apk");
		// The install intent is started only after the download, so its appearance marks the
		// download's end.
		TestSupport.waitFor("install", () -> shadowOf(upgrade).peekNextStartedActivity() != null);
		Intent install = shadowOf(upgrade).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getPath(), install.getData().getPath());
		assertTrue(apk.length() > 0);
	}

	@Test
	public void feedbackReachesTheStandIn() {
		FeedbackActivity feedback = open(R.id.userVoiceBox, FeedbackActivity.class);
		((EditText) feedback.findViewById(R.id.et_feedback)).setText("希望能导出日历");
		((EditText) feedback.findViewById(R.id.et_contact)).setText("me@example.com");
		feedback.findViewById(R.id.confirm).performClick();
		TestSupport.waitFor("sent", feedback::isFinishing);
		// The Store's feedback list is shared across tests, so this submission is its last entry.
		Store.Feedback sent = TestSupport.backend().store.feedback.get(TestSupport.backend().store.feedback.size() - 1);
		assertEquals(me.id, sent.userId);
		assertEquals("希望能导出日历", sent.feedback);
		assertEquals("me@example.com", sent.contact);
	}

	@Test
	public void aboutAndRecommendations() {
		AboutActivity about = open(R.id.about, AboutActivity.class);
		assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.version_text)).getText().toString());
		AppRecActivity rec = open(R.id.appRec, AppRecActivity.class);
		TextView text = rec.findViewById(R.id.app_rec_text);
		// The recommendation list loads asynchronously; its text starts with the first app's name
		// followed by a newline.
		TestSupport.waitFor("list", () -> text.getText().toString().startsWith("微信\n"));
	}

	@Test
	public void bindAndUnbindQqAndWeibo() {
		setting.qqBindLayout.performClick();
		// The bound account names come back asynchronously, so each row's label is polled.
		TestSupport.waitFor("qq name", () -> "QQ User".equals(setting.qqBindNameView.getText().toString()));
		setting.weiboBindLayout.performClick();
		TestSupport.waitFor("weibo name", () -> "Weibo User".equals(setting.weiboBindNameView.getText().toString()));
		SettingActivity again = screens.open(SettingActivity.class, null);
		assertEquals("QQ User", again.qqBindNameView.getText().toString());
		// Clicking a bound row asks before unbinding; after TestSupport.confirm the label falls
		// back to the unbound text at once.
		again.qqBindLayout.performClick();
		TestSupport.confirm();
		assertEquals("去绑定", again.qqBindNameView.getText().toString());
		again.weiboBindLayout.performClick();
		TestSupport.confirm();
		assertEquals("去绑定", again.weiboBindNameView.getText().toString());
		// A fresh screen still shows QQ unbound, so the unbinding was saved and not only drawn.
		assertEquals("去绑定", screens.open(SettingActivity.class, null).qqBindNameView.getText().toString());
	}
}

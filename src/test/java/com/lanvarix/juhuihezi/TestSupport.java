package com.lanvarix.juhuihezi;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.lanvarix.juhuihezi.data.sharePrefrence.UserInfo;
import com.lanvarix.juhuihezi.data.vo.SimpleUserVo;
import com.lanvarix.juhuihezi.provider.DbUtil;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Store;

/** Shared by the tests: the backend stand-in on a free loopback port, and waiting for replies. */
public final class TestSupport {
	private static BackendServer backend;

	private TestSupport() {
	}

	/**
	 * Starts the backend stand-in once and points IClientUrl at it. Call it before any class that
	 * reads IClientUrl is loaded (a @BeforeClass does).
	 */
	public static synchronized BackendServer backend() {
		if (backend == null) {
			try {
				backend = new BackendServer(0).start();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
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
		synchronized (store) {
			user = store.newUser();
			user.nickname = nickname;
			user.socialType = 1;
			user.socialId = "test-" + user.id;
			store.issueToken(user);
		}
		use(user);
		return user;
	}

	/** Signs the app in as a user the stand-in already knows. */
	public static void use(Store.User user) {
		SimpleUserVo vo = new SimpleUserVo();
		vo.setUserId(user.id);
		vo.setToken(user.token);
		vo.setNickname(user.nickname);
		vo.setAvatar(user.avatar);
		vo.setDescription(user.description);
		vo.setGender(user.gender);
		vo.setIsPushOpen(user.pushOpen);
		vo.setIsLocOpen(user.locOpen);
		Context context = RuntimeEnvironment.getApplication();
		UserInfo.getInstance().init(context, vo);
		DbUtil.initUserDb(context);
	}

	/** Presses the positive button of the dialog on screen and lets its click run. */
	public static void confirm() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds; replies arrive from the HTTP threads. */
	public static void waitFor(String what, BooleanSupplier condition) {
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
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}

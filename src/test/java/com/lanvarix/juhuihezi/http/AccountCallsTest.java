/*
 * Checks the app's account calls against the shared backend from TestSupport. Each call gets a
 * fresh handler from user() or nodata(), and building it clears the outcome field. The handler's
 * callback writes a short string there, and await() blocks until one is set. Calls therefore run
 * strictly one after another: each call needs a newly built handler, or await() would return the
 * previous reply at once.
 */
package com.lanvarix.juhuihezi.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lanvarix.juhuihezi.TestSupport;
import com.lanvarix.juhuihezi.data.res.ErrorCode;
import com.lanvarix.juhuihezi.data.vo.SimpleUserVo;
import com.lanvarix.juhuihezi.http.handler.NodataJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.http.handler.ObjectJsonHttpResponseHandler;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The account calls that no screen makes, each with a handler of the caller's own (J6-J9). */
@RunWith(RobolectricTestRunner.class)
public class AccountCallsTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final LoginClient client = new LoginClient();
	/**
	 * Last reply as a short string such as "user 12 with token", "fail <code>" or "error <HTTP
	 * status>"; null until a callback runs.
	 */
	private String outcome;

	@BeforeClass
	public static void backend() {
		TestSupport.backend();
	}

	/**
	 * The handler is built as the call's argument, so outcome is cleared before the request goes
	 * out and no earlier reply can satisfy await().
	 */
	private ObjectJsonHttpResponseHandler<SimpleUserVo> user() {
		outcome = null;
		return new ObjectJsonHttpResponseHandler<SimpleUserVo>(SimpleUserVo.class) {
			@Override
			public void onLogicSuccess(String body, SimpleUserVo vo, long timestamp) {
				outcome = "user " + vo.getUserId() + (vo.getToken().isEmpty() ? "" : " with token");
			}

			@Override
			public void onLogicFail(int status, int code, String msg, String body) {
				outcome = "fail " + code;
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String body) {
				outcome = "error " + statusCode;
			}
		};
	}

	private NodataJsonHttpResponseHandler nodata() {
		outcome = null;
		return new NodataJsonHttpResponseHandler() {
			@Override
			public void onLogicSuccess(String content, long timestamp) {
				outcome = "ok";
			}

			@Override
			public void onLogicFail(int status, int code, String msg, String content) {
				outcome = "fail " + code;
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String content) {
				outcome = "error " + statusCode;
			}
		};
	}

	private String await() {
		TestSupport.waitFor("a reply", () -> outcome != null);
		return outcome;
	}

	@Test
	public void registerThenLogInWithThatPassword() {
		// A random eight-digit tail per run keeps both the username and the phone unused on a
		// backend that all tests share, so the first reg succeeds.
		String phone = "138" + TestSupport.backend().store.digits(8);
		client.reg(context, "alice" + phone, "secret", phone, user());
		String registered = await();
		assertTrue(registered, registered.matches("user \\d+ with token"));
		client.login(context, "alice" + phone, "secret", user());
		assertEquals(registered, await());
		// The phone also serves as the login name, so this attempt fails on the password and not
		// as an unknown account.
		client.login(context, phone, "wrong", user());
		assertEquals("fail " + ErrorCode.USER_PASSWORD_ERROR.getCode(), await());
		// Only the prefix changes (138 to 139), so the clash is the username alone; the next call
		// keeps the phone and changes only the name.
		client.reg(context, "alice" + phone, "other", "139" + phone.substring(3), user());
		assertEquals("fail " + ErrorCode.USERNAME_IS_EXIST.getCode(), await());
		client.reg(context, "bob" + phone, "other", phone, user());
		assertEquals("fail " + ErrorCode.PHONE_IS_REGISTER.getCode(), await());
	}

	@Test
	public void smsCodeIsAcceptedOnlyAsIssued() {
		client.sendMsg(context, "13900000009", nodata());
		assertEquals("ok", await());
		String code;
		// BackendServer runs every route while holding the store's lock, so reading smsCodes under
		// the same lock keeps the read from overlapping a route.
		synchronized (TestSupport.backend().store) {
			code = TestSupport.backend().store.smsCodes.get("13900000009");
		}
		String other = code.equals("000000") ? "111111" : "000000";
		// A code that was never issued fails with SMS_CODE_NOT_FOUND before anything is removed,
		// so the real code still works next; a success removes it, so these two calls cannot swap
		// order.
		client.validateSms(context, other, nodata());
		assertEquals("fail " + ErrorCode.SMS_CODE_NOT_FOUND.getCode(), await());
		client.validateSms(context, code, nodata());
		assertEquals("ok", await());
	}

	@Test
	public void pingAnswers() {
		// This raw handler is not built by a helper, so outcome is cleared here and again before
		// the second call, which reuses it.
		outcome = null;
		AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] body) {
				outcome = statusCode + " " + new String(body);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
				outcome = "error " + statusCode;
			}
		};
		client.ping(context, handler);
		assertTrue(await().startsWith("200 {\"status\":200"));
		outcome = null;
		HttpApi.ping(context, handler);
		assertTrue(await().contains("pong"));
	}
}

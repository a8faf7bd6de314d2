/*
 * Runs each JSON response handler against a loopback HTTP server whose reply is chosen by the
 * request path, and records which callback fired with which arguments. fetch() clears the got
 * field, sends a GET with a new AsyncHttpClient and waits until a callback fills got with a tag
 * ("success", "fail" or "failure") and its values; the tests then compare those as arrays.
 * commonPaths() covers the three replies the object, list and nodata handlers treat alike. The
 * primitive handler is checked one reply at a time because a garbled reply gives it a different
 * status.
 */
package com.lanvarix.juhuihezi.http.handler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.lanvarix.juhuihezi.TestSupport;
import com.lanvarix.juhuihezi.data.res.Status;
import com.lanvarix.juhuihezi.data.vo.ContactVo;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.http.Header;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each handler against the replies a loopback server gives: the path names the reply. */
@RunWith(RobolectricTestRunner.class)
public class JsonHandlerTest {
	private static HttpServer server;

	@BeforeClass
	public static void serve() throws Exception {
		// Port 0 lets the system pick a free port, which fetch reads back for every URL; a backlog
		// of 0 takes the default.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath().substring(1);
			// The data part is an object for "contact", a two-item array for "contacts", a bare
			// number for "count" and JSON null for any other path, such as "ok".
			String data = path.equals("contact") ? "{\"id\":5,\"nickname\":\"Ann\"}"
					: path.equals("contacts") ? "[{\"id\":5},{\"id\":6,\"nickname\":\"Bo\"}]"
					: path.equals("count") ? "7" : "null";
			// "garbled" sends HTML that is not JSON. "refused" sends an envelope with status 400
			// and code 4001 while HTTP still says 200. Every other path wraps its data in a
			// success envelope with timestamp 123.
			String body = path.equals("garbled") ? "<html>busy</html>"
					: path.equals("refused") ? "{\"status\":400,\"code\":4001,\"msg\":\"bad email\",\"data\":null,\"timestamp\":9}"
					: "{\"status\":200,\"code\":0,\"msg\":\"ok\",\"data\":" + data + ",\"timestamp\":123}";
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			// "empty" answers 204 with length -1, which means no body, so the bytes built above
			// are never sent.
			if (path.equals("empty")) {
				exchange.sendResponseHeaders(204, -1);
			} else {
				exchange.sendResponseHeaders(200, bytes.length);
				exchange.getResponseBody().write(bytes);
			}
			exchange.close();
		});
		server.start();
	}

	@AfterClass
	public static void stop() {
		server.stop(0);
	}

	/** The callback the handler chose and its arguments. */
	private Object[] got;

	/**
	 * Clearing got first means only this request's callback can end the wait.
	 */
	private Object[] fetch(String path, AsyncHttpResponseHandler handler) {
		got = null;
		new AsyncHttpClient().get("http://127.0.0.1:" + server.getAddress().getPort() + "/" + path, handler);
		TestSupport.waitFor(path, () -> got != null);
		return got;
	}

	/** Checks the three replies every handler treats alike: refused, garbled and 204. */
	private void commonPaths(AsyncHttpResponseHandler handler, Object[] noContent) {
		// A refused envelope reaches onLogicFail with its own code and msg, and each handler also
		// asserts the envelope status 400 there.
		assertArrayEquals(new Object[] { "fail", 4001, "bad email" }, fetch("refused", handler));
		// A body that is not JSON is expected in onFailure with Status.PRASE_ERROR in place of the
		// HTTP status, and with the raw text as body.
		assertArrayEquals(new Object[] { "failure", Status.PRASE_ERROR.getValue(), "<html>busy</html>" }, fetch("garbled", handler));
		// The 204 result is passed in per handler because the handlers that carry data also hand
		// on a null value.
		assertArrayEquals(noContent, fetch("empty", handler));
	}

	@Test
	public void objectHandler() {
		ObjectJsonHttpResponseHandler<ContactVo> handler = new ObjectJsonHttpResponseHandler<ContactVo>(ContactVo.class) {
			public void onLogicSuccess(String body, ContactVo json, long timestamp) {
				// Id and nickname are joined into one string, so 5 and "Ann" give "5Ann"; a null
				// object stays null.
				got = new Object[] { "success", json == null ? null : json.getId() + json.getNickname(), timestamp };
			}

			public void onLogicFail(int status, int code, String msg, String body) {
				got = new Object[] { "fail", code, msg };
				assertEquals(400, status);
			}

			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String body) {
				got = new Object[] { "failure", statusCode, body };
			}
		};
		assertArrayEquals(new Object[] { "success", "5Ann", 123L }, fetch("contact", handler));
		// For a 204 with no body this handler is expected to call onLogicSuccess with a null
		// object and timestamp -1.
		commonPaths(handler, new Object[] { "success", null, -1L });
	}

	@Test
	public void listHandler() {
		ListJsonHttpResponseHandler<ContactVo> handler = new ListJsonHttpResponseHandler<ContactVo>(ContactVo.class) {
			public void onLogicSuccess(String body, List<ContactVo> data, long timestamp) {
				// Size plus the second item's nickname, so 2 and "Bo" give "2Bo"; only the second
				// item has a nickname.
				got = new Object[] { "success", data == null ? null : data.size() + data.get(1).getNickname(), timestamp };
			}

			public void onLogicFail(int status, int code, String msg, String body) {
				got = new Object[] { "fail", code, msg };
				assertEquals(400, status);
			}

			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String body) {
				got = new Object[] { "failure", statusCode, body };
			}
		};
		assertArrayEquals(new Object[] { "success", "2Bo", 123L }, fetch("contacts", handler));
		commonPaths(handler, new Object[] { "success", null, -1L });
	}

	@Test
	public void primitiveHandlerHandsOnAnInteger() {
		PrimitiveJsonHttpResponseHandler<Integer> handler = new PrimitiveJsonHttpResponseHandler<Integer>(RuntimeEnvironment.getApplication(), null) {
			public void onLogicSuccess(String body, Integer json, long timestamp) {
				got = new Object[] { "success", json, timestamp };
			}

			public void onLogicFail(int status, int code, String msg, String body) {
				got = new Object[] { "fail", code, msg };
				assertEquals(400, status);
			}

			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String body) {
				got = new Object[] { "failure", statusCode, body };
			}
		};
		assertArrayEquals(new Object[] { "success", 7, 123L }, fetch("count", handler));
		// A reply that does not parse keeps its HTTP status here.
		assertArrayEquals(new Object[] { "failure", 200, "<html>busy</html>" }, fetch("garbled", handler));
		assertArrayEquals(new Object[] { "fail", 4001, "bad email" }, fetch("refused", handler));
		assertArrayEquals(new Object[] { "success", null, -1L }, fetch("empty", handler));
	}

	@Test
	public void nodataHandler() {
		NodataJsonHttpResponseHandler handler = new NodataJsonHttpResponseHandler() {
			public void onLogicSuccess(String body, long timestamp) {
				got = new Object[] { "success", timestamp };
			}

			public void onLogicFail(int status, int code, String msg, String body) {
				got = new Object[] { "fail", code, msg };
				assertEquals(400, status);
			}

			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String body) {
				got = new Object[] { "failure", statusCode, body };
			}
		};
		// "ok" matches no data path, so data is JSON null and only the timestamp 123 is checked.
		assertArrayEquals(new Object[] { "success", 123L }, fetch("ok", handler));
		commonPaths(handler, new Object[] { "success", -1L });
	}
}

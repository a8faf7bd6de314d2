package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.lanvarix.juhuihezi.data.res.ErrorCode;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend server (the first commit has only the client). A small HTTP server
 * on 127.0.0.1 written from what the client sends and reads: it keeps real state in memory
 * ({@link Store}) and answers every API route under /v1/ in the JsonRes envelope
 * {"status","code","msg","data","timestamp"}. Files are served under /files/.
 * Run alone with {@code java backend.BackendServer [port]}; tests start it on a free port.
 */
public class BackendServer {

	/** A route's answer: the envelope's data. Throw {@link ApiError} for a logic failure. */
	public interface Handler {
		Object handle(Request request) throws ApiError;
	}

	/** A reply that is sent as it is, outside the envelope (files, images). */
	public static class Raw {
		final int status;
		final String contentType;
		final byte[] bytes;

		public Raw(String contentType, byte[] bytes) {
			this(200, contentType, bytes);
		}

		/** A reply with another HTTP status (a file host answers 404 or 401 bare). */
		public Raw(int status, String contentType, byte[] bytes) {
			this.status = status;
			this.contentType = contentType;
			this.bytes = bytes;
		}
	}

	private static class Route {
		final String method;
		final String[] segments;
		final Handler handler;

		Route(String method, String pattern, Handler handler) {
			this.method = method;
			this.segments = pattern.split("/");
			this.handler = handler;
		}

		/** Number of literal segments matched, or -1. */
		int match(String method, String[] path) {
			if (!this.method.equals(method) || path.length != segments.length) {
				return -1;
			}
			int literal = 0;
			for (int i = 0; i < path.length; i++) {
				if (segments[i].startsWith("{")) {
					continue;
				}
				if (!segments[i].equals(path[i])) {
					return -1;
				}
				literal++;
			}
			return literal;
		}
	}

	public final Store store = new Store();
	private final List<Route> routes = new ArrayList<Route>();
	private final HttpServer server;

	public BackendServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::serve);
		server.setExecutor(Executors.newCachedThreadPool(task -> {
			Thread thread = new Thread(task, "backend");
			thread.setDaemon(true);
			return thread;
		}));
		AccountRoutes.register(this);
		PartyRoutes.register(this);
		ContactRoutes.register(this);
		UserRoutes.register(this);
		PushRoutes.register(this);
		SettingRoutes.register(this);
		EventRoutes.register(this);
		InviteRoutes.register(this);
		FileRoutes.register(this);
	}

	/** Adds a route; the pattern is the path after /v1/, with {name} for a path parameter. */
	public void route(String method, String pattern, Handler handler) {
		routes.add(new Route(method, pattern, handler));
	}

	public BackendServer start() {
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.startsWith("/v1/")) {
			path = path.substring(4);
		} else if (path.startsWith("/")) {
			path = path.substring(1);
		}
		String[] segments = path.split("/");
		Route best = null;
		int bestScore = -1;
		for (Route route : routes) {
			int score = route.match(exchange.getRequestMethod(), segments);
			if (score > bestScore) {
				best = route;
				bestScore = score;
			}
		}
		JSONObject envelope = new JSONObject(true);
		try {
			if (best == null) {
				throw new ApiError(404, ErrorCode.PARAM_ERROR.getCode(), "no route " + exchange.getRequestMethod() + " " + path);
			}
			Request request = new Request(this, exchange, best.segments, segments, readAll(exchange.getRequestBody()));
			Object data;
			synchronized (store) {
				data = best.handler.handle(request);
			}
			if (data instanceof Raw) {
				send(exchange, ((Raw) data).status, ((Raw) data).contentType, ((Raw) data).bytes);
				return;
			}
			envelope.put("status", 200);
			envelope.put("code", 0);
			envelope.put("msg", "ok");
			envelope.put("data", data);
		} catch (ApiError e) {
			envelope.put("status", e.status);
			envelope.put("code", e.code);
			envelope.put("msg", e.getMessage());
			envelope.put("data", null);
		} catch (RuntimeException e) {
			envelope.put("status", 500);
			envelope.put("code", ErrorCode.SERVER_ERROR.getCode());
			envelope.put("msg", String.valueOf(e));
			envelope.put("data", null);
		}
		envelope.put("timestamp", System.currentTimeMillis());
		byte[] body = JSON.toJSONString(envelope, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
		send(exchange, 200, "application/json; charset=utf-8", body);
	}

	private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		// One request a connection: the JDK server can miss a request that comes on a kept-alive
		// connection, and the client then waits out its 10-second socket timeout.
		exchange.getResponseHeaders().set("Connection", "close");
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	static byte[] readAll(InputStream in) throws IOException {
		return in.readAllBytes();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		BackendServer server = new BackendServer(port).start();
		System.out.println("backend stand-in on http://127.0.0.1:" + server.port() + "/v1/");
	}
}

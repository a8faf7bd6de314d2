package backend;

import com.lanvarix.juhuihezi.data.res.ErrorCode;
import com.sun.net.httpserver.HttpExchange;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** One request to the backend stand-in: path parameters, query and form parameters, the caller. */
public class Request {
	public final BackendServer server;
	public final Store store;
	public final byte[] body;
	public final String contentType;
	private final Map<String, String> params = new HashMap<String, String>();
	private final Map<String, String> pathParams = new HashMap<String, String>();
	private final Store.User user;

	Request(BackendServer server, HttpExchange exchange, String[] pattern, String[] path, byte[] body) {
		this.server = server;
		this.store = server.store;
		this.body = body;
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		this.contentType = type == null ? "" : type;
		for (int i = 0; i < pattern.length; i++) {
			if (pattern[i].startsWith("{")) {
				pathParams.put(pattern[i].substring(1, pattern[i].length() - 1), path[i]);
			}
		}
		parse(exchange.getRequestURI().getRawQuery());
		if (contentType.startsWith("application/x-www-form-urlencoded")) {
			parse(new String(body, StandardCharsets.UTF_8));
		}
		String auth = exchange.getRequestHeaders().getFirst("Authorization");
		String token = auth == null ? null : auth.replaceFirst("^(Bearer|Token)\\s+", "");
		this.user = token == null ? null : store.tokens.get(token);
	}

	private void parse(String encoded) {
		if (encoded == null || encoded.isEmpty()) {
			return;
		}
		for (String pair : encoded.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			try {
				params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** A query or form parameter, or null. */
	public String param(String name) {
		return params.get(name);
	}

	public String param(String name, String fallback) {
		String value = params.get(name);
		return value == null ? fallback : value;
	}

	public int intParam(String name, int fallback) throws ApiError {
		String value = params.get(name);
		return value == null || value.isEmpty() ? fallback : (int) number(name, value);
	}

	public long longParam(String name, long fallback) throws ApiError {
		String value = params.get(name);
		return value == null || value.isEmpty() ? fallback : (long) number(name, value);
	}

	public double doubleParam(String name, double fallback) throws ApiError {
		String value = params.get(name);
		return value == null || value.isEmpty() ? fallback : number(name, value);
	}

	public boolean boolParam(String name) {
		String value = params.get(name);
		return "true".equals(value) || "1".equals(value);
	}

	/** A required parameter. */
	public String require(String name) throws ApiError {
		String value = params.get(name);
		if (value == null) {
			throw ApiError.bad(ErrorCode.PARAM_ERROR, "missing " + name);
		}
		return value;
	}

	public String path(String name) {
		return pathParams.get(name);
	}

	public int pathInt(String name) throws ApiError {
		return (int) number(name, pathParams.get(name));
	}

	private static double number(String name, String value) throws ApiError {
		try {
			return Double.parseDouble(value);
		} catch (NumberFormatException e) {
			throw ApiError.bad(ErrorCode.PARAM_ERROR, name + " is not a number: " + value);
		}
	}

	/** The signed-in caller, or null for an anonymous request. */
	public Store.User user() {
		return user;
	}

	/** The signed-in caller; an anonymous request fails with USER_NOT_LOGIN. */
	public Store.User requireUser() throws ApiError {
		if (user == null) {
			throw new ApiError(401, ErrorCode.USER_NOT_LOGIN.getCode(), "not signed in");
		}
		return user;
	}
}

package backend;

import com.alibaba.fastjson.JSONObject;
import com.lanvarix.juhuihezi.data.res.ErrorCode;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Files (api.md #59 and the file host): the upload token, the Qiniu-style form upload (multipart
 * token, key, file) and the stored files, served back under files/{key}. The upload and file
 * replies are bare HTTP, as the upload host's are.
 */
class FileRoutes {
	private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");
	private static final Pattern NAME = Pattern.compile("; name=\"([^\"]*)\"");

	static void register(BackendServer server) {
		server.route("GET", "image_uploadToken", FileRoutes::token);
		server.route("POST", "files/upload", FileRoutes::upload);
		server.route("GET", "files/{key}", FileRoutes::file);
	}

	static Object token(Request r) throws ApiError {
		r.requireUser();
		String token = UUID.randomUUID().toString().replace("-", "");
		r.store.uploadTokens.add(token);
		return token;
	}

	static Object upload(Request r) throws ApiError {
		Map<String, String> parts = parts(r);
		if (!r.store.uploadTokens.contains(parts.get("token"))) {
			return reply(401, "error", "invalid token");
		}
		String key = parts.get("key");
		String file = parts.get("file");
		if (key == null || key.isEmpty() || file == null) {
			return reply(400, "error", "key and file are required");
		}
		r.store.files.put(key, file.getBytes(StandardCharsets.ISO_8859_1));
		// This reply carries only the key, while a Qiniu form upload by default answers with both
		// the key and the stored file's hash.
		return reply(200, "key", key);
	}

	static Object file(Request r) throws ApiError {
		byte[] bytes = r.store.files.get(r.path("key"));
		if (bytes == null) {
			return new BackendServer.Raw(404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
		}
		String type = null;
		try {
			type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(bytes));
		} catch (IOException e) {
			// not reached for an in-memory stream
		}
		return new BackendServer.Raw(type == null ? "application/octet-stream" : type, bytes);
	}

	private static BackendServer.Raw reply(int status, String name, String value) {
		JSONObject json = new JSONObject();
		json.put(name, value);
		return new BackendServer.Raw(status, "application/json", json.toJSONString().getBytes(StandardCharsets.UTF_8));
	}

	/** The parts of a multipart/form-data body by name; each value keeps its bytes as ISO-8859-1 chars. */
	private static Map<String, String> parts(Request r) throws ApiError {
		Matcher boundary = BOUNDARY.matcher(r.contentType);
		if (!r.contentType.startsWith("multipart/form-data") || !boundary.find()) {
			throw ApiError.bad(ErrorCode.PARAM_ERROR, "not a multipart form");
		}
		Map<String, String> parts = new HashMap<String, String>();
		String body = new String(r.body, StandardCharsets.ISO_8859_1);
		for (String part : body.split(Pattern.quote("--" + boundary.group(1)))) {
			int head = part.indexOf("\r\n\r\n");
			Matcher name = NAME.matcher(part);
			if (head > 0 && name.find() && name.start() < head && part.endsWith("\r\n")) {
				parts.put(name.group(1), part.substring(head + 4, part.length() - 2));
			}
		}
		return parts;
	}
}

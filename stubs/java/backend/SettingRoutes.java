package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Settings (api.md #7, #9): the latest version, feedback, app recommendations, and the download
 * of the latest package. The latest version comes from the settings backend.version.code
 * (default 1, the app's own) and backend.version.name (default 1.0).
 */
class SettingRoutes {
	/** The apps the settings screen recommends: name and one line about it. */
	static final String[][] APPS = {
			{"微信", "把聚会分享到微信朋友圈"},
			{"QQ", "用QQ登录，分享聚会到QQ好友和QQ空间"},
			{"新浪微博", "用微博登录，把聚会分享到微博"}};

	static void register(BackendServer server) {
		server.route("GET", "version", SettingRoutes::version);
		server.route("GET", "download/{file}", SettingRoutes::download);
		server.route("GET", "appRecommed", r -> {
			JSONArray list = new JSONArray();
			for (String[] app : APPS) {
				JSONObject json = new JSONObject(true);
				json.put("name", app[0]);
				json.put("description", app[1]);
				list.add(json);
			}
			return list;
		});
		server.route("POST", "feedback", r -> {
			Store.Feedback feedback = new Store.Feedback();
			Store.User user = r.user();
			feedback.userId = user == null ? 0 : user.id;
			feedback.feedback = r.require("feedback");
			feedback.contact = r.param("contact", "");
			feedback.created = System.currentTimeMillis();
			r.store.feedback.add(feedback);
			return null;
		});
	}

	static String versionName() {
		return System.getProperty("backend.version.name", "1.0");
	}

	/** Version; the package is served by this stand-in. */
	static Object version(Request r) {
		JSONObject json = new JSONObject(true);
		json.put("version", versionName());
		json.put("versionCode", Integer.getInteger("backend.version.code", 1));
		json.put("minVersionCode", 1);
		json.put("downloadUrl", "http://127.0.0.1:" + r.server.port() + "/download/juhuihezi" + versionName() + ".apk");
		return json;
	}

	/** The latest package: the stand-in has no build of it, so a small archive that names the version. */
	static Object download(Request r) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry("version.txt"));
			zip.write((versionName() + "\n").getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return new BackendServer.Raw("application/vnd.android.package-archive", bytes.toByteArray());
	}
}

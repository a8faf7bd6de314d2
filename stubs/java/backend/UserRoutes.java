package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvarix.juhuihezi.data.res.ErrorCode;

/** Me / users (api.md #10-#26, §6 User and Prefers): the profile, its fields and the interests. */
class UserRoutes {
	static final String PHONE = "^1\\d{10}$";
	static final String EMAIL = "^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$";

	static void register(BackendServer server) {
		server.route("GET", "users/profile", r -> fullUser(r.store, r.requireUser(), true));
		server.route("GET", "users/{userId}", UserRoutes::show);
		server.route("POST", "users/username", UserRoutes::username);
		server.route("POST", "users/nickname", r -> {
			String nickname = r.require("nickname").trim();
			if (nickname.isEmpty()) {
				throw ApiError.bad(ErrorCode.PARAM_ERROR, "blank nickname");
			}
			r.requireUser().nickname = nickname;
			return null;
		});
		server.route("POST", "users/avatar", r -> {
			r.requireUser().avatar = r.require("avatar");
			return null;
		});
		server.route("POST", "users/cover", r -> {
			r.requireUser().cover = r.require("cover");
			return null;
		});
		server.route("POST", "users/description", r -> {
			r.requireUser().description = r.require("description");
			return null;
		});
		server.route("POST", "users/area", r -> {
			Store.User user = r.requireUser();
			user.province = r.require("province");
			user.city = r.require("city");
			user.area = r.param("area", "");
			return null;
		});
		server.route("POST", "users/job", r -> {
			Store.User user = r.requireUser();
			user.jobId = r.intParam("job_id", 0);
			user.job = r.require("job");
			return null;
		});
		server.route("POST", "users/gender", r -> {
			r.requireUser().gender = flag("gender", r.intParam("gender", -1), 2);
			return null;
		});
		server.route("POST", "users/openPush", r -> {
			r.requireUser().pushOpen = flag("open", r.intParam("open", -1), 1);
			return null;
		});
		server.route("POST", "users/openLocation", r -> {
			r.requireUser().locOpen = flag("open", r.intParam("open", -1), 1);
			return null;
		});
		server.route("POST", "users/email", UserRoutes::email);
		server.route("POST", "users/phone", UserRoutes::phone);
		server.route("GET", "users/prefers", r -> prefers(r.requireUser()));
		server.route("POST", "users/prefers", r -> {
			int preferId = r.intParam("prefreSeq", 0);
			if (preferId < 1 || preferId > PartyRoutes.THEMES.length) {
				throw ApiError.bad(ErrorCode.PARAM_ERROR, "no interest " + preferId);
			}
			r.requireUser().prefers.add(preferId);
			return null;
		});
		server.route("DELETE", "users/prefers/{preferId}", r -> {
			r.requireUser().prefers.remove(r.pathInt("preferId"));
			return null;
		});
	}

	/** A value from 0 to max, else PARAM_ERROR. */
	private static int flag(String name, int value, int max) throws ApiError {
		if (value < 0 || value > max) {
			throw ApiError.bad(ErrorCode.PARAM_ERROR, "bad " + name);
		}
		return value;
	}

	/** The user's interests as SimplePrefer; the names are the stand-in's own (the app shows its own). */
	static JSONArray prefers(Store.User user) {
		JSONArray list = new JSONArray();
		for (int preferId : user.prefers) {
			JSONObject prefer = new JSONObject(true);
			prefer.put("preferId", preferId);
			prefer.put("url", "");
			prefer.put("prefer", PartyRoutes.THEMES[preferId - 1]);
			list.add(prefer);
		}
		return list;
	}

	/** FullUserVo; phone and e-mail only on the user's own profile. */
	static JSONObject fullUser(Store store, Store.User user, boolean own) {
		JSONObject json = new JSONObject(true);
		json.put("userId", user.id);
		json.put("username", user.username);
		json.put("nickname", user.nickname);
		json.put("avatar", user.avatar);
		json.put("description", user.description);
		json.put("cover", user.cover);
		json.put("province", user.province);
		json.put("city", user.city);
		json.put("area", user.area);
		json.put("gender", user.gender);
		json.put("phone", own ? user.phone : null);
		json.put("email", own ? user.email : null);
		json.put("phoneState", own && user.phoneState);
		json.put("emailState", own && user.emailState);
		json.put("isSocialBind", user.socialId == null ? 0 : 1);
		json.put("birthday", null);
		json.put("age", 0);
		JSONObject job = new JSONObject(true);
		job.put("jobId", user.jobId);
		job.put("job", user.job);
		JSONArray jobs = new JSONArray();
		jobs.add(job);
		json.put("jobs", jobs);
		json.put("prefers", prefers(user));
		return json;
	}

	static Object show(Request r) throws ApiError {
		Store.User caller = r.requireUser();
		Store.User user = r.store.user(r.pathInt("userId"));
		if (user == null) {
			throw ApiError.bad(ErrorCode.USER_NOT_FOUND, "no such user");
		}
		return fullUser(r.store, user, user == caller);
	}

	/** The box account name, unique among users. */
	static Object username(Request r) throws ApiError {
		Store.User user = r.requireUser();
		String username = r.require("username").trim();
		if (username.isEmpty()) {
			throw ApiError.bad(ErrorCode.PARAM_ERROR, "blank username");
		}
		for (Store.User other : r.store.users.values()) {
			if (other != user && username.equals(other.username)) {
				throw ApiError.bad(ErrorCode.USERNAME_IS_EXIST, "account exists");
			}
		}
		user.username = username;
		return null;
	}

	/** Binds the address at once; one bound to another user is refused. */
	static Object email(Request r) throws ApiError {
		Store.User user = r.requireUser();
		String email = r.require("email").trim();
		if (!email.matches(EMAIL)) {
			throw ApiError.bad(ErrorCode.PARAM_ERROR, "malformed address");
		}
		for (Store.User other : r.store.users.values()) {
			if (other != user && other.emailState && email.equalsIgnoreCase(other.email)) {
				throw ApiError.bad(ErrorCode.EMAIL_IS_BIND, "address is bound");
			}
		}
		user.email = email;
		user.emailState = true;
		return null;
	}

	/**
	 * Sends a code to the new phone (the SMS gateway is not rebuilt: the code is kept and logged);
	 * users/validateSms binds it.
	 */
	static Object phone(Request r) throws ApiError {
		Store.User user = r.requireUser();
		String phone = r.require("phone");
		if (!phone.matches(PHONE)) {
			throw ApiError.bad(ErrorCode.PARAM_ERROR, "malformed phone");
		}
		for (Store.User other : r.store.users.values()) {
			if (other != user && other.phoneState && phone.equals(other.phone)) {
				throw ApiError.bad(ErrorCode.PHONE_IS_BIND, "phone is bound");
			}
		}
		String code = r.store.digits(6);
		r.store.smsCodes.put(phone, code);
		System.out.println("backend stand-in: SMS code " + code + " to " + phone);
		return null;
	}
}

package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvarix.juhuihezi.data.res.ErrorCode;

/** Users (api.md §1 Me / users, §6 User): a user's page. */
class UserRoutes {

	static void register(BackendServer server) {
		server.route("GET", "users/{userId}", UserRoutes::show);
		server.route("GET", "users/profile", r -> fullUser(r.requireUser(), true));
		server.route("POST", "users/avatar", r -> {
			r.requireUser().avatar = r.require("avatar");
			return null;
		});
		server.route("POST", "users/cover", r -> {
			r.requireUser().cover = r.require("cover");
			return null;
		});
	}

	/** FullUserVo; phone and e-mail only on the user's own profile. jobs always has one entry. */
	static JSONObject fullUser(Store.User user, boolean own) {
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
		JSONArray prefers = new JSONArray();
		for (int id : user.prefers) {
			JSONObject prefer = new JSONObject(true);
			prefer.put("preferId", id);
			prefer.put("url", "");
			prefer.put("prefer", "");
			prefers.add(prefer);
		}
		json.put("prefers", prefers);
		return json;
	}

	static Object show(Request r) throws ApiError {
		Store.User me = r.requireUser();
		Store.User user = r.store.user(r.pathInt("userId"));
		if (user == null) {
			throw ApiError.bad(ErrorCode.USER_NOT_FOUND, "no such user");
		}
		return fullUser(user, user == me);
	}
}

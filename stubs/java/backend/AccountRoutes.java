package backend;

import com.alibaba.fastjson.JSONObject;
import com.lanvarix.juhuihezi.data.res.ErrorCode;

/** Accounts: social login, register, password login, SMS codes, ping (api.md #1-#6). */
class AccountRoutes {

	static void register(BackendServer server) {
		server.route("POST", "socialLogin", AccountRoutes::socialLogin);
		server.route("POST", "reg", AccountRoutes::reg);
		server.route("POST", "login", AccountRoutes::login);
		server.route("POST", "sendSms", AccountRoutes::sendSms);
		server.route("POST", "users/validateSms", AccountRoutes::validateSms);
		server.route("GET", "ping", r -> "pong");
	}

	/** The login reply, SimpleUserVo. */
	static JSONObject simpleUser(Store.User user) {
		JSONObject json = new JSONObject(true);
		json.put("userId", user.id);
		json.put("token", user.token);
		json.put("nickname", user.nickname);
		json.put("avatar", user.avatar);
		json.put("description", user.description);
		json.put("gender", user.gender);
		json.put("age", 0);
		json.put("isSocialBind", user.socialId == null ? 0 : 1);
		json.put("isPushOpen", user.pushOpen);
		json.put("isLocOpen", user.locOpen);
		return json;
	}

	/** Finds the user of this QQ (1) or Weibo (2) account, or creates one from the profile sent. */
	static Object socialLogin(Request r) throws ApiError {
		String socialId = r.require("social_id");
		int type = r.intParam("social_type", 0);
		Store.User found = null;
		for (Store.User user : r.store.users.values()) {
			if (user.socialType == type && socialId.equals(user.socialId)) {
				found = user;
			}
		}
		if (found == null) {
			found = r.store.newUser();
			found.socialType = type;
			found.socialId = socialId;
			found.nickname = r.param("nickname", "");
			found.gender = r.intParam("gender", 0);
			found.avatar = r.param("avatar", "");
			found.description = r.param("description", "");
		}
		r.store.issueToken(found);
		return simpleUser(found);
	}

	static Object reg(Request r) throws ApiError {
		String account = r.require("account");
		String password = r.require("password");
		String phone = r.param("phone");
		for (Store.User user : r.store.users.values()) {
			if (account.equals(user.username)) {
				throw ApiError.bad(ErrorCode.USERNAME_IS_EXIST, "account exists");
			}
			if (phone != null && !phone.isEmpty() && phone.equals(user.phone)) {
				throw ApiError.bad(ErrorCode.PHONE_IS_REGISTER, "phone is registered");
			}
		}
		Store.User user = r.store.newUser();
		user.username = account;
		user.nickname = account;
		user.password = password;
		user.phone = phone;
		r.store.issueToken(user);
		return simpleUser(user);
	}

	/** The account is a username, phone or e-mail address. */
	static Object login(Request r) throws ApiError {
		String account = r.require("account");
		for (Store.User user : r.store.users.values()) {
			if (account.equals(user.username) || account.equals(user.phone) || account.equals(user.email)) {
				if (user.password == null || !user.password.equals(r.param("password"))) {
					throw ApiError.bad(ErrorCode.USER_PASSWORD_ERROR, "wrong password");
				}
				r.store.issueToken(user);
				return simpleUser(user);
			}
		}
		throw ApiError.bad(ErrorCode.USER_NOT_FOUND, "no such account");
	}

	/** Issues a code for the phone; the SMS gateway is not rebuilt, the code is kept and logged. */
	static Object sendSms(Request r) throws ApiError {
		String phone = r.require("phone");
		String code = r.store.digits(6);
		r.store.smsCodes.put(phone, code);
		System.out.println("backend stand-in: SMS code " + code + " to " + phone);
		return null;
	}

	/**
	 * Checks a code sent by sendSms or users/phone. With a phone (the profile's form) it must be
	 * that phone's code, and the caller's phone is then bound; without one, any issued code counts.
	 */
	static Object validateSms(Request r) throws ApiError {
		String code = r.require("code");
		String phone = r.param("phone");
		if (phone == null) {
			for (String issued : r.store.smsCodes.keySet()) {
				if (code.equals(r.store.smsCodes.get(issued))) {
					phone = issued;
				}
			}
		}
		String issued = phone == null ? null : r.store.smsCodes.get(phone);
		if (issued == null) {
			throw ApiError.bad(ErrorCode.SMS_CODE_NOT_FOUND, "no code sent");
		}
		if (!issued.equals(code)) {
			throw ApiError.bad(ErrorCode.SMS_CODE_NOT_VALID, "wrong code");
		}
		r.store.smsCodes.remove(phone);
		Store.User user = r.user();
		if (user != null && r.param("phone") != null) {
			user.phone = phone;
			user.phoneState = true;
		}
		return null;
	}
}

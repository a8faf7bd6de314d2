package backend;

import com.alibaba.fastjson.JSONArray;

import java.util.Arrays;
import java.util.List;

/** Push: the binding (api.md #8) and the push stand-in's poll (§5). */
class PushRoutes {

	static void register(BackendServer server) {
		server.route("POST", "msgs/bindPush", PushRoutes::bind);
		server.route("GET", "push/poll", PushRoutes::poll);
	}

	/** Binds the caller to the device; a device belongs to the user who bound it last. */
	static Object bind(Request r) throws ApiError {
		Store.User user = r.requireUser();
		Push.Binding binding = new Push.Binding();
		binding.pushUserId = r.require("userId");
		binding.channelId = r.require("channelId");
		binding.platform = r.intParam("platform", 0);
		binding.versionCode = r.intParam("versionCode", 0);
		binding.device = r.param("device", "");
		r.store.push.bindings.values().removeIf(b -> b.pushUserId.equals(binding.pushUserId));
		r.store.push.bindings.put(user.id, binding);
		return null;
	}

	/**
	 * The messages for a device (push user id and tags) sent since it was bound and not yet handed
	 * to it; none while the user bound to it has push off.
	 */
	static Object poll(Request r) throws ApiError {
		String pushUserId = r.require("userId");
		List<String> tags = Arrays.asList(r.param("tags", "").split(","));
		long since = r.longParam("since", 0);
		JSONArray messages = new JSONArray();
		for (Integer uid : r.store.push.bindings.keySet()) {
			if (r.store.push.bindings.get(uid).pushUserId.equals(pushUserId) && r.store.user(uid).pushOpen != 1) {
				return messages;
			}
		}
		for (Push.Sent s : r.store.push.sent) {
			if ((pushUserId.equals(s.pushUserId) || tags.contains(s.tag)) && s.time >= since && s.deliveredTo.add(pushUserId)) {
				messages.add(s.message);
			}
		}
		return messages;
	}
}

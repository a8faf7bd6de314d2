package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the Baidu push server, kept by the backend stand-in ({@code store.push}; use it
 * locked on the store): the app users' push bindings (msgs/bindPush) and the pass-through
 * messages sent to a user or to a tag, which the PushManager stand-in polls (push/poll). Messages
 * are PushMsg (api.md §5), made by {@link #notice} and {@link #party}.
 */
public class Push {
	private static final AtomicInteger MSG_IDS = new AtomicInteger();

	/** An app user's push binding. */
	public static class Binding {
		public String pushUserId;
		public String channelId;
		public int platform;
		public int versionCode;
		public String device;
	}

	static class Sent {
		String pushUserId;
		String tag;
		long time;
		String message;
		final Set<String> deliveredTo = new HashSet<String>();
	}

	/** app user id → binding. */
	public final Map<Integer, Binding> bindings = new HashMap<Integer, Binding>();
	final List<Sent> sent = new ArrayList<Sent>();

	/** A system (0) or personal (1) notice: data = DefaultMsg. */
	public static JSONObject notice(int type, String title, String msg) {
		JSONObject data = new JSONObject(true);
		data.put("title", title);
		data.put("msg", msg);
		return pushMsg(type, 0, data);
	}

	/**
	 * A party message (type 2, targetId = the party): data = PartyMsg from the actor, partyType
	 * 101 invite (what = invite code), 102 cancel / 103 finish (what = title), 104-108 a change
	 * (what = the new value).
	 */
	public static JSONObject party(Store.User from, Store.Party party, int partyType, String what) {
		JSONObject data = new JSONObject(true);
		data.put("from", from.id);
		data.put("fromAvatar", from.avatar);
		data.put("fromNickname", from.nickname);
		data.put("type", partyType);
		data.put("what", what);
		return pushMsg(2, party.id, data);
	}

	private static JSONObject pushMsg(int type, int targetId, JSONObject data) {
		JSONObject msg = new JSONObject(true);
		msg.put("version", 1);
		msg.put("type", type);
		msg.put("timeStamp", System.currentTimeMillis());
		msg.put("targetId", targetId);
		msg.put("msgId", MSG_IDS.incrementAndGet());
		msg.put("data", data);
		return msg;
	}

	/** Sends to the user's bound device; nothing when unbound or the user's push is off. */
	public void toUser(Store.User user, JSONObject msg) {
		Binding binding = bindings.get(user.id);
		if (binding != null && user.pushOpen == 1) {
			add(binding.pushUserId, null, msg);
		}
	}

	/** Sends to every device that set the tag, e.g. "p_" + partyId for a party's members. */
	public void toTag(String tag, JSONObject msg) {
		add(null, tag, msg);
	}

	private void add(String pushUserId, String tag, JSONObject msg) {
		Sent s = new Sent();
		s.pushUserId = pushUserId;
		s.tag = tag;
		s.time = System.currentTimeMillis();
		s.message = msg.toJSONString();
		sent.add(s);
	}
}

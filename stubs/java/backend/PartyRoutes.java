package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvarix.juhuihezi.data.res.ErrorCode;

import java.util.ArrayList;
import java.util.List;

/** Parties (api.md §1 Parties, §6 Party): the party list and a party's detail. */
class PartyRoutes {
	/** The stand-in's own names of the themes, by interestId - 1 (the app keeps its own list). */
	static final String[] THEMES = {"聚餐", "K歌", "电影", "运动", "旅行", "逛街", "酒吧", "游戏", "其他"};

	static void register(BackendServer server) {
		server.route("GET", "parties", PartyRoutes::list);
		server.route("GET", "parties/{id}", PartyRoutes::detail);
	}

	static Store.Party party(Request r, int id) throws ApiError {
		Store.Party party = r.store.parties.get(id);
		if (party == null) {
			throw ApiError.bad(ErrorCode.PARTY_NOT_FOUND, "no party " + id);
		}
		return party;
	}

	/** The invitees' avatars in invite order, comma-separated ("" for one without). */
	static String avatars(Store store, Store.Party party) {
		List<String> avatars = new ArrayList<String>();
		for (Store.Invite invite : store.invites) {
			if (invite.partyId == party.id && invite.accept != 4) {
				Store.User user = store.user(invite.bindUserId);
				avatars.add(user == null ? "" : user.avatar);
			}
		}
		return String.join(",", avatars);
	}

	/** The fields that SimplePartyVo and PartyDetail share. */
	private static JSONObject fields(Store store, Store.Party party) {
		JSONObject json = new JSONObject(true);
		json.put("partyId", party.id);
		json.put("title", party.title);
		json.put("remark", party.remark);
		json.put("cover", party.cover);
		json.put("startTime", party.startTime);
		json.put("endTime", party.endTime);
		json.put("lat", party.lat);
		json.put("lon", party.lon);
		json.put("city", party.city);
		json.put("area", party.area);
		json.put("street", party.street);
		json.put("displayLoc", party.displayLoc);
		json.put("realtime", party.realtime);
		json.put("alarm", party.alarm);
		json.put("propagate", party.propagate);
		json.put("isPropagate", party.propagate);
		json.put("publicState", party.publicState);
		json.put("avatars", avatars(store, party));
		return json;
	}

	/** SimplePartyVo as the user sees it; createdDate is when the party entered the user's list. */
	static JSONObject simpleParty(Store store, Store.Party party, Store.User user) {
		JSONObject json = fields(store, party);
		Store.Invite invite = store.inviteOf(party, user);
		boolean me = party.creatorId == user.id;
		json.put("interestId", party.interestId);
		json.put("status", party.status);
		json.put("createdDate", me || invite == null ? party.created : invite.acceptedDate);
		json.put("me", me);
		json.put("isMe", me);
		return json;
	}

	/** The user shown as a ContactVo (a party's creator): id and bindId are both the user's id. */
	static JSONObject userAsContact(Store.User user) {
		JSONObject json = new JSONObject(true);
		json.put("id", user.id);
		json.put("bindId", user.id);
		json.put("nickname", user.nickname);
		json.put("displayName", user.nickname);
		json.put("phone", user.phoneState ? user.phone : "");
		json.put("email", user.emailState ? user.email : "");
		json.put("avatar", user.avatar);
		return json;
	}

	/** PartyDetail for the caller; partyInviteStatus is the given invite's, or zeros. */
	static JSONObject partyDetail(Store store, Store.Party party, Store.Invite invite) {
		JSONObject json = fields(store, party);
		int invited = 0;
		int accepted = 0;
		for (Store.Invite each : store.invites) {
			if (each.partyId == party.id && each.accept != 4) {
				invited++;
				accepted += each.accept == 1 ? 1 : 0;
			}
		}
		json.put("inviteNum", invited);
		json.put("applyNum", accepted);
		JSONObject interest = new JSONObject(true);
		interest.put("interestId", party.interestId);
		interest.put("interestName", party.interestId >= 1 && party.interestId <= THEMES.length ? THEMES[party.interestId - 1] : "");
		interest.put("interestUrl", "");
		json.put("interest", interest);
		json.put("creator", userAsContact(store.user(party.creatorId)));
		JSONObject status = new JSONObject(true);
		status.put("accept", invite == null ? 0 : invite.accept);
		status.put("propagate", 0);
		status.put("propagateMsg", "");
		status.put("rejectMsg", "");
		json.put("partyInviteStatus", status);
		return json;
	}

	/** The caller's parties (created, or invited and accepted) changed since lastUpdate. */
	static Object list(Request r) throws ApiError {
		Store.User user = r.requireUser();
		long lastUpdate = r.longParam("lastUpdate", 0);
		JSONArray list = new JSONArray();
		for (Store.Party party : r.store.parties.values()) {
			Store.Invite invite = r.store.inviteOf(party, user);
			boolean mine = party.creatorId == user.id || invite != null && invite.accept == 1;
			long changed = Math.max(party.modified, invite == null ? 0 : invite.modified);
			if (mine && changed >= lastUpdate) {
				list.add(simpleParty(r.store, party, user));
			}
		}
		return list;
	}

	static Object detail(Request r) throws ApiError {
		Store.User user = r.requireUser();
		Store.Party party = party(r, r.pathInt("id"));
		return partyDetail(r.store, party, r.store.inviteOf(party, user));
	}
}

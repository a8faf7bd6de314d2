package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvarix.juhuihezi.data.res.ErrorCode;
import com.lanvarix.juhuihezi.data.vo.push.PartyMsgType;

import java.nio.charset.StandardCharsets;

/** Invitations (api.md #41, #42, #45-#48, §6 PartyInvite): invite, my invitations, accept, reject. */
class InviteRoutes {
	/** PartyEvent types of the answers (the client shows eventMsg only); an invite is PARTY_INVITE. */
	static final int EVENT_ACCEPTED = 110;
	static final int EVENT_REJECTED = 111;

	static void register(BackendServer server) {
		server.route("POST", "parties/{id}/invites", InviteRoutes::invite);
		server.route("POST", "parties/{id}/invites/list", InviteRoutes::inviteList);
		server.route("GET", "parties/invites", InviteRoutes::list);
		server.route("GET", "parties/invitesCount", InviteRoutes::count);
		server.route("POST", "parties/accept", r -> answer(r, 1));
		server.route("POST", "parties/reject", r -> answer(r, 2));
	}

	/**
	 * One invite of the party. An app user (type 0) is bound by uid, a phone (1) or e-mail (2) to
	 * the user who validated it, if any. The same person invited again gets the existing invite.
	 */
	static Store.Invite invite(Store store, Store.Party party, Store.User inviter, int uid, String account,
			int type, String displayName, int contactId) throws ApiError {
		int bindUserId = 0;
		if (type == 0) {
			if (store.user(uid) == null) {
				throw ApiError.bad(ErrorCode.USER_NOT_FOUND, "no user " + uid);
			}
			bindUserId = uid;
		} else {
			for (Store.User user : store.users.values()) {
				if (type == 1 && user.phoneState && account.equals(user.phone)
						|| type == 2 && user.emailState && account.equalsIgnoreCase(user.email)) {
					bindUserId = user.id;
				}
			}
		}
		for (Store.Invite invite : store.invites) {
			boolean same = bindUserId != 0 ? invite.bindUserId == bindUserId
					: invite.accountType == type && invite.account.equals(account);
			if (invite.partyId == party.id && invite.accept != 4 && same) {
				return invite;
			}
		}
		Store.Invite invite = new Store.Invite();
		invite.id = store.nextId();
		invite.code = store.newCode();
		invite.partyId = party.id;
		invite.bindUserId = bindUserId;
		invite.account = account;
		invite.accountType = type;
		invite.displayName = displayName == null ? "" : displayName;
		invite.contactId = contactId;
		invite.inviterId = inviter.id;
		invite.created = invite.modified = System.currentTimeMillis();
		store.invites.add(invite);
		PartyRoutes.event(store, party, inviter, PartyMsgType.PARTY_INVITE.value(), "邀请了 " + invite.displayName, invite.code);
		Store.User invitee = store.user(bindUserId);
		if (invitee != null) {
			store.push.toUser(invitee, Push.party(inviter, party, PartyMsgType.PARTY_INVITE.value(), invite.code));
		}
		if (type == 2) {
			System.out.println("backend stand-in: e-mail invite " + invite.code + " to " + account);
		}
		return invite;
	}

	/** PartyInviteRes. */
	static JSONObject inviteRes(Store store, Store.Invite invite) {
		Store.User user = store.user(invite.bindUserId);
		JSONObject json = new JSONObject(true);
		json.put("account", invite.account);
		json.put("displayName", invite.displayName);
		json.put("contactId", invite.contactId);
		json.put("uid", invite.bindUserId);
		json.put("uniqueCode", invite.code);
		json.put("status", invite.accept);
		json.put("avatar", user == null ? "" : user.avatar);
		return json;
	}

	static Object invite(Request r) throws ApiError {
		Store.User user = r.requireUser();
		Store.Party party = PartyRoutes.party(r, r.pathInt("id"));
		int type = r.intParam("accountType", 0);
		Store.Invite invite = invite(r.store, party, user, r.intParam("uid", 0), r.param("account", ""), type,
				r.param("displayName"), r.intParam("contactId", 0));
		return inviteRes(r.store, invite);
	}

	/** The JSON body is an array of PartyInviteReq. */
	static Object inviteList(Request r) throws ApiError {
		Store.User user = r.requireUser();
		Store.Party party = PartyRoutes.party(r, r.pathInt("id"));
		JSONArray reqs;
		try {
			reqs = JSON.parseArray(new String(r.body, StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			throw ApiError.bad(ErrorCode.PARAM_ERROR, "body is not a JSON array");
		}
		for (int i = 0; reqs != null && i < reqs.size(); i++) {
			JSONObject req = reqs.getJSONObject(i);
			invite(r.store, party, user, req.getIntValue("uid"), req.getString("account") == null ? "" : req.getString("account"),
					req.getIntValue("accountType"), req.getString("displayName"), req.getIntValue("contactId"));
		}
		return null;
	}

	/** PartyInviteVo. */
	static JSONObject inviteVo(Store store, Store.Invite invite) {
		Store.Party party = store.parties.get(invite.partyId);
		Store.User inviter = store.user(invite.inviterId);
		JSONObject json = new JSONObject(true);
		json.put("code", invite.code);
		json.put("partyId", invite.partyId);
		json.put("accept", invite.accept);
		json.put("inviter", invite.inviterId);
		json.put("inviterName", inviter == null ? "" : inviter.nickname);
		json.put("inviterAvatar", inviter == null ? "" : inviter.avatar);
		json.put("title", party.title);
		json.put("remark", party.remark);
		json.put("avatars", PartyRoutes.avatars(store, party));
		json.put("inviteTime", invite.created);
		return json;
	}

	/** The caller's invites changed since lastUpdate. */
	static Object list(Request r) throws ApiError {
		Store.User user = r.requireUser();
		long lastUpdate = r.longParam("lastUpdate", 0);
		JSONArray list = new JSONArray();
		for (Store.Invite invite : r.store.invites) {
			if (invite.bindUserId == user.id && invite.modified >= lastUpdate) {
				list.add(inviteVo(r.store, invite));
			}
		}
		return list;
	}

	/** The caller's unanswered invites made since lastUpdate. */
	static Object count(Request r) throws ApiError {
		Store.User user = r.requireUser();
		long lastUpdate = r.longParam("lastUpdate", 0);
		int count = 0;
		for (Store.Invite invite : r.store.invites) {
			count += invite.bindUserId == user.id && invite.accept == 0 && invite.created >= lastUpdate ? 1 : 0;
		}
		return count;
	}

	/**
	 * Accepts (1) or rejects (2) by an invite's code, which binds an unregistered invite to the
	 * caller, or by a party's pubCode, which gives the caller an invite of their own (from the creator).
	 */
	static Object answer(Request r, int accept) throws ApiError {
		Store.User user = r.requireUser();
		String code = r.require("code");
		Store.Invite invite = PartyRoutes.inviteOfCode(r.store, code);
		Store.Party party = PartyRoutes.partyOfCode(r.store, code);
		if (invite != null ? invite.accept == 4 : party.status != 0) {
			throw ApiError.bad(ErrorCode.PARTY_NOT_FOUND, "no invite or party with code " + code);
		}
		if (invite == null) {
			invite = r.store.inviteOf(party, user);
			if (invite == null) {
				invite = invite(r.store, party, r.store.user(party.creatorId), user.id, String.valueOf(user.id), 0, user.nickname, 0);
			}
		}
		if (invite.bindUserId != 0 && invite.bindUserId != user.id) {
			throw ApiError.bad(ErrorCode.ACCESS_DATA_FORBIDDEN, "invite " + code + " is another user's");
		}
		invite.bindUserId = user.id;
		invite.accept = accept;
		invite.modified = System.currentTimeMillis();
		if (accept == 1) {
			invite.acceptedDate = invite.modified;
		}
		PartyRoutes.event(r.store, party, user, accept == 1 ? EVENT_ACCEPTED : EVENT_REJECTED,
				accept == 1 ? "接受了邀请" : "拒绝了邀请", invite.code);
		return null;
	}
}

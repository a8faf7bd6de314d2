package backend;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvarix.juhuihezi.data.res.ErrorCode;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Parties (api.md §1 Parties, §6 Party): list, create, detail, change, finish, cancel, events,
 * participants, history, codes; and the map host's static image (a plain placeholder, no map).
 */
public class PartyRoutes {
	/** The stand-in's own names of the themes, by interestId - 1 (the app keeps its own list). */
	static final String[] THEMES = {"聚餐", "K歌", "电影", "运动", "旅行", "逛街", "酒吧", "游戏", "其他"};

	static void register(BackendServer server) {
		server.route("GET", "parties", PartyRoutes::list);
		server.route("GET", "parties/{id}", PartyRoutes::detail);
		server.route("POST", "parties", PartyRoutes::create);
		server.route("POST", "parties/{id}/finish", r -> end(r, 1, 103, "完成了聚会"));
		server.route("DELETE", "parties/{id}", r -> end(r, 2, 102, "取消了聚会"));
		server.route("POST", "parties/{id}/name", PartyRoutes::modifyName);
		server.route("POST", "parties/{id}/remark", PartyRoutes::modifyRemark);
		server.route("POST", "parties/{id}/time", PartyRoutes::modifyTime);
		server.route("POST", "parties/{id}/location", PartyRoutes::modifyLocation);
		server.route("POST", "parties/{id}/interest", PartyRoutes::modifyInterest);
		server.route("GET", "parties/{id}/pubCode", PartyRoutes::pubCode);
		server.route("GET", "parties/{id}/events", PartyRoutes::events);
		server.route("GET", "parties/{id}/eventsCount", PartyRoutes::eventsCount);
		server.route("GET", "parties/{id}/invitesStatus", PartyRoutes::invitesStatus);
		server.route("GET", "parties/history", PartyRoutes::history);
		server.route("DELETE", "parties/{id}/history", PartyRoutes::hideHistory);
		server.route("POST", "parties/checkCode", PartyRoutes::checkCode);
		server.route("GET", "parties/invitesByCode", PartyRoutes::invitesByCode);
		server.route("GET", "staticimage", PartyRoutes::mapSnap);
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
	public static JSONObject partyDetail(Store store, Store.Party party, Store.Invite invite) {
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
			long changed = Math.max(party.modified, invite == null ? 0 : invite.modified);
			if (r.store.isMember(party, user) && changed >= lastUpdate) {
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

	/** Appends a PartyEvent: eventMsg is "<who's nickname> <what was done>". */
	static void event(Store store, Store.Party party, Store.User who, int type, String done, String what) {
		Store.PartyEvent event = new Store.PartyEvent();
		event.id = store.nextId();
		event.partyId = party.id;
		event.whoId = who.id;
		event.eventType = type;
		event.eventMsg = who.nickname + " " + done;
		event.what = what;
		event.created = System.currentTimeMillis();
		store.partyEvents.add(event);
	}

	/** The party, which the caller must have created. */
	private static Store.Party own(Request r, Store.User user) throws ApiError {
		Store.Party party = party(r, r.pathInt("id"));
		if (party.creatorId != user.id) {
			throw ApiError.bad(ErrorCode.ACCESS_DATA_FORBIDDEN, "not the creator of party " + party.id);
		}
		return party;
	}

	/** The fields of a new party or of a location change. */
	private static void place(Request r, Store.Party party) throws ApiError {
		party.lat = r.doubleParam("lat", 0);
		party.lon = r.doubleParam("lon", 0);
		party.city = r.param("city", "");
		party.area = r.param("area", "");
		party.street = r.param("street", "");
		party.displayLoc = r.param("displayLoc", "");
	}

	static Object create(Request r) throws ApiError {
		Store.User user = r.requireUser();
		Store.Party party = new Store.Party();
		party.id = r.store.nextId();
		party.creatorId = user.id;
		party.title = r.require("title");
		party.remark = r.param("remark", "");
		party.cover = r.param("cover", "");
		party.startTime = r.longParam("startTime", 0);
		party.endTime = r.longParam("endTime", 0);
		place(r, party);
		party.realtime = r.intParam("realtime", 0);
		party.alarm = r.intParam("alarm", 120);
		party.interestId = r.intParam("interestId", 9);
		party.propagate = r.boolParam("propagate");
		party.publicState = r.boolParam("publicState");
		party.created = party.modified = System.currentTimeMillis();
		r.store.parties.put(party.id, party);
		event(r.store, party, user, 100, "创建了聚会", party.title);
		return party.id;
	}

	/** Finish (status 1) or cancel (status 2); cancelling removes the pending invites (accept 4). */
	private static Object end(Request r, int status, int type, String done) throws ApiError {
		Store.User user = r.requireUser();
		Store.Party party = own(r, user);
		party.status = status;
		party.modified = System.currentTimeMillis();
		for (Store.Invite invite : r.store.invites) {
			if (status == 2 && invite.partyId == party.id && invite.accept == 0) {
				invite.accept = 4;
				invite.modified = party.modified;
			}
		}
		event(r.store, party, user, type, done, party.title);
		r.store.push.toTag("p_" + party.id, Push.party(user, party, type, party.title));
		return null;
	}

	/** Saves a change of the caller's party and logs it. */
	private static Object changed(Request r, Store.User user, Store.Party party, int type, String done, String what) {
		party.modified = System.currentTimeMillis();
		event(r.store, party, user, type, done + what, what);
		r.store.push.toTag("p_" + party.id, Push.party(user, party, type, what));
		return null;
	}

	static Object modifyName(Request r) throws ApiError {
		Store.User user = r.requireUser();
		Store.Party party = own(r, user);
		party.title = r.require("partyName");
		return changed(r, user, party, 104, "把聚会名称改为 ", party.title);
	}

	static Object modifyRemark(Request r) throws ApiError {
		Store.User user = r.requireUser();
		Store.Party party = own(r, user);
		party.remark = r.require("partyRemark");
		return changed(r, user, party, 105, "把聚会说明改为 ", party.remark);
	}

	static Object modifyTime(Request r) throws ApiError {
		Store.User user = r.requireUser();
		Store.Party party = own(r, user);
		party.startTime = r.longParam("startTime", party.startTime);
		party.endTime = r.longParam("endTime", 0);
		String when = new SimpleDateFormat("MM月dd日 HH:mm").format(new Date(party.startTime));
		return changed(r, user, party, 106, "把聚会时间改为 ", when);
	}

	static Object modifyLocation(Request r) throws ApiError {
		Store.User user = r.requireUser();
		Store.Party party = own(r, user);
		place(r, party);
		return changed(r, user, party, 107, "把聚会地点改为 ", party.displayLoc.trim().isEmpty() ? party.street : party.displayLoc);
	}

	static Object modifyInterest(Request r) throws ApiError {
		Store.User user = r.requireUser();
		Store.Party party = own(r, user);
		party.interestId = r.intParam("interestId", party.interestId);
		return changed(r, user, party, 108, "把聚会主题改为 ", THEMES[Math.max(1, Math.min(party.interestId, THEMES.length)) - 1]);
	}

	/** The party's public code, made on first request. */
	static Object pubCode(Request r) throws ApiError {
		r.requireUser();
		Store.Party party = party(r, r.pathInt("id"));
		if (party.pubCode == null) {
			party.pubCode = r.store.newCode();
		}
		return party.pubCode;
	}

	static Object events(Request r) throws ApiError {
		r.requireUser();
		Store.Party party = party(r, r.pathInt("id"));
		JSONArray list = new JSONArray();
		for (Store.PartyEvent event : r.store.partyEvents) {
			if (event.partyId == party.id) {
				Store.User who = r.store.user(event.whoId);
				JSONObject json = new JSONObject(true);
				json.put("id", event.id);
				json.put("partyId", event.partyId);
				json.put("who", who.nickname);
				json.put("whoId", who.id);
				json.put("whoAvatar", who.avatar);
				json.put("eventType", event.eventType);
				json.put("eventMsg", event.eventMsg);
				json.put("what", event.what);
				json.put("createdDate", event.created);
				json.put("isDeleted", 0);
				list.add(json);
			}
		}
		return list;
	}

	/** The number of the party's events newer than lastUpdate. */
	static Object eventsCount(Request r) throws ApiError {
		r.requireUser();
		Store.Party party = party(r, r.pathInt("id"));
		long lastUpdate = r.longParam("lastUpdate", 0);
		int count = 0;
		for (Store.PartyEvent event : r.store.partyEvents) {
			count += event.partyId == party.id && event.created > lastUpdate ? 1 : 0;
		}
		return count;
	}

	/** One Participant per invite of the party. */
	static Object invitesStatus(Request r) throws ApiError {
		r.requireUser();
		Store.Party party = party(r, r.pathInt("id"));
		JSONArray list = new JSONArray();
		for (Store.Invite invite : r.store.invites) {
			if (invite.partyId == party.id) {
				Store.User user = r.store.user(invite.bindUserId);
				Store.User inviter = r.store.user(invite.inviterId);
				JSONObject json = new JSONObject(true);
				json.put("contactId", invite.contactId);
				json.put("displayName", invite.displayName);
				json.put("open", invite.isOpen);
				json.put("avatar", user == null ? "" : user.avatar);
				json.put("accept", invite.accept);
				json.put("bindUid", invite.bindUserId);
				json.put("inviter", invite.inviterId);
				json.put("inviterName", inviter == null ? "" : inviter.nickname);
				json.put("inviterAvatar", inviter == null ? "" : inviter.avatar);
				json.put("time", invite.created);
				list.add(json);
			}
		}
		return list;
	}

	/** The caller's finished or cancelled parties (created or accepted) not hidden from history. */
	static Object history(Request r) throws ApiError {
		Store.User user = r.requireUser();
		long lastUpdate = r.longParam("lastUpdate", 0);
		JSONArray list = new JSONArray();
		for (Store.Party party : r.store.parties.values()) {
			if (r.store.isMember(party, user) && party.status != 0 && !party.hiddenHistory.contains(user.id) && party.modified >= lastUpdate) {
				list.add(simpleParty(r.store, party, user));
			}
		}
		return list;
	}

	static Object hideHistory(Request r) throws ApiError {
		Store.User user = r.requireUser();
		party(r, r.pathInt("id")).hiddenHistory.add(user.id);
		return null;
	}

	/** The invite whose code this is, or null. */
	static Store.Invite inviteOfCode(Store store, String code) {
		for (Store.Invite invite : store.invites) {
			if (invite.code != null && invite.code.equals(code)) {
				return invite;
			}
		}
		return null;
	}

	/** The party of an invite code or of a public code; 400/1008 when there is none. */
	static Store.Party partyOfCode(Store store, String code) throws ApiError {
		Store.Invite invite = inviteOfCode(store, code);
		for (Store.Party party : store.parties.values()) {
			if (invite != null ? party.id == invite.partyId : code.equals(party.pubCode)) {
				return party;
			}
		}
		throw ApiError.bad(ErrorCode.PARTY_NOT_FOUND, "no party of code " + code);
	}

	static Object checkCode(Request r) throws ApiError {
		r.requireUser();
		String code = r.require("code");
		if (partyOfCode(r.store, code).status != 0) {
			throw ApiError.bad(ErrorCode.PARTY_NOT_FOUND, "party of code " + code + " is over");
		}
		return null;
	}

	/** PartyDetail of the code's party; an invite's code marks that invite opened. */
	static Object invitesByCode(Request r) throws ApiError {
		Store.User user = r.requireUser();
		String code = r.require("code");
		Store.Party party = partyOfCode(r.store, code);
		Store.Invite invite = inviteOfCode(r.store, code);
		if (invite != null && invite.isOpen == 0) {
			invite.isOpen = 1;
			invite.modified = System.currentTimeMillis();
		}
		return partyDetail(r.store, party, invite != null ? invite : r.store.inviteOf(party, user));
	}

	/** Stand-in for the map host's static image: a plain PNG of the asked size. */
	static Object mapSnap(Request r) throws ApiError {
		// Fills the whole image with one flat colour at the requested width and height (400 by 200
		// when a size is absent) and reads no other parameter, whereas a map host's static-image
		// service draws a map of the requested place.
		BufferedImage image = new BufferedImage(r.intParam("width", 400), r.intParam("height", 200), BufferedImage.TYPE_INT_RGB);
		Graphics graphics = image.getGraphics();
		graphics.setColor(new Color(0xCFE3C8));
		graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
		graphics.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", png);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return new BackendServer.Raw("image/png", png.toByteArray());
	}
}

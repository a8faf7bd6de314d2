package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvarix.juhuihezi.data.res.ErrorCode;
import com.lanvarix.juhuihezi.util.type.EventType;

/** The user's calendar items (api.md #60–#62, §6 UserEvent). */
class EventRoutes {

	static void register(BackendServer server) {
		server.route("GET", "userEvent", EventRoutes::list);
		server.route("POST", "userEvent", EventRoutes::save);
		server.route("DELETE", "userEvent/{id}", EventRoutes::delete);
	}

	static JSONObject userEvent(Store.UserEvent ue) {
		JSONObject json = new JSONObject(true);
		json.put("id", ue.id);
		json.put("event", ue.event);
		json.put("des", ue.des);
		json.put("eventType", ue.eventType);
		json.put("eventTargetId", ue.eventTargetId);
		json.put("eventTime", ue.eventTime);
		json.put("alarm", ue.alarm);
		json.put("uid", ue.ownerId);
		json.put("createdDate", ue.created);
		json.put("modifiedDate", ue.modified);
		json.put("isDeleted", ue.deleted ? 1 : 0);
		return json;
	}

	/** The caller's live item with this id. */
	private static Store.UserEvent own(Request r, Store.User user, int id) throws ApiError {
		for (Store.UserEvent ue : r.store.userEvents) {
			if (ue.id == id && ue.ownerId == user.id && !ue.deleted) {
				return ue;
			}
		}
		throw ApiError.bad(ErrorCode.ACCESS_DATA_FORBIDDEN, "no event " + id);
	}

	/**
	 * Keeps one PARTY item per active party the user created or accepted: a new one (a new id) when
	 * the party enters the list, updated with its title and start, tombstoned when it leaves.
	 */
	static void syncPartyEvents(Store store, Store.User user, long now) {
		for (Store.Party party : store.parties.values()) {
			boolean mine = party.status == 0 && store.isMember(party, user);
			Store.UserEvent ue = null;
			for (Store.UserEvent e : store.userEvents) {
				if (e.ownerId == user.id && e.eventType == EventType.PARTY.value() && e.eventTargetId == party.id && !e.deleted) {
					ue = e;
				}
			}
			if (ue == null && mine) {
				ue = new Store.UserEvent();
				ue.id = store.nextId();
				ue.ownerId = user.id;
				ue.eventType = EventType.PARTY.value();
				ue.eventTargetId = party.id;
				ue.alarm = 1;
				ue.created = now;
				store.userEvents.add(ue);
			}
			if (ue == null) {
				continue;
			}
			if (!mine) {
				ue.deleted = true;
				ue.modified = now;
			} else if (ue.modified == 0 || !ue.event.equals(party.title) || ue.eventTime != party.startTime) {
				ue.event = party.title;
				ue.eventTime = party.startTime;
				ue.modified = now;
			}
		}
	}

	/** UserEventListVo: the caller's items changed since lastupdate whose time is in [min, max]. */
	static Object list(Request r) throws ApiError {
		Store.User user = r.requireUser();
		long lastUpdate = r.longParam("lastupdate", 0);
		long min = r.longParam("min", Long.MIN_VALUE);
		long max = r.longParam("max", Long.MAX_VALUE);
		long now = System.currentTimeMillis();
		syncPartyEvents(r.store, user, now);
		JSONArray list = new JSONArray();
		for (Store.UserEvent ue : r.store.userEvents) {
			if (ue.ownerId == user.id && ue.modified >= lastUpdate && ue.eventTime >= min && ue.eventTime <= max
					&& !(lastUpdate == 0 && ue.deleted)) {
				list.add(userEvent(ue));
			}
		}
		JSONObject json = new JSONObject(true);
		json.put("timestamp", now);
		json.put("eventList", list);
		return json;
	}

	/** id 0 creates an item, a positive id edits the caller's own; answers the id. */
	static Object save(Request r) throws ApiError {
		Store.User user = r.requireUser();
		int id = r.intParam("id", 0);
		long now = System.currentTimeMillis();
		Store.UserEvent ue;
		if (id > 0) {
			ue = own(r, user, id);
		} else {
			ue = new Store.UserEvent();
			ue.id = r.store.nextId();
			ue.ownerId = user.id;
			ue.created = now;
			r.store.userEvents.add(ue);
		}
		ue.event = r.param("event", "");
		ue.des = r.param("des", "");
		ue.eventType = r.intParam("eventType", EventType.DEFAULT.value());
		ue.eventTargetId = r.intParam("eventTargetId", 0);
		ue.eventTime = r.longParam("eventTime", now);
		ue.alarm = r.intParam("alarm", 0);
		ue.modified = now;
		return ue.id;
	}

	/** Tombstones the caller's item. */
	static Object delete(Request r) throws ApiError {
		Store.UserEvent ue = own(r, r.requireUser(), r.pathInt("id"));
		ue.deleted = true;
		ue.modified = System.currentTimeMillis();
		return null;
	}
}

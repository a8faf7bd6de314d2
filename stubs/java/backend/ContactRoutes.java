package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** Contacts (api.md §1 Contacts, §6 Contact). */
class ContactRoutes {

	static void register(BackendServer server) {
		server.route("GET", "contacts", ContactRoutes::list);
	}

	/** ContactVo; a registered contact shows the user's current nickname and avatar. */
	static JSONObject contact(Store store, Store.Contact contact) {
		Store.User user = store.user(contact.bindId);
		JSONObject json = new JSONObject(true);
		json.put("id", contact.id);
		json.put("bindId", contact.bindId);
		json.put("nickname", user == null ? contact.nickname : user.nickname);
		json.put("displayName", contact.displayName);
		json.put("phone", contact.phone);
		json.put("email", contact.email);
		json.put("avatar", user == null ? contact.avatar : user.avatar);
		json.put("deleted", contact.deleted);
		json.put("isDeleted", contact.deleted);
		return json;
	}

	/** The caller's contacts changed since lastUpdate, removed ones as tombstones. */
	static Object list(Request r) throws ApiError {
		Store.User user = r.requireUser();
		long lastUpdate = r.longParam("lastUpdate", 0);
		JSONArray list = new JSONArray();
		for (Store.Contact contact : r.store.contacts) {
			if (contact.ownerId == user.id && contact.modified >= lastUpdate && !(lastUpdate == 0 && contact.deleted)) {
				list.add(contact(r.store, contact));
			}
		}
		return list;
	}
}

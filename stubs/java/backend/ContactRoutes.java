package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvarix.juhuihezi.data.res.ErrorCode;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Contacts (api.md §1 Contacts, §6 Contact): the list, add, rename, remove, search, people you may know. */
class ContactRoutes {

	static void register(BackendServer server) {
		server.route("GET", "contacts", ContactRoutes::list);
		server.route("POST", "contacts", ContactRoutes::add);
		server.route("DELETE", "contacts", ContactRoutes::removeUser);
		server.route("DELETE", "contacts/{id}", ContactRoutes::remove);
		server.route("POST", "contacts/{id}/displayName", ContactRoutes::rename);
		server.route("GET", "contacts/search", ContactRoutes::search);
		server.route("GET", "contacts/mayFriends", ContactRoutes::mayFriends);
		server.route("GET", "contacts/mayFriendsCount", ContactRoutes::mayFriendsCount);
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

	/** The owner's live contact of the user, or null. */
	static Store.Contact liveContact(Store store, int ownerId, int bindId) {
		for (Store.Contact contact : store.contacts) {
			if (contact.ownerId == ownerId && contact.bindId == bindId && !contact.deleted) {
				return contact;
			}
		}
		return null;
	}

	/** The caller's live contact with this id. */
	private static Store.Contact own(Request r, Store.User user) throws ApiError {
		int id = r.pathInt("id");
		for (Store.Contact contact : r.store.contacts) {
			if (contact.id == id && contact.ownerId == user.id && !contact.deleted) {
				return contact;
			}
		}
		throw ApiError.bad(ErrorCode.CONTACT_NOT_FOUND, "no contact " + id);
	}

	private static void tombstone(Store.Contact contact) {
		contact.deleted = true;
		contact.modified = System.currentTimeMillis();
	}

	/** Adds the user "invited" under displayName and answers the new contact. */
	static Object add(Request r) throws ApiError {
		Store.User user = r.requireUser();
		Store.User invited = r.store.user(r.intParam("invited", 0));
		if (invited == null) {
			throw ApiError.bad(ErrorCode.USER_NOT_FOUND, "no such user");
		}
		if (liveContact(r.store, user.id, invited.id) != null) {
			throw ApiError.bad(ErrorCode.CONTACT_IS_EXIST, "already in contacts");
		}
		Store.Contact contact = new Store.Contact();
		contact.id = r.store.nextId();
		contact.ownerId = user.id;
		contact.bindId = invited.id;
		contact.displayName = r.param("displayName", invited.nickname);
		contact.nickname = invited.nickname;
		contact.avatar = invited.avatar;
		contact.phone = invited.phoneState ? invited.phone : "";
		contact.email = invited.emailState ? invited.email : "";
		contact.created = contact.modified = System.currentTimeMillis();
		r.store.contacts.add(contact);
		return contact(r.store, contact);
	}

	/** Removes the user from the caller's contacts; with both=1 the caller from the user's too. */
	static Object removeUser(Request r) throws ApiError {
		Store.User user = r.requireUser();
		int userId = r.intParam("userId", 0);
		Store.Contact mine = liveContact(r.store, user.id, userId);
		if (mine == null) {
			throw ApiError.bad(ErrorCode.CONTACT_NOT_FOUND, "not in contacts: " + userId);
		}
		tombstone(mine);
		Store.Contact theirs = liveContact(r.store, userId, user.id);
		if (r.boolParam("both") && theirs != null) {
			tombstone(theirs);
		}
		return null;
	}

	static Object remove(Request r) throws ApiError {
		tombstone(own(r, r.requireUser()));
		return null;
	}

	static Object rename(Request r) throws ApiError {
		Store.Contact contact = own(r, r.requireUser());
		contact.displayName = r.require("displayName");
		contact.modified = System.currentTimeMillis();
		return null;
	}

	/** The user whose username, phone, e-mail or id is exactly the account. */
	static Object search(Request r) throws ApiError {
		r.requireUser();
		String account = r.require("account");
		for (Store.User user : r.store.users.values()) {
			if (account.equals(user.username) || account.equals(user.phone) || account.equals(user.email)
					|| account.equals(String.valueOf(user.id))) {
				return UserRoutes.fullUser(r.store, user, false);
			}
		}
		throw ApiError.bad(ErrorCode.USER_NOT_FOUND, "no user " + account);
	}

	/**
	 * Brings the user's people-you-may-know up to date and returns all of them, tombstones too:
	 * users who have the user as a contact, and the creator and accepted guests of the parties the
	 * user created or accepted, less the user and the user's contacts. One who drops out is
	 * tombstoned; one who comes back gets a new entry.
	 */
	static List<Store.MayFriend> mayFriendsOf(Store store, Store.User user) {
		Set<Integer> current = new LinkedHashSet<Integer>();
		for (Store.Contact contact : store.contacts) {
			if (contact.bindId == user.id && !contact.deleted) {
				current.add(contact.ownerId);
			}
		}
		for (Store.Party party : store.parties.values()) {
			if (store.isMember(party, user)) {
				current.add(party.creatorId);
				for (Store.Invite invite : store.invites) {
					if (invite.partyId == party.id && invite.accept == 1 && invite.bindUserId > 0) {
						current.add(invite.bindUserId);
					}
				}
			}
		}
		current.remove(user.id);
		for (Store.Contact contact : store.contacts) {
			if (contact.ownerId == user.id && !contact.deleted) {
				current.remove(contact.bindId);
			}
		}
		long now = System.currentTimeMillis();
		List<Store.MayFriend> entries = new ArrayList<Store.MayFriend>();
		for (Store.MayFriend entry : store.mayFriends) {
			if (entry.ownerId == user.id) {
				if (!entry.deleted && !current.remove(entry.userId)) {
					entry.deleted = true;
					entry.modified = now;
				}
				entries.add(entry);
			}
		}
		for (int userId : current) {
			Store.MayFriend entry = new Store.MayFriend();
			entry.id = store.nextId();
			entry.ownerId = user.id;
			entry.userId = userId;
			entry.created = entry.modified = now;
			store.mayFriends.add(entry);
			entries.add(entry);
		}
		return entries;
	}

	/**
	 * People you may know changed after lastUpdate, as ContactVo. Times are compared strictly: the
	 * reply's timestamp can fall in the same millisecond as the entries it carries, and a resent
	 * entry flagged new would be stored twice.
	 */
	static Object mayFriends(Request r) throws ApiError {
		Store.User user = r.requireUser();
		long lastUpdate = r.longParam("lastUpdate", 0);
		JSONArray list = new JSONArray();
		for (Store.MayFriend entry : mayFriendsOf(r.store, user)) {
			if (entry.modified > lastUpdate && !(lastUpdate == 0 && entry.deleted)) {
				JSONObject json = PartyRoutes.userAsContact(r.store.user(entry.userId));
				json.put("id", entry.id);
				json.put("deleted", entry.deleted);
				json.put("modified", entry.created <= lastUpdate);
				list.add(json);
			}
		}
		return list;
	}

	/** How many people you may know are new after lastUpdate. */
	static Object mayFriendsCount(Request r) throws ApiError {
		Store.User user = r.requireUser();
		long lastUpdate = r.longParam("lastUpdate", 0);
		int count = 0;
		for (Store.MayFriend entry : mayFriendsOf(r.store, user)) {
			count += !entry.deleted && entry.created > lastUpdate ? 1 : 0;
		}
		return count;
	}
}

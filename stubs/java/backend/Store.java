package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

/**
 * The backend stand-in's state, in memory. Ids are one global sequence, as the client expects
 * (a row with an id above its local maximum is new). Routes run one at a time, locked on this store.
 */
public class Store {
	private static final String CODE_LETTERS = "abcdefghijkmnpqrstuvwxyz23456789";
	private final SecureRandom random = new SecureRandom();
	private int nextId = 1;

	public final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
	public final Map<String, User> tokens = new HashMap<String, User>();
	/** phone → the last SMS code sent to it. */
	public final Map<String, String> smsCodes = new HashMap<String, String>();
	public final List<Contact> contacts = new ArrayList<Contact>();
	/** People each user may know, kept so that the list can be sent as a delta with tombstones. */
	public final List<MayFriend> mayFriends = new ArrayList<MayFriend>();
	public final Map<Integer, Party> parties = new LinkedHashMap<Integer, Party>();
	public final List<Invite> invites = new ArrayList<Invite>();
	public final List<PartyEvent> partyEvents = new ArrayList<PartyEvent>();
	public final List<UserEvent> userEvents = new ArrayList<UserEvent>();
	public final Push push = new Push();
	public final List<Feedback> feedback = new ArrayList<Feedback>();
	/** Upload tokens handed out (image_uploadToken); an upload must bring one. */
	public final Set<String> uploadTokens = new TreeSet<String>();
	/** Uploaded files by key, as the file host serves them. */
	public final Map<String, byte[]> files = new HashMap<String, byte[]>();

	public static class User {
		public int id;
		public String username;
		public String password;
		public String phone;
		public String email;
		public boolean phoneState;
		public boolean emailState;
		public String nickname = "";
		public String avatar = "";
		public String cover = "";
		public String description = "";
		public String province = "";
		public String city = "";
		public String area = "";
		public int gender;
		public int jobId;
		public String job = "";
		public final Set<Integer> prefers = new TreeSet<Integer>();
		public int pushOpen = 1;
		public int locOpen = 1;
		public int socialType;
		public String socialId;
		public String token;
		public long created;
	}

	public static class Contact {
		public int id;
		public int ownerId;
		public int bindId;
		public String displayName = "";
		public String nickname = "";
		public String phone = "";
		public String email = "";
		public String avatar = "";
		public boolean deleted;
		public long created;
		public long modified;
	}

	/** An entry of ownerId's people-you-may-know: userId, while a relation suggests them. */
	public static class MayFriend {
		public int id;
		public int ownerId;
		public int userId;
		public boolean deleted;
		public long created;
		public long modified;
	}

	public static class Party {
		public int id;
		public int creatorId;
		public String title = "";
		public String remark = "";
		public String cover = "";
		public long startTime;
		public long endTime;
		public double lat;
		public double lon;
		public String city = "";
		public String area = "";
		public String street = "";
		public String displayLoc = "";
		public int realtime;
		public int alarm;
		public int interestId;
		public boolean propagate;
		public boolean publicState;
		/** 0 active, 1 finished, 2 cancelled. */
		public int status;
		public String pubCode;
		public final Set<Integer> hiddenHistory = new TreeSet<Integer>();
		public long created;
		public long modified;
	}

	public static class Invite {
		public int id;
		public String code;
		public int partyId;
		/** The invited user's id, 0 while the account is not registered. */
		public int bindUserId;
		public String account = "";
		/** 0 app user, 1 phone, 2 email. */
		public int accountType;
		public String displayName = "";
		public int contactId;
		public int inviterId;
		public int isOpen;
		/** 0 pending, 1 accepted, 2 rejected, 4 removed. */
		public int accept;
		/** When the invitee accepted: the party entered their list then. */
		public long acceptedDate;
		public long created;
		public long modified;
	}

	public static class PartyEvent {
		public int id;
		public int partyId;
		public int whoId;
		public int eventType;
		public String eventMsg = "";
		public String what = "";
		public long created;
	}

	public static class UserEvent {
		public int id;
		public int ownerId;
		public String event = "";
		public String des = "";
		public int eventType;
		public int eventTargetId;
		public long eventTime;
		public int alarm;
		public boolean deleted;
		public long created;
		public long modified;
	}

	public static class Feedback {
		public int userId;
		public String feedback;
		public String contact;
		public long created;
	}

	/** The user's own invite to the party, or null. */
	public Invite inviteOf(Party party, User user) {
		for (Invite invite : invites) {
			if (invite.partyId == party.id && user != null && invite.bindUserId == user.id && invite.accept != 4) {
				return invite;
			}
		}
		return null;
	}

	/** Whether the user is in the party: its creator, or a guest who accepted. */
	public boolean isMember(Party party, User user) {
		Invite invite = inviteOf(party, user);
		return party.creatorId == user.id || invite != null && invite.accept == 1;
	}

	public int nextId() {
		return nextId++;
	}

	public User user(int id) {
		return users.get(id);
	}

	public User newUser() {
		User user = new User();
		user.id = nextId();
		user.created = System.currentTimeMillis();
		users.put(user.id, user);
		return user;
	}

	/** Gives the user a fresh token and forgets the old one. */
	public String issueToken(User user) {
		if (user.token != null) {
			tokens.remove(user.token);
		}
		user.token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(user.token, user);
		return user.token;
	}

	/** An 8-character code, unique across invite codes and party public codes. */
	public String newCode() {
		while (true) {
			StringBuilder code = new StringBuilder();
			for (int i = 0; i < 8; i++) {
				code.append(CODE_LETTERS.charAt(random.nextInt(CODE_LETTERS.length())));
			}
			String candidate = code.toString();
			boolean taken = false;
			for (Invite invite : invites) {
				taken |= candidate.equals(invite.code);
			}
			for (Party party : parties.values()) {
				taken |= candidate.equals(party.pubCode);
			}
			if (!taken) {
				return candidate;
			}
		}
	}

	/** A random number of the given digits, e.g. an SMS code. */
	public String digits(int count) {
		StringBuilder code = new StringBuilder();
		for (int i = 0; i < count; i++) {
			code.append(random.nextInt(10));
		}
		return code.toString();
	}
}

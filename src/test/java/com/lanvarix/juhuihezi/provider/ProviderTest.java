/*
 * Exercises the provider layer under Robolectric: the DAOs that write and read parties, party
 * history, notices, invites and events, plus the generated selection and cursor classes and the
 * table upgrade helper. Tests that touch the app's tables first call signIn(), which stores a user
 * id and switches to that user's database, and each such test uses its own id. The selection,
 * cursor and upgrade tests need no sign-in. They only build SQL text, wrap a MatrixCursor or use a
 * throwaway in-memory database.
 */
package com.lanvarix.juhuihezi.provider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanvarix.juhuihezi.data.model.Notice;
import com.lanvarix.juhuihezi.data.sharePrefrence.AppSetting;
import com.lanvarix.juhuihezi.data.sharePrefrence.UserInfo;
import com.lanvarix.juhuihezi.data.vo.PartyInviteVo;
import com.lanvarix.juhuihezi.data.vo.SimplePartyVo;
import com.lanvarix.juhuihezi.data.vo.UserEvent;
import com.lanvarix.juhuihezi.provider.notice.NoticeDao;
import com.lanvarix.juhuihezi.provider.uevent.UEventDao;
import com.lanvarix.juhuihezi.provider.uevent.UEventSelection;
import com.lanvarix.juhuihezi.provider.uparty.UPartyColumns;
import com.lanvarix.juhuihezi.provider.uparty.UPartyContentValues;
import com.lanvarix.juhuihezi.provider.uparty.UPartyCursor;
import com.lanvarix.juhuihezi.provider.uparty.UPartyDao;
import com.lanvarix.juhuihezi.provider.uparty.UPartySelection;
import com.lanvarix.juhuihezi.provider.upartyhistory.UPartyHistoryDao;
import com.lanvarix.juhuihezi.provider.upartyinvite.UPartyinviteDao;
import com.lanvarix.juhuihezi.util.alarm.Alarm;
import com.lanvarix.juhuihezi.util.type.EventType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProviderTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/** Stores the user id and switches the provider to that user's database, as a login does. */
	private void signIn(int userId) {
		// The id is stored before initUserDb runs; the per-user checks in the first test depend on
		// the database following the stored id.
		UserInfo.getInstance().setUserId(context, userId);
		DbUtil.initUserDb(context);
	}

	@Test
	public void rowsOfBothGeneratorGenerationsStayInTheirUsersDatabase() {
		signIn(901);
		// UParty: the newer generation (mContentValues, getBoolean); Notice: the older one (contentValues).
		SimplePartyVo party = new SimplePartyVo();
		party.setPartyId(31);
		party.setTitle("Picnic");
		party.setRemark("bring fruit");
		party.setStartTime(1700000000000L);
		party.setEndTime(1700003600000L);
		party.setLat(31.2);
		party.setLon(121.5);
		party.setAlarm(1);
		party.setMe(true);
		party.setInterestId(6);
		assertEquals(1, new UPartyDao(context).bulkInsert(Arrays.asList(party)));
		assertEquals(1, new UPartyHistoryDao(context).bulkInsert(Arrays.asList(party)));
		Notice notice = new Notice();
		notice.setMsgId(7);
		notice.setMsg("Ann invited you");
		notice.setTargetId(31);
		notice.setTimestamp(1700000000123L);
		notice.setType(2);
		// Type 2, so only getNotices(2) should find it.
		new NoticeDao(context).insertNotice(notice);

		SimplePartyVo back = new UPartyDao(context).getPartyVos().get(0);
		assertEquals(31, back.getPartyId());
		assertEquals("Picnic", back.getTitle());
		assertEquals(1700003600000L, back.getEndTime());
		assertEquals(121.5, back.getLon(), 0);
		assertTrue(back.isMe());
		// publicState was never set, so it reads back false.
		assertFalse(back.isPublicState());
		assertEquals(6, new UPartyHistoryDao(context).getPartyVos().get(0).getInterestId());
		Notice read = new NoticeDao(context).getNotices(2).get(0);
		assertEquals("Ann invited you", read.getMsg());
		assertEquals(31, read.getTargetId());
		assertEquals(1700000000123L, read.getTimestamp());
		assertEquals(2, read.getType());
		assertTrue(new NoticeDao(context).getNotices(1).isEmpty());

		// A second user sees empty tables, and switching back to 901 finds the row again, so each
		// user's database outlives a switch.
		signIn(902);
		assertTrue(new UPartyDao(context).getPartyVos().isEmpty());
		assertTrue(new NoticeDao(context).getNotices(2).isEmpty());
		signIn(901);
		assertEquals(1, new UPartyDao(context).getPartyVos().size());
	}

	@Test
	public void anUpdateCountsItsRowsAndTellsObservers() {
		signIn(905);
		SimplePartyVo party = new SimplePartyVo();
		party.setPartyId(32);
		party.setTitle("Picnic");
		party.setRemark("");
		new UPartyDao(context).bulkInsert(Arrays.asList(party));
		// A one-element array, so the anonymous observer can count into it.
		final int[] changes = { 0 };
		// A null Handler makes onChange run on the thread that sends the notice, so the count is
		// final when update returns; true also covers URIs below partyUri.
		context.getContentResolver().registerContentObserver(UPartyColumns.partyUri, true, new ContentObserver(null) {
			@Override
			public void onChange(boolean selfChange) {
				changes[0]++;
			}
		});
		assertEquals(1, new UPartyContentValues().putTitle("Hike").update(context.getContentResolver(), new UPartySelection().partyId(32)));
		assertEquals(1, changes[0]);
	}

	@Test
	public void selectionOrsTheValuesOfOneCallAndAndsTheCalls() {
		// The (String) cast selects the String overload of cover for null. The expected text shows
		// that each call gives one bracketed group and that several values in one call are joined
		// by OR. The groups are joined by AND whether or not and() stands between them, and IS
		// NULL adds no argument.
		UPartySelection party = new UPartySelection().partyId(3, 4).and().cover((String) null).isMe(true);
		assertEquals("(party_id=? OR party_id=?) AND (cover IS NULL) AND (is_me=?)", party.sel());
		// Arguments follow call order: 3 and 4 from partyId, then true stored as "1".
		assertArrayEquals(new String[] { "3", "4", "1" }, party.args());
		// UEventSelection still calls the older names (addGreaterOrEquals).
		UEventSelection event = new UEventSelection().alarm(1).and().eventtimeGtEq(500L);
		assertEquals("(alarm=?) AND (eventtime>=?)", event.sel());
		assertArrayEquals(new String[] { "1", "500" }, event.args());
		// An empty selection gives null, which a ContentResolver query reads as all rows.
		assertNull(new UEventSelection().sel());
	}

	@Test
	public void cursorReadsNullAsNullAndAnyNonZeroFlagAsTrue() {
		MatrixCursor rows = new MatrixCursor(new String[] { "_id", "end_time", "alarm", "is_me", "public_state" });
		rows.addRow(new Object[] { 1, null, null, null, 0 });
		// Zeros here are values, not missing, so they read as 0, while is_me 2 must still read as
		// true.
		rows.addRow(new Object[] { 2, 0L, 0, 2, 1 });
		UPartyCursor c = new UPartyCursor(rows);
		c.moveToFirst();
		assertNull(c.getEndTime());
		assertNull(c.getAlarm());
		assertNull(c.getIsMe());
		assertFalse(c.getPublicState());
		c.moveToNext();
		assertEquals(Long.valueOf(0), c.getEndTime());
		assertEquals(Integer.valueOf(0), c.getAlarm());
		assertTrue(c.getIsMe());
		assertTrue(c.getPublicState());
	}

	@Test
	public void deletedInvitesLeaveTheInviteTable() {
		signIn(903);
		UPartyinviteDao dao = new UPartyinviteDao(context);
		assertEquals(2, dao.bulkInsert(Arrays.asList(invite(41), invite(42))));
		// Deleting a list that holds only invite 41 removes one row and leaves 42.
		assertEquals(1, dao.delete(Arrays.asList(invite(41))));
		List<PartyInviteVo> left = dao.getPartyinviteVos();
		assertEquals(1, left.size());
		assertEquals(42, left.get(0).getPartyId());
	}

	private static PartyInviteVo invite(int partyId) {
		PartyInviteVo vo = new PartyInviteVo();
		vo.setPartyId(partyId);
		vo.setInviter(5);
		vo.setInviterName("Ann");
		vo.setInviterAvatar("a.png");
		vo.setTitle("Party " + partyId);
		vo.setRemark("");
		vo.setCode("ABCD" + partyId);
		return vo;
	}

	@Test
	public void partyRemindersComeTheAlarmAgeEarlier() {
		signIn(904);
		// 30 minutes of lead time, which is 1800000 ms in the sums below.
		AppSetting.getInstance().setAlarmAgo(context, 30);
		// Read once, so the expected times use the same now as the inserted events.
		long now = System.currentTimeMillis();
		// Events of the last 30 minutes still count; older ones do not.
		UEventDao dao = new UEventDao(context);
		dao.bulkInsert(Arrays.asList(event(1, EventType.PARTY, now - 600000), event(2, EventType.DEFAULT, now - 600000),
				event(3, EventType.PARTY, now - 2400000), event(4, EventType.PARTY, now + 3600000)));
		Map<Integer, Long> times = new HashMap<Integer, Long>();
		for (Alarm alarm : dao.fetchAlarms()) {
			times.put(alarm.getEventId(), alarm.getTime());
		}
		// Event 1 (party, 10 minutes ago) alarms 30 minutes earlier and still counts, so the
		// cut-off is on event time, not alarm time. Event 2 is not a party and keeps its own time.
		// Event 3 (party, 40 minutes ago) is left out. Event 4 (party, in an hour) alarms at now
		// plus 30 minutes.
		Map<Integer, Long> expected = new HashMap<Integer, Long>();
		expected.put(1, now - 600000 - 1800000);
		expected.put(2, now - 600000);
		expected.put(4, now + 3600000 - 1800000);
		assertEquals(expected, times);
	}

	private static UserEvent event(int id, EventType type, long time) {
		UserEvent event = new UserEvent();
		event.setId(id);
		event.setEvent("event " + id);
		event.setDes("");
		event.setEventType(type.value());
		event.setEventTime(time);
		event.setAlarm(1);
		return event;
	}

	@Test
	public void safeUpgradeKeepsTheRowsOfTheColumnsThatStay() {
		// A null path gives an in-memory database that lives only as long as this test.
		SQLiteDatabase db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE t (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, gone TEXT)");
		db.execSQL("INSERT INTO t (title, gone) VALUES ('a', 'x'), ('b', 'y')");
		// The new layout drops the column gone and adds added.
		DatabaseUpgradeHelper.safeUpgrade(db, "t", new String[] { "_id", "title", "added" },
				new String[] { "INTEGER PRIMARY KEY AUTOINCREMENT", "TEXT", "INTEGER" }, true, true, null);
		Cursor c = db.rawQuery("SELECT * FROM t ORDER BY _id", null);
		assertArrayEquals(new String[] { "_id", "title", "added" }, c.getColumnNames());
		assertEquals(2, c.getCount());
		c.moveToLast();
		// The second row keeps id 2 and title "b", and the new column is null for it.
		assertEquals(2, c.getInt(0));
		assertEquals("b", c.getString(1));
		assertTrue(c.isNull(2));
		c.close();
		db.close();
	}
}

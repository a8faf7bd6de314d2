/*
 * Robolectric tests of the calendar tab on MainActivity and of NewEventActivity, which creates,
 * edits and deletes a user's events. Events and parties are written straight into the backend's
 * Store, and then calendarTab opens a new MainActivity and waits for its first event sync. The
 * tab's sticky list and month picker are read back through shown, highlighted and tapDay. Edits go
 * through the editor's title line, its time picker and its save button. Each test waits for the
 * list to redraw after the resulting sync, then checks both the rows and the backend record.
 */
package com.lanvarix.juhuihezi.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.doomonafireball.betterpickers.radialtimepicker.RadialPickerLayout;
import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.TestSupport;
import com.lanvarix.juhuihezi.activity.MainActivity;
import com.lanvarix.juhuihezi.activity.NewEventActivity;
import com.lanvarix.juhuihezi.activity.PartyDetailActivity;
import com.lanvarix.juhuihezi.data.sharePrefrence.UserInfo;
import com.lanvarix.juhuihezi.data.vo.EventVo;
import com.lanvarix.juhuihezi.provider.updatemeta.UpdateMetaType;
import com.lanvarix.juhuihezi.view.LineEditView;
import com.squareup.timessquare.MonthCellDescriptor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** J65–J69: the calendar tab of MainActivity, NewEventActivity, NewPopview's "new event". */
@RunWith(RobolectricTestRunner.class)
public class CalendarJobsTest {
	@Rule
	public final TestSupport.Screens screens = new TestSupport.Screens();

	@BeforeClass
	public static void backend() {
		TestSupport.backend();
	}

	/** Local time, days from today. */
	static long at(int days, int hour, int minute) {
		// Calendar.getInstance uses the default zone, so the result is local clock time.
		Calendar c = Calendar.getInstance();
		// Days are added before the clock is set, so at(2, 9, 15) is 09:15 on the day after
		// tomorrow.
		c.add(Calendar.DATE, days);
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	static String label(int days) {
		// Formats a day the way the list's day headers show it: a two-digit month and day, then
		// the weekday name in the default locale.
		return new SimpleDateFormat("MM月dd日 E").format(at(days, 0, 0));
	}

	/**
	 * Written under the store's lock because the backend serves requests from other threads;
	 * modified is stamped with the current time.
	 */
	static Store.UserEvent stored(Store.User user, String title, long time) {
		Store store = TestSupport.backend().store;
		synchronized (store) {
			Store.UserEvent ue = new Store.UserEvent();
			// nextId gives each stored record a fresh id.
			ue.id = store.nextId();
			ue.ownerId = user.id;
			ue.event = title;
			ue.eventTime = time;
			ue.modified = System.currentTimeMillis();
			store.userEvents.add(ue);
			return ue;
		}
	}

	/** The calendar tab of a new MainActivity, after its first sync. */
	CalendarFragment calendarTab() {
		MainActivity main = screens.open(MainActivity.class, null);
		main.findViewById(R.id.f_calender).performClick();
		CalendarFragment f = (CalendarFragment) main.getSupportFragmentManager().findFragmentByTag("calendar");
		// A USER_EVENT update time above 0 marks that the first sync has finished.
		TestSupport.waitFor("first sync", () -> f.updateMetaDao.getLastUpdate(UpdateMetaType.USER_EVENT) > 0);
		return f;
	}

	static EventVo item(CalendarFragment f, int position) {
		// Each adapter position holds one EventVo; days without an event still have a position,
		// with isHasEvent false.
		return (EventVo) f.stickyList.getAdapter().getItem(position);
	}

	/** The rows with an item, as drawn: "header | time title [聚会]". */
	static List<String> shown(CalendarFragment f) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < f.stickyList.getAdapter().getCount(); i++) {
			if (item(f, i).isHasEvent()) {
				// Views are built afresh with no recycled view, so the text is what the adapter
				// draws now.
				View row = f.stickyList.getAdapter().getView(i, null, f.stickyList);
				View header = f.stickyList.getAdapter().getHeaderView(i, null, f.stickyList);
				// The party marker text is added only when its view is visible.
				rows.add(((TextView) header.findViewById(R.id.header_date)).getText() + " | "
						+ ((TextView) row.findViewById(R.id.event_row_time)).getText() + " "
						+ ((TextView) row.findViewById(R.id.event_row_title)).getText()
						+ (row.findViewById(R.id.event_row_party).getVisibility() == View.VISIBLE ? " 聚会" : ""));
			}
		}
		return rows;
	}

	static boolean highlighted(CalendarFragment f, long day) {
		for (MonthCellDescriptor cell : f.calendarPicker.getCells()) {
			// Cells are matched by exact milliseconds, so day must be a midnight such as at(d, 0,
			// 0) gives.
			if (cell.getDate().getTime() == day) {
				return cell.isHighlighted();
			}
		}
		// A day outside the picker's months fails the test.
		throw new AssertionError("no cell");
	}

	/** Taps the first row of the day and returns what it started. */
	static Intent tapDay(CalendarFragment f, long day) {
		for (int i = 0; i < f.stickyList.getAdapter().getCount(); i++) {
			// The loop stops at the first position of the day, because one day's rows sit
			// together.
			if (item(f, i).getDate1().getTime() == day) {
				// Clicks through the wrapped list with the position as the row id, as a tap on
				// that row would.
				f.stickyList.getWrappedList().performItemClick(null, i, i);
				return shadowOf(f.getActivity()).getNextStartedActivity();
			}
		}
		throw new AssertionError("no row");
	}

	NewEventActivity editor(Intent intent) {
		return screens.open(NewEventActivity.class, intent);
	}

	static void typeTitle(Activity a, String title) {
		LineEditView line = (LineEditView) a.findViewById(R.id.title_lineEdit);
		line.getChildAt(0).performClick();
		((TextView) line.getChildAt(1)).setText(title);
	}

	/** Sets the time on NewEventActivity's time picker and confirms it. */
	static void pickTime(NewEventActivity a, int hour, int minute) {
		a.findViewById(R.id.picker_time).performClick();
		// The picker is a dialog fragment added asynchronously, and it is found by its tag.
		TestSupport.waitFor("time picker", () -> a.getSupportFragmentManager().findFragmentByTag("timePickerDialogFragment") != null);
		View picker = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("timePickerDialogFragment")).getView();
		((RadialPickerLayout) picker.findViewById(R.id.time_picker)).setTime(hour, minute);
		// Done applies the time set on the radial layout.
		picker.findViewById(R.id.done_button).performClick();
	}

	static void save(NewEventActivity a, String toast) {
		a.findViewById(R.id.box_newevent).performClick();
		// The editor finishes only after the save is answered; the latest toast then tells a
		// create from an edit.
		TestSupport.waitFor(toast, () -> a.isFinishing());
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void scheduleShowsTheItemsOfTheWindowUnderTheirDays() {
		Store.User user = TestSupport.signIn("Cal");
		stored(user, "Dentist", at(2, 9, 15));
		// 200 days back and 400 days ahead fall outside the synced window, so neither is listed or
		// stored locally.
		stored(user, "Too early", at(-200, 9, 0));
		stored(user, "Too late", at(400, 9, 0));
		CalendarFragment f = calendarTab();
		assertEquals(Arrays.asList(label(2) + " | 09:15 Dentist"), shown(f));
		assertTrue(highlighted(f, at(2, 0, 0)));
		// Only Dentist reached the local table.
		assertEquals(1, f.uEventDao.getUserEvents().size());
	}

	@Test
	public void createsAnItemForAnEmptyDayAtAChosenTime() {
		Store.User user = TestSupport.signIn("Cal");
		CalendarFragment f = calendarTab();
		// Tapping an empty day opens the editor for that day with no event.
		NewEventActivity a = editor(tapDay(f, at(3, 0, 0)));
		pickTime(a, 10, 30);
		typeTitle(a, "Lunch");
		save(a, "新建档期成功");
		TestSupport.waitFor("the new row", () -> !shown(f).isEmpty());
		assertEquals(Arrays.asList(label(3) + " | 10:30 Lunch"), shown(f));
		assertTrue(highlighted(f, at(3, 0, 0)));
		Store.UserEvent ue = TestSupport.backend().store.userEvents.stream().filter(e -> e.ownerId == user.id).findFirst().get();
		// The picked 10:30 lands on the tapped day, at(3, 10, 30).
		assertEquals(at(3, 10, 30), ue.eventTime);
	}

	@Test
	public void editsTheTitleOfAnItem() {
		Store.User user = TestSupport.signIn("Cal");
		Store.UserEvent ue = stored(user, "Dentist", at(2, 9, 15));
		CalendarFragment f = calendarTab();
		NewEventActivity a = editor(tapDay(f, at(2, 0, 0)));
		typeTitle(a, "Dentist again");
		save(a, "修改档期成功");
		TestSupport.waitFor("the new title", () -> shown(f).equals(Arrays.asList(label(2) + " | 09:15 Dentist again")));
		// The backend's own record has the new title.
		assertEquals("Dentist again", ue.event);
	}

	@Test
	public void deletesAnItem() {
		Store.User user = TestSupport.signIn("Cal");
		Store.UserEvent ue = stored(user, "Dentist", at(2, 9, 15));
		CalendarFragment f = calendarTab();
		NewEventActivity a = editor(tapDay(f, at(2, 0, 0)));
		a.findViewById(R.id.box_delete).performClick();
		// Deleting asks first; confirming sends the delete.
		TestSupport.confirm();
		TestSupport.waitFor("deleted", () -> shown(f).isEmpty());
		assertEquals("删除档期成功", ShadowToast.getTextOfLatestToast());
		assertFalse(highlighted(f, at(2, 0, 0)));
		// The backend's record is marked deleted.
		assertTrue(ue.deleted);
	}

	@Test
	public void refusesAPastTimeUnlessAllowed() {
		Store.User user = TestSupport.signIn("Cal");
		CalendarFragment f = calendarTab();
		NewEventActivity a = editor(tapDay(f, at(-1, 0, 0)));
		typeTitle(a, "Yesterday");
		a.findViewById(R.id.box_newevent).performClick();
		// A time before now is refused with a toast, and the editor stays open.
		assertEquals("不能新建/修改现在之前的事件", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		// With allowModifyBefore set, the same save goes through.
		UserInfo.getInstance().setAllowModifyBefore(a, true);
		save(a, "新建档期成功");
		// The untouched time stays 00:00, and yesterday's header carries a prefix before the date
		// label.
		TestSupport.waitFor("the past row", () -> shown(f).equals(Arrays.asList("昨天 " + label(-1) + " | 00:00 Yesterday")));
	}

	@Test
	public void anAcceptedPartyShowsAndOpensItsDetail() {
		Store store = TestSupport.backend().store;
		Store.User host = TestSupport.signIn("Host");
		Store.User guest = TestSupport.signIn("Guest");
		Store.Party party = TestSupport.party(host, "Barbecue", at(5, 19, 0));
		// Invites the guest to the host's party with status 1; the guest, signed in last, is the
		// user whose calendar opens.
		TestSupport.invite(party, guest, 1);
		CalendarFragment f = calendarTab();
		assertEquals(Arrays.asList(label(5) + " | 19:00 Barbecue 聚会"), shown(f));
		// A party row opens the party's detail instead of the event editor.
		Intent detail = tapDay(f, at(5, 0, 0));
		assertEquals(PartyDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(party.id, detail.getIntExtra("party_id", 0));
		synchronized (store) {
			// Status 2 on the party, followed by a sync, removes it from the list.
			party.status = 2;
		}
		// Syncing with the current time pulls the change without reopening the tab.
		f.sync(System.currentTimeMillis());
		TestSupport.waitFor("the cancelled party gone", () -> shown(f).isEmpty());
	}

	@Test
	public void newEventFromThePopupJoinsTheChosenDay() {
		Store.User user = TestSupport.signIn("Cal");
		stored(user, "Dentist", at(4, 9, 15));
		CalendarFragment f = calendarTab();
		// The popup's new event starts on the date set here rather than on today.
		f.newPopview.setSelectedDate(at(4, 0, 0));
		f.topActionBarView.findViewById(R.id.right_action).performClick();
		// right_action opens the new-item popup, whose new-event entry is then clicked.
		TestSupport.clickPopup(R.id.box_newevent);
		NewEventActivity a = editor(shadowOf(f.getActivity()).getNextStartedActivity());
		Calendar day = Calendar.getInstance();
		day.setTimeInMillis(at(4, 0, 0));
		// The editor writes the date as year, month plus one because Calendar months start at 0,
		// and day.
		assertEquals(day.get(Calendar.YEAR) + "年" + (day.get(Calendar.MONTH) + 1) + "月" + day.get(Calendar.DAY_OF_MONTH) + "日",
				((TextView) a.findViewById(R.id.event_date)).getText().toString());
		pickTime(a, 10, 30);
		typeTitle(a, "Lunch");
		save(a, "新建档期成功");
		TestSupport.waitFor("the second row of the day", () -> shown(f).size() == 2);
		assertEquals(Arrays.asList(label(4) + " | 09:15 Dentist", label(4) + " | 10:30 Lunch"), shown(f));
		// the later days moved down a row: each row's header id is still the index of its day's first row
		for (int i = 0; i < f.stickyList.getAdapter().getCount(); i++) {
			// Walks back to the first position with this row's date: for rows 3, 4 and 5 of one
			// day, each header id is 3.
			int first = i;
			while (first > 0 && item(f, first - 1).getDate1().equals(item(f, i).getDate1())) {
				first--;
			}
			assertEquals(first, f.stickyList.getAdapter().getHeaderId(i));
		}
	}
}

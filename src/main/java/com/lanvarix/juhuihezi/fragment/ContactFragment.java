/*
 * Shows the user's contacts in a letter-indexed list that is read from a local contact store and
 * kept current by incremental server syncs. onCreateView builds the list, a header holding the
 * search and may-friends entries, and a side bar with one label per index letter.
 * onActivityCreated then wires the stores, the adapter and an AlphabetIndexer, loads the local
 * rows, and requests the changes made since the last stored update time. A sync response is
 * written to the store, and loadContacts rebuilds the list from it and raises maxContactId, which
 * the next sync uses to tell updates from inserts. Bus events re-run the sync or refresh the
 * may-friends badge, and touches on the side bar jump the list to a letter's section.
 */
package com.lanvarix.juhuihezi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AlphabetIndexer;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.activity.MayFriendsActivity;
import com.lanvarix.juhuihezi.activity.SearchActivity;
import com.lanvarix.juhuihezi.activity.UserPageActivity;
import com.lanvarix.juhuihezi.adapter.ContactListAdapter;
import com.lanvarix.juhuihezi.data.vo.ContactVo;
import com.lanvarix.juhuihezi.events.ChangeIndicatorEvent;
import com.lanvarix.juhuihezi.events.ModifyContact;
import com.lanvarix.juhuihezi.http.HttpApi;
import com.lanvarix.juhuihezi.http.handler.ListJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.http.handler.PrimitiveJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.provider.ucontact.UContactDao;
import com.lanvarix.juhuihezi.provider.updatemeta.UpdateMetaDao;
import com.lanvarix.juhuihezi.provider.updatemeta.UpdateMetaType;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.AppUtil;
import com.lanvarix.juhuihezi.util.BusProvider;
import com.lanvarix.juhuihezi.util.PinyinUtil;
import com.lanvarix.juhuihezi.util.cursor.IndexCursor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.Header;

public class ContactFragment extends Fragment implements OnClickListener,
		AppContants {

	LinearLayout sideIndexBar;

	ListView listView;

	RelativeLayout hintLayout;

	TextView hintText;

	private View headerView;

	private LinearLayout searchEntry;

	private RelativeLayout mayFriendsEntry;

	TextView mayFriendsBadge;

	AlphabetIndexer indexer;

	private ContactListAdapter adapter;

	UContactDao contactDao;

	UpdateMetaDao updateMetaDao;

	/**
	 * Set by fetchContacts when no update time is stored (0). Deleted entries are then dropped
	 * instead of being applied, because nothing local exists yet to delete or update.
	 */
	boolean fullSync;

	/**
	 * Highest local contact id seen by loadContacts. It is never reset, so it only grows; any
	 * synced id at or below it is treated as an existing row.
	 */
	int maxContactId;

	ArrayList<ContactVo> contacts = new ArrayList<ContactVo>();

	/**
	 * 27 section letters shared by the indexer and the side-bar labels. The touch listener
	 * hardcodes 27 and the index 26, so those values must change if this string does.
	 */
	String indexLetters = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	/**
	 * Index of the highlighted side-bar label, or -1 before any touch.
	 */
	int selectedIndex = -1;

	int mayFriendsCount = 0;

	private Bus bus;

	/**
	 * Android re-creates fragments through a public no-argument constructor, so one must exist.
	 */
	public ContactFragment() {
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// onActivityCreated registers again when the view is rebuilt
		bus.unregister(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bus = BusProvider.getBus();
		bus.register(this);
		contactDao = new UContactDao(getActivity());
		updateMetaDao = new UpdateMetaDao(getActivity());
		adapter = new ContactListAdapter(getActivity(), contacts);
		// Section i of the indexer is indexLetters.charAt(i), and it is matched against column 2
		// of the IndexCursor that wraps the adapter.
		indexer = new AlphabetIndexer(new IndexCursor(adapter), 2, indexLetters);
		adapter.setIndexer(indexer);
		listView.setAdapter(adapter);
		// Local contacts load first so maxContactId is known before a sync response splits updates
		// from inserts. The list outlives a rebuilt view, so it is emptied first.
		contacts.clear();
		loadContacts();
		fetchContacts();
		fetchMayFriendsCount();
		listView.setOnItemClickListener(itemClickListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search:
			Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
			startActivity(searchIntent);
			break;
		case R.id.may_friends:
			Intent mayFriendsIntent = new Intent(getActivity(),
					MayFriendsActivity.class);
			startActivity(mayFriendsIntent);
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_contacts, container,
				false);
		// The header becomes list position 0, which shifts every contact down by one;
		// itemClickListener and the side-bar position math both depend on that shift.
		headerView = inflater.inflate(R.layout.header_contacts, null);
		searchEntry = (LinearLayout) headerView.findViewById(R.id.search);
		mayFriendsEntry = (RelativeLayout) headerView
				.findViewById(R.id.may_friends);
		mayFriendsBadge = (TextView) headerView
				.findViewById(R.id.may_friends_badge);
		sideIndexBar = (LinearLayout) view.findViewById(R.id.sidebar);
		listView = (ListView) view.findViewById(R.id.list);
		hintLayout = (RelativeLayout) view.findViewById(R.id.alphabet_hint);
		hintText = (TextView) view.findViewById(R.id.letter);
		// Each label gets height 0 and weight 1, so all 27 share the bar equally. The touch
		// listener depends on this when it maps a touch height to a letter in fixed 1/27 slices.
		for (int i = 0; i < indexLetters.length(); i++) {
			TextView tv = new TextView(getActivity());
			tv.setText("" + indexLetters.charAt(i));
			tv.setTextSize(14);
			tv.setGravity(Gravity.CENTER);
			tv.setLayoutParams(new LinearLayout.LayoutParams(
					AppUtil.dipToPx(getActivity(), 25), 0, 1));
			tv.setPadding(4, 0, 0, 0);
			sideIndexBar.addView(tv);
		}
		listView.addHeaderView(headerView);
		searchEntry.setOnClickListener(this);
		mayFriendsEntry.setOnClickListener(this);
		return view;
	}

	/**
	 * Appends to contacts without clearing, so callers must empty the list first; both callers do.
	 * The side-bar listener is attached only once at least one contact exists.
	 */
	final void loadContacts() {
		List<ContactVo> conVos = contactDao.getContactVos();
		for (ContactVo cv : conVos) {
			if (cv.getId() > maxContactId) {
				maxContactId = cv.getId();
			}
			contacts.add(cv);
		}

		adapter.notifyDataSetChanged();

		if (contacts != null && contacts.size() > 0) {
			sideIndexBar.setOnTouchListener(sideBarTouchListener);
		}
	}

	/**
	 * A stored lastUpdate of 0 requests everything. The new update time is saved only after a
	 * successful response has been written, so a failed request repeats the same range on the next
	 * call.
	 */
	private void fetchContacts() {
		long lastUpdate = updateMetaDao.getLastUpdate(UpdateMetaType.USER_CONTACT);
		fullSync = lastUpdate == 0;
		Log.e("juhuihezi", "getContacts() lastUpdate=" + lastUpdate);
		HttpApi.getContacts(getActivity(), lastUpdate,
				new ListJsonHttpResponseHandler<ContactVo>(ContactVo.class) {
					@Override
					public void onLogicSuccess(String message,
							List<ContactVo> response, long updateTime) {
						Log.e("juhuihezi", "getContacts success:" + message);
						Log.e("juhuihezi", "contact size=" + response.size());
						List<ContactVo> delList = new ArrayList<ContactVo>();
						List<ContactVo> modList = new ArrayList<ContactVo>();

						for (ContactVo cv : response) {
							String pinyin = PinyinUtil.toPinyin(getActivity(),
									cv.getDisplayName());
							// The sort key is the uppercase first letter of the pinyin, for
							// example "zhang" gives "Z". Empty pinyin, or a first character
							// outside A-Z such as a digit, gives "#".
							String sortKey = "#";
							if (pinyin != null && pinyin.length() != 0) {
								sortKey = String.valueOf(pinyin.charAt(0))
										.toUpperCase();
								if (!sortKey.matches("[A-Z]")) {
									sortKey = "#";
								}
							}
							cv.setSortkey(sortKey);
						}

						// on a full sync deleted entries are just skipped, otherwise
						// they are split into deletions, updates and new inserts
						Iterator<ContactVo> it = response.iterator();
						if (fullSync) {
							while (it.hasNext()) {
								ContactVo contact = it.next();
								if (contact.isDeleted()) {
									it.remove();
								}
							}
						} else {
							while (it.hasNext()) {
								ContactVo contact = it.next();
								if (contact.isDeleted()) {
									delList.add(contact);
									it.remove();
								} else {
									// Example: with maxContactId 40, id 37 goes to modList as an
									// update, while id 41 stays in response and is inserted below.
									if (contact.getId() <= maxContactId) {
										modList.add(contact);
										it.remove();
									}
								}
							}
						}

						// After the loop, response holds only new rows, or every non-deleted row
						// on a full sync.
						contactDao.bulkInsert(response);
						contactDao.delete(delList);
						contactDao.bulkUpdate(modList);

						// The list is rebuilt from the store instead of being merged in memory, so
						// it reflects the inserts, deletions and updates just applied.
						contacts.clear();
						loadContacts();

						updateMetaDao.insertUpdateMeta(UpdateMetaType.USER_CONTACT, updateTime);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String errorResponse) {
						Log.e("juhuihezi", "getContacts failure:" + statusCode + ":"
								+ errorResponse);
					}

					@Override
					public void onLogicFail(int logicCode, int statusCode,
							String message, String data) {
						Log.e("juhuihezi", "getContacts fail:" + statusCode + ":"
								+ message);
					}

				});
	}

	/**
	 * The badge is hidden when the count is 0 and shows the number otherwise. Unlike the contact
	 * sync, this method never stores an update time.
	 */
	private void fetchMayFriendsCount() {
		long lastUpdate = updateMetaDao.getLastUpdate(UpdateMetaType.MAY_FRIENDS);
		Log.e("juhuihezi", "getMayfriendsCount() lastUpdate=" + lastUpdate);
		HttpApi.getMayfriendsCount(getActivity(), lastUpdate,
				new PrimitiveJsonHttpResponseHandler<Integer>(getActivity(), null) {
					@Override
					public void onLogicSuccess(String message, Integer response, long updateTime) {
						Log.e("juhuihezi", "getMayfriendsCount success:" + message);

						mayFriendsCount = response;
						Log.e("juhuihezi", "mayfriendsCount=" + mayFriendsCount);

						if (mayFriendsCount == 0) {
							mayFriendsBadge.setVisibility(View.GONE);
						} else {
							mayFriendsBadge.setVisibility(View.VISIBLE);
							mayFriendsBadge.setText(String
									.valueOf(mayFriendsCount));
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String errorResponse) {
						Log.e("juhuihezi", "getMayfriendsCount failure:" + statusCode
								+ ":" + errorResponse);
					}

					@Override
					public void onLogicFail(int logicCode, int statusCode,
							String message, String data) {
						Log.e("juhuihezi", "getMayfriendsCount fail:" + statusCode + ":"
								+ message);
					}

				});
	}

	/**
	 * Only event type 0 is handled; it re-fetches the may-friends count. Every other type is
	 * ignored.
	 */
	@Subscribe
	public void dealWithIndicatorChange(ChangeIndicatorEvent event) {
		Log.e("juhuihezi", "dealWithIndicatorChange");
		switch (event.getType()) {
		case 0:
			fetchMayFriendsCount();
			break;
		}
	}
	
	/**
	 * Any ModifyContact event triggers an incremental sync, which then rebuilds the list.
	 */
	@Subscribe
	public void modifyContact(ModifyContact contact) {
		fetchContacts();
	}

	/**
	 * Example: with a bar height of 540 and a touch at y=100, 100/540*27 = 5, which selects 'E'.
	 * Touches dragged above or below the bar clamp to 0 ('#') or 26 ('Z').
	 */
	private OnTouchListener sideBarTouchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int oustide = 26;
			float h = sideIndexBar.getHeight();
			// map the touch height onto one of the 27 index letters
			int i = (int) (event.getY() / h / (1f / 27));
			if (i < 0) {
				i = 0;
			} else if (i > oustide) {
				i = oustide;
			}

			// When the finger moves to another letter, the old label's highlight is cleared; the
			// new one is painted in the DOWN or MOVE branch.
			if (selectedIndex != i) {
				if (-1 != selectedIndex) {
					sideIndexBar.getChildAt(selectedIndex).setBackgroundColor(
							getResources().getColor(
									android.R.color.transparent));
				}
				selectedIndex = i;
			}
			String text = String.valueOf(indexLetters.charAt(i));
			// Indexer positions count contacts only, so the header count is added to reach the
			// matching list row.
			int position = indexer.getPositionForSection(i) + listView.getHeaderViewsCount();
			TextView current = ((TextView) sideIndexBar.getChildAt(i));
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				sideIndexBar.setBackgroundResource(R.drawable.alphabet_bg);
				current.setBackgroundColor(getResources().getColor(
						R.color.app_red_color));
				hintLayout.setVisibility(View.VISIBLE);
				hintText.setText(text);
				listView.setSelection(position);
				break;
			// After resetting the backgrounds, UP falls through to default. Both paths hide the
			// hint, and cancel or any other action just hides it.
			case MotionEvent.ACTION_UP:
				sideIndexBar.setBackgroundColor(getResources().getColor(
						android.R.color.transparent));
				hintLayout.setVisibility(View.GONE);
				current.setBackgroundColor(getResources().getColor(
						R.color.norman));
			default:
				hintLayout.setVisibility(View.GONE);
				break;
			case MotionEvent.ACTION_MOVE:
				sideIndexBar.setBackgroundResource(R.drawable.alphabet_bg);
				hintLayout.setVisibility(View.VISIBLE);
				hintText.setText(text);
				listView.setSelection(position);
				current.setBackgroundColor(getResources().getColor(
						R.color.app_red_color));
				break;
			}
			// Returning true consumes the whole gesture, so MOVE and UP events keep arriving after
			// DOWN.
			return true;
		}
	};

	private OnItemClickListener itemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Log.e("juhuihezi", "position=" + position);
			// the list has one header view in front of the contacts
			ContactVo contact = contacts.get(position - 1);
			// A bindId of 0 marks a contact with no registered account. Such contacts get a toast
			// instead of opening the user page.
			if (contact.getBindId() != 0) {
				Intent intent = new Intent(getActivity(), UserPageActivity.class);
				intent.putExtra("uid", contact.getBindId());
				intent.putExtra("cid", contact.getId());
				intent.putExtra("displayname", contact.getDisplayName());
				intent.putExtra("intent_source", 12);
				startActivity(intent);
			} else {
				AppUtil.showToast(getActivity(), "该用户还没有注册哦");
			}
		}
	};
}

/*
 * Shows the user's stored contacts in a list with a letter index bar, refreshes them from the
 * server, and sends party invitations. onCreateView builds the views and the 27 letter cells and
 * joins the bus. onActivityCreated wires the adapter and indexer, loads the local rows, then asks
 * the server for changes since the last stored sync time and merges them into the local tables.
 * Tick and untick events keep invitedIndexes, a list of positions into contacts, and the invite
 * button turns those positions into one or many requests. A successful invite closes the activity.
 */
package com.lanvarix.juhuihezi.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AlphabetIndexer;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.adapter.InviteContactListAdapter;
import com.lanvarix.juhuihezi.data.sharePrefrence.UserInfo;
import com.lanvarix.juhuihezi.data.vo.ContactVo;
import com.lanvarix.juhuihezi.data.vo.PartyInviteReq;
import com.lanvarix.juhuihezi.data.vo.PartyInviteRes;
import com.lanvarix.juhuihezi.events.InvitePersonEvent;
import com.lanvarix.juhuihezi.events.SingleInviteEvent;
import com.lanvarix.juhuihezi.events.UninvitePersonEvent;
import com.lanvarix.juhuihezi.http.HttpApi;
import com.lanvarix.juhuihezi.http.handler.ListJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.http.handler.NodataJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.http.handler.ObjectJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.provider.ucontact.UContactDao;
import com.lanvarix.juhuihezi.provider.updatemeta.UpdateMetaDao;
import com.lanvarix.juhuihezi.provider.updatemeta.UpdateMetaType;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.AppUtil;
import com.lanvarix.juhuihezi.util.BusProvider;
import com.lanvarix.juhuihezi.util.PinyinUtil;
import com.lanvarix.juhuihezi.util.StringUtil;
import com.lanvarix.juhuihezi.util.cursor.IndexCursor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.Header;

/**
 * Lists the local contacts with a "#A–Z" index bar and syncs them from the server. Invites go out
 * either in bulk through the invite button or one at a time through SingleInviteEvent. It is on
 * the bus from onCreateView until onDestroyView.
 */
public class InviteContactFragment extends BaseFragment implements AppContants {

	/**
	 * Turned on by the first tick and off when the tick count drops to zero or after a sync; its
	 * label carries the count.
	 */
	private Button inviteButton;
	// 字母的控件条获取
	LinearLayout indexBar;
	// 联系人列表
	ListView contactList;
	// 字母控件条展示控件-用于触摸字母索引条时的提示
	RelativeLayout letterOverlay;
	// 隐藏的字母控件条展示控件提示对应的TextView
	TextView letterHint;
	// 联系人列表的字母索引器
	AlphabetIndexer indexer;
	// 联系人列表适配器
	private InviteContactListAdapter adapter;
	// 当前选中的字母位置
	int selectedIndex = -1;
	/**
	 * Backing list shared with the adapter and, through IndexCursor, the indexer. Positions in it
	 * are the indexes carried by the invite events, so it has to change together with
	 * invitedIndexes.
	 */
	ArrayList<ContactVo> contacts = new ArrayList<ContactVo>();
	// 数据库维护管理器
	UContactDao contactDao;
	/**
	 * Stores the server timestamp of the last contact sync; a zero value is treated as no sync
	 * having run yet.
	 */
	UpdateMetaDao updateMetaDao;
	// 是否第一次同步云端数据
	boolean firstSync;
	// 最新的本地通讯录的id
	int maxContactId;
	/**
	 * Section letters, 27 in all: '#' at section 0 for names that do not start with A–Z, then A at
	 * 1 through Z at 26. The same string labels the bar cells and feeds the indexer, so bar child
	 * i and section i match.
	 */
	String indexLetters = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	/**
	 * Party the invites are for, read from the activity intent; -1 when the extra is missing.
	 */
	int partyId;

	/**
	 * Requests built by the most recent tap on the invite button.
	 */
	List<PartyInviteReq> pendingRequests = new ArrayList<PartyInviteReq>();

	/**
	 * Positions in contacts that are ticked, in the order the tick events arrived.
	 */
	List<Integer> invitedIndexes = new ArrayList<Integer>();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		contactDao = new UContactDao(getActivity());
		updateMetaDao = new UpdateMetaDao(getActivity());
		adapter = new InviteContactListAdapter(getActivity(), contacts);
		// The indexer reads its sort column, column 2, from a cursor view over the adapter, so it
		// is built after the adapter and then handed to it.
		indexer = new AlphabetIndexer(new IndexCursor(adapter), 2, indexLetters);
		adapter.setIndexer(indexer);
		contactList.setAdapter(adapter);
		partyId = getActivity().getIntent().getIntExtra("party_id", -1);
		// Local rows load before the sync request so the list shows at once and maxContactId is
		// set before the response is compared against it. The lists outlive a rebuilt view, so
		// they are emptied first.
		contacts.clear();
		invitedIndexes.clear();
		loadContacts();
		long lastupdate = updateMetaDao
				.getLastUpdate(UpdateMetaType.USER_CONTACT);

		// A zero timestamp means the local table has never been filled from the server, which
		// changes how the response is merged below.
		firstSync = lastupdate == 0 ? true : false;
		Log.e("juhuihezi", "getContacts() lastUpdate=" + lastupdate);
		HttpApi.getContacts(getActivity(), lastupdate,
				new ListJsonHttpResponseHandler<ContactVo>(ContactVo.class) {

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable error, String responseString) {
						Log.e("juhuihezi", "getContacts failure:" + statusCode + ":"
								+ responseString);
					}

					@Override
					public void onLogicFail(int status, int errorCode,
							String errorMsg, String extra) {
						Log.e("juhuihezi", "getContacts fail:" + errorCode + ":"
								+ errorMsg);

					}

					@Override
					public void onLogicSuccess(String message,
							List<ContactVo> result, long update) {
						Log.e("juhuihezi", "getContacts success:" + message);
						Log.e("juhuihezi", "contact size=" + result.size());
						List<ContactVo> toDelete = new ArrayList<ContactVo>();
						List<ContactVo> toUpdate = new ArrayList<ContactVo>();
						// The iterator is taken here but only used in the merge steps below, after
						// every sort key has been set.
						Iterator<ContactVo> iterator = result.iterator();
						// Each returned contact gets a one-letter sort key from the pinyin of its
						// name: pinyin starting with 'z' gives 'Z', pinyin starting with a digit
						// or symbol gives '#', and null or empty pinyin also gives '#'.
						for (ContactVo contact : result) {

							String sortKeyString = PinyinUtil.toPinyin(
									getActivity(),
									contact.getDisplayName());

							String index = "#";

							if (sortKeyString != null
									&& sortKeyString.length() != 0) {
								index = String.valueOf(
										sortKeyString.charAt(0))
										.toUpperCase();
								if (!index.matches("[A-Z]")) {
									index = "#";
								}
							}
							contact.setSortkey(index);
						}
						// On the first sync every row is new, so deleted rows are simply dropped
						// and the rest are inserted.
						if (firstSync) {
							while (iterator.hasNext()) {
								ContactVo next = iterator.next();
								if (next.isDeleted()) {
									iterator.remove();
								}
							}
						} else {
							// Later syncs split the delta by id: deleted rows go to toDelete, ids
							// up to maxContactId already exist locally and go to toUpdate, and
							// higher ids stay in result to be inserted. Example: with maxContactId
							// 40, id 12 marked deleted is deleted, id 30 is updated and id 45 is
							// inserted.
							while (iterator.hasNext()) {
								ContactVo next = iterator.next();
								if (next.isDeleted()) {
									toDelete.add(next);
									iterator.remove();
								} else {
									if (next.getId() <= maxContactId) {
										toUpdate.add(next);
										iterator.remove();
									}
								}
							}
						}
						contactDao.bulkInsert(result);
						contactDao.delete(toDelete);
						contactDao.bulkUpdate(toUpdate);
						// Emptied first because loadContacts appends to the list rather than
						// replacing it.
						contacts.clear();
						// The reload moves contacts to other positions, so the ticks held by
						// position are dropped with it.
						invitedIndexes.clear();
						adapter.clearChecked();
						inviteButton.setEnabled(false);
						inviteButton.setText("邀请");
						loadContacts();
						// Stored only after the local tables are written, so the next request asks
						// for changes after this sync; a failed request keeps the old timestamp.
						updateMetaDao.insertUpdateMeta(
								UpdateMetaType.USER_CONTACT, update);
					}
				});

		contactList.setOnItemClickListener(itemClickListener);
	}

	/**
	 * Appends every stored contact to contacts, raises maxContactId to the largest id seen, and
	 * refreshes the adapter. The index bar only gets its touch listener once at least one contact
	 * is loaded, so touches on an empty list do nothing.
	 */
	final void loadContacts() {
		List<ContactVo> cs = contactDao.getContactVos();
		for (ContactVo c : cs) {
			if (c.getId() > maxContactId) {
				maxContactId = c.getId();
			}
			contacts.add(c);
		}
		adapter.notifyDataSetChanged();
		if (contacts != null && contacts.size() > 0) {
			indexBar.setOnTouchListener(indexTouchListener);
		}
	}

	// 滑动字母索引时的事件处理

	private View.OnTouchListener indexTouchListener = new View.OnTouchListener() {

		// Maps the touch height to a section, highlights that letter, shows it in the overlay and
		// scrolls the list to the first contact of that section.
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// 字母总数
			int sectionCount = indexLetters.length();
			// 获取字母控件条的高度
			float barHeight = indexBar.getHeight();
			// 每一个字母TextView的平均高度比例
			float averHeight = 1f / sectionCount;
			// 触摸的字母位置的索引
			int sectionIndex = (int) (event.getY() / barHeight / averHeight);

			// The y position divided by the bar height, then multiplied by 27, gives the section:
			// on a 540 px bar a touch at y 100 gives 5.0, section 5, letter E. Drags above or
			// below the bar give values outside 0..26, and these are clamped to # and Z.
			if (sectionIndex < 0) {
				sectionIndex = 0;
			} else if (sectionIndex > sectionCount - 1) {
				sectionIndex = sectionCount - 1;
			}
			// When the finger enters another section the old cell's highlight is cleared first; -1
			// means no cell has been highlighted yet.
			if (selectedIndex != sectionIndex) {
				if (-1 != selectedIndex) {
					indexBar.getChildAt(selectedIndex).setBackgroundColor(
							getResources().getColor(
									android.R.color.transparent));
				}
				selectedIndex = sectionIndex;
			}
			String indexTextString = String.valueOf(indexLetters
					.charAt(sectionIndex));
			// For a letter with no contacts, the indexer gives the position of the first contact
			// that sorts after that letter.
			int itemIndex = indexer.getPositionForSection(sectionIndex);
			TextView letterTextView = (TextView) indexBar
					.getChildAt(sectionIndex);

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				indexBar.setBackgroundResource(R.drawable.bg_index_letters);
				letterTextView.setBackgroundColor(getResources().getColor(
						R.color.primary_color));
				letterOverlay.setVisibility(View.VISIBLE);
				letterHint.setText(indexTextString);
				contactList.setSelection(itemIndex);
				break;
			// On release the bar and the cell lose their highlight; execution then continues into
			// default, which hides the overlay as well.
			case MotionEvent.ACTION_UP:
				indexBar.setBackgroundColor(getResources().getColor(
						android.R.color.transparent));
				letterOverlay.setVisibility(View.GONE);
				letterTextView.setBackgroundColor(getResources().getColor(
						R.color.transparent_color));
			default:
				letterOverlay.setVisibility(View.GONE);
				break;
			}
			// Returning true consumes the touch, so the later moves and the release of the same
			// gesture also reach this listener.
			return true;
		}
	};

	/**
	 * Only logs the tapped position.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Log.e("juhuihezi", "position=" + position);

		}

	};

	/**
	 * Set in onCreateView; onDestroyView uses it to unregister.
	 */
	private Bus bus;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View intemView = inflater.inflate(R.layout.fgt_invite_contact,
				container, false);
		// The subscribers write to inviteButton, which is assigned in this method. Unregistered in
		// onDestroyView.
		bus = BusProvider.getBus();
		bus.register(this);
		indexBar = (LinearLayout) intemView.findViewById(R.id.ll_index);
		contactList = (ListView) intemView
				.findViewById(R.id.contact_list);
		inviteButton = (Button) intemView.findViewById(R.id.invite);
		letterOverlay = (RelativeLayout) intemView
				.findViewById(R.id.ll_letter_overlay);
		letterHint = (TextView) intemView.findViewById(R.id.tv_hint);
		// One cell per section letter, each with zero height and weight 1, so the cells split the
		// bar height evenly; the touch math above relies on this equal split.
		for (int i = 0; i < indexLetters.length(); i++) {

			TextView txt = new TextView(getActivity());
			txt.setText("" + indexLetters.charAt(i));
			txt.setTextSize(14);
			txt.setGravity(Gravity.CENTER);
			txt.setLayoutParams(new LinearLayout.LayoutParams(AppUtil.dipToPx(
					getActivity(), 25), 0, 1f));
			txt.setPadding(4, 0, 0, 0);
			indexBar.addView(txt);
		}

		inviteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Bulk requests use the bind id as both uid and account, with account type 0. The
				// requests of a failed tap are dropped, so a retry sends the current ticks once.
				pendingRequests.clear();
				// Each ticked position is turned into a request built from the contact now at that
				// position.
				for (Integer index : invitedIndexes) {
					PartyInviteReq req = new PartyInviteReq();
					ContactVo vo = contacts.get(index);
					req.setUid(vo.getBindId());
					req.setContactId(vo.getId());
					Log.e("test", "contactId=" + vo.getId());
					req.setAccount(String.valueOf(vo.getBindId()));
					req.setAccountType(0);
					req.setDisplayName(vo.getDisplayName());
					pendingRequests.add(req);
				}

				// Exactly one tick goes through the single-invite call, and any other count goes
				// through the list call.
				if (pendingRequests.size() == 1) {
					showLoadingDialog(R.string.requesting);
					HttpApi.partyInvite(getActivity(), partyId,
							pendingRequests.get(0),
							new ObjectJsonHttpResponseHandler<PartyInviteRes>(
									PartyInviteRes.class) {
								@Override
								public void onLogicSuccess(String message,
										PartyInviteRes result, long timestamp) {
									closeLoadingDialog();
									Log.e("juhuihezi", "partyInvite logic success!!!");
									// Success closes the activity. The failure branches only close
									// the dialog and log, leaving the ticks in place for another
									// tap.
									getActivity().finish();
								}

								@Override
								public void onLogicFail(int status,
										int errorCode, String errorMsg,
										String extra) {
									closeLoadingDialog();
									Log.e("juhuihezi", "partyInvite logic failed!!!  status: "
											+ status + "  errorMsg:" + errorMsg);
								}

								@Override
								public void onFailure(int statusCode,
										Header[] headers, Throwable error,
										String responseString) {
									closeLoadingDialog();
									Log.e("juhuihezi", "partyInvite failed!!!  status: "
											+ statusCode
											+ "  errorMsg:"
											+ responseString);
								}
							});
				} else {
					showLoadingDialog(R.string.requesting);
					HttpApi.partyInviteList(getActivity(), partyId,
							pendingRequests,
							new NodataJsonHttpResponseHandler() {

								@Override
								public void onLogicSuccess(String message,
										long timestamp) {
									closeLoadingDialog();
									Log.e("juhuihezi", "partyInviteList success ");
									getActivity().finish();
								}

								@Override
								public void onLogicFail(int status,
										int errorCode, String errorMsg,
										String extra) {
									closeLoadingDialog();
									Log.e("juhuihezi", "partyInviteList logic fail!!! status: "
											+ status + "  errorMsg:" + errorMsg);

								}

								@Override
								public void onFailure(int statusCode,
										Header[] headers, Throwable error,
										String responseString) {
									closeLoadingDialog();
									Log.e("juhuihezi", "partyInviteList  fail!!! status: "
											+ statusCode
											+ "  errorMsg:"
											+ error.getMessage());
								}
							});
				}

			}
		});

		return intemView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		bus.unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 模拟多选操作
	 * 
	 * @param event
	 */
	@Subscribe
	public void dealWithInvitePerson(InvitePersonEvent event) {
		// Each event appends its position, so the count in the label is the list size; the button
		// is switched on here, and the label is set in every case.
		invitedIndexes.add(event.getIndex());
		int size = invitedIndexes.size();
		if (size > 0) {
			inviteButton.setEnabled(true);
		}
		inviteButton.setText("邀请" + size + "名");
	}

	/**
	 * 模拟单选操作
	 * 
	 * @param event
	 */
	@Subscribe
	public void dealWithSingleInvite(SingleInviteEvent event) {
		// Email is tried before phone: a contact with a non-blank email is invited by email with
		// account type 2, otherwise a non-blank phone is used with type 1, and a contact with
		// neither sends nothing.
		final ContactVo vo = contacts.get(event.getIndex());
		String phone = vo.getPhone();
		String email = vo.getEmail();
		PartyInviteReq req = new PartyInviteReq();
		req.setDisplayName(vo.getDisplayName());
		req.setUid(vo.getBindId());
		req.setContactId(vo.getId());
		Log.e("test", "contactId=" + vo.getId());
		if (!StringUtil.isBlank(email)) {
			req.setAccount(email);
			req.setAccountType(2);
			showLoadingDialog(R.string.requesting);
			HttpApi.partyInvite(getActivity(), partyId, req,
					new NodataJsonHttpResponseHandler() {

						@Override
						public void onLogicSuccess(String message,
								long timestamp) {
							closeLoadingDialog();
							Log.e("juhuihezi", "emailInvite success");
							AppUtil.showToast(getActivity(), "邀请成功");
							getActivity().finish();
						}

						@Override
						public void onLogicFail(int status, int errorCode,
								String errorMsg, String extra) {
							closeLoadingDialog();
							Log.e("juhuihezi", "emailInvite logic fail!!!errorCode:"
									+ errorCode + "  errorMsg:" + errorMsg);
							AppUtil.showToast(getActivity(), "邀请失败，请再试一次");
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable error, String responseString) {
							closeLoadingDialog();
							Log.e("juhuihezi", "emailInvite fail!!!errorCode:"
									+ statusCode + "  errorMsg:"
									+ responseString);
							AppUtil.showToast(getActivity(), "邀请失败，请再试一次");
						}
					});
		} else if (!StringUtil.isBlank(phone)) {
			// 去掉拨号前缀
			if (phone.startsWith("17951+")) {
				// substring(6) drops exactly the six characters of that prefix, and the remaining
				// digits are sent as the account.
				phone = phone.substring(6, phone.length());
				Log.e("test", phone);
			}
			req.setAccount(phone);
			req.setAccountType(1);
			showLoadingDialog();
			HttpApi.partyInvite(getActivity(), partyId, req,
					new ObjectJsonHttpResponseHandler<PartyInviteRes>(
							PartyInviteRes.class) {

						@Override
						public void onLogicSuccess(String message,
								PartyInviteRes result, long timestamp) {
							closeLoadingDialog();
							Log.e("juhuihezi", "phoneInvite success");
							AppUtil.showToast(getActivity(), "邀请成功");
							String useName = UserInfo.getInstance()
									.getNickname(getActivity());
							// Nicknames longer than three characters are cut to their first two
							// characters plus '..': 'abcde' becomes 'ab..', while 'abc' stays as
							// it is.
							String displayName = useName.length() > 3 ? useName
									.substring(0, 2) + ".." : useName;
							String text = "来自" + displayName
									+ "的聚会邀请，点击http://invite.example/invites?code="
									+ result.getUniqueCode() + " 查看。【聚会盒子】";
							// The SMS goes to the account returned by the server and carries the
							// unique code from the same response.
							AppUtil.sendSMS(result.getAccount(), text);
							getActivity().finish();
						}

						@Override
						public void onLogicFail(int status, int errorCode,
								String errorMsg, String extra) {
							closeLoadingDialog();
							Log.e("juhuihezi", "phoneInvite logic fail!!!errorCode:"
									+ errorCode + "  errorMsg:" + errorMsg);
							AppUtil.showToast(getActivity(), "邀请失败，请再试一次");
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable error, String responseString) {
							closeLoadingDialog();
							Log.e("juhuihezi", "phoneInvite logic fail!!!errorCode:"
									+ statusCode + "  errorMsg:"
									+ responseString);
							AppUtil.showToast(getActivity(), "邀请失败，请再试一次");
						}
					});
		}
	}

	/**
	 * 模拟取消选中操作
	 * 
	 * @param event
	 */
	@Subscribe
	public void dealWithUninvitePerson(UninvitePersonEvent event) {
		if (invitedIndexes.contains(event.getIndex())) {
			// Integer.valueOf selects remove(Object), which drops the first matching value; a
			// plain int would select remove by list position instead. A position that is not in
			// the list leaves the list unchanged.
			invitedIndexes.remove(Integer.valueOf(event.getIndex()));
		}
		int size = invitedIndexes.size();
		// Only a zero count turns the button off; the label is refreshed in every case.
		if (size == 0) {
			inviteButton.setEnabled(false);
		}
		inviteButton.setText("邀请" + size + "名");
	}
}

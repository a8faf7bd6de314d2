/*
 * Lists the device's phone contacts under a 27-letter side index and sends a party invitation to a
 * contact picked from the list. A contacts loader, restarted on each resume, refills the shared
 * contacts list and gives each entry a letter section. It then rebuilds the AlphabetIndexer that
 * the adapter and the index-bar touch handler both use. Touching the bar maps the finger's height
 * to a letter, highlights it, shows it in an overlay and scrolls the list to that section. A
 * PhoneInviteEvent from the bus posts the invite to the server and, on success, texts the invite
 * link to the returned account.
 */
package com.lanvarix.juhuihezi.activity;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AlphabetIndexer;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.adapter.PhoneListAdapter;
import com.lanvarix.juhuihezi.data.sharePrefrence.UserInfo;
import com.lanvarix.juhuihezi.data.vo.ContactVo;
import com.lanvarix.juhuihezi.data.vo.PartyInviteReq;
import com.lanvarix.juhuihezi.data.vo.PartyInviteRes;
import com.lanvarix.juhuihezi.events.PhoneInviteEvent;
import com.lanvarix.juhuihezi.http.HttpApi;
import com.lanvarix.juhuihezi.http.handler.ObjectJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.AppUtil;
import com.lanvarix.juhuihezi.util.BusProvider;
import com.lanvarix.juhuihezi.util.PinyinUtil;
import com.lanvarix.juhuihezi.util.cursor.IndexCursor;
import com.lanvarix.juhuihezi.view.top.DefaultActionbarViewListener;
import com.lanvarix.juhuihezi.view.top.TopActionBarView;

import org.apache.http.Header;

import java.util.ArrayList;

public class InviteWithPhoneActivity extends BaseActivity implements
		LoaderManager.LoaderCallbacks<Cursor>, AppContants {

	LinearLayout indexLayout;
	ListView contactListView;
	RelativeLayout letterOverlay;
	TextView letterHint;

	/**
	 * Party the invites go to, read from the "party_id" extra; it is -1 when the extra is absent.
	 */
	private int partyId;
	private TopActionBarView actionBar;
	private PhoneListAdapter adapter;
	/**
	 * Backing list shared with the adapter; onLoadFinished clears and refills it in place, so the
	 * adapter shows the new rows after notifyDataSetChanged.
	 */
	private ArrayList<ContactVo> contacts = new ArrayList<ContactVo>();
	private Bus bus;

	/**
	 * Called by the Otto bus for each PhoneInviteEvent posted while this activity is registered,
	 * which is from onCreate until onDestroy; the request runs asynchronously and every callback
	 * closes the loading dialog.
	 */
	@Subscribe
	public void dealWithPhoneInvite(PhoneInviteEvent event) {
		ContactVo contact = event.getContactVo();
		PartyInviteReq req = new PartyInviteReq();
		String phone = contact.getPhone();
		// A number beginning with the literal prefix 17951+ loses those six characters, so
		// 17951+5551234 is sent as 5551234.
		if(phone.startsWith("17951+")){
			phone = phone.substring(6,phone.length());
			Log.e("test",phone);
		}
		req.setAccount(phone);
		req.setAccountType(1);
		req.setDisplayName(contact.getDisplayName());
		showLoadingDialog(R.string.invite_now);
		HttpApi.partyInvite(this, partyId, req,
				new ObjectJsonHttpResponseHandler<PartyInviteRes>(
						PartyInviteRes.class) {
					@Override
					public void onLogicSuccess(String resMsg,
							PartyInviteRes res, long nowTime) {
						Log.e("juhuihezi", "phoneInvite success");
						closeLoadingDialog();
						AppUtil.showToast(InviteWithPhoneActivity.this, "邀请成功");
						String name = UserInfo.getInstance().getNickname(
								InviteWithPhoneActivity.this);
						// Nicknames longer than three characters are cut to their first two plus
						// "..", so a five-character name becomes two characters and two dots,
						// while a three-character name is kept whole.
						if(name.length()>3){
							name = name.substring(0, 2) + "..";
						}
						String content = "来自" + name
								+ "的聚会邀请，点击http://partybox.example/invites?code="
								+ res.getUniqueCode() + " 查看。【聚会盒子】";
						// The SMS goes to the account echoed back in the response and carries the
						// server's unique code; the activity then closes.
						AppUtil.sendSMS(res.getAccount(), content);
						finish();
					}

					// Logic failure and transport failure both close the dialog and show the same
					// retry toast, leaving the activity open so the user can pick again.
					@Override
					public void onLogicFail(int httpCode, int errorCode,
							String errorMsg, String errorData) {
						Log.e("juhuihezi", "phoneInvite logic fail!!!errorCode:"
								+ errorCode + "  errorMsg:" + errorMsg);
						closeLoadingDialog();
						AppUtil.showToast(InviteWithPhoneActivity.this,
								"邀请失败，请再试一次");
					}

					@Override
					public void onFailure(int errorCode, Header[] headers,
							Throwable throwable, String errorMsg) {
						Log.e("juhuihezi", "phoneInvite logic fail!!!errorCode:"
								+ errorCode + "  errorMsg:" + errorMsg);
						closeLoadingDialog();
						AppUtil.showToast(InviteWithPhoneActivity.this,
								"邀请失败，请再试一次");
					};
				});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invitewithphone);
		bus = BusProvider.getBus();
		// Registering here and unregistering in onDestroy bounds the span in which
		// dealWithPhoneInvite can be called.
		bus.register(this);
		partyId = getIntent().getIntExtra("party_id", -1);
		actionBar = (TopActionBarView) findViewById(R.id.actionbar);
		actionBar.setTopviewListener(new DefaultActionbarViewListener() {
			@Override
			public void onBackClicked() {
				finish();
			}
		});

		indexLayout = (LinearLayout) findViewById(R.id.indexer_layout);
		contactListView = (ListView) findViewById(R.id.list_phone);
		letterOverlay = (RelativeLayout) findViewById(R.id.btn_overlay);
		letterHint = (TextView) findViewById(R.id.hint);

		// Creates one TextView per character of letters, each with zero height and weight 1, so
		// the 27 entries split the bar's height equally; the touch handler relies on that split
		// and on child i showing letters.charAt(i).
		for (int i = 0; i < letters.length(); i++) {
			TextView tv = new TextView(this);
			tv.setText(letters.charAt(i) + "");
			tv.setTextSize(14);
			tv.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					AppUtil.dipToPx(this, 25), 0, 1f);
			tv.setLayoutParams(params);
			tv.setPadding(4, 0, 0, 0);
			indexLayout.addView(tv);
		}

		adapter = new PhoneListAdapter(this, contacts);
		contactListView.setAdapter(adapter);

	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Queries every phone-number row with the projection below, ordered by the provider's
		// sort_key column, so a contact with several numbers yields one row per number.
		return new CursorLoader(this, contentUri, projection, null, null,
				"sort_key");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		bus.unregister(this);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// Clearing first keeps the repeated loads triggered from onResume from duplicating
		// entries.
		contacts.clear();
		if (cursor.moveToFirst()) {
			do {
				String displayName = cursor.getString(0);
				String key = cursor.getString(2);
				// The section letter is the uppercased first character of the PinyinUtil result
				// for column 2; a null or empty result, or a first character outside A–Z, files
				// the contact under "#". A result starting with "z" gives "Z"; one starting with
				// "3" gives "#".
				String sortKeyStr = PinyinUtil.toPinyin(this, key);
				Log.d("juhuihezi", "sortKeyStr:" + sortKeyStr);
				String sortKey;
				if (sortKeyStr != null && sortKeyStr.length() != 0) {
					sortKey = sortKeyStr.substring(0, 1).toUpperCase();
					if (!sortKey.matches("[A-Z]")) {
						sortKey = "#";
					}
				} else {
					sortKey = "#";
				}

				Log.d("juhuihezi", "getString(0):" + displayName);
				Log.d("juhuihezi", "getString(1):" + cursor.getString(1));
				Log.d("juhuihezi", "sortKey:" + sortKey + ":"
						+ cursor.getString(2));
				String phone = cursor.getString(1);
				String avatar = cursor.getString(3);
				ContactVo vo = new ContactVo();
				vo.setDisplayName(displayName);
				vo.setSortkey(sortKey);
				vo.setPhone(phone);
				vo.setAvatar(avatar);
				contacts.add(vo);
			} while (cursor.moveToNext());

		}

		// Built only after the list is filled, the indexer reads column 2 of an IndexCursor over
		// the adapter against the same 27 letters as the bar, so section i lines up with bar child
		// i.
		indexer = new AlphabetIndexer(new IndexCursor(adapter),
				2, letters);
		adapter.setIndexer(indexer);
		adapter.notifyDataSetChanged();
		// The touch listener is attached only once a load yields at least one contact, so no touch
		// reaches the indexer before it exists.
		if (null != contacts && contacts.size() > 0) {
			indexLayout.setOnTouchListener(indexTouchListener);
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Restarting loader 1 rather than reusing it makes each resume run a fresh query, picking
		// up contact changes made while the activity was in the background.
		getSupportLoaderManager().restartLoader(1, null, this);
	}

	String letters = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	/**
	 * Bar child currently highlighted, or -1 before the first touch.
	 */
	int selectedIndex = -1;
	AlphabetIndexer indexer;
	/**
	 * Column order fixes the indices onLoadFinished reads: 0 name, 1 number, 2 sort key, 3
	 * thumbnail URI.
	 */
	private String[] projection = { Phone.DISPLAY_NAME, Phone.NUMBER,
			Phone.SORT_KEY_PRIMARY, Phone.PHOTO_THUMBNAIL_URI };

	private Uri contentUri = Phone.CONTENT_URI;

	private android.view.View.OnTouchListener indexTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int i = 0;

			float y = event.getY();
			final int height = indexLayout.getHeight();
			// each of the 27 letters takes 1/27 of the index bar's height
			int position = (int) (y / height / 0.037037037F);

			// Worked example: with a 540-pixel bar, y = 270 gives 270/540/(1/27) = 13.5, truncated
			// to 13, the letter M; touches dragged past either end clamp to # (0) or Z (26).
			if (position < 0) {
				i = 0;
			} else if (position > 26) {
				i = 26;
			} else {
				i = position;
			}

			// When the finger reaches a new letter, the previously highlighted child is reset to
			// transparent before selectedIndex moves on.
			if (selectedIndex != i) {
				if (-1 != selectedIndex) {
					indexLayout.getChildAt(selectedIndex)
							.setBackgroundColor(getResources().getColor(
									android.R.color.transparent));
				}
				selectedIndex = i;
			}

			String ch = String.valueOf(letters.charAt(i));
			// List row at which letter i's section starts, according to the indexer.
			int selectedPosition = indexer.getPositionForSection(i);
			TextView tv = (TextView) indexLayout.getChildAt(i);
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				indexLayout.setBackgroundResource(R.drawable.border);
				tv.setBackgroundColor(getResources().getColor(
						R.color.nav_selected));

				letterOverlay.setVisibility(View.VISIBLE);
				letterHint.setText(ch);
				contactListView.setSelection(selectedPosition);

				break;
			// ACTION_UP restores the bar and letter backgrounds, then falls through into default,
			// which hides the overlay; other actions, such as cancel, only hide the overlay.
			case MotionEvent.ACTION_UP:
				indexLayout.setBackgroundColor(getResources().getColor(
						android.R.color.transparent));

				letterOverlay.setVisibility(View.GONE);
				tv.setBackgroundColor(getResources().getColor(R.color.bg_nav));
			default:
				letterOverlay.setVisibility(View.GONE);
				break;
			case MotionEvent.ACTION_MOVE:
				indexLayout.setBackgroundResource(R.drawable.border);

				letterOverlay.setVisibility(View.VISIBLE);
				letterHint.setText(ch);
				contactListView.setSelection(selectedPosition);

				tv.setBackgroundColor(getResources().getColor(
						R.color.nav_selected));
				break;
			}
			// Returning true consumes the gesture, so the bar keeps receiving MOVE and UP events.
			return true;
		}

	};
}

/*
 * Builds item_invite_contact rows for picking invitees and reports choices by posting events on
 * the shared Otto bus from BusProvider instead of returning them. Registered contacts get a
 * checkbox whose state lives in checked, keyed by row position, so it survives view recycling.
 * Unregistered contacts get a button for a one-off invite. Listeners are replaced on every bind
 * and capture that bind's position, so each event names the row the view currently shows. Section
 * headers follow the first-row-of-section rule when an indexer is set.
 */
package com.lanvarix.juhuihezi.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AlphabetIndexer;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.otto.Bus;
import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.data.vo.ContactVo;
import com.lanvarix.juhuihezi.events.InvitePersonEvent;
import com.lanvarix.juhuihezi.events.SingleInviteEvent;
import com.lanvarix.juhuihezi.events.UninvitePersonEvent;
import com.lanvarix.juhuihezi.util.BusProvider;
import com.lanvarix.juhuihezi.util.ImageViewHelper;
import com.lanvarix.juhuihezi.util.StringUtil;

import java.util.ArrayList;

/**
 * 邀请联系人列表。已注册的联系人用勾选框多选（InvitePersonEvent / UninvitePersonEvent），
 * 未注册的联系人用"邀请"按钮单个邀请（SingleInviteEvent，邮件或短信）。事件里的下标是 contacts 中的位置。
 */
public class InviteContactListAdapter extends BaseAdapter {

	/**
	 * Obtained once in the constructor; every posted event goes to the subscribers registered on
	 * this shared bus.
	 */
	Bus bus;

	Context context;
	private ArrayList<ContactVo> contacts;
	private ImageViewHelper imageHelper;
	private LayoutInflater inflater;
	private AlphabetIndexer indexer;
	/**
	 * Position → checked; positions never stored read as false. Because entries are keyed by
	 * position, they stay with the right contacts only while contacts keeps its order.
	 */
	private SparseBooleanArray checked = new SparseBooleanArray();

	public InviteContactListAdapter(Context context, ArrayList<ContactVo> contacts) {
		this.context = context;
		this.contacts = contacts;
		inflater = LayoutInflater.from(this.context);
		imageHelper = new ImageViewHelper(this.context);
		bus = BusProvider.getBus();
	}

	public int getCount() {
		return contacts.size();
	}

	public ContactVo getItem(int position) {
		return contacts.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ContactVo vo = contacts.get(position);

		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_invite_contact, parent, false);
			holder = new ViewHolder();
			holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
			holder.sectionHeader = (TextView) convertView.findViewById(R.id.catalog);
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.displayName = (TextView) convertView.findViewById(R.id.displayname);
			holder.account = (TextView) convertView.findViewById(R.id.account);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.select);
			holder.invite = (Button) convertView.findViewById(R.id.single_invite);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.displayName.setText(vo.getDisplayName());
		if (!StringUtil.isBlank(vo.getAvatar())) {
			imageHelper.dispalyImageRadius(vo.getAvatar(), holder.avatar);
		} else {
			imageHelper.displayLocalImageRadius(R.drawable.default_avatar, holder.avatar);
		}

		// A non-zero bindId means a registered user (see ContactVo), so only these rows can be
		// multi-selected.
		if (vo.getBindId() != 0) {
			holder.account.setText(vo.getNickname());
			holder.invite.setVisibility(View.GONE);
			holder.checkBox.setVisibility(View.VISIBLE);
			// cleared first, so restoring the state of a recycled row posts no event
			holder.checkBox.setOnCheckedChangeListener(null);
			// E.g. a view that showed checked row 3 and is now bound at row 10 shows
			// checked.get(10), which is false unless row 10 was ticked.
			holder.checkBox.setChecked(checked.get(position));
			holder.checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
					// Stored before posting, so the box comes back as the user left it when the
					// row scrolls away and returns.
					checked.put(position, isChecked);
					if (isChecked) {
						bus.post(new InvitePersonEvent(position));
					} else {
						bus.post(new UninvitePersonEvent(position));
					}
				}
			});
		} else {
			// the fragment prefers email over phone, and so does the text shown here
			holder.account.setText(StringUtil.isBlank(vo.getEmail()) ? vo.getPhone() : vo.getEmail());
			holder.checkBox.setVisibility(View.GONE);
			holder.invite.setVisibility(View.VISIBLE);
			// Replaced on every bind, so a recycled button posts the position of its current row,
			// not of the row it was first made for.
			holder.invite.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					bus.post(new SingleInviteEvent(position));
				}
			});
		}

		if (indexer != null) {
			int section = indexer.getSectionForPosition(position);
			if (position == indexer.getPositionForSection(section)) {
				holder.sectionHeader.setText(vo.getSortkey());
				holder.layout.setVisibility(View.VISIBLE);
			} else {
				holder.layout.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	public void setIndexer(AlphabetIndexer indexer) {
		this.indexer = indexer;
	}

	/** 列表重新载入时清掉所有勾选 */
	public void clearChecked() {
		// Only the stored states are cleared; rows on screen keep their ticks until they are bound
		// again.
		checked.clear();
	}

	class ViewHolder {
		TextView account;
		ImageView avatar;
		CheckBox checkBox;
		TextView displayName;
		Button invite;
		LinearLayout layout;
		TextView sectionHeader;
	}
}

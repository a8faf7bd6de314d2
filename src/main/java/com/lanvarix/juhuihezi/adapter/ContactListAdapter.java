/*
 * Turns the caller's ContactVo list into item_contact rows for a ListView. getView recycles row
 * views through a ViewHolder kept in each view's tag. It fills name and nickname, loads the avatar
 * or the bundled default, and shows the unregistered label for bindId 0. Once an AlphabetIndexer
 * is given through setIndexer, only the first row of each section shows the section header,
 * holding that row's sortkey. The list is held by reference, so the caller's edits appear once the
 * ListView redraws.
 */
package com.lanvarix.juhuihezi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AlphabetIndexer;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.data.vo.ContactVo;
import com.lanvarix.juhuihezi.util.ImageViewHelper;
import com.lanvarix.juhuihezi.util.StringUtil;

import java.util.ArrayList;

/**
 * 通讯录列表：头像、备注名、昵称，未注册的联系人标出"未注册"，按字母分段。
 */
public class ContactListAdapter extends BaseAdapter {

	Context context;
	/**
	 * Not copied; getCount and getView always read the caller's current list.
	 */
	private ArrayList<ContactVo> contacts;
	private ImageViewHelper imageHelper;
	private LayoutInflater inflater;
	/**
	 * Optional; until setIndexer runs, getView never touches the section header layout.
	 */
	private AlphabetIndexer indexer;

	public ContactListAdapter(Context context, ArrayList<ContactVo> contacts) {
		this.context = context;
		this.contacts = contacts;
		inflater = LayoutInflater.from(this.context);
		imageHelper = new ImageViewHelper(this.context);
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

	public View getView(int position, View convertView, ViewGroup parent) {
		ContactVo vo = contacts.get(position);

		ViewHolder holder;
		// With no recycled view, the row is inflated once and its children are looked up and
		// cached in the tag, so later binds skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_contact, parent, false);
			holder = new ViewHolder();
			holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
			holder.sectionHeader = (TextView) convertView.findViewById(R.id.catalog);
			holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			holder.displayName = (TextView) convertView.findViewById(R.id.displayname);
			holder.nickname = (TextView) convertView.findViewById(R.id.nickname);
			holder.unregistered = (TextView) convertView.findViewById(R.id.unregistered);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.displayName.setText(vo.getDisplayName());
		holder.nickname.setText(vo.getNickname());
		if (!StringUtil.isBlank(vo.getAvatar())) {
			imageHelper.dispalyImageRadius(vo.getAvatar(), holder.avatar);
		} else {
			imageHelper.displayLocalImageRadius(R.drawable.default_avatar, holder.avatar);
		}
		// bindId 0: the contact has no account yet
		holder.unregistered.setVisibility(vo.getBindId() == 0 ? View.VISIBLE : View.GONE);

		if (indexer != null) {
			int section = indexer.getSectionForPosition(position);
			// A row heads its section only when it is that section's first position. E.g. sortkeys
			// A, A, B put headers on rows 0 and 2; row 1 maps to section A, whose first position
			// is 0, so it hides the header.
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

	class ViewHolder {
		ImageView avatar;
		TextView displayName;
		LinearLayout layout;
		TextView nickname;
		TextView sectionHeader;
		TextView unregistered;
	}
}

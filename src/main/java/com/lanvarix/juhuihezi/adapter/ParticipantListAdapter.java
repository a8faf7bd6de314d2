/*
 * Lists invited participants with their display name, an invitation status line and an avatar. The
 * status comes from the participant's accept code and, for code 0, from its open flag. An avatar
 * loads from its URL, or the local default drawable is used when the URL is blank.
 */
package com.lanvarix.juhuihezi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.data.vo.Participant;
import com.lanvarix.juhuihezi.util.ImageViewHelper;
import com.lanvarix.juhuihezi.util.StringUtil;

import java.util.List;

public class ParticipantListAdapter extends BaseAdapter {

	private Context context;
	private List<Participant> participants;
	private LayoutInflater inflater;
	private ImageViewHelper imageHelper;

	public ParticipantListAdapter(Context context,
			List<Participant> participants) {
		this.context = context;
		this.participants = participants;
		inflater = LayoutInflater.from(this.context);
		imageHelper = new ImageViewHelper(this.context);
	}

	@Override
	public int getCount() {
		return participants.size();
	}

	@Override
	public Participant getItem(int arg0) {
		return participants.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A holder is created on every call, but on a recycled row it is replaced by the tagged
		// one, so only new rows use it.
		ViewHolder holder = new ViewHolder();
		Participant participant = participants.get(position);
		if (null == convertView) {
			// The layout is inflated with a null parent, so its root layout params are not
			// resolved against the list.
			convertView = inflater.inflate(
					R.layout.activity_invite_attend_details_item, null);
			holder.name = (TextView) convertView
					.findViewById(R.id.name);
			holder.status = (TextView) convertView
					.findViewById(R.id.des);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.avatar);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.name.setText(participant.getDisplayName());

		// Visibility is forced back on in case the recycled row had it changed.
		holder.status.setVisibility(View.VISIBLE);

		// Code 0 is pending, with open == 1 meaning the invitation has been opened; code 1 means
		// accepted and code 2 means refused. Any other code matches no case and leaves the status
		// text from the row's previous binding.
		switch (participant.getAccept()) {
		case 0:
			if (participant.getOpen() == 1) {
				holder.status.setText("邀请函已被打开过");
			} else {
				holder.status.setText("邀请函还未被查看");
			}
			break;
		case 1:
			holder.status.setText("已答应赴约");
			break;
		case 2:
			holder.status.setText("已拒绝该邀请");
			break;
		}

		String avatar = participant.getAvatar();
		// Both branches set an image, so a recycled row never keeps the previous participant's
		// avatar.
		if (!StringUtil.isBlank(avatar)) {
			imageHelper.dispalyImageRadius(avatar, holder.avatar);
		
		} else {

			imageHelper.displayLocalImageRadius(R.drawable.default_avatar,
					holder.avatar);
		}

		return convertView;
	}

	static class ViewHolder {
		TextView name;
		TextView status;
		ImageView avatar;
	}
}

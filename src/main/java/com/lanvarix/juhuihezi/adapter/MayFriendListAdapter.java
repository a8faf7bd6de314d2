/*
 * Shows contacts as rows with their avatar, nickname and phone, and marks each row as either an
 * existing friend or a contact that can still be added. Each time a row is bound, the adapter
 * reads the local contact store through UContactDao and matches entries by bind id. The add button
 * sends an HTTP request. A successful reply posts a ModifyContact event on the shared bus, then
 * switches the row to the friend state, but only if the row still shows the same contact. A failed
 * reply only logs and shows a toast.
 */
package com.lanvarix.juhuihezi.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.otto.Bus;
import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.data.res.ErrorCode;
import com.lanvarix.juhuihezi.data.vo.ContactVo;
import com.lanvarix.juhuihezi.events.ModifyContact;
import com.lanvarix.juhuihezi.http.HttpApi;
import com.lanvarix.juhuihezi.http.handler.ObjectJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.provider.ucontact.UContactDao;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.BusProvider;
import com.lanvarix.juhuihezi.util.ImageViewHelper;

import butterknife.ButterKnife;
import butterknife.InjectView;

import org.apache.http.Header;

import java.util.List;

public class MayFriendListAdapter extends BaseAdapter implements AppContants {

	private LayoutInflater inflater;
	private List<ContactVo> contacts;

	Context context;

	Bus bus;

	private UContactDao contactDao;

	public MayFriendListAdapter(Context context, List<ContactVo> contacts) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.contacts = contacts;
		bus = BusProvider.getBus();
		// The context is registered on the bus instead of this adapter, so any subscriber methods
		// the context declares receive bus events.
		bus.register(this.context);

		contactDao = new UContactDao(this.context);
	}

	@Override
	public int getCount() {
		// The list is read live, so whoever changes the list must call notifyDataSetChanged for
		// the rows to follow.
		return contacts.size();
	}

	@Override
	public Object getItem(int arg0) {
		return contacts.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position is used as the id, so ids are not stable when the list changes.
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;

		// New rows are inflated and their holder is stored as the tag; recycled rows reuse that
		// holder.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.item_may_invite, parent,
					false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final ContactVo vo = contacts.get(position);
		new ImageViewHelper(convertView.getContext()).dispalyImageRadius(
				vo.getAvatar(), holder.avatar);
		holder.name.setText(vo.getNickname());
		holder.des.setText(vo.getPhone());

		boolean isMyFriend = false;

		// a contact counts as a friend only while it is not deleted
		List<ContactVo> contactVos = contactDao.getContactVos();
		// The store is queried again on every bind. A deleted match does not end the search, so a
		// later entry with the same bind id that is not deleted still counts as a friend.
		for (ContactVo contactVo : contactVos) {

			if (contactVo.getBindId() == vo.getBindId()) {
				if (!contactVo.isDeleted()) {
					isMyFriend = true;
					break;
				}
			}
		}

		// Both views are always set, in opposite states, because a recycled row keeps whatever
		// state it showed before.
		if (isMyFriend) {
			holder.add.setVisibility(View.GONE);
			holder.isMyFriends.setVisibility(View.VISIBLE);
		} else {
			holder.add.setVisibility(View.VISIBLE);
			holder.isMyFriends.setVisibility(View.GONE);
		}

		// The listener is replaced on every bind, so the button adds the contact this row was last
		// bound to (captured as vo). The tag tells a reply whether the row still shows vo.
		holder.add.setTag(vo);
		holder.add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The request sends this row's bind id and nickname, and the handler parses the
				// reply as a ContactVo.
				HttpApi.addToContact(context, vo.getBindId(), vo.getNickname(),
						new ObjectJsonHttpResponseHandler<ContactVo>(
								ContactVo.class) {

							@Override
							public void onFailure(int statusCode,
									Header[] headers, Throwable throwable,
									String responseString) {
								Log.e("juhuihezi", "addtoContacts failure"
										+ statusCode + responseString);
								Toast.makeText(context, "添加失败",
										Toast.LENGTH_SHORT).show();
							}

							@Override
							public void onLogicFail(int statusCode,
									int errcode, String code, String msg) {

								Log.e("juhuihezi", "addtoContacts fail"
										+ errcode + " " + code);
								Toast toast = null;
								// Only the "contact already exists" error code gets its own long
								// toast; every other code gets the short generic failure toast.
								if (errcode == ErrorCode.CONTACT_IS_EXIST
										.getCode()) {
									toast = Toast.makeText(context, "该账户已存在你的通讯录中",
											Toast.LENGTH_LONG);
								} else {
									toast = Toast.makeText(context, "添加失败",
											Toast.LENGTH_SHORT);
								}
								toast.show();

							}

							@Override
							public void onLogicSuccess(String code,
									ContactVo contact, long serverTime) {

								Toast.makeText(context, "添加成功",
										Toast.LENGTH_SHORT).show();
								try {
									// The event is posted before the row check, so subscribers are
									// told about the new contact even when this row has since been
									// rebound.
									bus.post(new ModifyContact());
									if (holder.add.getTag() == vo) {
										holder.add.setVisibility(View.GONE);
										holder.isMyFriends
												.setVisibility(View.VISIBLE);
									}
								} catch (Exception e) {
									// Any exception thrown while posting or updating the views is
									// logged, and the success toast has already been shown.
									Log.e("juhuihezi", e.getMessage());
								}
							}
						});
			}
		});

		return convertView;
	}

	/**
	 * ButterKnife finds the five row views by id once, when a row is inflated.
	 */
	static class ViewHolder {
		@InjectView(R.id.avatar)
		ImageView avatar;
		@InjectView(R.id.name)
		TextView name;
		@InjectView(R.id.des)
		TextView des;
		@InjectView(R.id.may_invite_add)
		Button add;
		@InjectView(R.id.may_invite_is_friend)
		TextView isMyFriends;

		public ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

}

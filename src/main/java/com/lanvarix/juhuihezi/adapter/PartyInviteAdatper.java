/*
 * Lists party invitations and lets the user accept or reject each one in place. getView binds a
 * PartyInviteVo to a recycled or newly inflated row through the ButterKnife ViewHolder, bolds the
 * inviter's name inside the message line, and picks which controls the row shows from the vo's
 * accept value. The accept and reject buttons send the vo's code through HttpApi. On logic success
 * the handler writes the new accept value into the list element and calls notifyDataSetChanged, so
 * the next getView pass redraws the row as decided; accepting also posts an AddPartyEvent on the
 * app bus.
 */
package com.lanvarix.juhuihezi.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.data.vo.PartyInviteVo;
import com.lanvarix.juhuihezi.events.AddPartyEvent;
import com.lanvarix.juhuihezi.http.HttpApi;
import com.lanvarix.juhuihezi.http.handler.NodataJsonHttpResponseHandler;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.BusProvider;
import com.lanvarix.juhuihezi.util.ImageViewHelper;
import com.lanvarix.juhuihezi.util.StringUtil;

import org.apache.http.Header;

import java.util.List;

public class PartyInviteAdatper extends BaseAdapter implements AppContants {

	/**
	 * Held by reference, not copied, so the accept values the click handlers write into its
	 * elements are seen by whoever passed the list in, and by every later getView.
	 */
	private List<PartyInviteVo> vos;
	private ImageViewHelper imageHelper;
	private LayoutInflater inflater;

	/**
	 * Used for inflating, image loading, the HTTP calls and the toasts shown by the response
	 * handlers.
	 */
	Context context;

	public PartyInviteAdatper(Context context, List<PartyInviteVo> vos) {
		this.context = context;
		this.vos = vos;
		inflater = LayoutInflater.from(this.context);
		imageHelper = new ImageViewHelper(this.context);
	}

	@Override
	public int getCount() {
		return vos.size();
	}

	@Override
	public Object getItem(int position) {
		return vos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids follow list order rather than the invitation
		// itself.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		// A recycled row carries its ViewHolder in its tag, set below when the row is first
		// inflated; every view is rebound on each call because the row may last have shown another
		// invite.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.item_party_invite_detail,
					parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		final PartyInviteVo vo = vos.get(position);
		// Captured as final so the listeners created during this bind send this row's code, even
		// after the view is later recycled for another position; each bind replaces both
		// listeners.
		final String code = vo.getCode();
		Log.e("juhuihezi", "invite code=" + code);
		// A blank avatar URL falls back to the local default drawable, and both paths draw it
		// through the helper's rounded display calls.
		if (!StringUtil.isBlank(vo.getInviterAvatar())) {
			imageHelper.dispalyImageRadius(vo.getInviterAvatar(),
					holder.inviterAvatar);
		} else {
			imageHelper.displayLocalImageRadius(R.drawable.default_avatar,
					holder.inviterAvatar);
		}
		{

			SpannableStringBuilder builder = new SpannableStringBuilder();
			String inviter = vo.getInviterName();
			builder.append("你有来自 ");
			builder.append(inviter);
			builder.append(" 的聚会邀请");
			// The bold range starts right after the fixed prefix: with a two-character inviter
			// name, start is 5 (four characters plus the space) and end is 7. The inviter name
			// must not be null, because its length is taken.
			int start = "你有来自 ".length();
			int end = start + inviter.length();
			// inviter's name in bold
			StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

			// INCLUSIVE_INCLUSIVE would also bold text inserted at the span edges, but the builder
			// is not edited after this, so only the name is bold.
			builder.setSpan(boldSpan, start, end,
					Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			holder.inviter.setText(builder);
		}
		holder.title.setText(vo.getTitle());
		holder.remark.setText(vo.getRemark());

		// 0 shows the accept and reject buttons. 1 and 4 both show the accepted image and 2 the
		// rejected image; in all three of those cases the buttons are hidden and disabled.
		int accept = vo.getAccept();
		if (accept == 0) {
			holder.imgStatus.setVisibility(View.GONE);
			holder.acceptBox.setVisibility(View.VISIBLE);
			holder.status.setVisibility(View.GONE);
			holder.accept.setEnabled(true);
			holder.reject.setEnabled(true);
		} else if (accept == 1) {
			holder.imgStatus.setVisibility(View.VISIBLE);
			holder.imgStatus.setImageResource(R.drawable.accepted);
			holder.acceptBox.setVisibility(View.GONE);
			holder.accept.setEnabled(false);
			holder.reject.setEnabled(false);
		} else if (accept == 2) {
			holder.imgStatus.setVisibility(View.VISIBLE);
			holder.imgStatus.setImageResource(R.drawable.rejected);
			holder.acceptBox.setVisibility(View.GONE);
			holder.accept.setEnabled(false);
			holder.reject.setEnabled(false);
		} else if (accept == 4) {
			holder.imgStatus.setVisibility(View.VISIBLE);
			holder.imgStatus.setImageResource(R.drawable.accepted);
			holder.acceptBox.setVisibility(View.GONE);
			holder.accept.setEnabled(false);
			holder.reject.setEnabled(false);
		}

		holder.accept.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// With a blank code a tap does nothing: no request and no toast.
				if (!StringUtil.isBlank(code)) {
					HttpApi.acceptInvite(context, code,
							new NodataJsonHttpResponseHandler() {

								@Override
								public void onLogicSuccess(String msg, long id) {
									Toast.makeText(context, "成功接受邀请", Toast.LENGTH_SHORT)
											.show();
									// Setting 1 and redrawing sends the row through the accept ==
									// 1 branch, which hides the buttons. On either failure
									// callback accept stays 0, so the buttons remain for a retry.
									vo.setAccept(1);
									PartyInviteAdatper.this
											.notifyDataSetChanged();
									// as PartyDetailActivity's accept does: the party list fetches the party
									BusProvider.getBus().post(new AddPartyEvent());
								}

								@Override
								public void onLogicFail(int statusCode,
										int logicCode, String msg, String method) {
									Toast.makeText(context, "接受邀请失败，请再试一次",
											Toast.LENGTH_SHORT).show();
								}

								@Override
								public void onFailure(int statusCode,
										Header[] headers, Throwable throwable,
										String responseString) {
									Toast.makeText(context, "接受邀请失败，请再试一次",
											Toast.LENGTH_SHORT).show();
								}

							});
				}
			}
		});

		holder.reject.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!StringUtil.isBlank(code)) {
					HttpApi.rejectInvite(context, code,
							new NodataJsonHttpResponseHandler() {

								@Override
								public void onLogicSuccess(String msg, long id) {
									Toast.makeText(context, "您已拒绝聚会邀请",
											Toast.LENGTH_SHORT).show();
									// Rejecting only redraws the row through the accept == 2
									// branch; unlike accepting, it posts no event on the bus.
									vo.setAccept(2);
									PartyInviteAdatper.this
											.notifyDataSetChanged();

								}

								@Override
								public void onLogicFail(int statusCode,
										int logicCode, String msg, String method) {
									Toast.makeText(context, "拒绝邀请失败，请再试一次",
											Toast.LENGTH_SHORT).show();
								}

								@Override
								public void onFailure(int statusCode,
										Header[] headers, Throwable throwable,
										String responseString) {
									Toast.makeText(context, "拒绝邀请失败，请再试一次",
											Toast.LENGTH_SHORT).show();

								}

							});
				}
			}
		});

		return convertView;
	}

	/**
	 * ButterKnife fills these fields from the row by view id in the constructor. status is set
	 * only in the pending branch, where it is hidden.
	 */
	class ViewHolder {

		@InjectView(R.id.title)
		TextView title;
		@InjectView(R.id.remark)
		TextView remark;
		@InjectView(R.id.inviter)
		TextView inviter;
		@InjectView(R.id.inviterAvatar)
		ImageView inviterAvatar;

		@InjectView(R.id.acceptBox)
		View acceptBox;

		@InjectView(R.id.accept)
		Button accept;

		@InjectView(R.id.reject)
		Button reject;

		@InjectView(R.id.status)
		TextView status;

		@InjectView(R.id.imgStatus)
		ImageView imgStatus;

		public ViewHolder(View v) {
			ButterKnife.inject(this, v);
		}

	}
}

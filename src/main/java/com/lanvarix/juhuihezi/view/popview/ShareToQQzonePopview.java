/*
 * Shows a full-screen share preview popup below an anchor and hands the actual sending to a
 * caller-supplied ShareCallback. The constructor inflates and binds the views, builds the
 * PopupWindow, then fills the cover image and text from the ShareVo according to its type, 0 or 1.
 * A tap on the send row only calls onShare, so closing the popup is left to the caller through
 * dismiss. setTitle can change the heading after construction.
 */
package com.lanvarix.juhuihezi.view.popview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.squareup.picasso.Picasso;
import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.util.social.AccessTokenKeeper;
import com.lanvarix.juhuihezi.util.social.ShareVo;
import com.lanvarix.juhuihezi.util.social.weibo.StatusesAPI;

public class ShareToQQzonePopview {

	TextView contentText;
	ImageView coverImage;
	RelativeLayout sendLayout;
	TextView titleText;

	private PopupWindow popupWindow;
	private Context context;
	private ShareVo shareVo;
	
	private View anchorView;
	public ShareToQQzonePopview(Activity context, View anchor,
			final ShareCallback callback,ShareVo vo) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.sharetoqqzone_popup,
				null);
		this.context = context;
		this.shareVo = vo;
		// Binding has to come before the ShareVo branches below, which write into these views.
		ButterKnife.inject(this, layout);

		popupWindow = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		popupWindow.setOutsideTouchable(true);
		// 背景透明
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置点击事件监听
		popupWindow.setTouchInterceptor(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		anchorView = anchor;
		// Types other than 0 and 1 leave the cover image and content text as the layout defines
		// them.
		if(0 == shareVo.getType()){
			Picasso.with(this.context)
			.load(shareVo.getUrl())
			.into(coverImage);
			
			contentText.setText(context.getString(R.string.share_to_qqzone));
			coverImage.setImageResource(R.drawable.weibo_share);

			
		}else if(1 == shareVo.getType() ){
			//设置数据
			if(!TextUtils.isEmpty(shareVo.getUrl())){
				Picasso.with(this.context)
				.load(shareVo.getUrl())
				.into(coverImage);
			}else{
				coverImage.setImageResource(R.drawable.ic_default_avatar);
			}
			
			// The text joins the content, two spaces, a fixed label and the link URL, in that
			// order.
			contentText.setText(shareVo.getContent()+"  \u9080\u8bf7\u5730\u5740\u2014>"+shareVo.getLinkUrl());
		}
		
		Oauth2AccessToken accessToken = AccessTokenKeeper
				.readAccessToken(context);
		if(accessToken.isSessionValid()){
			StatusesAPI statesAPI = new StatusesAPI(context, accessToken);
			
		}
		sendLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The popup stays open after this call.
				callback.onShare();
			}
		});
		
	}

	public void dismiss() {
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	public ShareVo getShareVo() {
		return shareVo;
	}
	
	public void setTitle(String title){
		titleText.setText(title);
	}
	
	public void show() {
		if (!popupWindow.isShowing()) {
			popupWindow.showAsDropDown(anchorView, 0, 0);
		}
	}

	public interface ShareCallback {
		public void onShare();
	}
}

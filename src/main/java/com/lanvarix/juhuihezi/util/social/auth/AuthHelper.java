/*
 * Starts third-party login and sharing from one Activity: Weibo SSO authorization, QQ login, and a
 * WeChat timeline share of a web page link. The constructor registers the WeChat API once. The
 * Weibo and QQ flows build new auth objects on each click and need their listener set beforehand
 * through setWeiboAuthListener or setQQIUiListener.
 */
package com.lanvarix.juhuihezi.util.social.auth;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.connect.auth.QQAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.lanvarix.juhuihezi.R;
import com.lanvarix.juhuihezi.util.AppContants;
import com.lanvarix.juhuihezi.util.AppUtil;

public class AuthHelper implements AppContants {
	private Context context;
	private IUiListener qqListener;
	private WeiboAuthListener weiboListener;

	private WeiboAuth weiboAuth;
	private SsoHandler ssoHandler;

	private QQAuth qqAuth;

	private IWXAPI wxApi;

	public AuthHelper(Context context) {
		this.context = context;
		// The same WeChat app id, read from the meta value wx_api_key, both creates the API and
		// registers it.
		String wxAppId = AppUtil.getMetaValue(context, "wx_api_key");
		wxApi = WXAPIFactory.createWXAPI(context, wxAppId, true);
		wxApi.registerApp(wxAppId);
	}

	public QQAuth getmQQAuth() {
		return qqAuth;
	}

	public SsoHandler getmSsoHandler() {
		return ssoHandler;
	}

	public void onQQBtnClick() {
		// A new QQAuth is made on every click and stored before the listener check, so getmQQAuth
		// returns it even when this method then throws.
		qqAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", context);
		if (this.qqListener != null) {
			this.qqAuth.login((Activity) context,
					"get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,add_share,add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo",
					qqListener);
		} else {
			throw new NullPointerException("mQQAuth not inited");
		}
	}

	public void onShareToWechatClick() {
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.icon);
		byte[] imageData = AppUtil.bmpToByteArray(bmp, false, 100);
		// Each JPEG pass lowers quality by 10 before compressing. For an image that stays over
		// 32768 bytes, the passes run at 50, 40, 30, 20, 10 and 0, then the bitmap is halved and
		// the next pass tries 50 again.
		int imgSize = 60;
		boolean switchFormat = false;
		// This is the size at quality 100. If a JPEG pass produces exactly this length, lowering
		// the quality had no effect.
		int imageDataLength = imageData.length;
		// shrink the thumbnail until it fits the 32 KB limit, switching to PNG when JPEG stops helping
		while (imageData.length > 32768) {
			// Quality has run out and it is still too big: halve the picture and start again at 60.
			if (imgSize <= 0) {
				bmp = Bitmap.createScaledBitmap(bmp, bmp.getWidth() / 2, bmp.getHeight() / 2, true);
				imgSize = 60;
			}
			if (!switchFormat) {
				imgSize = imgSize - 10;
				imageData = AppUtil.bmpToByteArray(bmp, false, imgSize);
			} else {
				// In PNG mode the quality is used before it is lowered, so passes run at 60 down
				// to 10 before the bitmap is halved.
				imageData = AppUtil.bmpToByteArray(bmp, false, imgSize,
						Bitmap.CompressFormat.PNG);
				imgSize = imgSize - 10;
			}
			// Compares with the first, quality-100 length, not the previous pass. A match switches
			// to PNG once and restarts quality at 60.
			if (!switchFormat && imageDataLength == imageData.length) {
				switchFormat = true;
				imgSize = 60;
			}
		}

		WXWebpageObject webpageObject = new WXWebpageObject();
		webpageObject.webpageUrl = context.getResources().getString(
				R.string.juhuihezi_share_url);
		WXMediaMessage msg = new WXMediaMessage(webpageObject);
		msg.title = context.getString(R.string.juhuihezi_share_title);
		msg.description = context.getString(R.string.juhuihezi_share_content);
		// Once the loop ends, this array is at most 32768 bytes.
		msg.thumbData = imageData;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		String transaction = "webpage";
		// transaction is never null here, so the id is always "webpage" followed by the current
		// milliseconds.
		req.transaction = transaction == null ? String.valueOf(System
				.currentTimeMillis()) : transaction
				+ System.currentTimeMillis();
		req.message = msg;
		// Posts the link to the WeChat timeline instead of a single chat.
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		
		wxApi.sendReq(req);
		
	}

	public void onWeiboBtnClick() {
		weiboAuth = new WeiboAuth(this.context, "YOUR_WEIBO_APP_KEY",
				"http://app.example",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		// context is cast to Activity, and ssoHandler is stored before the listener check, so
		// getmSsoHandler returns it even if this method then throws.
		ssoHandler = new SsoHandler((Activity) context, weiboAuth);
		if (weiboListener != null) {
			ssoHandler.authorize(weiboListener);
		} else {
			throw new NullPointerException("weiboAuthListener not inited");
		}
	}

	public void setQQIUiListener(IUiListener listener) {
		this.qqListener = listener;
	}

	public void setWeiboAuthListener(WeiboAuthListener listener) {
		this.weiboListener = listener;
	}

}

// Stand-in for the WeChat SDK's WXAPIFactory: makes an IWXAPI that checks each request as WeChat does
// (registered app, a message with content, thumbnail at most 32 KB) and keeps the last one accepted
// instead of opening WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.text.TextUtils;

public class WXAPIFactory {
	private static final int THUMB_LIMIT = 32768;
	private static volatile BaseReq lastReq;

	public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			private boolean registered;

			@Override
			public boolean registerApp(String id) {
				registered = !TextUtils.isEmpty(id) && id.equals(appId);
				return registered;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				if (!registered || !(req instanceof SendMessageToWX.Req)) {
					return false;
				}
				SendMessageToWX.Req send = (SendMessageToWX.Req) req;
				WXMediaMessage msg = send.message;
				if (msg == null || msg.mediaObject == null || !msg.mediaObject.checkArgs()
						|| (msg.thumbData != null && msg.thumbData.length > THUMB_LIMIT)
						|| (send.scene != SendMessageToWX.Req.WXSceneSession
								&& send.scene != SendMessageToWX.Req.WXSceneTimeline)) {
					return false;
				}
				lastReq = req;
				return true;
			}
		};
	}

	/** The last request WeChat accepted, or null. */
	public static BaseReq getLastReq() {
		return lastReq;
	}
}

// Stand-in for the WeChat SDK's WXWebpageObject: a web page link.
package com.tencent.mm.sdk.openapi;

import android.text.TextUtils;

public class WXWebpageObject implements IMediaObject {
	public String webpageUrl;

	@Override
	public boolean checkArgs() {
		// Only emptiness is checked here, while the WeChat SDK also refuses a webpageUrl longer
		// than 10240 characters.
		return !TextUtils.isEmpty(webpageUrl);
	}
}

/*
 * Runs each Weibo HTTP call on its own new thread and passes the parameters' pic value to
 * HttpManager.openUrl as the upload argument.
 */
package com.lanvarix.juhuihezi.util.social.weibo;

import android.content.Context;

import com.sina.weibo.sdk.auth.WeiboParameters;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.HttpManager;

public class AsyncWeiboRunner {
    
    public static void request(final Context context, final String url, final WeiboParameters params, final String httpMethod, final RequestListener listener) {
        new Thread() {
            @Override
            public void run() {
                try {
                    String resp = HttpManager.openUrl(context, url, 
                                                httpMethod, params, params.getValue("pic") );
                    // Both callbacks run on this worker thread, not the UI thread, and only a
                    // WeiboException is routed to onError.
                    listener.onComplete(resp);
                } catch (WeiboException e) {
                    listener.onError(e);
                }
            }
        }.start();
    }
}

package com.lanvarix.juhuihezi.util.social.weibo;

import android.content.Context;

import com.sina.weibo.sdk.auth.WeiboParameters;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.HttpManager;

public class AsyncWeiboRunner {
    
    public static void request(Context context, String url, WeiboParameters params, String httpMethod, RequestListener listener) {
        final Context context2 = context;
        final String url2 = url;
        final String httpMethod2 = httpMethod;
        final WeiboParameters params2 = params;
        final RequestListener listener2 = listener;
        
        // Each call starts a new thread. Listener callbacks run on that thread, not the UI thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    // The "pic" value is also passed on its own argument. Only a WeiboException is
                    // routed to onError.
                    String resp = HttpManager.openUrl(context2, url2, 
                                                httpMethod2, params2, params2.getValue("pic") );
                    listener2.onComplete(resp);
                } catch (WeiboException e) {
                    listener2.onError(e);
                }
            }
        }.start();
    }
}

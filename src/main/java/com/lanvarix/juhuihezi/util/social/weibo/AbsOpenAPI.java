/*
 * Base class for Weibo open-API wrappers. Subclasses call request, which checks its arguments,
 * adds the stored access token to the parameters, and passes the call to AsyncWeiboRunner on a
 * background thread.
 */
package com.lanvarix.juhuihezi.util.social.weibo;

import android.content.Context;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboParameters;
import com.sina.weibo.sdk.utils.LogUtil;

public abstract class AbsOpenAPI {
    /** 日志标签*/
    private static final String logTag = AbsOpenAPI.class.getName();
    /** Token信息*/
    private Oauth2AccessToken accessToken;
    /** 上下文环境*/
    private Context context;

    /**
     * Weibo 构造函数。
     * 
     * @param context
     *            应用程序上下文环境
     * @param accessToken
     *            accessToken认证令牌实体
     */
    public AbsOpenAPI(Context context, Oauth2AccessToken accessToken) {
        this.accessToken = accessToken;
        this.context = context;
    }

    /**
     * 异步请求接口
     * @param url 接口地址
     * @param params 接口参数
     * @param httpMethod HTTP请求方法
     * @param listener 异步请求回调接口
     */
    protected final void request(String url, WeiboParameters params, String httpMethod, RequestListener listener) {
        // If any argument is null or empty, the request is dropped after logging and the listener
        // is never called, so the caller gets no error callback.
        if (null == accessToken || TextUtils.isEmpty(url) || null == params || TextUtils.isEmpty(httpMethod) || null == listener) {
            LogUtil.e(logTag, "Argument error!");
            return;
        }
        // The token is added to the caller's own params object, so that object still holds
        // access_token after this returns.
        params.add("access_token", accessToken.getToken());
        AsyncWeiboRunner.request(context, url, params, httpMethod, listener);
    }

    
}

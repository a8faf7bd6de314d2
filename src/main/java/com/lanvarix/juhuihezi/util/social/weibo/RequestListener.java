package com.lanvarix.juhuihezi.util.social.weibo;

import com.sina.weibo.sdk.exception.WeiboException;

import java.io.IOException;

/**
 * AsyncWeiboRunner calls onComplete and onError from its worker thread.
 */
public interface RequestListener
{
    /**
     * 异步请求成功时，调用的回调函数
     * 
     * @param response 服务器返回的数据
     */
    public void onComplete(String response);

    /**
     * 接口调用失败的时候回调该函数
     * 
     * @param e 产生的异常
     */
    public void onIOException(IOException e);

    /**
     * API请求发生异常的时候，会触发该回调函数
     * 
     * @param e 请求API过程中出现的异常
     */
    public void onError(WeiboException e);
}

// Stand-in for the Weibo SDK's WeiboException: the error of a Weibo auth or API call.
package com.sina.weibo.sdk.exception;

public class WeiboException extends Exception {

	public WeiboException(String message) {
		super(message);
	}
}

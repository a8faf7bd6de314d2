package com.lanvarix.juhuihezi.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lanvarix.juhuihezi.util.AppUtil;

/**
 * for account related requests
 */
public class LoginClient {

	/**
	 * There is one client per LoginClient, so headers set on it stay in place for every later
	 * request through this instance.
	 */
	private AsyncHttpClient client;

	/**
	 * This exposes the shared client. Any header or setting changed through it also affects every
	 * later request method here.
	 */
	public AsyncHttpClient getClient() {
		return client;
	}

	public LoginClient() {
		client = new AsyncHttpClient();
	}

	/**
	 * reg
	 * 
	 * @param context
	 * @param account
	 * @param password
	 * @param phone
	 * @param responseHandler
	 */
	public void reg(Context context, String account, String password,
			String phone, AsyncHttpResponseHandler responseHandler) {
		// Each request method calls setAuthHeader first, before building params. A new request
		// method should follow the same order.
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("account", account);
		params.put("password", password);
		params.put("phone", phone);
		// reg and login always send from=1. socialLogin sends platform=0 and no "from".
		params.put("from", 1);
		client.post(context, IClientUrl.reg(), params, responseHandler);
	}

	/**
	 * login 登录
	 * 
	 * @param context
	 * @param account
	 * @param password
	 * @param responseHandler
	 */
	public void login(Context context, String account, String password,
			AsyncHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("account", account);
		params.put("password", password);
		params.put("from", 1);
		client.post(context, IClientUrl.login(), params, responseHandler);
	}

	/**
	 * ping
	 * 
	 * @param context
	 * @param responseHandler
	 */
	public void ping(Context context, AsyncHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		// ping is the only GET here, and it sends no parameters.
		client.get(context, IClientUrl.ping(), responseHandler);
	}

	/**
	 * sendMsg 短信发送
	 * 
	 * @param context
	 * @param phone
	 * @param responseHandler
	 */
	public void sendMsg(Context context, String phone,
			AsyncHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("phone", phone);
		client.post(context, IClientUrl.sms(), params, responseHandler);
	}

	/**
	 * 社交账号登录
	 * 
	 * @param context
	 * @param social_id
	 * @param social_type
	 * @param nickname
	 * @param gender
	 * @param avatar
	 * @param description
	 * @param responseHandler
	 */
	public void socialLogin(Context context, String social_id,
			int social_type, String nickname, int gender, String avatar,
			String description, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("social_id", social_id);
		params.put("social_type", social_type);
		params.put("nickname", nickname);
		params.put("gender", gender);
		params.put("avatar", avatar);
		params.put("description", description);
		params.put("platform", 0);
		client.post(context, IClientUrl.socialLogin(), params, responseHandler);

	}

	/**
	 * 验证短信验证码
	 * 
	 * @param context
	 * @param code
	 * @param responseHandler
	 */
	public void validateSms(Context context, String code,
			AsyncHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("code", code);
		client.post(context, IClientUrl.validateSms(), params, responseHandler);
	}

}

package com.lanvarix.juhuihezi.http.handler;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lanvarix.juhuihezi.data.res.JsonRes;
import com.lanvarix.juhuihezi.data.res.Status;

import org.apache.http.Header;

/**
 * Used to intercept and handle the responses without data from requests made
 * using {@link com.loopj.android.http.AsyncHttpClient}.
 */
public abstract class NodataJsonHttpResponseHandler extends TextHttpResponseHandler
{


	/**
	 * Returns when request succeeds
	 * 
	 * Override to handle normal logic.
	 * 
	 * @param content
	 *            current json string
	 * @param timestamp
	 *            response timestamp
	 */
	public abstract void onLogicSuccess(String content, long timestamp);

	/**
	 * Returns when request success, but logic error.
	 * 
	 * @param status
	 *            error status, see {@link Status}
	 * @param code
	 *            error code
	 * @param msg
	 *            error msg
	 * @param content
	 *            current json string
	 */
	public abstract void onLogicFail(int status, int code, String msg,
			String content);

	/**
	 * Returns when request failed
	 * 
	 * Note: Override this method to handle network or json parse error
	 * 
	 * @param statusCode
	 *            http status code, see {@link Status}
	 * @param headers
	 *            return headers
	 * @param throwable
	 *            throws an exception which occured during response process
	 * @param content
	 *            current json string
	 */
	public abstract void onFailure(int statusCode, Header[] headers, Throwable throwable, String content);


	/**
	 * Returns when request fails
	 * 
	 * @param statusCode
	 *            the status code of the response
	 * @param headers
	 *            the headers of the HTTP response
	 * @param responseString
	 *            the string response found in the server response
	 * @param throwable
	 *            the underlying cause of the failure
	 */
	@Override
	public void onFailure(final int statusCode, final Header[] headers,
			final String responseString, final Throwable throwable) {
		// The failure path does no parsing. A non-null body is handed to onFailure through
		// postRunnable, and a null body goes to onFailure synchronously with null content.
		if (responseString != null) {
			Runnable parser = new Runnable() {
				@Override
				public void run() {
					try {
						postRunnable(new Runnable() {
							@Override
							public void run() {
								onFailure(statusCode, headers, throwable,
										responseString);
							}
						});
					} catch (Throwable t) {
						Log.d("NodataJsonHttpResponseHandler",
								"parseResponse thrown an problem", t);
						postRunnable(new Runnable() {
							@Override
							public void run() {
								onFailure(statusCode, headers, throwable,
										responseString);
							}
						});
					}
				}
			};
			// A separate thread is used unless synchronous mode is on, which keeps all work on the
			// caller's thread.
			if (!getUseSynchronousMode()) {
				new Thread(parser).start();
			} else {
				// In synchronous mode everything should be run on one thread
				parser.run();
			}
		} else {
			onFailure(statusCode, headers, throwable, null);
		}
	}

	@Override
	public void onSuccess(final int statusCode,final Header[] headers, final String responseString) {
		// 204 No Content: nothing to parse
		if (statusCode != 204) {
			Runnable parser = new Runnable() {
				@Override
				public void run() {
					try {
						// Only the envelope is parsed here, and any data field is ignored.
						// Malformed JSON ends in the catch below.
						final JsonRes resJson = JSON.parseObject(responseString, JsonRes.class);
						// Any status other than Status.OK goes to onLogicFail, even with an HTTP
						// success code.
						if (resJson.getStatus() == Status.OK.getValue()) {
							postRunnable(new Runnable() {
								@Override
								public void run() {
								  onLogicSuccess(responseString, resJson.getTimestamp());
								}
							});
						} else {
							postRunnable(new Runnable() {
								@Override
								public void run() {
									onLogicFail(resJson.getStatus(),resJson.getCode(), resJson.getMsg(),responseString);
								}
							});
						}
					} catch (final Throwable t) {
						Log.d("NodataJsonHttpResponseHandler", "parseResponse thrown an problem", t);
						postRunnable(new Runnable() {

							@Override
							public void run() {
								// The HTTP status is replaced by PRASE_ERROR's value, so a parse
								// failure can be told apart from a network failure.
								onFailure(Status.PRASE_ERROR.getValue(),headers, t, responseString);
								
							}
						});
					}
				}

			};
			if (!getUseSynchronousMode()) {
				new Thread(parser).start();
			} else {
				// In synchronous mode everything should be run on one thread
				parser.run();
			}
		} else {
			// For 204, this is called directly with null content and timestamp -1 and does not go
			// through postRunnable.
			onLogicSuccess(null, -1l);
		}
	}



	/**
	 * onStart and onFinish add nothing beyond the superclass.
	 */
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}



}

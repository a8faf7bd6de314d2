package com.lanvarix.juhuihezi.http.handler;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lanvarix.juhuihezi.data.res.JsonRes;
import com.lanvarix.juhuihezi.data.res.Status;

import java.util.List;

import org.apache.http.Header;

/**
 * Used to intercept and handle the responses from requests made using
 * {@link com.loopj.android.http.AsyncHttpClient}, with automatic parsing into a
 * list of {@code JSON_TYPE}. onFailure() should be overridden in case of device
 * fail.
 */
public abstract class ListJsonHttpResponseHandler<JSON_TYPE> extends
		TextHttpResponseHandler {

	/**
	 * Set from a raw Class, so the compiler does not check it. It must be the element class
	 * matching JSON_TYPE, or callers get list elements of another type.
	 */
	Class<JSON_TYPE> clazz;

	public ListJsonHttpResponseHandler(Class clazz) {
		this.clazz = clazz;
	}

	/**
	 * Returns when request succeeds
	 * 
	 * Override to handle normal logic.
	 * 
	 * @param content
	 *            current json string
	 * @param data
	 *            parsed list
	 * @param timestamp
	 *            response timestamp
	 */

	public abstract void onLogicSuccess(String content,
			List<JSON_TYPE> data, long timestamp);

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
	public abstract void onFailure(int statusCode, Header[] headers,
			Throwable throwable, String content);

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
		// Nothing is parsed on this path. A non-null body is forwarded through postRunnable from a
		// new thread unless synchronous mode is on. A null body calls onFailure directly on the
		// current thread.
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
						Log.d("BaseJsonHttpResponseHandler",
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
			// Runs on a fresh thread unless synchronous mode is on. In that case the work must
			// stay on the caller's thread.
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
	public void onSuccess(final int statusCode, final Header[] headers,
			final String responseString) {
		// 204 No Content: nothing to parse
		if (statusCode != 204) {
			Runnable parser = new Runnable() {
				@Override
				public void run() {
					try {
						// The data list is parsed only when the status is OK. If it then fails to
						// parse as a list of clazz, the result is onFailure.
						final JsonRes resJson = JSON.parseObject(
								responseString, JsonRes.class);
						List<JSON_TYPE> list = resJson.getStatus() == Status.OK.getValue() ? JSON.parseArray(
								resJson.getData(), clazz) : null;
						final List<JSON_TYPE> jsonToReturn = list;
						// Only Status.OK counts as success. Any other status goes to onLogicFail
						// with the server's code and msg.
						if (resJson.getStatus() == Status.OK.getValue()) {
							postRunnable(new Runnable() {
								@Override
								public void run() {
									onLogicSuccess(responseString, jsonToReturn,
											resJson.getTimestamp());
								}
							});
						} else {
							postRunnable(new Runnable() {
								@Override
								public void run() {
									onLogicFail(resJson.getStatus(),
											resJson.getCode(), resJson.getMsg(),
											responseString);
								}
							});
						}
					} catch (final Throwable t) {
						Log.d("BaseJsonHttpResponseHandler",
								"parseResponse thrown an problem", t);
						postRunnable(new Runnable() {

							@Override
							public void run() {
								// The HTTP status is replaced by PRASE_ERROR's value, so
								// statusCode in this onFailure is not an HTTP code.
								onFailure(Status.PRASE_ERROR.getValue(),
										headers, t, responseString);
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
			// For 204, this is called directly with null content, a null list and timestamp -1, so
			// subclasses must accept those nulls.
			onLogicSuccess(null, (List<JSON_TYPE>) null, -1l);
		}
	}

	/**
	 * onStart and onFinish only delegate to the superclass.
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

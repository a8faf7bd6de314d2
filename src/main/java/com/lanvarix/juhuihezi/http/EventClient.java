/*
 * Wraps one AsyncHttpClient instance for event requests. Each call first passes that same client
 * to AppUtil.setAuthHeader, then starts an asynchronous DELETE, GET or POST. The caller's
 * TextHttpResponseHandler receives the outcome later.
 */
package com.lanvarix.juhuihezi.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.lanvarix.juhuihezi.util.AppUtil;

public class EventClient {
	
	/**
	 * Belongs to this EventClient instance, and getClient hands out the same object, so changes
	 * made through it affect every later call here.
	 */
	private AsyncHttpClient client = new AsyncHttpClient();
	
	public void deleteEvent(Context context, int id, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		client.delete(context, IClientUrl.deleteEvent(id), responseHandler);
	}

	public AsyncHttpClient getClient() {
		return client;
	}

	/**
	 * Reads with a GET to the same URL that newEvent posts to, e.g. lastupdate 0, max 20 and min 0
	 * go as lastupdate=0, max=20, min=0 in the query.
	 */
	public void getEvents(Context context, long lastupdate, long max, long min, TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("lastupdate", lastupdate);
		params.put("max", max);
		params.put("min", min);
		client.get(context, IClientUrl.newEvent(), params, responseHandler);
	}

	/**
	 * Sends all seven fields as form values; RequestParams turns the ints and the long into
	 * decimal text.
	 */
	public void newEvent(Context context, int id, String event, String des,
			int eventType, int eventTargetId, long eventTime, int alarm,
			TextHttpResponseHandler responseHandler) {
		AppUtil.setAuthHeader(context, client);
		RequestParams params = new RequestParams();
		params.put("id", id);
		params.put("event", event);
		params.put("des", des);
		params.put("eventType", eventType);
		params.put("eventTargetId", eventTargetId);
		params.put("eventTime", eventTime);
		params.put("alarm", alarm);
		client.post(context, IClientUrl.newEvent(), params, responseHandler);
	}

}

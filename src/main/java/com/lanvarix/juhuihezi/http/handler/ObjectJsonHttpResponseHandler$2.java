package com.lanvarix.juhuihezi.http.handler;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lanvarix.juhuihezi.data.res.JsonRes;
import com.lanvarix.juhuihezi.data.res.Status;

import org.apache.http.Header;

/**
 * Parses the body as JsonRes and uses its status to choose between success and logical failure;
 * on success the data is converted to the handler's class.
 */
class ObjectJsonHttpResponseHandler$2 implements Runnable {
    final ObjectJsonHttpResponseHandler handler;
    final String body;
    final Header[] headers;
    ObjectJsonHttpResponseHandler$2(ObjectJsonHttpResponseHandler o, String b, Header[] h) {
        this.handler=o;
        this.body=b;
        this.headers=h;
    }
    @Override
    public void run() {
        // Any throw here, from parsing, converting the data or the hand-off, ends in onFailure.
        try {
            final JsonRes res = JSON.parseObject(body, JsonRes.class);
            if (res.getStatus()==Status.OK.getValue()) {
                final Object data = JSON.parseObject(res.getData(), handler.jsonClass);
                handler.a(new ObjectJsonHttpResponseHandler$2$1(this, data, res));
            } else {
                handler.a(new ObjectJsonHttpResponseHandler$2$2(this, res));
            }
        } catch (final Throwable t) {
            Log.d("ObjectJsonHttpResponseHandler", "parseResponse thrown an problem", t);
            handler.a(new ObjectJsonHttpResponseHandler$2$3(this, t));
        }
    }
}

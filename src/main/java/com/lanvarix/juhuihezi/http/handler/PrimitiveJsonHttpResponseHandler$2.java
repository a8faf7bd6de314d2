package com.lanvarix.juhuihezi.http.handler;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lanvarix.juhuihezi.data.res.JsonRes;
import com.lanvarix.juhuihezi.data.res.Status;

import org.apache.http.Header;

/**
 * Parses the body as JsonRes and uses its status to choose between success and logical failure.
 */
class PrimitiveJsonHttpResponseHandler$2 implements Runnable {
    final PrimitiveJsonHttpResponseHandler handler;
    final String body;
    final int statusCode;
    final Header[] headers;
    PrimitiveJsonHttpResponseHandler$2(PrimitiveJsonHttpResponseHandler o, String b, int sc, Header[] h) {
        this.handler=o;
        this.body=b;
        this.statusCode=sc;
        this.headers=h;
    }
    @Override
    public void run() {
        // Any throw here, from parsing, reading the status or the success or fail hand-off, ends
        // in onFailure with that error.
        try {
            final JsonRes res = JSON.parseObject(body, JsonRes.class);
            // Only a status equal to Status.OK's value counts as success. Any other value goes to
            // onLogicFail.
            if (res.getStatus()==Status.OK.getValue()) {
                final Object data = JSON.parseObject(body).get("data");
                handler.a(new PrimitiveJsonHttpResponseHandler$2$1(this, data, res));
            } else {
                handler.a(new PrimitiveJsonHttpResponseHandler$2$2(this, res));
            }
        } catch (final Throwable t) {
            Log.d("BaseJsonHttpResponseHandler", "parseResponse thrown an problem", t);
            handler.a(new PrimitiveJsonHttpResponseHandler$2$3(this, t));
        }
    }
}

package com.lanvarix.juhuihezi.http.handler;

import android.util.Log;

import org.apache.http.Header;

/**
 * Holds the failure arguments captured on the calling thread until they are delivered.
 */
class PrimitiveJsonHttpResponseHandler$1 implements Runnable {
    final PrimitiveJsonHttpResponseHandler handler;
    final int statusCode;
    final Header[] headers;
    final Throwable throwable;
    final String responseBody;
    PrimitiveJsonHttpResponseHandler$1(PrimitiveJsonHttpResponseHandler o, int sc, Header[] h, Throwable t, String res) {
        this.handler=o;
        this.statusCode=sc;
        this.headers=h;
        this.throwable=t;
        this.responseBody=res;
    }
    @Override 
    public void run() {
        // A throw while handing on the failure is logged and the hand-off is tried once more. A
        // second throw escapes run.
        try {
            handler.a(new PrimitiveJsonHttpResponseHandler$1$1(this));
        } catch (final Throwable t) {
            Log.d("BaseJsonHttpResponseHandler", "parseResponse thrown an problem", t);
            handler.a(new PrimitiveJsonHttpResponseHandler$1$2(this));
        }
    }
}

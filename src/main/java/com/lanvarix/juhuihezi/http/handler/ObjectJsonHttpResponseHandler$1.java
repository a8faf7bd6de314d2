package com.lanvarix.juhuihezi.http.handler;

import android.util.Log;

import org.apache.http.Header;

/**
 * Holds the failure arguments captured on the calling thread until they are delivered.
 */
class ObjectJsonHttpResponseHandler$1 implements Runnable {
    final ObjectJsonHttpResponseHandler handler;
    final int statusCode;
    final Header[] headers;
    final Throwable throwable;
    final String responseBody;
    ObjectJsonHttpResponseHandler$1(ObjectJsonHttpResponseHandler o, int sc, Header[] h, Throwable t, String res) {
        this.handler=o;
        this.statusCode=sc;
        this.headers=h;
        this.throwable=t;
        this.responseBody=res;
    }
    @Override 
    public void run() {
        // A throw while handing on the failure is logged and the hand-off is tried once more. A
        // second throw is not caught and leaves run.
        try {
            handler.a(new ObjectJsonHttpResponseHandler$1$1(this));
        } catch (final Throwable t) {
            Log.d("ObjectJsonHttpResponseHandler", "parseResponse thrown an problem", t);
            handler.a(new ObjectJsonHttpResponseHandler$1$2(this));
        }
    }
}

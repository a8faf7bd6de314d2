package com.lanvarix.juhuihezi.http.handler;

import com.lanvarix.juhuihezi.data.res.Status;

class ObjectJsonHttpResponseHandler$2$3 implements Runnable {
    private ObjectJsonHttpResponseHandler$2 parent;
    private Throwable error;
    ObjectJsonHttpResponseHandler$2$3(ObjectJsonHttpResponseHandler$2 o, Throwable t) {
        this.parent=o;
        this.error=t;
    }
    @Override
    public void run() {
        // A parse error reports Status.PRASE_ERROR's value in place of the HTTP status code, along
        // with the raw body.
        parent.handler.onFailure(Status.PRASE_ERROR.getValue(), parent.headers, error, parent.body);
    }
}

package com.lanvarix.juhuihezi.http.handler;

class ObjectJsonHttpResponseHandler$1$1 implements Runnable {
    private ObjectJsonHttpResponseHandler$1 parent;
    ObjectJsonHttpResponseHandler$1$1(ObjectJsonHttpResponseHandler$1 o) {
        this.parent=o;
    }
    @Override
    public void run() {
        // Passes on the captured failure details unchanged, including the raw body.
        parent.handler.onFailure(parent.statusCode, parent.headers, parent.throwable, parent.responseBody);
    }
}

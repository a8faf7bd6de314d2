package com.lanvarix.juhuihezi.http.handler;

class ObjectJsonHttpResponseHandler$1$2 implements Runnable {
    private ObjectJsonHttpResponseHandler$1 parent;
    ObjectJsonHttpResponseHandler$1$2(ObjectJsonHttpResponseHandler$1 o) {
        this.parent=o;
    }
    @Override
    public void run() {
        // Same call as the first attempt, made only when that attempt threw.
        parent.handler.onFailure(parent.statusCode, parent.headers, parent.throwable, parent.responseBody);
    }
}

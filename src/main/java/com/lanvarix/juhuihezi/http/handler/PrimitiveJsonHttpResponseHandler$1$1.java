package com.lanvarix.juhuihezi.http.handler;

class PrimitiveJsonHttpResponseHandler$1$1 implements Runnable {
    private PrimitiveJsonHttpResponseHandler$1 parent;
    PrimitiveJsonHttpResponseHandler$1$1(PrimitiveJsonHttpResponseHandler$1 o) {
        this.parent=o;
    }
    @Override
    public void run() {
        // Passes on the captured failure details unchanged, including the raw response body.
        parent.handler.onFailure(parent.statusCode, parent.headers, parent.throwable, parent.responseBody);
    }
}

package com.lanvarix.juhuihezi.http.handler;

class PrimitiveJsonHttpResponseHandler$1$2 implements Runnable {
    private PrimitiveJsonHttpResponseHandler$1 parent;
    PrimitiveJsonHttpResponseHandler$1$2(PrimitiveJsonHttpResponseHandler$1 o) {
        this.parent=o;
    }
    @Override
    public void run() {
        // Same call as the first attempt, made only when that attempt threw.
        parent.handler.onFailure(parent.statusCode, parent.headers, parent.throwable, parent.responseBody);
    }
}

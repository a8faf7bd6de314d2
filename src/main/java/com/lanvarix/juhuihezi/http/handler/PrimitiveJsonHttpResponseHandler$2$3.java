package com.lanvarix.juhuihezi.http.handler;

class PrimitiveJsonHttpResponseHandler$2$3 implements Runnable {
    private PrimitiveJsonHttpResponseHandler$2 parent;
    private Throwable error;
    PrimitiveJsonHttpResponseHandler$2$3(PrimitiveJsonHttpResponseHandler$2 o, Throwable t) {
        this.parent=o;
        this.error=t;
    }
    @Override
    public void run() {
        // Parse errors keep the HTTP status code and pass the raw body along with the thrown
        // error.
        parent.handler.onFailure(parent.statusCode, parent.headers, error, parent.body);
    }
}

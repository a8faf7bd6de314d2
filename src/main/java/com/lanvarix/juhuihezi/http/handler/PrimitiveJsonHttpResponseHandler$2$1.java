package com.lanvarix.juhuihezi.http.handler;

import com.lanvarix.juhuihezi.data.res.JsonRes;

class PrimitiveJsonHttpResponseHandler$2$1 implements Runnable {
    private PrimitiveJsonHttpResponseHandler$2 parent;
    private Object data;
    private JsonRes res;
    PrimitiveJsonHttpResponseHandler$2$1(PrimitiveJsonHttpResponseHandler$2 o, Object d, JsonRes r) {
        this.parent=o;
        this.data=d;
        this.res=r;
    }
    @Override 
    public void run() {
        // data is the envelope's data as JSON gives it: a number arrives as an Integer, a text as a String.
        parent.handler.onLogicSuccess(parent.body, data, res.getTimestamp());
    }
}

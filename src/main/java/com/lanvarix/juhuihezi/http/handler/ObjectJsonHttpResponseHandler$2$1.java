package com.lanvarix.juhuihezi.http.handler;

import com.lanvarix.juhuihezi.data.res.JsonRes;

class ObjectJsonHttpResponseHandler$2$1 implements Runnable {
    private ObjectJsonHttpResponseHandler$2 parent;
    private Object data;
    private JsonRes res;
    ObjectJsonHttpResponseHandler$2$1(ObjectJsonHttpResponseHandler$2 o, Object d, JsonRes r) {
        this.parent=o;
        this.data=d;
        this.res=r;
    }
    @Override 
    public void run() {
        // Timestamp comes from the parsed reply, unlike the -1 used for 204 replies.
        parent.handler.onLogicSuccess(parent.body, data, res.getTimestamp());
    }
}

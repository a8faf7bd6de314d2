package com.lanvarix.juhuihezi.http.handler;

import com.lanvarix.juhuihezi.data.res.JsonRes;

class ObjectJsonHttpResponseHandler$2$2 implements Runnable {
    private ObjectJsonHttpResponseHandler$2 parent;
    private JsonRes res;
    ObjectJsonHttpResponseHandler$2$2(ObjectJsonHttpResponseHandler$2 o, JsonRes res) {
        this.parent=o;
        this.res=res;
    }
    @Override
    public void run() {
        // The status passed on is the one from the parsed reply body, not the HTTP status code.
        parent.handler.onLogicFail(res.getStatus(), res.getCode(), res.getMsg(), parent.body);
    }
}

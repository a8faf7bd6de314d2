package com.lanvarix.juhuihezi.http.handler;

import com.lanvarix.juhuihezi.data.res.JsonRes;

class PrimitiveJsonHttpResponseHandler$2$2 implements Runnable {
    private PrimitiveJsonHttpResponseHandler$2 parent;
    private JsonRes res;
    PrimitiveJsonHttpResponseHandler$2$2(PrimitiveJsonHttpResponseHandler$2 o, JsonRes res) {
        this.parent=o;
        this.res=res;
    }
    @Override
    public void run() {
        // As in the object handler, status is the one in the parsed body, not the HTTP status code.
        parent.handler.onLogicFail(res.getStatus(), res.getCode(), res.getMsg(), parent.body);
    }
}

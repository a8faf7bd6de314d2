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
        // Unlike the object handler, status here is the HTTP status code, not the status in the
        // parsed body.
        parent.handler.onLogicFail(parent.statusCode, res.getCode(), res.getMsg(), parent.body);
    }
}

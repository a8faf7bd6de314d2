/*
 * Turns a text HTTP response into typed callbacks: the body is read as a JsonRes envelope, and its
 * status chooses between onLogicSuccess, with the data converted to the class given at
 * construction, and onLogicFail, with the envelope's status, code and message. Parsing runs on a
 * new thread unless the handler is in synchronous mode. Each outcome is wrapped in a small
 * Runnable and handed back through postResult, so callbacks arrive through the base class's
 * postRunnable rather than straight from the worker thread. A failure that has a body takes the
 * same thread-and-post route to the four-argument onFailure.
 */
package com.lanvarix.juhuihezi.http.handler;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lanvarix.juhuihezi.data.res.JsonRes;
import com.lanvarix.juhuihezi.data.res.Status;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.apache.http.HttpStatus;

public abstract class ObjectJsonHttpResponseHandler<JSON_TYPE> extends TextHttpResponseHandler {
    
    /**
     * Target class for the envelope's data field, set once in the constructor and read from the
     * parser thread.
     */
    Class<JSON_TYPE> jsonClass;
    
    /**
     * A raw Class is stored unchecked, so nothing ties it to JSON_TYPE; the converted data reaches
     * onLogicSuccess as a plain Object through the raw handler type.
     */
    public ObjectJsonHttpResponseHandler(Class cls) {
        jsonClass = cls;
	}
	
	@Override 
    public void onSuccess(final int statusCode, final Header[] headers, final String responseBody) {
        // A 204 No Content response has no body to parse, so it bypasses the parser.
        if (statusCode!=HttpStatus.SC_NO_CONTENT) {
            Runnable parser = new ResponseParser(this, responseBody, headers);
            if (!getUseSynchronousMode()) {
                new Thread(parser).start();
            } else {
                // In synchronous mode everything should be run on one thread
                parser.run();
            }
        } else {
            // Called directly on the thread that ran onSuccess, not through postResult, with a
            // null body and data and a timestamp of -1.
            onLogicSuccess(null, null, -1);
        }
    }
    
    @Override 
    public void onFailure(final int statusCode, final Header[] headers, final String responseBody, final Throwable throwable) {
        // A non-null body goes through a worker thread and postResult, so the failure is delivered
        // the same way as parsed results; without a body the subclass is called at once.
        if (responseBody!=null) {
            Runnable parser = new FailureForwarder(this, statusCode, headers, throwable, responseBody);
            if (!getUseSynchronousMode()) {
                new Thread(parser).start();
            } else {
                // In synchronous mode everything should be run on one thread
                parser.run();
            }
        } else {
            // The Throwable comes before the body here, so this resolves to the abstract overload
            // rather than back to this method and does not recurse.
            onFailure(statusCode, headers, throwable, null);
        }
    }
    
    @Override
    public void onStart() {
        super.onStart();
    }
    
    @Override
    public void onFinish() {
        super.onFinish();
    }

    public abstract void onLogicSuccess(String body, JSON_TYPE json, long timestamp);
    
    public abstract void onLogicFail(int status, int code, String msg, String body);
    
    /**
     * statusCode is the HTTP status for transport failures, but Status.PRASE_ERROR's value when
     * the body could not be parsed or converted.
     */
    public abstract void onFailure(int statusCode, Header[] headers, Throwable throwable, String body);
    
    /** Lets the parser runnables of this class post their result. */
    void postResult(Runnable r) {
        // Every outcome Runnable in this class is delivered through this one call.
        postRunnable(r);
    }
    
    /**
     * Carries a failed response's values to the posted callback; its run only posts and never
     * parses the body.
     */
    private static class FailureForwarder implements Runnable {
        final ObjectJsonHttpResponseHandler handler;
        final int statusCode;
        final Header[] headers;
        final Throwable throwable;
        final String responseBody;
        FailureForwarder(ObjectJsonHttpResponseHandler o, int sc, Header[] h, Throwable t, String res) {
            this.handler=o;
            this.statusCode=sc;
            this.headers=h;
            this.throwable=t;
            this.responseBody=res;
        }
        @Override 
        public void run() {
            try {
                handler.postResult(new ForwardedFailure(this));
            } catch (final Throwable t) {
                Log.d("ObjectJsonHttpResponseHandler", "parseResponse thrown an problem", t);
                // If the first post throws, a second Runnable is posted that makes the same
                // onFailure call.
                handler.postResult(new RetriedFailure(this));
            }
        }
    }

    private static class ForwardedFailure implements Runnable {
        private FailureForwarder parent;
        ForwardedFailure(FailureForwarder o) {
            this.parent=o;
        }
        @Override
        public void run() {
            parent.handler.onFailure(parent.statusCode, parent.headers, parent.throwable, parent.responseBody);
        }
    }

    private static class RetriedFailure implements Runnable {
        private FailureForwarder parent;
        RetriedFailure(FailureForwarder o) {
            this.parent=o;
        }
        @Override
        public void run() {
            parent.handler.onFailure(parent.statusCode, parent.headers, parent.throwable, parent.responseBody);
        }
    }

    /**
     * Parses the body as JsonRes and uses its status to choose between success and logical failure;
     * on success the data is converted to the handler's class.
     */
    private static class ResponseParser implements Runnable {
        final ObjectJsonHttpResponseHandler handler;
        final String body;
        final Header[] headers;
        ResponseParser(ObjectJsonHttpResponseHandler o, String b, Header[] h) {
            this.handler=o;
            this.body=b;
            this.headers=h;
        }
        @Override
        public void run() {
            // Any throw here, from parsing, converting the data or the hand-off, ends in onFailure.
            try {
                // Example: when the body's status equals Status.OK's value, the data text is
                // parsed again as jsonClass and posted as a SuccessResult, and any other status
                // posts a LogicFailResult. Invalid JSON, or a null result from this parse, throws
                // into the catch.
                final JsonRes res = JSON.parseObject(body, JsonRes.class);
                if (res.getStatus()==Status.OK.getValue()) {
                    final Object data = JSON.parseObject(res.getData(), handler.jsonClass);
                    handler.postResult(new SuccessResult(this, data, res));
                } else {
                    handler.postResult(new LogicFailResult(this, res));
                }
            } catch (final Throwable t) {
                Log.d("ObjectJsonHttpResponseHandler", "parseResponse thrown an problem", t);
                handler.postResult(new ParseErrorResult(this, t));
            }
        }
    }

    private static class SuccessResult implements Runnable {
        private ResponseParser parent;
        private Object data;
        private JsonRes res;
        SuccessResult(ResponseParser o, Object d, JsonRes r) {
            this.parent=o;
            this.data=d;
            this.res=r;
        }
        @Override 
        public void run() {
            parent.handler.onLogicSuccess(parent.body, data, res.getTimestamp());
        }
    }

    private static class LogicFailResult implements Runnable {
        private ResponseParser parent;
        private JsonRes res;
        LogicFailResult(ResponseParser o, JsonRes res) {
            this.parent=o;
            this.res=res;
        }
        @Override
        public void run() {
            parent.handler.onLogicFail(res.getStatus(), res.getCode(), res.getMsg(), parent.body);
        }
    }

    private static class ParseErrorResult implements Runnable {
        private ResponseParser parent;
        private Throwable error;
        ParseErrorResult(ResponseParser o, Throwable t) {
            this.parent=o;
            this.error=t;
        }
        @Override
        public void run() {
            // Passes Status.PRASE_ERROR's value rather than the HTTP code, so subclasses can tell
            // a parse failure apart from a transport failure.
            parent.handler.onFailure(Status.PRASE_ERROR.getValue(), parent.headers, error, parent.body);
        }
    }
    
}

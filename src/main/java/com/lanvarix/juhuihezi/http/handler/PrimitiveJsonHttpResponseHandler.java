/*
 * Handles the same JSON envelope as the object handler, but without a target class: on an OK
 * status the envelope's data value is passed on exactly as JSON parsing produced it. A failed
 * parse reports the HTTP status code. When the handler is built with a message, a non-cancelable
 * spinner dialog is shown from onStart until onFinish. Parsing runs on a new thread unless the
 * handler is in synchronous mode, and outcomes come back as Runnables through postResult. A 204
 * response, or a failure without a body, calls the subclass directly.
 */
package com.lanvarix.juhuihezi.http.handler;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lanvarix.juhuihezi.data.res.JsonRes;
import com.lanvarix.juhuihezi.data.res.Status;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

public abstract class PrimitiveJsonHttpResponseHandler<JSON_TYPE> extends TextHttpResponseHandler {
    
    private Context context;
    /**
     * A null message means onStart shows no dialog.
     */
    private String message;
    /**
     * Set only when onStart shows a dialog, so onFinish dismisses only a dialog that was actually
     * opened.
     */
    private Dialog progressDialog = null;
    
    public PrimitiveJsonHttpResponseHandler(Context context, String message) {
        // Defaults the encoding of the response text, which is handed to the base class, to UTF-8.
        this(context, message, "UTF-8");
    }
    
    public PrimitiveJsonHttpResponseHandler(Context context, String message, String encoding) {
        super(encoding);
        this.context = context;
        this.message = message;
	}
	
	@Override 
    public void onSuccess(final int statusCode, final Header[] headers, final String responseBody) {
        // The literal 204 is No Content. That case skips parsing and calls onLogicSuccess on the
        // calling thread with a null body and data and a timestamp of -1.
        if (statusCode!=204) {
            // Unlike the object parser, this one keeps the HTTP status code so that a parse error
            // can report it.
            Runnable parser = new ResponseParser(this, responseBody, statusCode, headers);
            if (!getUseSynchronousMode()) {
                new Thread(parser).start();
            } else {
                // In synchronous mode everything should be run on one thread
                parser.run();
            }
        } else {
            onLogicSuccess(null, null, -1);
        }
    }
    
    @Override 
    public void onFailure(final int statusCode, final Header[] headers, final String responseBody, final Throwable throwable) {
        if (responseBody!=null) {
            Runnable parser = new FailureForwarder(this, statusCode, headers, throwable, responseBody);
            if (!getUseSynchronousMode()) {
                new Thread(parser).start();
            } else {
                // In synchronous mode everything should be run on one thread
                parser.run();
            }
        } else {
            // Because the Throwable precedes the body, this calls the abstract overload and not
            // this method.
            onFailure(statusCode, headers, throwable, null);
        }
    }
    
    @Override
    public void onStart() {
        if (message!=null) {
            // Passes no title, the given message, indeterminate progress and not cancelable, so
            // the user cannot close the dialog while the request runs.
            progressDialog = ProgressDialog.show(context, null, message, true, false);
        }
        super.onStart();
    }
    
    @Override
    public void onFinish() {
        if (progressDialog!=null) {
            // Closes the dialog opened in onStart; since that dialog is not cancelable, it would
            // otherwise stay on screen.
            progressDialog.dismiss();
        }
        super.onFinish();
    }

    public abstract void onLogicSuccess(String body, JSON_TYPE json, long timestamp);
    
    public abstract void onLogicFail(int status, int code, String msg, String body);
    
    /**
     * Here statusCode is the HTTP status on every path, including parse errors.
     */
    public abstract void onFailure(int statusCode, Header[] headers, Throwable throwable, String body);
    
    /** Lets the parser runnables of this class post their result. */
    void postResult(Runnable r) {
        postRunnable(r);
    }
    
    /**
     * Only posts the failure; a body that holds a JSON envelope is forwarded untouched and never
     * parsed.
     */
    private static class FailureForwarder implements Runnable {
        final PrimitiveJsonHttpResponseHandler handler;
        final int statusCode;
        final Header[] headers;
        final Throwable throwable;
        final String responseBody;
        FailureForwarder(PrimitiveJsonHttpResponseHandler o, int sc, Header[] h, Throwable t, String res) {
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
                Log.d("BaseJsonHttpResponseHandler", "parseResponse thrown an problem", t);
                // If the first post throws, a second post makes the same onFailure call.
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

    private static class ResponseParser implements Runnable {
        final PrimitiveJsonHttpResponseHandler handler;
        final String body;
        final int statusCode;
        final Header[] headers;
        ResponseParser(PrimitiveJsonHttpResponseHandler o, String b, int sc, Header[] h) {
            this.handler=o;
            this.body=b;
            this.statusCode=sc;
            this.headers=h;
        }
        @Override
        public void run() {
            try {
                // The body is parsed twice: first into JsonRes for status, code, message and
                // timestamp, and then as a generic JSON object so data can be read without a
                // target class.
                final JsonRes res = JSON.parseObject(body, JsonRes.class);
                if (res.getStatus()==Status.OK.getValue()) {
                    // Example: an object under data comes back as a JSONObject and an array as a
                    // JSONArray, while a missing data key gives null.
                    final Object data = JSON.parseObject(body).get("data");
                    handler.postResult(new SuccessResult(this, data, res));
                } else {
                    handler.postResult(new LogicFailResult(this, res));
                }
            } catch (final Throwable t) {
                Log.d("BaseJsonHttpResponseHandler", "parseResponse thrown an problem", t);
                // Reached for invalid JSON, or when the first parse returns null and getStatus
                // then throws.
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
            // data is the envelope's data as JSON gives it: a number arrives as an Integer, a text as a String.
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
            // As in the object handler, status is the one in the parsed body, not the HTTP status code.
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
            // Reports the HTTP status code the response arrived with, where the object handler
            // passes a fixed parse-error status.
            parent.handler.onFailure(parent.statusCode, parent.headers, error, parent.body);
        }
    }
    
}

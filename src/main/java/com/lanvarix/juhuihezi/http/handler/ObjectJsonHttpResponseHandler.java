package com.lanvarix.juhuihezi.http.handler;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.apache.http.HttpStatus;

/**
 * Base handler that turns a text reply into onLogicSuccess, onLogicFail or the four-argument
 * onFailure. The result is produced off the calling thread unless synchronous mode is on.
 */
public abstract class ObjectJsonHttpResponseHandler<JSON_TYPE> extends TextHttpResponseHandler {
    
    Class<JSON_TYPE> jsonClass;
    
    public ObjectJsonHttpResponseHandler(Class cls) {
        jsonClass = cls;
	}
	
	@Override 
    public void onSuccess(final int statusCode, final Header[] headers, final String responseBody) {
        // A 204 reply has no body, so success is reported at once with null body and data and a
        // timestamp of -1.
        if (statusCode!=HttpStatus.SC_NO_CONTENT) {
            Runnable parser = new ObjectJsonHttpResponseHandler$2(this, responseBody, headers);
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
        // Without a body the failure is reported directly on the calling thread, with a null body.
        if (responseBody!=null) {
            Runnable parser = new ObjectJsonHttpResponseHandler$1(this, statusCode, headers, throwable, responseBody);
            if (!getUseSynchronousMode()) {
                new Thread(parser).start();
            } else {
                // In synchronous mode everything should be run on one thread
                parser.run();
            }
        } else {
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

    /**
     * timestamp is -1 when the reply was 204.
     */
    public abstract void onLogicSuccess(String body, JSON_TYPE json, long timestamp);
    
    public abstract void onLogicFail(int status, int code, String msg, String body);
    
    public abstract void onFailure(int statusCode, Header[] headers, Throwable throwable, String body);
    
    /** Lets the parser runnables of this package post their result. */
    void a(Runnable r) {
        postRunnable(r);
    }
    
}

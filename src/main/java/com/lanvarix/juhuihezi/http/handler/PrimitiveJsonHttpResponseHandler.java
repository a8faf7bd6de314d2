package com.lanvarix.juhuihezi.http.handler;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * Same dispatch as ObjectJsonHttpResponseHandler, plus an optional modal progress dialog that
 * lasts from onStart to onFinish when a message is given.
 */
public abstract class PrimitiveJsonHttpResponseHandler<JSON_TYPE> extends TextHttpResponseHandler {
    
    private Context context;
    private String message;
    private Dialog progressDialog = null;
    
    /**
     * The reply text encoding defaults to UTF-8.
     */
    public PrimitiveJsonHttpResponseHandler(Context context, String message) {
        this(context, message, "UTF-8");
    }
    
    public PrimitiveJsonHttpResponseHandler(Context context, String message, String encoding) {
        super(encoding);
        this.context = context;
        this.message = message;
	}
	
	@Override 
    public void onSuccess(final int statusCode, final Header[] headers, final String responseBody) {
        // A 204 reply has no body, so success is reported at once with null body and data and a
        // timestamp of -1.
        if (statusCode!=204) {
            Runnable parser = new PrimitiveJsonHttpResponseHandler$2(this, responseBody, statusCode, headers);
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
            Runnable parser = new PrimitiveJsonHttpResponseHandler$1(this, statusCode, headers, throwable, responseBody);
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
        // A null message means no dialog. The dialog is indeterminate and the user cannot cancel
        // it.
        if (message!=null) {
            progressDialog = ProgressDialog.show(context, null, message, true, false);
        }
        super.onStart();
    }
    
    @Override
    public void onFinish() {
        // Null when no message was given, so there is no dialog to dismiss.
        if (progressDialog!=null) {
            progressDialog.dismiss();
        }
        super.onFinish();
    }

    public abstract void onLogicSuccess(String body, JSON_TYPE json, long timestamp);
    
    public abstract void onLogicFail(int status, int code, String msg, String body);
    
    public abstract void onFailure(int statusCode, Header[] headers, Throwable throwable, String body);
    
    /** Lets the parser runnables of this package post their result. */
    void a(Runnable r) {
        postRunnable(r);
    }
    
}

/*
 * Binds the views of a VerifyCodeActivity for ButterKnife: inject finds four views through the
 * Finder in a fixed order and stores each in target's field. It attaches click listeners that call
 * resendCode for the resend button and validateCode for the done button, and reset nulls all four
 * fields. A missing required view stops injection with an IllegalStateException naming the field.
 */
package com.lanvarix.juhuihezi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;

import com.lanvarix.juhuihezi.view.top.TopActionBarView;

public class VerifyCodeActivity$$ViewInjector {
    public static void inject(Finder finder, final VerifyCodeActivity target, Object source) {
        View view;
        view = finder.findById(source, 2131034120);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131034120' for field 'topActionBarView' was not found."
                    + " If this view is optional add '@Optional' annotation.");
        }
        target.topActionBarView = (TopActionBarView) view;
        view = finder.findById(source, 2131034314);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131034314' for field 'verifyCode' was not found."
                    + " If this view is optional add '@Optional' annotation.");
        }
        target.verifyCode = (EditText) view;
        view = finder.findById(source, 2131034315);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131034315' for field 'resendButton' " +
                    "and method 'resendCode' was not found."
                    + " If this view is optional add '@Optional' annotation.");
        }
        target.resendButton = (Button) view;
        // Attached to the resend button found just above; the local view is reassigned right
        // after, so the listener must be set before the next lookup.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        target.resendCode();
                    }
                });
        view = finder.findById(source, 2131034168);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131034168' for field 'doneButton' " +
                    "and method 'validateCode' was not found."
                    + " If this view is optional add '@Optional' annotation.");
        }
        target.doneButton = (Button) view;
        // Done-button clicks run validateCode, which reads the verification-code field bound
        // earlier in this method.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        target.validateCode();
                    }
                });
    }
    /**
     * Drops the references so target no longer holds its views; the click listeners stay on the
     * views themselves.
     */
    public static void reset(VerifyCodeActivity target) {
        target.topActionBarView = null;
        target.verifyCode = null;
        target.resendButton = null;
        target.doneButton = null;
    }
}

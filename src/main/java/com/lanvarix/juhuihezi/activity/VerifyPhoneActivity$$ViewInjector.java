/*
 * Binds the views of a VerifyPhoneActivity for ButterKnife: inject looks up the action bar, the
 * phone input, the next button and the state text through the Finder, and casts each into target's
 * field. It makes next-button clicks call target.sendVerifyCode(), and reset sets those four
 * fields to null. Lookups run in the order written, and the first one that returns null throws an
 * IllegalStateException, leaving the later fields unset.
 */
package com.lanvarix.juhuihezi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.lanvarix.juhuihezi.view.top.TopActionBarView;

public class VerifyPhoneActivity$$ViewInjector {
    public static void inject(Finder finder, final VerifyPhoneActivity target, Object source) {
        View view;
        view = finder.findById(source, 2131034120);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131034120' for field 'topActionBarView' was not found."
                    + " If this view is optional add '@Optional' annotation.");
        }
        target.topActionBarView = (TopActionBarView) view;
        view = finder.findById(source, 2131034316);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131034316' for field 'phoneNum' was not found."
                    + " If this view is optional add '@Optional' annotation.");
        }
        target.phoneNum = (EditText) view;
        view = finder.findById(source, 2131034318);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131034318' for field 'nextButton' and method 'sendVerifyCode' was not found."
                    + " If this view is optional add '@Optional' annotation.");
        }
        target.nextButton = (Button) view;
        // The listener captures the final target parameter, so each click reaches the same
        // activity instance that was injected.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        target.sendVerifyCode();
                    }
                });
        view = finder.findById(source, 2131034317);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131034317' for field 'stateText' was not found."
                    + " If this view is optional add '@Optional' annotation.");
        }
        // stateText is only stored; it gets no listener.
        target.stateText = (TextView) view;
    }
    /**
     * Clears only the field references; the listener set by inject is not removed.
     */
    public static void reset(VerifyPhoneActivity target) {
        target.topActionBarView = null;
        target.phoneNum = null;
        target.nextButton = null;
        target.stateText = null;
    }
}

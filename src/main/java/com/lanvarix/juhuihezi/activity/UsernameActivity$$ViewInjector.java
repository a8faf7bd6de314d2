/*
 * Binds the views of a UsernameActivity for ButterKnife: inject looks up three views from source
 * through the Finder, casts each into the matching field of target, and wires the done button's
 * click to target.saveUsername(); reset sets those fields back to null. A required view the Finder
 * cannot find aborts injection with an IllegalStateException, and any fields set earlier in the
 * same call stay set.
 */
package com.lanvarix.juhuihezi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;

import com.lanvarix.juhuihezi.view.top.TopActionBarView;

public class UsernameActivity$$ViewInjector {
    public static void inject(Finder finder, final UsernameActivity target, Object source) {
        View view;
        view = finder.findById(source, 2131034120);
        // A null lookup means the layout lacks this view, and failing here keeps the activity from
        // running with a null field.
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131034120' for field 'topActionBarView' was not found."
                    + " If this view is optional add '@Optional' annotation.");
        }
        target.topActionBarView = (TopActionBarView) view;
        view = finder.findById(source, 2131034275);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131034275' for field 'usernameBox' was not found."
                    + " If this view is optional add '@Optional' annotation.");
        }
        target.usernameBox = (EditText) view;
        view = finder.findById(source, 2131034168);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131034168' for field 'doneButton' " +
                    "and method 'saveUsername' was not found."
                    + " If this view is optional add '@Optional' annotation.");
        }
        target.doneButton = (Button) view;
        // The anonymous listener captures the final target parameter and calls saveUsername on
        // every click.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        target.saveUsername();
                    }
                });
    }
    public static void reset(UsernameActivity target) {
        target.topActionBarView = null;
        target.usernameBox = null;
        target.doneButton = null;
    }
}

/*
 * Binds the action bar, email field and done button for EmailActivity, and attaches the done
 * button's click listener that calls submitEmail. Each lookup throws IllegalStateException when
 * its id is absent, so a layout missing any of them fails at injection rather than later. reset
 * clears the three fields only.
 */
package com.lanvarix.juhuihezi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;

import com.lanvarix.juhuihezi.view.top.TopActionBarView;

public class EmailActivity$$ViewInjector {
  public static void inject(Finder finder, final EmailActivity target, Object source) {
    View view;
    view = finder.findById(source, 2131034120);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034120' for field 'topActionBarView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.topActionBarView = (TopActionBarView) view;
    view = finder.findById(source, 2131034176);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034176' for field 'emailBox' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.emailBox = (EditText) view;
    view = finder.findById(source, 2131034168);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034168' for field 'doneButton' and method 'submitEmail' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.doneButton = (Button) view;
    // Set only after the cast succeeds, so a view of the wrong type throws ClassCastException
    // before any listener is attached.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public final void onClick(View clicked) {
          target.submitEmail();
        }
      });
  }

  public static void reset(EmailActivity target) {
    target.topActionBarView = null;
    target.emailBox = null;
    target.doneButton = null;
  }
}

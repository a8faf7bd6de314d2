/*
 * Binds the four text views of LoadingDialog from an inflated view tree and clears them again.
 * inject looks up each required id through the ButterKnife finder, casts the result to TextView
 * and stores it on the dialog, and throws an IllegalStateException at the first id it cannot find.
 * reset sets the same four fields back to null.
 */
package com.lanvarix.juhuihezi.view.dialog;

import android.view.View;

import butterknife.ButterKnife;

public class LoadingDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.lanvarix.juhuihezi.view.dialog.LoadingDialog target, Object source) {
    View view;
    // The lookups run in field order, so if this one fails none of the later fields are set.
    view = finder.findById(source, 2131034331);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + 
          "2131034331" + "' for field 'loadingTextView' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.loadingTextView = (android.widget.TextView) view;
    }
    view = finder.findById(source, 2131034328);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + 
          "2131034328" + "' for field 'hangoutOne' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.hangoutOne = (android.widget.TextView) view;
    }
    view = finder.findById(source, 2131034329);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + 
          "2131034329" + "' for field 'hangoutTwo' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.hangoutTwo = (android.widget.TextView) view;
    }
    view = finder.findById(source, 2131034330);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + 
          "2131034330" + "' for field 'hangoutThree' was not found. If this view is optional add '@Optional' annotation.");
    } else {
      target.hangoutThree = (android.widget.TextView) view;
    }
  }

  /**
   * Drops the dialog's references to its views, so inject must run again before they are used.
   */
  public static void reset(com.lanvarix.juhuihezi.view.dialog.LoadingDialog target) {
    target.loadingTextView = null;
    target.hangoutOne = null;
    target.hangoutTwo = null;
    target.hangoutThree = null;
  }
}

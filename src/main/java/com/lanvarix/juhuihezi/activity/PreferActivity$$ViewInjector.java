/*
 * Binds two views looked up in a source object to the fields of a PreferActivity, and clears those
 * fields again. inject looks up each id through the Finder and throws IllegalStateException naming
 * the field if the view is absent, then casts the view to the field's type. reset sets both fields
 * back to null.
 */
package com.lanvarix.juhuihezi.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife.Finder;

import com.lanvarix.juhuihezi.view.top.TopActionBarView;

public class PreferActivity$$ViewInjector {
  public static void inject(Finder finder, final com.lanvarix.juhuihezi.activity.PreferActivity target, Object source) {
    View view;
    view = finder.findById(source, 2131034120);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034120' for field 'topActionBarView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the view under this id is not a TopActionBarView.
    target.topActionBarView = (TopActionBarView) view;
    view = finder.findById(source, 2131034253);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131034253' for field 'preferView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.preferView = (GridView) view;
  }

  public static void reset(com.lanvarix.juhuihezi.activity.PreferActivity target) {
    target.topActionBarView = null;
    target.preferView = null;
  }
}
